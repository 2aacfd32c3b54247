package cn.fenvatro.yqcx.mobile.epvuser.buycars.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import cn.fenvatro.yqcx.mobile.epvuser.widget.LineBreakLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fenvatro.yqcx.mobile.epvuser.R;

public class NewCarReservationActivity_ViewBinding implements Unbinder {
  private NewCarReservationActivity target;

  private View viewImageTitleBarBack;

  private View viewBtnReservationsNow;

  private View viewTextSelectTabDesc;

  private View viewImageGiftArrow;

  private View viewRlBuyCarsAuthorityRight;

  public NewCarReservationActivity_ViewBinding(NewCarReservationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewCarReservationActivity_ViewBinding(final NewCarReservationActivity target, View source) {
    this.target = target;

    View view;
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.image_title_bar_back, "field 'imageTitleBarBack' and method 'onViewClicked'");
    target.imageTitleBarBack = Utils.castView(view, R.id.image_title_bar_back, "field 'imageTitleBarBack'", ImageView.class);
    viewImageTitleBarBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textTitleBarName = Utils.findRequiredViewAsType(source, R.id.text_title_bar_name, "field 'textTitleBarName'", TextView.class);
    target.imageBuyCarsItemCar = Utils.findRequiredViewAsType(source, R.id.image_epvuser_buycars_buycars_item_car, "field 'imageBuyCarsItemCar'", ImageView.class);
    target.textNewCarName = Utils.findRequiredViewAsType(source, R.id.text_epvuser_buycars_newcar_name, "field 'textNewCarName'", TextView.class);
    target.textCarsOnSale = Utils.findRequiredViewAsType(source, R.id.text_cars_on_sale, "field 'textCarsOnSale'", TextView.class);
    target.textStaffQuota = Utils.findRequiredViewAsType(source, R.id.text_staff_quota, "field 'textStaffQuota'", TextView.class);
    view = Utils.findRequiredView(source, R.id.image_gift_arrow, "field 'imageGiftArrow' and method 'onViewClicked'");
    target.imageGiftArrow = Utils.castView(view, R.id.image_gift_arrow, "field 'imageGiftArrow'", ImageView.class);
    viewImageGiftArrow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textLockTime = Utils.findRequiredViewAsType(source, R.id.text_locktime, "field 'textLockTime'", TextView.class);
    target.textSelectGiftTab = Utils.findRequiredViewAsType(source, R.id.text_select_gift_tab, "field 'textSelectGiftTab'", TextView.class);
    target.textSelectColorTab = Utils.findRequiredViewAsType(source, R.id.text_select_color_tab, "field 'textSelectColorTab'", TextView.class);
    target.textVehicleSelect = Utils.findRequiredViewAsType(source, R.id.text_vehicle_select, "field 'textVehicleSelect'", TextView.class);
    target.rlVehicleSelect = Utils.findRequiredViewAsType(source, R.id.rl_vehicle_select, "field 'rlVehicleSelect'", RelativeLayout.class);
    target.viewDivideLine = Utils.findRequiredViewAsType(source, R.id.view_divide_line, "field 'viewDivideLine'", View.class);
    view = Utils.findRequiredView(source, R.id.btn_reservations_now, "field 'btnReservationsNow' and method 'onViewClicked'");
    target.btnReservationsNow = Utils.castView(view, R.id.btn_reservations_now, "field 'btnReservationsNow'", Button.class);
    viewBtnReservationsNow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rgActivityListTab = Utils.findRequiredViewAsType(source, R.id.rg_activity_list_tab, "field 'rgActivityListTab'", RadioGroup.class);
    target.mainContent = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'mainContent'", CoordinatorLayout.class);
    target.rbOrderBuyCar = Utils.findRequiredViewAsType(source, R.id.rb_order_buycar, "field 'rbOrderBuyCar'", RadioButton.class);
    target.rbOrderProduct = Utils.findRequiredViewAsType(source, R.id.rb_order_product, "field 'rbOrderProduct'", RadioButton.class);
    target.rbOrderGift = Utils.findRequiredViewAsType(source, R.id.rb_order_gift, "field 'rbOrderGift'", RadioButton.class);
    target.rvGiftBag = Utils.findRequiredViewAsType(source, R.id.rv_gift_bag, "field 'rvGiftBag'", RecyclerView.class);
    target.llGiftBag = Utils.findRequiredViewAsType(source, R.id.ll_gift_bag, "field 'llGiftBag'", LinearLayout.class);
    target.rvModelSelect = Utils.findRequiredViewAsType(source, R.id.rv_model_select, "field 'rvModelSelect'", RecyclerView.class);
    target.rvGiftDesc = Utils.findRequiredViewAsType(source, R.id.rv_gift_desc, "field 'rvGiftDesc'", RecyclerView.class);
    target.imageGiftLeft = Utils.findRequiredViewAsType(source, R.id.image_gift_left, "field 'imageGiftLeft'", ImageView.class);
    target.imageGiftCenter = Utils.findRequiredViewAsType(source, R.id.image_gift_center, "field 'imageGiftCenter'", ImageView.class);
    target.imageGiftRight = Utils.findRequiredViewAsType(source, R.id.image_gift_right, "field 'imageGiftRight'", ImageView.class);
    target.llSelectColor = Utils.findRequiredViewAsType(source, R.id.ll_select_color, "field 'llSelectColor'", LinearLayout.class);
    target.llVehicleSelect = Utils.findRequiredViewAsType(source, R.id.ll_vehicle_select, "field 'llVehicleSelect'", LinearLayout.class);
    target.textAuthorityRight = Utils.findRequiredViewAsType(source, R.id.text_buy_cars_authority_right, "field 'textAuthorityRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_buy_cars_authority_right, "field 'rlBuyCarsAuthorityRight' and method 'onViewClicked'");
    target.rlBuyCarsAuthorityRight = Utils.castView(view, R.id.rl_buy_cars_authority_right, "field 'rlBuyCarsAuthorityRight'", View.class);
    viewRlBuyCarsAuthorityRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llStaffQuota = Utils.findRequiredViewAsType(source, R.id.ll_staff_quota, "field 'llStaffQuota'", LinearLayout.class);
    target.rlGiftDesc = Utils.findRequiredViewAsType(source, R.id.rl_gift_desc, "field 'rlGiftDesc'", RelativeLayout.class);
    target.rlGiftTitle = Utils.findRequiredViewAsType(source, R.id.rl_gift_title, "field 'rlGiftTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.text_select_tab_desc, "field 'textSelectTabDesc' and method 'onViewClicked'");
    target.textSelectTabDesc = Utils.castView(view, R.id.text_select_tab_desc, "field 'textSelectTabDesc'", TextView.class);
    viewTextSelectTabDesc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lblAppearance = Utils.findRequiredViewAsType(source, R.id.lbl_appearance, "field 'lblAppearance'", LineBreakLayout.class);
    target.lblUpholstery = Utils.findRequiredViewAsType(source, R.id.lbl_upholstery, "field 'lblUpholstery'", LineBreakLayout.class);
    target.textBuyCarsNoRight = Utils.findRequiredViewAsType(source, R.id.text_buy_cars_no_right, "field 'textBuyCarsNoRight'", TextView.class);
    target.textColorPadding = Utils.findRequiredViewAsType(source, R.id.text_color_padding, "field 'textColorPadding'", TextView.class);
    target.textGiftPadding = Utils.findRequiredViewAsType(source, R.id.text_gift_padding, "field 'textGiftPadding'", TextView.class);
    target.textNoAppearance = Utils.findRequiredViewAsType(source, R.id.text_no_appearance, "field 'textNoAppearance'", TextView.class);
    target.textNoUpholstery = Utils.findRequiredViewAsType(source, R.id.text_no_upholstery, "field 'textNoUpholstery'", TextView.class);
  }

  @Override
  public void unbind() {
    NewCarReservationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollView = null;
    target.imageTitleBarBack = null;
    target.textTitleBarName = null;
    target.imageBuyCarsItemCar = null;
    target.textNewCarName = null;
    target.textCarsOnSale = null;
    target.textStaffQuota = null;
    target.imageGiftArrow = null;
    target.textLockTime = null;
    target.textSelectGiftTab = null;
    target.textSelectColorTab = null;
    target.textVehicleSelect = null;
    target.rlVehicleSelect = null;
    target.viewDivideLine = null;
    target.btnReservationsNow = null;
    target.rgActivityListTab = null;
    target.mainContent = null;
    target.rbOrderBuyCar = null;
    target.rbOrderProduct = null;
    target.rbOrderGift = null;
    target.rvGiftBag = null;
    target.llGiftBag = null;
    target.rvModelSelect = null;
    target.rvGiftDesc = null;
    target.imageGiftLeft = null;
    target.imageGiftCenter = null;
    target.imageGiftRight = null;
    target.llSelectColor = null;
    target.llVehicleSelect = null;
    target.textAuthorityRight = null;
    target.rlBuyCarsAuthorityRight = null;
    target.llStaffQuota = null;
    target.rlGiftDesc = null;
    target.rlGiftTitle = null;
    target.textSelectTabDesc = null;
    target.lblAppearance = null;
    target.lblUpholstery = null;
    target.textBuyCarsNoRight = null;
    target.textColorPadding = null;
    target.textGiftPadding = null;
    target.textNoAppearance = null;
    target.textNoUpholstery = null;

    viewImageTitleBarBack.setOnClickListener(null);
    viewImageTitleBarBack = null;
    viewBtnReservationsNow.setOnClickListener(null);
    viewBtnReservationsNow = null;
    viewTextSelectTabDesc.setOnClickListener(null);
    viewTextSelectTabDesc = null;
    viewImageGiftArrow.setOnClickListener(null);
    viewImageGiftArrow = null;
    viewRlBuyCarsAuthorityRight.setOnClickListener(null);
    viewRlBuyCarsAuthorityRight = null;
  }
}
