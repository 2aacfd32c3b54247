/*
 * Connects the nine view fields of the coupon detail activity to their views by id, and releases
 * them again. Lookup goes through the window decor view unless a root view is passed. Each
 * required lookup checks both presence and type, and a failure reports the field name. unbind is
 * single-use: it clears target before nulling the fields, so a second call throws
 * IllegalStateException instead of touching a released activity.
 */
package cn.fenvatro.yqcx.mobile.epvuser.usercenter.activity.boutiquediscountcoupon;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.fenvatro.yqcx.mobile.epvuser.R;

public class BoutiqueDiscountCouponDetailActivity_ViewBinding implements Unbinder {
  private BoutiqueDiscountCouponDetailActivity target;

  public BoutiqueDiscountCouponDetailActivity_ViewBinding(
      BoutiqueDiscountCouponDetailActivity target) {
    // The decor view holds all content the activity set, so every id in its layout can be found
    // from it.
    this(target, target.getWindow().getDecorView());
  }

  public BoutiqueDiscountCouponDetailActivity_ViewBinding(
      BoutiqueDiscountCouponDetailActivity target, View source) {
    this.target = target;

    target.imageBack = Utils.findRequiredViewAsType(source, R.id.image_title_bar_back, "field 'imageBack'", ImageView.class);
    target.textPrice = Utils.findRequiredViewAsType(source, R.id.text_price, "field 'textPrice'", TextView.class);
    target.textContent = Utils.findRequiredViewAsType(source, R.id.text_content, "field 'textContent'", TextView.class);
    target.textDeadline = Utils.findRequiredViewAsType(source, R.id.text_deadline, "field 'textDeadline'", TextView.class);
    target.textUsageScenario = Utils.findRequiredViewAsType(source, R.id.text_usage_scenario, "field 'textUsageScenario'", TextView.class);
    target.textCouponApply = Utils.findRequiredViewAsType(source, R.id.text_coupon_apply, "field 'textCouponApply'", TextView.class);
    // textTitle is bound to the shared title bar id text_title_bar_name, so the detail layout must
    // contain that title bar or binding fails.
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title_bar_name, "field 'textTitle'", TextView.class);
    target.textUse = Utils.findRequiredViewAsType(source, R.id.text_use, "field 'textUse'", TextView.class);
    target.layoutCoupon = Utils.findRequiredViewAsType(source, R.id.layout_coupon, "field 'layoutCoupon'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BoutiqueDiscountCouponDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageBack = null;
    target.textPrice = null;
    target.textContent = null;
    target.textDeadline = null;
    target.textUsageScenario = null;
    target.textCouponApply = null;
    target.textTitle = null;
    target.textUse = null;
    target.layoutCoupon = null;
  }
}
