/*
 * Connects ConfirmOrderActivity to its layout. The constructor looks up each required view under a
 * root view, casts it to its declared type and stores it on the activity. For six of those views
 * it also keeps a local reference and installs a debouncing click listener that forwards to the
 * activity's single onViewClicked handler. unbind reverses this by nulling every activity view
 * field and removing those six listeners, and it may run only once per binding. Binding must
 * happen after the activity's layout is in place, because every lookup is required and a missing
 * id throws.
 */
package cn.fenvatro.yqcx.mobile.epvuser.buycars.activity;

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

/**
 * The binding holds the activity only between construction and unbind. A null target is how unbind
 * recognises that it was already called.
 */
public class ConfirmOrderActivity_ViewBinding implements Unbinder {
  private ConfirmOrderActivity target;

  /**
   * These six view fields hold the clickable views so that unbind can detach their listeners after
   * the activity's own fields are cleared. They are assigned only in the constructor.
   */
  private View view7f0901d0;

  private View view7f09044b;

  private View view7f0900a2;

  private View view7f09056d;

  private View view7f0901ab;

  private View view7f09035e;

  /**
   * Searches the window's decor view, so the whole window hierarchy is covered. If this is called
   * before the activity sets its content view, the required ids are absent and the first lookup
   * throws.
   */
  public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binding runs top to bottom with no rollback. If a lookup or cast fails partway, the fields and
   * listeners assigned before it stay in place and the later ones stay unset.
   */
  public ConfirmOrderActivity_ViewBinding(final ConfirmOrderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, using the quoted description in its message,
    // when the id is missing. castView throws if the view is not an ImageView. The lookup and cast
    // are split into two steps because the same view also needs a listener.
    view = Utils.findRequiredView(source, R.id.image_title_bar_back, "field 'imageTitleBarBack' and method 'onViewClicked'");
    target.imageTitleBarBack = Utils.castView(view, R.id.image_title_bar_back, "field 'imageTitleBarBack'", ImageView.class);
    view7f0901d0 = view;
    // Every listener in this constructor calls the same target.onViewClicked, so that method has
    // to branch on the clicked view's id. The debouncing base class suppresses rapid repeat clicks
    // before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener captures the final target parameter, not the field. It therefore keeps the
        // activity reachable until unbind removes the listener, even after this.target is nulled.
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one call. It is used for views that
    // need only a field and no listener.
    target.textTitleBarName = Utils.findRequiredViewAsType(source, R.id.text_title_bar_name, "field 'textTitleBarName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.text_complete_info, "field 'textCompleteInfo' and method 'onViewClicked'");
    target.textCompleteInfo = Utils.castView(view, R.id.text_complete_info, "field 'textCompleteInfo'", TextView.class);
    view7f09044b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each lookup reads only from source and writes one activity field, so the order of these
    // assignments does not change the result.
    target.textBuyers = Utils.findRequiredViewAsType(source, R.id.text_buyers, "field 'textBuyers'", TextView.class);
    target.textPhone = Utils.findRequiredViewAsType(source, R.id.text_phone, "field 'textPhone'", TextView.class);
    target.textBuyerInfoComplete = Utils.findRequiredViewAsType(source, R.id.text_buyer_info_complete, "field 'textBuyerInfoComplete'", TextView.class);
    target.textPhoneSecond = Utils.findRequiredViewAsType(source, R.id.text_phone_second, "field 'textPhoneSecond'", TextView.class);
    target.textSettleCity = Utils.findRequiredViewAsType(source, R.id.text_settle_city, "field 'textSettleCity'", TextView.class);
    target.textAddress = Utils.findRequiredViewAsType(source, R.id.text_address, "field 'textAddress'", TextView.class);
    target.textCompany = Utils.findRequiredViewAsType(source, R.id.text_company, "field 'textCompany'", TextView.class);
    target.textDealer = Utils.findRequiredViewAsType(source, R.id.text_dealer, "field 'textDealer'", TextView.class);
    target.textDealerAddress = Utils.findRequiredViewAsType(source, R.id.text_dealer_address, "field 'textDealerAddress'", TextView.class);
    target.llInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'llInfo'", LinearLayout.class);
    target.imageConfirmOrderCar = Utils.findRequiredViewAsType(source, R.id.image_confirm_order_car, "field 'imageConfirmOrderCar'", ImageView.class);
    target.textModelName = Utils.findRequiredViewAsType(source, R.id.text_model_name, "field 'textModelName'", TextView.class);
    target.textAppearanceColor = Utils.findRequiredViewAsType(source, R.id.text_appearance_color, "field 'textAppearanceColor'", TextView.class);
    target.textUpholsteryColor = Utils.findRequiredViewAsType(source, R.id.text_upholstery_color, "field 'textUpholsteryColor'", TextView.class);
    target.textMarketPrice = Utils.findRequiredViewAsType(source, R.id.text_market_price, "field 'textMarketPrice'", TextView.class);
    target.textPurchaseTax = Utils.findRequiredViewAsType(source, R.id.text_purchase_tax, "field 'textPurchaseTax'", TextView.class);
    target.llOrderInfo = Utils.findRequiredViewAsType(source, R.id.ll_order_info, "field 'llOrderInfo'", LinearLayout.class);
    target.textBuyMode = Utils.findRequiredViewAsType(source, R.id.text_buy_mode, "field 'textBuyMode'", TextView.class);
    target.textDownPayment = Utils.findRequiredViewAsType(source, R.id.text_down_payment, "field 'textDownPayment'", TextView.class);
    target.textLoanValue = Utils.findRequiredViewAsType(source, R.id.text_loan_value, "field 'textLoanValue'", TextView.class);
    target.textLoanPeriod = Utils.findRequiredViewAsType(source, R.id.text_loan_period, "field 'textLoanPeriod'", TextView.class);
    target.textFinancialOrganization = Utils.findRequiredViewAsType(source, R.id.text_financial_organization, "field 'textFinancialOrganization'", TextView.class);
    target.textMonthlyPayments = Utils.findRequiredViewAsType(source, R.id.text_monthly_payments, "field 'textMonthlyPayments'", TextView.class);
    target.textServiceCharge = Utils.findRequiredViewAsType(source, R.id.text_service_charge, "field 'textServiceCharge'", TextView.class);
    target.llLoans = Utils.findRequiredViewAsType(source, R.id.ll_loans, "field 'llLoans'", LinearLayout.class);
    target.textPayableAccounts = Utils.findRequiredViewAsType(source, R.id.text_payable_accounts, "field 'textPayableAccounts'", TextView.class);
    target.textOrderDeposit = Utils.findRequiredViewAsType(source, R.id.text_order_deposit, "field 'textOrderDeposit'", TextView.class);
    target.textDeposit = Utils.findRequiredViewAsType(source, R.id.text_deposit, "field 'textDeposit'", TextView.class);
    // The reservation button must be a Button. If the layout puts a different widget type under
    // this id, the cast here throws.
    view = Utils.findRequiredView(source, R.id.btn_reservations_now, "field 'btnReservationsNow' and method 'onViewClicked'");
    target.btnReservationsNow = Utils.castView(view, R.id.btn_reservations_now, "field 'btnReservationsNow'", Button.class);
    view7f0900a2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llDealer = Utils.findRequiredViewAsType(source, R.id.ll_dealer, "field 'llDealer'", LinearLayout.class);
    target.llDealerAddress = Utils.findRequiredViewAsType(source, R.id.ll_dealer_address, "field 'llDealerAddress'", LinearLayout.class);
    // Both RecyclerViews are only looked up here. Adapters and layout managers are left for the
    // activity to set.
    target.rvGiftBag = Utils.findRequiredViewAsType(source, R.id.rv_gift_bag, "field 'rvGiftBag'", RecyclerView.class);
    target.rvGiftDesc = Utils.findRequiredViewAsType(source, R.id.rv_gift_desc, "field 'rvGiftDesc'", RecyclerView.class);
    target.llGiftBag = Utils.findRequiredViewAsType(source, R.id.ll_gift_bag, "field 'llGiftBag'", LinearLayout.class);
    target.llGiftTitle = Utils.findRequiredViewAsType(source, R.id.ll_gift_title, "field 'llGiftTitle'", LinearLayout.class);
    target.rlGiftDesc = Utils.findRequiredViewAsType(source, R.id.rl_gift_desc, "field 'rlGiftDesc'", RelativeLayout.class);
    target.textSelectGiftTab = Utils.findRequiredViewAsType(source, R.id.text_select_gift_tab, "field 'textSelectGiftTab'", TextView.class);
    // This text view and the arrow image below each get their own listener. onViewClicked receives
    // them as separate views and must handle both ids.
    view = Utils.findRequiredView(source, R.id.text_select_tab_desc, "field 'textSelectTabDesc' and method 'onViewClicked'");
    target.textSelectTabDesc = Utils.castView(view, R.id.text_select_tab_desc, "field 'textSelectTabDesc'", TextView.class);
    view7f09056d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_gift_arrow, "field 'imageGiftArrow' and method 'onViewClicked'");
    target.imageGiftArrow = Utils.castView(view, R.id.image_gift_arrow, "field 'imageGiftArrow'", ImageView.class);
    view7f0901ab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlGiftTitle = Utils.findRequiredViewAsType(source, R.id.rl_gift_title, "field 'rlGiftTitle'", RelativeLayout.class);
    target.imageGiftLeft = Utils.findRequiredViewAsType(source, R.id.image_gift_left, "field 'imageGiftLeft'", ImageView.class);
    target.imageGiftCenter = Utils.findRequiredViewAsType(source, R.id.image_gift_center, "field 'imageGiftCenter'", ImageView.class);
    target.imageGiftRight = Utils.findRequiredViewAsType(source, R.id.image_gift_right, "field 'imageGiftRight'", ImageView.class);
    // viewLoans and viewBottomLine are stored as plain View with no cast, so any widget type under
    // these ids is accepted.
    target.viewLoans = Utils.findRequiredView(source, R.id.view_loans, "field 'viewLoans'");
    target.textOtherDescription = Utils.findRequiredViewAsType(source, R.id.text_other_description, "field 'textOtherDescription'", TextView.class);
    target.textBuyCarsNoRightDetail = Utils.findRequiredViewAsType(source, R.id.text_buy_cars_no_right_detail, "field 'textBuyCarsNoRightDetail'", TextView.class);
    target.imgBuyCarsNoRightDetail = Utils.findRequiredViewAsType(source, R.id.img_buy_cars_no_right_detail, "field 'imgBuyCarsNoRightDetail'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_buy_cars_no_right, "field 'rlBuyCarsNoRight' and method 'onViewClicked'");
    // Unlike the other clickable views, this one is assigned without castView, so any View type
    // under this id is accepted.
    target.rlBuyCarsNoRight = view;
    view7f09035e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field name differs from the id it is bound to, text_buy_cars_no_right. Searching the
    // code for the id name will not find this field.
    target.textAuthorityRight = Utils.findRequiredViewAsType(source, R.id.text_buy_cars_no_right, "field 'textAuthorityRight'", TextView.class);
    target.textSellOutDes = Utils.findRequiredViewAsType(source, R.id.text_sell_out_des, "field 'textSellOutDes'", TextView.class);
    target.textDeliveryOfVehicleWay = Utils.findRequiredViewAsType(source, R.id.text_delivery_of_vehicle_way, "field 'textDeliveryOfVehicleWay'", TextView.class);
    target.textVisaInterview = Utils.findRequiredViewAsType(source, R.id.text_visa_interview, "field 'textVisaInterview'", TextView.class);
    target.textBuyerInfoDes = Utils.findRequiredViewAsType(source, R.id.text_buyer_info_des, "field 'textBuyerInfoDes'", TextView.class);
    target.textVehicleInfoDes = Utils.findRequiredViewAsType(source, R.id.text_vehicle_info_des, "field 'textVehicleInfoDes'", TextView.class);
    target.textBuyPlanDes = Utils.findRequiredViewAsType(source, R.id.text_buy_plan_des, "field 'textBuyPlanDes'", TextView.class);
    target.textOrderAmountDes = Utils.findRequiredViewAsType(source, R.id.text_order_amount_des, "field 'textOrderAmountDes'", TextView.class);
    target.textOtherDescriptionDes = Utils.findRequiredViewAsType(source, R.id.text_other_description_des, "field 'textOtherDescriptionDes'", TextView.class);
    target.textBottomDistance = Utils.findRequiredViewAsType(source, R.id.text_bottom_distance, "field 'textBottomDistance'", TextView.class);
    target.viewBottomLine = Utils.findRequiredView(source, R.id.view_bottom_line, "field 'viewBottomLine'");
    // This is the last lookup. Once the constructor returns, every view field assigned above is
    // non-null, because each required lookup either returns a view or throws.
    target.llDeposit = Utils.findRequiredViewAsType(source, R.id.ll_deposit, "field 'llDeposit'", LinearLayout.class);
  }

  /**
   * May be called at most once per binding. A second call throws IllegalStateException instead of
   * clearing anything again.
   */
  @Override
  public void unbind() {
    // The target is copied into a local so that this.target can be cleared before the activity's
    // fields are nulled. A repeated call then fails the null check rather than running the
    // clearing steps again.
    ConfirmOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields lets the view hierarchy be released even while the
    // activity object is still referenced. Any activity code that reads these fields after unbind
    // will see null.
    target.imageTitleBarBack = null;
    target.textTitleBarName = null;
    target.textCompleteInfo = null;
    target.textBuyers = null;
    target.textPhone = null;
    target.textBuyerInfoComplete = null;
    target.textPhoneSecond = null;
    target.textSettleCity = null;
    target.textAddress = null;
    target.textCompany = null;
    target.textDealer = null;
    target.textDealerAddress = null;
    target.llInfo = null;
    target.imageConfirmOrderCar = null;
    target.textModelName = null;
    target.textAppearanceColor = null;
    target.textUpholsteryColor = null;
    target.textMarketPrice = null;
    target.textPurchaseTax = null;
    target.llOrderInfo = null;
    target.textBuyMode = null;
    target.textDownPayment = null;
    target.textLoanValue = null;
    target.textLoanPeriod = null;
    target.textFinancialOrganization = null;
    target.textMonthlyPayments = null;
    target.textServiceCharge = null;
    target.llLoans = null;
    target.textPayableAccounts = null;
    target.textOrderDeposit = null;
    target.textDeposit = null;
    target.btnReservationsNow = null;
    target.llDealer = null;
    target.llDealerAddress = null;
    target.rvGiftBag = null;
    target.rvGiftDesc = null;
    target.llGiftBag = null;
    target.llGiftTitle = null;
    target.rlGiftDesc = null;
    target.textSelectGiftTab = null;
    target.textSelectTabDesc = null;
    target.imageGiftArrow = null;
    target.rlGiftTitle = null;
    target.imageGiftLeft = null;
    target.imageGiftCenter = null;
    target.imageGiftRight = null;
    target.viewLoans = null;
    target.textOtherDescription = null;
    target.textBuyCarsNoRightDetail = null;
    target.imgBuyCarsNoRightDetail = null;
    target.rlBuyCarsNoRight = null;
    target.textAuthorityRight = null;
    target.textSellOutDes = null;
    target.textDeliveryOfVehicleWay = null;
    target.textVisaInterview = null;
    target.textBuyerInfoDes = null;
    target.textVehicleInfoDes = null;
    target.textBuyPlanDes = null;
    target.textOrderAmountDes = null;
    target.textOtherDescriptionDes = null;
    target.textBottomDistance = null;
    target.viewBottomLine = null;
    target.llDeposit = null;

    // Each listener captured the activity, so removing it breaks the last link from these views
    // back to the activity. Clearing the field afterwards drops this binding's own reference to
    // the view as well.
    view7f0901d0.setOnClickListener(null);
    view7f0901d0 = null;
    view7f09044b.setOnClickListener(null);
    view7f09044b = null;
    view7f0900a2.setOnClickListener(null);
    view7f0900a2 = null;
    view7f09056d.setOnClickListener(null);
    view7f09056d = null;
    view7f0901ab.setOnClickListener(null);
    view7f0901ab = null;
    view7f09035e.setOnClickListener(null);
    view7f09035e = null;
  }
}
