/*
 * Wires the exchange activity's seven view fields and its scan-area click handler. The constructor
 * looks up each view by id, either from the decor view or from a given root. The scan layout is
 * found once, cast to LinearLayout for the field, kept in layoutScanCodeView and given a
 * debouncing click listener that calls scanQRCode. unbind may run only once: it clears target,
 * nulls the fields, then removes that listener and drops the kept view.
 */
package cn.fenvatro.yqcx.mobile.epvuser.usercenter.activity.boutiquediscountcoupon;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fenvatro.yqcx.mobile.epvuser.R;

public class BoutiqueDiscountCouponExchangeActivity_ViewBinding implements Unbinder {
  private BoutiqueDiscountCouponExchangeActivity target;

  /**
   * Kept so unbind can still remove the click listener after the activity's layoutScanCode field
   * has been set to null.
   */
  private View layoutScanCodeView;

  public BoutiqueDiscountCouponExchangeActivity_ViewBinding(
      BoutiqueDiscountCouponExchangeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BoutiqueDiscountCouponExchangeActivity_ViewBinding(
      final BoutiqueDiscountCouponExchangeActivity target, View source) {
    this.target = target;

    View view;
    target.imageBack = Utils.findRequiredViewAsType(source, R.id.image_title_bar_back, "field 'imageBack'", ImageView.class);
    target.textAlert = Utils.findRequiredViewAsType(source, R.id.text_alert, "field 'textAlert'", TextView.class);
    target.editExchangeCode = Utils.findRequiredViewAsType(source, R.id.edit_exchange_code, "field 'editExchangeCode'", EditText.class);
    // Lookup and type check are done separately because one view serves both the field and the
    // click method, and the error message names both.
    view = Utils.findRequiredView(source, R.id.layout_scan_code, "field 'layoutScanCode' and method 'scanQRCode'");
    target.layoutScanCode = Utils.castView(view, R.id.layout_scan_code, "field 'layoutScanCode'", LinearLayout.class);
    layoutScanCodeView = view;
    // DebouncingOnClickListener ignores rapid repeated clicks, so a quick double tap opens the
    // scan screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.scanQRCode();
      }
    });
    target.btnExchange = Utils.findRequiredViewAsType(source, R.id.btn_exchange, "field 'btnExchange'", Button.class);
    target.textScan = Utils.findRequiredViewAsType(source, R.id.text_scan, "field 'textScan'", TextView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title_bar_name, "field 'textTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    BoutiqueDiscountCouponExchangeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageBack = null;
    target.textAlert = null;
    target.editExchangeCode = null;
    target.layoutScanCode = null;
    target.btnExchange = null;
    target.textScan = null;
    target.textTitle = null;

    // Removing the listener stops a later click from calling scanQRCode on the released activity.
    layoutScanCodeView.setOnClickListener(null);
    layoutScanCodeView = null;
  }
}
