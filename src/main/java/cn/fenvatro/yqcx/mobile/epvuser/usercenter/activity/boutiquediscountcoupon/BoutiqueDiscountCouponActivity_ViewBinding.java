/*
 * Binds the coupon list activity's five annotated view fields to views found by id, and clears
 * them again. The one-argument constructor searches the activity's window decor view, and the
 * two-argument one searches any given root. A missing id or a wrong view type fails at bind time,
 * with the quoted field name in the message. unbind nulls every field and may run only once,
 * because a second call throws IllegalStateException.
 */
package cn.fenvatro.yqcx.mobile.epvuser.usercenter.activity.boutiquediscountcoupon;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.fenvatro.yqcx.mobile.epvuser.R;

public class BoutiqueDiscountCouponActivity_ViewBinding implements Unbinder {
  private BoutiqueDiscountCouponActivity target;

  public BoutiqueDiscountCouponActivity_ViewBinding(BoutiqueDiscountCouponActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BoutiqueDiscountCouponActivity_ViewBinding(BoutiqueDiscountCouponActivity target,
      View source) {
    this.target = target;

    target.textCheckLose = Utils.findRequiredViewAsType(source, R.id.text_check_lose, "field 'textCheckLose'", TextView.class);
    target.rgActivityListTab = Utils.findRequiredViewAsType(source, R.id.rg_activity_list_tab, "field 'rgActivityListTab'", RadioGroup.class);
    target.textTitleBarName = Utils.findRequiredViewAsType(source, R.id.text_title_bar_name, "field 'textTitleBarName'", TextView.class);
    target.imageBack = Utils.findRequiredViewAsType(source, R.id.image_title_bar_back, "field 'imageBack'", ImageView.class);
    target.textExchange = Utils.findRequiredViewAsType(source, R.id.text_exchange, "field 'textExchange'", TextView.class);
  }

  @Override
  public void unbind() {
    BoutiqueDiscountCouponActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means any later unbind call fails the check above.
    this.target = null;

    target.textCheckLose = null;
    target.rgActivityListTab = null;
    target.textTitleBarName = null;
    target.imageBack = null;
    target.textExchange = null;
  }
}
