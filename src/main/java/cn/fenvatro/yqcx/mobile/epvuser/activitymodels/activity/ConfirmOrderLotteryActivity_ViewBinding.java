package cn.fenvatro.yqcx.mobile.epvuser.activitymodels.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fenvatro.yqcx.mobile.epvuser.R;

public class ConfirmOrderLotteryActivity_ViewBinding implements Unbinder {
  private ConfirmOrderLotteryActivity target;

  private View viewImageTitleBarBack;

  private View viewTextCompleteInfo;

  private View viewBtnReservationsNow;

  private View viewRlBuyCarsNoRight;

  private View viewTextSelectTabDesc;

  private View viewImageGiftArrow;

  public ConfirmOrderLotteryActivity_ViewBinding(ConfirmOrderLotteryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ConfirmOrderLotteryActivity_ViewBinding(final ConfirmOrderLotteryActivity target, View source) {
    this.target = target;

    View view;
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
    target.imageConfirmOrderCar = Utils.findRequiredViewAsType(source, R.id.image_confirm_order_car, "field 'imageConfirmOrderCar'", ImageView.class);
    target.textModelName = Utils.findRequiredViewAsType(source, R.id.text_model_name, "field 'textModelName'", TextView.class);
    target.textBuyerInfoDes = Utils.findRequiredViewAsType(source, R.id.text_buyer_info_des, "field 'textBuyerInfoDes'", TextView.class);
    target.textBuyerInfoComplete = Utils.findRequiredViewAsType(source, R.id.text_buyer_info_complete, "field 'textBuyerInfoComplete'", TextView.class);
    target.llInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'llInfo'", LinearLayout.class);
    target.textBuyers = Utils.findRequiredViewAsType(source, R.id.text_buyers, "field 'textBuyers'", TextView.class);
    target.textPhone = Utils.findRequiredViewAsType(source, R.id.text_phone, "field 'textPhone'", TextView.class);
    target.textAddress = Utils.findRequiredViewAsType(source, R.id.text_address, "field 'textAddress'", TextView.class);
    target.textCompany = Utils.findRequiredViewAsType(source, R.id.text_company, "field 'textCompany'", TextView.class);
    target.textPhoneSecond = Utils.findRequiredViewAsType(source, R.id.text_phone_second, "field 'textPhoneSecond'", TextView.class);
    target.textSettleCity = Utils.findRequiredViewAsType(source, R.id.text_settle_city, "field 'textSettleCity'", TextView.class);
    target.textDeliveryOfVehicleWay = Utils.findRequiredViewAsType(source, R.id.text_delivery_of_vehicle_way, "field 'textDeliveryOfVehicleWay'", TextView.class);
    target.llDealer = Utils.findRequiredViewAsType(source, R.id.ll_dealer, "field 'llDealer'", LinearLayout.class);
    target.textDealer = Utils.findRequiredViewAsType(source, R.id.text_dealer, "field 'textDealer'", TextView.class);
    target.llDealerAddress = Utils.findRequiredViewAsType(source, R.id.ll_dealer_address, "field 'llDealerAddress'", LinearLayout.class);
    target.textDealerAddress = Utils.findRequiredViewAsType(source, R.id.text_dealer_address, "field 'textDealerAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.text_complete_info, "field 'textCompleteInfo' and method 'onViewClicked'");
    target.textCompleteInfo = Utils.castView(view, R.id.text_complete_info, "field 'textCompleteInfo'", TextView.class);
    viewTextCompleteInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textVehicleInfoDes = Utils.findRequiredViewAsType(source, R.id.text_vehicle_info_des, "field 'textVehicleInfoDes'", TextView.class);
    target.textAppearanceColor = Utils.findRequiredViewAsType(source, R.id.text_appearance_color, "field 'textAppearanceColor'", TextView.class);
    target.textUpholsteryColor = Utils.findRequiredViewAsType(source, R.id.text_upholstery_color, "field 'textUpholsteryColor'", TextView.class);
    target.textBuyPlanDes = Utils.findRequiredViewAsType(source, R.id.text_buy_plan_des, "field 'textBuyPlanDes'", TextView.class);
    target.textBuyMode = Utils.findRequiredViewAsType(source, R.id.text_buy_mode, "field 'textBuyMode'", TextView.class);
    target.textMarketPrice = Utils.findRequiredViewAsType(source, R.id.text_market_price, "field 'textMarketPrice'", TextView.class);
    target.textPurchaseTax = Utils.findRequiredViewAsType(source, R.id.text_purchase_tax, "field 'textPurchaseTax'", TextView.class);
    target.llLoans = Utils.findRequiredViewAsType(source, R.id.ll_loans, "field 'llLoans'", LinearLayout.class);
    target.viewLoans = Utils.findRequiredViewAsType(source, R.id.view_loans, "field 'viewLoans'", View.class);
    target.textDownPayment = Utils.findRequiredViewAsType(source, R.id.text_down_payment, "field 'textDownPayment'", TextView.class);
    target.textLoanValue = Utils.findRequiredViewAsType(source, R.id.text_loan_value, "field 'textLoanValue'", TextView.class);
    target.textLoanPeriod = Utils.findRequiredViewAsType(source, R.id.text_loan_period, "field 'textLoanPeriod'", TextView.class);
    target.textMonthlyPayments = Utils.findRequiredViewAsType(source, R.id.text_monthly_payments, "field 'textMonthlyPayments'", TextView.class);
    target.textFinancialOrganization = Utils.findRequiredViewAsType(source, R.id.text_financial_organization, "field 'textFinancialOrganization'", TextView.class);
    target.textServiceCharge = Utils.findRequiredViewAsType(source, R.id.text_service_charge, "field 'textServiceCharge'", TextView.class);
    target.textVisaInterview = Utils.findRequiredViewAsType(source, R.id.text_visa_interview, "field 'textVisaInterview'", TextView.class);
    target.textPayableAccounts = Utils.findRequiredViewAsType(source, R.id.text_payable_accounts, "field 'textPayableAccounts'", TextView.class);
    target.textOrderAmountDes = Utils.findRequiredViewAsType(source, R.id.text_order_amount_des, "field 'textOrderAmountDes'", TextView.class);
    target.textOrderDeposit = Utils.findRequiredViewAsType(source, R.id.text_order_deposit, "field 'textOrderDeposit'", TextView.class);
    target.textDeposit = Utils.findRequiredViewAsType(source, R.id.text_deposit, "field 'textDeposit'", TextView.class);
    target.llDeposit = Utils.findRequiredViewAsType(source, R.id.ll_deposit, "field 'llDeposit'", LinearLayout.class);
    target.tvHasSignUpDeposit = Utils.findRequiredViewAsType(source, R.id.tv_has_sign_up_deposit, "field 'tvHasSignUpDeposit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_reservations_now, "field 'btnReservationsNow' and method 'onViewClicked'");
    target.btnReservationsNow = Utils.castView(view, R.id.btn_reservations_now, "field 'btnReservationsNow'", Button.class);
    viewBtnReservationsNow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llOrderInfo = Utils.findRequiredViewAsType(source, R.id.ll_order_info, "field 'llOrderInfo'", LinearLayout.class);
    target.llGiftTitle = Utils.findRequiredViewAsType(source, R.id.ll_gift_title, "field 'llGiftTitle'", LinearLayout.class);
    target.rlGiftDesc = Utils.findRequiredViewAsType(source, R.id.rl_gift_desc, "field 'rlGiftDesc'", RelativeLayout.class);
    target.llGiftBag = Utils.findRequiredViewAsType(source, R.id.ll_gift_bag, "field 'llGiftBag'", LinearLayout.class);
    target.rvGiftBag = Utils.findRequiredViewAsType(source, R.id.rv_gift_bag, "field 'rvGiftBag'", RecyclerView.class);
    target.rvGiftDesc = Utils.findRequiredViewAsType(source, R.id.rv_gift_desc, "field 'rvGiftDesc'", RecyclerView.class);
    target.textSelectGiftTab = Utils.findRequiredViewAsType(source, R.id.text_select_gift_tab, "field 'textSelectGiftTab'", TextView.class);
    view = Utils.findRequiredView(source, R.id.text_select_tab_desc, "field 'textSelectTabDesc' and method 'onViewClicked'");
    target.textSelectTabDesc = Utils.castView(view, R.id.text_select_tab_desc, "field 'textSelectTabDesc'", TextView.class);
    viewTextSelectTabDesc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlGiftTitle = Utils.findRequiredViewAsType(source, R.id.rl_gift_title, "field 'rlGiftTitle'", RelativeLayout.class);
    target.textOtherDescriptionDes = Utils.findRequiredViewAsType(source, R.id.text_other_description_des, "field 'textOtherDescriptionDes'", TextView.class);
    target.textOtherDescription = Utils.findRequiredViewAsType(source, R.id.text_other_description, "field 'textOtherDescription'", TextView.class);
    target.imageGiftLeft = Utils.findRequiredViewAsType(source, R.id.image_gift_left, "field 'imageGiftLeft'", ImageView.class);
    target.imageGiftCenter = Utils.findRequiredViewAsType(source, R.id.image_gift_center, "field 'imageGiftCenter'", ImageView.class);
    target.imageGiftRight = Utils.findRequiredViewAsType(source, R.id.image_gift_right, "field 'imageGiftRight'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.image_gift_arrow, "field 'imageGiftArrow' and method 'onViewClicked'");
    target.imageGiftArrow = Utils.castView(view, R.id.image_gift_arrow, "field 'imageGiftArrow'", ImageView.class);
    viewImageGiftArrow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_buy_cars_no_right, "field 'rlBuyCarsNoRight' and method 'onViewClicked'");
    target.rlBuyCarsNoRight = Utils.castView(view, R.id.rl_buy_cars_no_right, "field 'rlBuyCarsNoRight'", RelativeLayout.class);
    viewRlBuyCarsNoRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textBuyCarsNoRight = Utils.findRequiredViewAsType(source, R.id.text_buy_cars_no_right, "field 'textBuyCarsNoRight'", TextView.class);
    target.imgBuyCarsNoRightDetail = Utils.findRequiredViewAsType(source, R.id.img_buy_cars_no_right_detail, "field 'imgBuyCarsNoRightDetail'", ImageView.class);
    target.textBuyCarsNoRightDetail = Utils.findRequiredViewAsType(source, R.id.text_buy_cars_no_right_detail, "field 'textBuyCarsNoRightDetail'", TextView.class);
    target.viewBottomLine = Utils.findRequiredViewAsType(source, R.id.view_bottom_line, "field 'viewBottomLine'", View.class);
    target.textBottomDistance = Utils.findRequiredViewAsType(source, R.id.text_bottom_distance, "field 'textBottomDistance'", TextView.class);
    target.textSellOutDes = Utils.findRequiredViewAsType(source, R.id.text_sell_out_des, "field 'textSellOutDes'", TextView.class);
  }

  @Override
  public void unbind() {
    ConfirmOrderLotteryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageTitleBarBack = null;
    target.textTitleBarName = null;
    target.imageConfirmOrderCar = null;
    target.textModelName = null;
    target.textBuyerInfoDes = null;
    target.textBuyerInfoComplete = null;
    target.llInfo = null;
    target.textBuyers = null;
    target.textPhone = null;
    target.textAddress = null;
    target.textCompany = null;
    target.textPhoneSecond = null;
    target.textSettleCity = null;
    target.textDeliveryOfVehicleWay = null;
    target.llDealer = null;
    target.textDealer = null;
    target.llDealerAddress = null;
    target.textDealerAddress = null;
    target.textCompleteInfo = null;
    target.textVehicleInfoDes = null;
    target.textAppearanceColor = null;
    target.textUpholsteryColor = null;
    target.textBuyPlanDes = null;
    target.textBuyMode = null;
    target.textMarketPrice = null;
    target.textPurchaseTax = null;
    target.llLoans = null;
    target.viewLoans = null;
    target.textDownPayment = null;
    target.textLoanValue = null;
    target.textLoanPeriod = null;
    target.textMonthlyPayments = null;
    target.textFinancialOrganization = null;
    target.textServiceCharge = null;
    target.textVisaInterview = null;
    target.textPayableAccounts = null;
    target.textOrderAmountDes = null;
    target.textOrderDeposit = null;
    target.textDeposit = null;
    target.llDeposit = null;
    target.tvHasSignUpDeposit = null;
    target.btnReservationsNow = null;
    target.llOrderInfo = null;
    target.llGiftTitle = null;
    target.rlGiftDesc = null;
    target.llGiftBag = null;
    target.rvGiftBag = null;
    target.rvGiftDesc = null;
    target.textSelectGiftTab = null;
    target.textSelectTabDesc = null;
    target.rlGiftTitle = null;
    target.textOtherDescriptionDes = null;
    target.textOtherDescription = null;
    target.imageGiftLeft = null;
    target.imageGiftCenter = null;
    target.imageGiftRight = null;
    target.imageGiftArrow = null;
    target.rlBuyCarsNoRight = null;
    target.textBuyCarsNoRight = null;
    target.imgBuyCarsNoRightDetail = null;
    target.textBuyCarsNoRightDetail = null;
    target.viewBottomLine = null;
    target.textBottomDistance = null;
    target.textSellOutDes = null;

    viewImageTitleBarBack.setOnClickListener(null);
    viewImageTitleBarBack = null;
    viewTextCompleteInfo.setOnClickListener(null);
    viewTextCompleteInfo = null;
    viewBtnReservationsNow.setOnClickListener(null);
    viewBtnReservationsNow = null;
    viewRlBuyCarsNoRight.setOnClickListener(null);
    viewRlBuyCarsNoRight = null;
    viewTextSelectTabDesc.setOnClickListener(null);
    viewTextSelectTabDesc = null;
    viewImageGiftArrow.setOnClickListener(null);
    viewImageGiftArrow = null;
  }
}
