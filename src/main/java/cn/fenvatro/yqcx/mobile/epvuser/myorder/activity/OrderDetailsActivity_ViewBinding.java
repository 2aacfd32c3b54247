/*
 * Connects an OrderDetailsActivity to the views of its layout. The constructor finds each required
 * view by id, checks it against the field's type and stores it on the activity, and attaches click
 * listeners to thirteen of those views. Every listener forwards to the single
 * target.onViewClicked(View), so the activity tells the clicked views apart by the View it
 * receives. The binding keeps the activity and the thirteen clickable views as its state, and
 * unbind() reverses the work by nulling the activity's fields and detaching those listeners. Bind
 * only after the activity's layout is in place, and call unbind() at most once per binding.
 */
package cn.fenvatro.yqcx.mobile.epvuser.myorder.activity;

import android.view.View;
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
 * Holds the references that unbind() needs. One instance binds one activity and is spent after
 * unbind(), because target then stays null.
 */
public class OrderDetailsActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity, kept so unbind() can clear its fields. unbind() sets it to null, and a
     * second unbind() call detects that null.
     */
    private OrderDetailsActivity target;

    /**
     * Each of these thirteen fields keeps one view that got a click listener in the constructor,
     * so unbind() can remove exactly those listeners. Views bound without a listener are not kept
     * here.
     */
    private View view7f0901d0;
    private View view7f090566;
    private View view7f09056d;
    private View view7f0901ab;
    private View view7f090379;
    private View view7f0901ca;
    private View view7f09055a;
    private View view7f090439;
    private View view7f09053c;
    private View view7f09044d;
    private View view7f09044b;
    private View view7f090361;
    private View view7f090443;

    /**
     * Binds against the window's decor view, so the ids are searched in the whole window content.
     * Call it after setContentView, otherwise the required lookups throw because the views are not
     * yet in the hierarchy.
     */
    public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Binds target using the views found under source. A single missing or wrongly typed view
     * aborts the constructor with an exception, and the fields assigned before that point stay set
     * on the activity.
     */
    public OrderDetailsActivity_ViewBinding(final OrderDetailsActivity target, View source) {
        // The parameter is final so the anonymous click listeners below can capture it. The field
        // copy is what unbind() clears.
        this.target = target;

        // Scratch variable reused for each view that needs both a field and a listener. The view
        // is fetched once untyped, cast for the field, then stored as a plain View for the
        // listener fields.
        View view;
        // findRequiredView throws IllegalStateException, quoting this description, when no view
        // with the id exists under source. A layout missing the back image therefore fails here
        // instead of later through a null field.
        view = Utils.findRequiredView(source, R.id.image_title_bar_back, "field 'imageTitleBarBack' and method 'onViewClicked'");
        // castView checks the found view against ImageView and throws, naming the id and this
        // description, if the layout declares an incompatible type.
        target.imageTitleBarBack = Utils.castView(view, R.id.image_title_bar_back, "field 'imageTitleBarBack'", ImageView.class);
        // Kept untyped so unbind() can call setOnClickListener(null) whatever the field's type is.
        view7f0901d0 = view;
        // DebouncingOnClickListener runs doClick for one click and ignores further clicks until a
        // reset it posts to the main thread has run. As a result, a fast double tap does not run
        // onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All thirteen listeners call this same method with the clicked view, so
                // onViewClicked has to branch on v, for example on v.getId(). Adding a clickable
                // view here means adding a matching case there.
                target.onViewClicked(v);
            }
        });
        // findRequiredViewAsType does the lookup and the type check in one call. It is used for
        // views that need a field but no listener.
        target.textTitleBarName = Utils.findRequiredViewAsType(source, R.id.text_title_bar_name, "field 'textTitleBarName'", TextView.class);
        target.imageConfirmOrderCar = Utils.findRequiredViewAsType(source, R.id.image_confirm_order_car, "field 'imageConfirmOrderCar'", ImageView.class);
        target.textModelName = Utils.findRequiredViewAsType(source, R.id.text_model_name, "field 'textModelName'", TextView.class);
        target.textAppearanceColor = Utils.findRequiredViewAsType(source, R.id.text_appearance_color, "field 'textAppearanceColor'", TextView.class);
        target.textUpholsteryColor = Utils.findRequiredViewAsType(source, R.id.text_upholstery_color, "field 'textUpholsteryColor'", TextView.class);
        target.textMarketPrice = Utils.findRequiredViewAsType(source, R.id.text_market_price, "field 'textMarketPrice'", TextView.class);
        target.textPurchaseTax = Utils.findRequiredViewAsType(source, R.id.text_purchase_tax, "field 'textPurchaseTax'", TextView.class);
        target.textBuyers = Utils.findRequiredViewAsType(source, R.id.text_buyers, "field 'textBuyers'", TextView.class);
        target.textPhone = Utils.findRequiredViewAsType(source, R.id.text_phone, "field 'textPhone'", TextView.class);
        target.textPhoneSecond = Utils.findRequiredViewAsType(source, R.id.text_phone_second, "field 'textPhoneSecond'", TextView.class);
        target.textSettleCity = Utils.findRequiredViewAsType(source, R.id.text_settle_city, "field 'textSettleCity'", TextView.class);
        target.textAddress = Utils.findRequiredViewAsType(source, R.id.text_address, "field 'textAddress'", TextView.class);
        target.textCompany = Utils.findRequiredViewAsType(source, R.id.text_company, "field 'textCompany'", TextView.class);
        target.textDealer = Utils.findRequiredViewAsType(source, R.id.text_dealer, "field 'textDealer'", TextView.class);
        target.textDealerAddress = Utils.findRequiredViewAsType(source, R.id.text_dealer_address, "field 'textDealerAddress'", TextView.class);
        target.textBuyMode = Utils.findRequiredViewAsType(source, R.id.text_buy_mode, "field 'textBuyMode'", TextView.class);
        target.textDownPayment = Utils.findRequiredViewAsType(source, R.id.text_down_payment, "field 'textDownPayment'", TextView.class);
        target.textLoanValue = Utils.findRequiredViewAsType(source, R.id.text_loan_value, "field 'textLoanValue'", TextView.class);
        target.textLoanPeriod = Utils.findRequiredViewAsType(source, R.id.text_loan_period, "field 'textLoanPeriod'", TextView.class);
        target.textFinancialOrganization = Utils.findRequiredViewAsType(source, R.id.text_financial_organization, "field 'textFinancialOrganization'", TextView.class);
        target.textMonthlyPayments = Utils.findRequiredViewAsType(source, R.id.text_monthly_payments, "field 'textMonthlyPayments'", TextView.class);
        target.textServiceCharge = Utils.findRequiredViewAsType(source, R.id.text_service_charge, "field 'textServiceCharge'", TextView.class);
        // Bound as LinearLayout, so ll_loans must be a LinearLayout or a subclass in the layout,
        // or the type check throws.
        target.llLoans = Utils.findRequiredViewAsType(source, R.id.ll_loans, "field 'llLoans'", LinearLayout.class);
        target.textPayableAccounts = Utils.findRequiredViewAsType(source, R.id.text_payable_accounts, "field 'textPayableAccounts'", TextView.class);
        target.textOrderDeposit = Utils.findRequiredViewAsType(source, R.id.text_order_deposit, "field 'textOrderDeposit'", TextView.class);
        target.llDealer = Utils.findRequiredViewAsType(source, R.id.ll_dealer, "field 'llDealer'", LinearLayout.class);
        target.llDealerAddress = Utils.findRequiredViewAsType(source, R.id.ll_dealer_address, "field 'llDealerAddress'", LinearLayout.class);
        target.imageOrderStatus = Utils.findRequiredViewAsType(source, R.id.image_order_status, "field 'imageOrderStatus'", ImageView.class);
        target.textOrderStatus = Utils.findRequiredViewAsType(source, R.id.text_order_status, "field 'textOrderStatus'", TextView.class);
        // The two RecyclerViews are only located here. No adapter or layout manager is set on them
        // in this class.
        target.rvGiftBag = Utils.findRequiredViewAsType(source, R.id.rv_gift_bag, "field 'rvGiftBag'", RecyclerView.class);
        target.rvGiftDesc = Utils.findRequiredViewAsType(source, R.id.rv_gift_desc, "field 'rvGiftDesc'", RecyclerView.class);
        target.rlGiftDesc = Utils.findRequiredViewAsType(source, R.id.rl_gift_desc, "field 'rlGiftDesc'", RelativeLayout.class);
        target.llGiftBag = Utils.findRequiredViewAsType(source, R.id.ll_gift_bag, "field 'llGiftBag'", LinearLayout.class);
        target.llGiftTitle = Utils.findRequiredViewAsType(source, R.id.ll_gift_title, "field 'llGiftTitle'", LinearLayout.class);
        target.llOrderBg = Utils.findRequiredViewAsType(source, R.id.ll_order_bg, "field 'llOrderBg'", LinearLayout.class);
        target.textOrderStatusDes = Utils.findRequiredViewAsType(source, R.id.text_order_status_des, "field 'textOrderStatusDes'", TextView.class);
        // This view gets both a field and a listener, so it goes through findRequiredView and
        // castView rather than findRequiredViewAsType. That way the same untyped View can be
        // stored for unbind().
        view = Utils.findRequiredView(source, R.id.text_sales_name, "field 'textSalesName' and method 'onViewClicked'");
        target.textSalesName = Utils.castView(view, R.id.text_sales_name, "field 'textSalesName'", TextView.class);
        view7f090566 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Only bound. Unlike textSalesName and imageSalesName, llSalesPhone gets no listener here.
        target.llSalesPhone = Utils.findRequiredViewAsType(source, R.id.ll_sales_phone, "field 'llSalesPhone'", LinearLayout.class);
        target.textSelectGiftTab = Utils.findRequiredViewAsType(source, R.id.text_select_gift_tab, "field 'textSelectGiftTab'", TextView.class);
        // Setting a click listener also makes the view clickable, so this text receives taps even
        // if the layout does not mark it clickable.
        view = Utils.findRequiredView(source, R.id.text_select_tab_desc, "field 'textSelectTabDesc' and method 'onViewClicked'");
        target.textSelectTabDesc = Utils.castView(view, R.id.text_select_tab_desc, "field 'textSelectTabDesc'", TextView.class);
        view7f09056d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Both this arrow image and textSelectTabDesc route to onViewClicked. The activity
        // receives either view and must handle each id.
        view = Utils.findRequiredView(source, R.id.image_gift_arrow, "field 'imageGiftArrow' and method 'onViewClicked'");
        target.imageGiftArrow = Utils.castView(view, R.id.image_gift_arrow, "field 'imageGiftArrow'", ImageView.class);
        view7f0901ab = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.imageGiftLeft = Utils.findRequiredViewAsType(source, R.id.image_gift_left, "field 'imageGiftLeft'", ImageView.class);
        target.imageGiftCenter = Utils.findRequiredViewAsType(source, R.id.image_gift_center, "field 'imageGiftCenter'", ImageView.class);
        target.imageGiftRight = Utils.findRequiredViewAsType(source, R.id.image_gift_right, "field 'imageGiftRight'", ImageView.class);
        target.llBottomBtn = Utils.findRequiredViewAsType(source, R.id.ll_bottom_btn, "field 'llBottomBtn'", LinearLayout.class);
        target.textOrderDate = Utils.findRequiredViewAsType(source, R.id.text_order_date, "field 'textOrderDate'", TextView.class);
        target.textPayStatus = Utils.findRequiredViewAsType(source, R.id.text_pay_status, "field 'textPayStatus'", TextView.class);
        target.textUploadInfo = Utils.findRequiredViewAsType(source, R.id.text_upload_info, "field 'textUploadInfo'", TextView.class);
        // Here the relative layout itself is the click target, while textUploadInfo above is only
        // bound. Taps on its non-clickable children therefore reach onViewClicked with
        // rlUploadInfo as v.
        view = Utils.findRequiredView(source, R.id.rl_upload_info, "field 'rlUploadInfo' and method 'onViewClicked'");
        target.rlUploadInfo = Utils.castView(view, R.id.rl_upload_info, "field 'rlUploadInfo'", RelativeLayout.class);
        view7f090379 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.textOtherDescription = Utils.findRequiredViewAsType(source, R.id.text_other_description, "field 'textOtherDescription'", TextView.class);
        // viewLoans is a plain View field, so findRequiredView alone is enough and no type check
        // is made. Any view type under view_loans is accepted.
        target.viewLoans = Utils.findRequiredView(source, R.id.view_loans, "field 'viewLoans'");
        // The sales-name image gets its own listener, separate from textSalesName, so both views
        // arrive at onViewClicked with different ids.
        view = Utils.findRequiredView(source, R.id.image_sales_name, "field 'imageSalesName' and method 'onViewClicked'");
        target.imageSalesName = Utils.castView(view, R.id.image_sales_name, "field 'imageSalesName'", ImageView.class);
        view7f0901ca = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Each listener view from here to text_change_model follows the same four steps: find,
        // cast, store untyped, attach the forwarding listener.
        view = Utils.findRequiredView(source, R.id.text_refund_deposit, "field 'textRefundDeposit' and method 'onViewClicked'");
        target.textRefundDeposit = Utils.castView(view, R.id.text_refund_deposit, "field 'textRefundDeposit'", TextView.class);
        view7f09055a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Cancel, pay deposit, confirm and complete-info each have their own listener, and
        // onViewClicked sees each one through its own v.
        view = Utils.findRequiredView(source, R.id.text_cancel_order, "field 'textCancelOrder' and method 'onViewClicked'");
        target.textCancelOrder = Utils.castView(view, R.id.text_cancel_order, "field 'textCancelOrder'", TextView.class);
        view7f090439 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Stored in view7f09053c, which unbind() detaches and clears near the end of its listener
        // section.
        view = Utils.findRequiredView(source, R.id.text_pay_deposit, "field 'textPayDeposit' and method 'onViewClicked'");
        target.textPayDeposit = Utils.castView(view, R.id.text_pay_deposit, "field 'textPayDeposit'", TextView.class);
        view7f09053c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Same pattern again. A wrong type in the layout throws from castView before the listener
        // is attached, so no half-wired view is stored.
        view = Utils.findRequiredView(source, R.id.text_confirm_order, "field 'textConfirmOrder' and method 'onViewClicked'");
        target.textConfirmOrder = Utils.castView(view, R.id.text_confirm_order, "field 'textConfirmOrder'", TextView.class);
        view7f09044d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // textCompleteInfo and rlCompleteInfo below both get listeners. onViewClicked therefore
        // receives two different views with their own ids, which it may handle alike or apart.
        view = Utils.findRequiredView(source, R.id.text_complete_info, "field 'textCompleteInfo' and method 'onViewClicked'");
        target.textCompleteInfo = Utils.castView(view, R.id.text_complete_info, "field 'textCompleteInfo'", TextView.class);
        view7f09044b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Bound as RelativeLayout through castView, then kept untyped like the other listener
        // views.
        view = Utils.findRequiredView(source, R.id.rl_complete_info, "field 'rlCompleteInfo' and method 'onViewClicked'");
        target.rlCompleteInfo = Utils.castView(view, R.id.rl_complete_info, "field 'rlCompleteInfo'", RelativeLayout.class);
        view7f090361 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The last listener view. Its field view7f090443 is the thirteenth and the last one
        // released in unbind().
        view = Utils.findRequiredView(source, R.id.text_change_model, "field 'textChangeModel' and method 'onViewClicked'");
        target.textChangeModel = Utils.castView(view, R.id.text_change_model, "field 'textChangeModel'", TextView.class);
        view7f090443 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The remaining views are bound without listeners, so none of them is kept in a view7f
        // field.
        target.textDeliveryOfVehicleWay = Utils.findRequiredViewAsType(source, R.id.text_delivery_of_vehicle_way, "field 'textDeliveryOfVehicleWay'", TextView.class);
        target.textPayeeName = Utils.findRequiredViewAsType(source, R.id.text_payee_name, "field 'textPayeeName'", TextView.class);
        target.textPayeeAccount = Utils.findRequiredViewAsType(source, R.id.text_payee_account, "field 'textPayeeAccount'", TextView.class);
        target.textPayeeBank = Utils.findRequiredViewAsType(source, R.id.text_payee_bank, "field 'textPayeeBank'", TextView.class);
        target.llPayeeInfo = Utils.findRequiredViewAsType(source, R.id.ll_payee_info, "field 'llPayeeInfo'", LinearLayout.class);
        target.textVisaInterview = Utils.findRequiredViewAsType(source, R.id.text_visa_interview, "field 'textVisaInterview'", TextView.class);
        target.llVisaInterview = Utils.findRequiredViewAsType(source, R.id.ll_visa_interview, "field 'llVisaInterview'", LinearLayout.class);
        target.textVehicleInfoDes = Utils.findRequiredViewAsType(source, R.id.text_vehicle_info_des, "field 'textVehicleInfoDes'", TextView.class);
        target.textBuyerInfoDes = Utils.findRequiredViewAsType(source, R.id.text_buyer_info_des, "field 'textBuyerInfoDes'", TextView.class);
        target.textBuyPlanDes = Utils.findRequiredViewAsType(source, R.id.text_buy_plan_des, "field 'textBuyPlanDes'", TextView.class);
        target.textOrderMessageDes = Utils.findRequiredViewAsType(source, R.id.text_order_message_des, "field 'textOrderMessageDes'", TextView.class);
        target.textPayeeInfoDes = Utils.findRequiredViewAsType(source, R.id.text_payee_info_des, "field 'textPayeeInfoDes'", TextView.class);
        target.textOtherDescriptionDes = Utils.findRequiredViewAsType(source, R.id.text_other_description_des, "field 'textOtherDescriptionDes'", TextView.class);
        target.textBottomDistance = Utils.findRequiredViewAsType(source, R.id.text_bottom_distance, "field 'textBottomDistance'", TextView.class);
        // Bound with findRequiredViewAsType like its neighbours, so ll_buy_type must be a
        // LinearLayout in the layout.
        target.llBuyType =  Utils.findRequiredViewAsType(source, R.id.ll_buy_type, "field 'llBuyType'", LinearLayout.class);
        target.llBuyCarMessage = Utils.findRequiredViewAsType(source, R.id.ll_buy_car_message, "field 'llBuyCarMessage'", LinearLayout.class);
        target.llHasSignUp = Utils.findRequiredViewAsType(source, R.id.ll_has_sign_up, "field 'llHasSignUp'", LinearLayout.class);
        target.llNoSignUp = Utils.findRequiredViewAsType(source, R.id.ll_no_sign_up, "field 'llNoSignUp'", LinearLayout.class);
        target.textPayableAccountsSignedUp = Utils.findRequiredViewAsType(source, R.id.text_payable_accounts_signed_up, "field 'textPayableAccountsSignedUp'", TextView.class);
        target.textPayStatusSignedUp = Utils.findRequiredViewAsType(source, R.id.text_pay_status_signed_up, "field 'textPayStatusSignedUp'", TextView.class);
        target.textReturnConfirmDeposit = Utils.findRequiredViewAsType(source, R.id.text_return_confirm_deposit, "field 'textReturnConfirmDeposit'", TextView.class);
        target.layoutReturnConfirmDeposit = Utils.findRequiredViewAsType(source, R.id.layout_return_confirm_deposit, "field 'layoutReturnConfirmDeposit'", LinearLayout.class);
        target.layoutUploadReturnConfirmDeposit = Utils.findRequiredViewAsType(source, R.id.layout_upload_return_confirm_deposit, "field 'layoutUploadReturnConfirmDeposit'", LinearLayout.class);
        // The last binding. If any earlier lookup throws, this and the following assignments never
        // run, and the activity keeps only the fields bound up to the failure.
        target.textUploadDeposit = Utils.findRequiredViewAsType(source, R.id.text_upload_deposit, "field 'textUploadDeposit'", TextView.class);
    }

    /**
     * Releases the binding in three steps: it clears target first, then every view field it set on
     * the activity, then the thirteen listeners.
     */
    @Override
    public void unbind() {
        // Read into a local so the activity's fields can still be cleared after this.target is set
        // to null.
        OrderDetailsActivity target = this.target;
        // A second call finds target null and throws, which is why a binding cannot be unbound
        // twice or reused.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulled before the clearing below, so a repeat call is rejected even if a later step of
        // this call threw.
        this.target = null;

        // Nulling the activity's view fields drops its references to the old views. Any later use
        // of one of them then fails with a NullPointerException instead of acting on the old
        // hierarchy.
        target.imageTitleBarBack = null;
        target.textTitleBarName = null;
        target.imageConfirmOrderCar = null;
        target.textModelName = null;
        target.textAppearanceColor = null;
        target.textUpholsteryColor = null;
        target.textMarketPrice = null;
        target.textPurchaseTax = null;
        target.textBuyers = null;
        target.textPhone = null;
        target.textPhoneSecond = null;
        target.textSettleCity = null;
        target.textAddress = null;
        target.textCompany = null;
        target.textDealer = null;
        target.textDealerAddress = null;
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
        target.llDealer = null;
        target.llDealerAddress = null;
        target.imageOrderStatus = null;
        target.textOrderStatus = null;
        target.rvGiftBag = null;
        target.rvGiftDesc = null;
        target.rlGiftDesc = null;
        target.llGiftBag = null;
        target.llGiftTitle = null;
        target.llOrderBg = null;
        target.textOrderStatusDes = null;
        target.textSalesName = null;
        target.llSalesPhone = null;
        target.textSelectGiftTab = null;
        target.textSelectTabDesc = null;
        target.imageGiftArrow = null;
        target.imageGiftLeft = null;
        target.imageGiftCenter = null;
        target.imageGiftRight = null;
        target.llBottomBtn = null;
        target.textOrderDate = null;
        target.textPayStatus = null;
        target.textUploadInfo = null;
        target.rlUploadInfo = null;
        target.textOtherDescription = null;
        // Cleared like the typed fields, even though it was bound without a type check.
        target.viewLoans = null;
        target.imageSalesName = null;
        target.textRefundDeposit = null;
        target.textCancelOrder = null;
        target.textPayDeposit = null;
        target.textConfirmOrder = null;
        target.textCompleteInfo = null;
        target.rlCompleteInfo = null;
        target.textChangeModel = null;
        target.textDeliveryOfVehicleWay = null;
        target.textPayeeName = null;
        target.textPayeeAccount = null;
        target.textPayeeBank = null;
        target.llPayeeInfo = null;
        target.textVisaInterview = null;
        target.llVisaInterview = null;
        target.textVehicleInfoDes = null;
        target.textBuyerInfoDes = null;
        target.textBuyPlanDes = null;
        target.textOrderMessageDes = null;
        target.textPayeeInfoDes = null;
        target.textOtherDescriptionDes = null;
        target.textBottomDistance = null;
        target.llBuyType= null;
        target.llBuyCarMessage = null;
        target.llHasSignUp = null;
        target.llNoSignUp = null;
        target.textPayableAccountsSignedUp = null;
        target.textPayStatusSignedUp = null;
        target.textReturnConfirmDeposit = null;
        target.layoutReturnConfirmDeposit = null;
        target.layoutUploadReturnConfirmDeposit = null;
        // Every field assigned in the constructor is cleared above. A field added to the
        // constructor needs a matching line here.
        target.textUploadDeposit = null;

        // Removing each listener breaks the chain from view to anonymous listener to captured
        // target. A view that outlives this binding then no longer holds the activity or calls
        // onViewClicked.
        view7f0901d0.setOnClickListener(null);
        // Nulled after detaching, so the binding holds no views once unbind() returns.
        view7f0901d0 = null;
        view7f090566.setOnClickListener(null);
        view7f090566 = null;
        view7f09056d.setOnClickListener(null);
        view7f09056d = null;
        view7f0901ab.setOnClickListener(null);
        view7f0901ab = null;
        view7f090379.setOnClickListener(null);
        view7f090379 = null;
        view7f0901ca.setOnClickListener(null);
        view7f0901ca = null;
        view7f09055a.setOnClickListener(null);
        view7f09055a = null;
        view7f090439.setOnClickListener(null);
        view7f090439 = null;
        view7f09053c.setOnClickListener(null);
        view7f09053c = null;
        view7f09044d.setOnClickListener(null);
        view7f09044d = null;
        view7f09044b.setOnClickListener(null);
        view7f09044b = null;
        view7f090361.setOnClickListener(null);
        view7f090361 = null;
        // The same pairing as the others. A listener view added in the constructor needs both
        // calls here, or its listener keeps calling into the activity after unbind().
        view7f090443.setOnClickListener(null);
        view7f090443 = null;
    }
}
