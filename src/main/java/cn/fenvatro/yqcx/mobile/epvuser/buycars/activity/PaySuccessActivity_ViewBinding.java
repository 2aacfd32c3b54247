/*
 * Connects PaySuccessActivity's annotated fields and click handler to its layout. The constructor
 * finds each required view in source and stores it in the matching activity field. For the six
 * clickable views it also attaches a DebouncingOnClickListener that forwards to onViewClicked.
 * Each of those six views is kept in its own field here so unbind can later clear the listener.
 * unbind nulls the activity fields and may run only once.
 */
package cn.fenvatro.yqcx.mobile.epvuser.buycars.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fenvatro.yqcx.mobile.epvuser.R;

public class PaySuccessActivity_ViewBinding implements Unbinder {
  private PaySuccessActivity target;

  private View view7f0901d0;

  private View view7f09009c;

  private View view7f0900a7;

  private View view7f09009b;

  private View view7f0900a6;

  private View view7f0900a8;

  public PaySuccessActivity_ViewBinding(PaySuccessActivity target) {
    // Without an explicit root, views are searched in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PaySuccessActivity_ViewBinding(final PaySuccessActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the id is missing from the layout, so
    // every bound id must exist.
    view = Utils.findRequiredView(source, R.id.image_title_bar_back, "field 'imageTitleBarBack' and method 'onViewClicked'");
    target.imageTitleBarBack = Utils.castView(view, R.id.image_title_bar_back, "field 'imageTitleBarBack'", ImageView.class);
    view7f0901d0 = view;
    // The debouncing listener ignores a tap that arrives before the previous one has been handled;
    // onViewClicked adds its own isFastClick check on top.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textTitleBarName = Utils.findRequiredViewAsType(source, R.id.text_title_bar_name, "field 'textTitleBarName'", TextView.class);
    target.layoutPaySuccess = Utils.findRequiredViewAsType(source, R.id.layout_pay_success, "field 'layoutPaySuccess'", LinearLayout.class);
    target.layoutPayFail = Utils.findRequiredViewAsType(source, R.id.layout_pay_fail, "field 'layoutPayFail'", LinearLayout.class);
    target.layoutPayUndo = Utils.findRequiredViewAsType(source, R.id.layout_pay_undo, "field 'layoutPayUndo'", LinearLayout.class);
    target.textElectricityTime = Utils.findRequiredViewAsType(source, R.id.text_electricity_time, "field 'textElectricityTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_order_pay_immedia, "field 'btnOrderPayImmedia' and method 'onViewClicked'");
    target.btnOrderPayImmedia = Utils.castView(view, R.id.btn_order_pay_immedia, "field 'btnOrderPayImmedia'", Button.class);
    view7f09009c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three buttons have no field in the activity; only their view is kept, for unbind.
    view = Utils.findRequiredView(source, R.id.btn_return_home, "method 'onViewClicked'");
    view7f0900a7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_order_detail, "method 'onViewClicked'");
    view7f09009b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_return_cancel, "method 'onViewClicked'");
    view7f0900a6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_return_home_fail, "method 'onViewClicked'");
    view7f0900a8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PaySuccessActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageTitleBarBack = null;
    target.textTitleBarName = null;
    target.layoutPaySuccess = null;
    target.layoutPayFail = null;
    target.layoutPayUndo = null;
    target.textElectricityTime = null;
    target.btnOrderPayImmedia = null;

    // Removing the listeners breaks the link from the views back to the activity's handler.
    view7f0901d0.setOnClickListener(null);
    view7f0901d0 = null;
    view7f09009c.setOnClickListener(null);
    view7f09009c = null;
    view7f0900a7.setOnClickListener(null);
    view7f0900a7 = null;
    view7f09009b.setOnClickListener(null);
    view7f09009b = null;
    view7f0900a6.setOnClickListener(null);
    view7f0900a6 = null;
    view7f0900a8.setOnClickListener(null);
    view7f0900a8 = null;
  }
}
