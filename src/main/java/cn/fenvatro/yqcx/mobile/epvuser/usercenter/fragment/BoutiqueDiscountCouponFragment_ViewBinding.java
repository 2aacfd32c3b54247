/*
 * Binds the fragment's RecyclerView and SwipeRefreshLayout fields to views looked up by id in the
 * inflated layout, and nulls them on unbind. findRequiredViewAsType checks that each view exists
 * and has the expected type.
 */
package cn.fenvatro.yqcx.mobile.epvuser.usercenter.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.fenvatro.yqcx.mobile.epvuser.R;

public class BoutiqueDiscountCouponFragment_ViewBinding implements Unbinder {
  private BoutiqueDiscountCouponFragment target;

  public BoutiqueDiscountCouponFragment_ViewBinding(BoutiqueDiscountCouponFragment target,
      View source) {
    this.target = target;

    target.rvDiscountCoupon = Utils.findRequiredViewAsType(source, R.id.rv_discount_coupon, "field 'rvDiscountCoupon'", RecyclerView.class);
    target.swDiscountCoupon = Utils.findRequiredViewAsType(source, R.id.sw_discount_coupon, "field 'swDiscountCoupon'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BoutiqueDiscountCouponFragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDiscountCoupon = null;
    target.swDiscountCoupon = null;
  }
}
