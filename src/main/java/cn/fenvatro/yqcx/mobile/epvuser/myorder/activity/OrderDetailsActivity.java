/*
 * Shows one car-purchase order fetched from the server, lays out its buttons, status header, loan
 * and gift sections from the order's flags, and drives the deposit payment flow. initView reads
 * the launch extras that every request sends back, and onResume then fetches the details again
 * each time the screen returns, so fillData always redraws from a fresh orderBean. Network replies
 * come back into onSuccess and onFailure and are sorted by endpoint path. The fields orderNo,
 * prePayId, orderPayStatus, attemptCount and isGoCancel carry state between those replies, the
 * click handlers, the countdown timers and the payment SDK callback. After payment, a Handler
 * polls the result a limited number of times and then opens the result screen.
 */
package cn.fenvatro.yqcx.mobile.epvuser.myorder.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fenvatro.yqcx.mobile.epvuser.R;
import cn.fenvatro.yqcx.mobile.epvuser.activitymodels.activity.ChoosingNewCarLotteryActivity;
import cn.fenvatro.yqcx.mobile.epvuser.base.BaseActivity;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.activity.ConfirmOrderActivity;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.activity.DetailDataUploadActivity;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.activity.MainActivity;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.activity.PaySuccessActivity;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.adpter.GiftDetailAdapter;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.adpter.GiftListShowAdapter;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.model.DescriptionBean;
import cn.fenvatro.yqcx.mobile.epvuser.glide.GlideUtils;
import cn.fenvatro.yqcx.mobile.epvuser.global.ChangeCarUtils;
import cn.fenvatro.yqcx.mobile.epvuser.global.MyApplication;
import cn.fenvatro.yqcx.mobile.epvuser.myorder.model.OrderDetailBean;
import cn.fenvatro.yqcx.mobile.epvuser.retrofit.NetWork;
import cn.fenvatro.yqcx.mobile.epvuser.utils.DateUtils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.GsonUtils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.LogUtils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.SpUtils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.TimeUtils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.ToastUtils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.Utils;
import cn.fenvatro.yqcx.mobile.epvuser.widget.dialog.ActivityStartOrEndDialog;
import cn.fenvatro.yqcx.mobile.epvuser.widget.dialog.CommonDialog;
import cn.fenvatro.yqcx.mobile.epvuser.widget.dialog.DeleteOrderDialog;
import cn.fenvatro.yqcx.mobile.epvuser.widget.dialog.LoadingDialog;
import cn.fenvatro.yqcx.mobile.epvuser.widget.dialog.PayLoadingDialog;

import com.google.gson.JsonObject;
import com.qiniu.android.utils.StringUtils;
import com.sellelio.paysdk.inter.GetDataCallBack;
import com.sellelio.paysdk.util.MobileGateWay;

import java.io.Serializable;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity passes itself as the callback to every NetWork call. Every request it sends
 * therefore comes back through onSuccess or onFailure, and the code tells the replies apart only
 * by their URL string.
 */
public class OrderDetailsActivity extends BaseActivity {

    /**
     * Extra key used to hand the customer's mobile number to ConfirmOrderActivity.
     */
    public static final String CUSTOMER_MOBILE = "customerMobile";

    public static final String SHOWBUTTON = "showButton";
    /**
     * Text shown in the colour rows when the order has a null or empty exterior or interior
     * colour.
     */
    public static final String UNKNOWNCOLOR = "未知";
    public static final String ORDERTYPE = "orderType";
    /**
     * Extra key under which the order's payment method is forwarded to
     * ChoosingNewCarLotteryActivity.
     */
    public static final String PATYMENTMETHOD = "paymentMethod";
    /**
     * Extra key read in initView. When it is true (the default), leaving by the back arrow or the
     * back key first reopens MainActivity with tagFlag 2 before this screen finishes.
     */
    public static final String ISORDER = "isOrder";
    @BindView(R.id.text_title_bar_name)
    TextView textTitleBarName;
    @BindView(R.id.image_title_bar_back)
    ImageView imageTitleBarBack;
    @BindView(R.id.text_buyer_info_des)
    TextView textBuyerInfoDes;
    @BindView(R.id.text_buyers)
    TextView textBuyers;
    @BindView(R.id.text_phone)
    TextView textPhone;
    @BindView(R.id.text_address)
    TextView textAddress;
    @BindView(R.id.text_company)
    TextView textCompany;
    @BindView(R.id.ll_loans)
    LinearLayout llLoans;
    @BindView(R.id.view_loans)
    View viewLoans;
    @BindView(R.id.text_vehicle_info_des)
    TextView textVehicleInfoDes;
    @BindView(R.id.text_upholstery_color)
    TextView textUpholsteryColor;
    @BindView(R.id.text_appearance_color)
    TextView textAppearanceColor;
    @BindView(R.id.text_buy_plan_des)
    TextView textBuyPlanDes;
    @BindView(R.id.text_buy_mode)
    TextView textBuyMode;
    @BindView(R.id.text_financial_organization)
    TextView textFinancialOrganization;
    @BindView(R.id.text_loan_value)
    TextView textLoanValue;
    @BindView(R.id.text_loan_period)
    TextView textLoanPeriod;
    @BindView(R.id.text_monthly_payments)
    TextView textMonthlyPayments;
    @BindView(R.id.text_down_payment)
    TextView textDownPayment;
    @BindView(R.id.text_service_charge)
    TextView textServiceCharge;
    @BindView(R.id.text_delivery_of_vehicle_way)
    TextView textDeliveryOfVehicleWay;
    @BindView(R.id.text_dealer)
    TextView textDealer;
    @BindView(R.id.text_order_deposit)
    TextView textOrderDeposit;
    @BindView(R.id.text_payable_accounts)
    TextView textPayableAccounts;
    @BindView(R.id.text_order_status)
    TextView textOrderStatus;
    @BindView(R.id.text_order_status_des)
    TextView textOrderStatusDes;
    @BindView(R.id.text_order_date)
    TextView textOrderDate;
    @BindView(R.id.text_cancel_order)
    TextView textCancelOrder;
    @BindView(R.id.text_pay_deposit)
    TextView textPayDeposit;
    @BindView(R.id.text_model_name)
    TextView textModelName;
    @BindView(R.id.text_dealer_address)
    TextView textDealerAddress;
    @BindView(R.id.text_payee_bank)
    TextView textPayeeBank;
    @BindView(R.id.text_payee_account)
    TextView textPayeeAccount;
    @BindView(R.id.text_payee_info_des)
    TextView textPayeeInfoDes;
    @BindView(R.id.text_payee_name)
    TextView textPayeeName;
    @BindView(R.id.image_gift_arrow)
    ImageView imageGiftArrow;
    @BindView(R.id.text_select_tab_desc)
    TextView textSelectTabDesc;
    @BindView(R.id.text_market_price)
    TextView textMarketPrice;
    @BindView(R.id.text_purchase_tax)
    TextView textPurchaseTax;
    @BindView(R.id.text_select_gift_tab)
    TextView textSelectGiftTab;
    @BindView(R.id.text_refund_deposit)
    TextView textRefundDeposit;
    @BindView(R.id.text_confirm_order)
    TextView textConfirmOrder;
    @BindView(R.id.text_complete_info)
    TextView textCompleteInfo;
    @BindView(R.id.text_upload_info)
    TextView textUploadInfo;
    @BindView(R.id.text_change_model)
    TextView textChangeModel;
    @BindView(R.id.text_phone_second)
    TextView textPhoneSecond;
    @BindView(R.id.image_confirm_order_car)
    ImageView imageConfirmOrderCar;
    @BindView(R.id.image_order_status)
    ImageView imageOrderStatus;
    @BindView(R.id.text_pay_status)
    TextView textPayStatus;
    @BindView(R.id.text_payable_accounts_signed_up)
    TextView textPayableAccountsSignedUp;
    @BindView(R.id.text_pay_status_signed_up)
    TextView textPayStatusSignedUp;
    @BindView(R.id.ll_payee_info)
    LinearLayout llPayeeInfo;
    @BindView(R.id.ll_buy_type)
    LinearLayout llBuyType;
    @BindView(R.id.ll_buy_car_message)
    LinearLayout llBuyCarMessage;
    @BindView(R.id.text_settle_city)
    TextView textSettleCity;
    @BindView(R.id.ll_no_sign_up)
    LinearLayout llNoSignUp;
    @BindView(R.id.ll_has_sign_up)
    LinearLayout llHasSignUp;
    @BindView(R.id.ll_bottom_btn)
    LinearLayout llBottomBtn;
    @BindView(R.id.text_bottom_distance)
    TextView textBottomDistance;
    @BindView(R.id.image_sales_name)
    ImageView imageSalesName;
    @BindView(R.id.text_sales_name)
    TextView textSalesName;
    @BindView(R.id.ll_sales_phone)
    LinearLayout llSalesPhone;
    @BindView(R.id.rl_upload_info)
    RelativeLayout rlUploadInfo;
    @BindView(R.id.rl_complete_info)
    RelativeLayout rlCompleteInfo;
    @BindView(R.id.ll_dealer_address)
    LinearLayout llDealerAddress;
    @BindView(R.id.ll_dealer)
    LinearLayout llDealer;
    @BindView(R.id.text_visa_interview)
    TextView textVisaInterview;
    @BindView(R.id.ll_visa_interview)
    LinearLayout llVisaInterview;
    @BindView(R.id.text_other_description)
    TextView textOtherDescription;
    @BindView(R.id.text_order_message_des)
    TextView textOrderMessageDes;
    @BindView(R.id.text_other_description_des)
    TextView textOtherDescriptionDes;
    @BindView(R.id.ll_order_bg)
    LinearLayout llOrderBg;
    @BindView(R.id.layout_upload_return_confirm_deposit)
    LinearLayout layoutUploadReturnConfirmDeposit;
    @BindView(R.id.text_return_confirm_deposit)
    TextView textReturnConfirmDeposit;
    @BindView(R.id.layout_return_confirm_deposit)
    LinearLayout layoutReturnConfirmDeposit;
    @BindView(R.id.text_upload_deposit)
    TextView textUploadDeposit;
    @BindView(R.id.ll_gift_title)
    LinearLayout llGiftTitle;
    @BindView(R.id.ll_gift_bag)
    LinearLayout llGiftBag;
    @BindView(R.id.rv_gift_bag)
    RecyclerView rvGiftBag;
    @BindView(R.id.rv_gift_desc)
    RecyclerView rvGiftDesc;
    @BindView(R.id.image_gift_left)
    ImageView imageGiftLeft;
    @BindView(R.id.image_gift_center)
    ImageView imageGiftCenter;
    @BindView(R.id.image_gift_right)
    ImageView imageGiftRight;
    @BindView(R.id.rl_gift_desc)
    RelativeLayout rlGiftDesc;
    /**
     * Shared by several click branches and the back handling; each branch builds a new Intent into
     * it before starting the next screen.
     */
    private Intent intent;
    /**
     * Starts as the launch extra and is overwritten by the server's value in fillData. Every
     * request on this screen sends it.
     */
    private String orderNo = "";
    private String loanPeriod = "";
    private String downPayment = "";
    private String loanAmount = "";
    private String loanPerMonth = "";
    /**
     * Loan service fee forwarded to ConfirmOrderActivity. It keeps this default unless fillData
     * sees a loan order ("2") and replaces it with the server value.
     */
    private String loanServiceFee = "1000";
    private String appearanceColor = "";
    private String interiorColor = "";
    /**
     * Taken from the extra and then replaced by the server's showButton in fillData. In the
     * non-lottery branch of fillData, a value other than 1 together with updateFlag keeps the
     * bottom bar visible.
     */
    private int showButton = 1;
    private String modelCode;
    private String brandCode;
    /**
     * Replaced in initView by the "activeFlag" extra and sent with the detail and description
     * requests. fillData compares it with "1" for the gift section.
     */
    private String activeFlag = "0";
    private String promotionNo = "";
    /**
     * Null until the first detail reply is parsed. The cancel, confirm and complete-info click
     * branches read it directly, so they rely on that reply having arrived.
     */
    private OrderDetailBean orderBean;
    /**
     * Payment outcome code handed to PaySuccessActivity: "1" success, "2" failed, "3" processing,
     * "4" and "0" as set by the SDK callback and by the polling fallback.
     */
    private String orderPayStatus = "";
    private GiftDetailAdapter giftDetailAdapter;
    private GiftListShowAdapter giftListShowAdapter;
    /**
     * Both lists are given to their adapters in initView and refilled in place by fillData, so the
     * adapters and this activity share the same list objects.
     */
    private List<String> boutiqueTitleList = new ArrayList<>();
    private List<String> giftTitleList = new ArrayList<>();
    /**
     * Number dialled when the sales adviser row is tapped. It stays "" until fillData copies it
     * from the order.
     */
    private String saleAdviserPhone = "";
    private boolean isOrder = true;
    /**
     * Order creation time in epoch milliseconds, taken from orderBean. It is the base for the 15-
     * and 5-minute payment countdowns.
     */
    private long startDate = 0;
    private String payStatusDes;
    /**
     * Holds the running countdown under the hash of the status text view. A later fillData can
     * then find and cancel the previous timer before starting a new one, which stops two timers
     * from writing the same label.
     */
    private SparseArray<CountDownTimer> countDownCounters;

    /**
     * Payment request id. fillData seeds it from the order, and the advance-order reply overwrites
     * it. Cancellation, validity checks and result polling all send it.
     */
    private String prePayId;
    private double markup = 0;
    private double saleAmount = 0;

    /**
     * Polls of the payment result still allowed before giving up. Every path that ends polling
     * sets it back to 10.
     */
    private int attemptCount = 10;
    /**
     * Runs the delayed result polls on the main thread. onDestroy drops any queued polls so none
     * fire after the screen is gone.
     */
    private Handler handler = new Handler();
    /**
     * Set only when the user confirms cancellation in the dialog. The cancel-payment reply then
     * toasts and closes the screen only for that case; timer-driven cancels leave it false, so
     * finishOrder's dialog handles leaving.
     */
    private boolean isGoCancel = false;
    private CountDownTimer countDownTimer;
    /**
     * End of the publicity period in epoch milliseconds. setPreTime counts down to it directly
     * rather than from startDate.
     */
    private long publicityEndDate = 0;
    /**
     * Created lazily and reused by the delete, refund and change-model flows. Each flow replaces
     * its message and listeners before showing it, so an earlier flow's callbacks never fire.
     */
    private DeleteOrderDialog deleteOrderDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_epvuser_buycars_order_details;
    }

    @Override
    protected void initView() {
        // Reads the launch extras, wires the two gift grids to the shared lists, and starts the
        // description request. The detail request is left to onResume, which runs after this.
        countDownCounters = new SparseArray<>();
        Intent intent = getIntent();
        activeFlag = intent.getStringExtra("activeFlag");
        orderNo = intent.getStringExtra("orderNo");
        promotionNo = intent.getStringExtra("promotionNo");
        // Defaults to 1 when the caller passes no value; fillData later replaces it with the
        // server's value.
        showButton = intent.getIntExtra("showButton", 1);
        isOrder = intent.getBooleanExtra(ISORDER, true);
        markup = intent.getDoubleExtra("markup", 0);
        saleAmount = intent.getDoubleExtra("saleAmount", 0);
        textTitleBarName.setText(getResources().getString(R.string.epvuser_buycars_order_detail));
        // A missing extra becomes "" here because promotionNo is put into the request maps for the
        // description and detail calls.
        if (promotionNo == null) {
            promotionNo = "";
        }
        // Three-column grid for gift titles. fillData uses the item count modulo 3 to decide which
        // of the three pointer images under it to show.
        rvGiftBag.setLayoutManager(new GridLayoutManager(this, 3));
        // The title adapter is given the detail list and its container along with the shared title
        // list, so it can work with the boutique detail panel.
        giftListShowAdapter = new GiftListShowAdapter(this, rvGiftDesc, rlGiftDesc, giftTitleList);
        rvGiftBag.setAdapter(giftListShowAdapter);
        rvGiftDesc.setLayoutManager(new GridLayoutManager(this, 1));
        giftDetailAdapter = new GiftDetailAdapter(boutiqueTitleList);
        rvGiftDesc.setAdapter(giftDetailAdapter);
        initBoldFont();
        // This dialog is dismissed by the detail reply or by any failure. The description reply
        // dismisses it only on a nonzero code.
        LoadingDialog.show(mContext, "");
        getOtherDescription();
    }

    /**
     * 获取订单详情数据
     */
    @Override
    protected void onResume() {
        // Runs after initView on first start and again every time the user comes back from the
        // pay, upload, confirm or change screens. Any change made there is therefore shown in a
        // fresh fillData.
        super.onResume();
        getOrderDetailsData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this cancel, a running countdown could still call cancelOrder and finishOrder
        // after the screen is gone. Only the timer in this field is cancelled here.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Code 0 means success. On other codes, the method argument carries the text shown in the
     * toasts. Each case dismisses the loading dialog where its flow ends.
     */
    @Override
    public void onSuccess(String url, int code, JsonObject result, String method) {
        switch (url) {
            //订单详情
            case "api/app/v1/order/ordersDetail":
                LoadingDialog.dismissDialog();
                if (code == 0) {
                    // A successful reply without data leaves the previous orderBean and screen
                    // untouched.
                    JsonObject data = result.getAsJsonObject("data");
                    if (data != null) {
                        orderBean = GsonUtils.jsonToBean(data.toString(), OrderDetailBean.class);
                        fillData();
                    }
                }
                break;

            //获取订单信息
            case "api/app/epv-payment/finance/pay/getAdvanceOrderRequest":
                LoadingDialog.dismissDialog();
                if (code == 0) {
                    JsonObject data = result.getAsJsonObject("data");
                    // The payment SDK expects the whole data object, with appId added, as its
                    // order string.
                    data.addProperty("appId", "YOUR_WECHAT_APP_ID");
                    // prePayId is read from data.requestData before serialising. It is kept in the
                    // field because the polling, validity check and cancel requests need it later.
                    prePayId = data.getAsJsonObject("requestData").get("prePayId").getAsString();
                    String orderInfo = GsonUtils.getGsonString(data);
                    LogUtils.d(TAG, "orderInfo ======== " + orderInfo);
                    // The payment SDK is only started when serialisation produced a string.
                    if (orderInfo != null) {
                        pay(orderInfo, prePayId);
                    }
                }
                break;

            //取消订单支付
            case "api/app/epv-payment/finance/pay/cancleOrderPay":
                LoadingDialog.dismissDialog();
                LogUtils.d(TAG, "delete ===== ");
                if (code == 0) {
                    // A cancel started by a countdown leaves isGoCancel false, so a success then
                    // neither toasts nor finishes; finishOrder's dialog already handles leaving.
                    if (isGoCancel) {
                        ToastUtils.showShort(getResources().getString(R.string.epvuser_buycars_confirm_order_cancel_success));
                        finish();
                        isGoCancel = false;
                    }
                } else {
                    // On failure the flag is cleared so that a later timer-driven cancel is not
                    // treated as user-initiated.
                    ToastUtils.showShort(method);
                    isGoCancel = false;
                }
                break;

            //删除订单
            case "api/app/epv-order/v1/order/advance/cancel":
                // Both the delete-order and refund-deposit buttons use this endpoint, and success
                // simply closes the screen.
                LoadingDialog.dismissDialog();
                if (code == 0) {
                    finish();
                } else {
                    ToastUtils.showShort(method);
                }
                break;

            //其他说明
            case "api/app/v1/me/getOtherDescription":
                // The notice is only rebuilt when data contains changeModelFee. Otherwise the
                // description view keeps its layout text.
                if (code == 0) {
                    if (result.has("data")) {
                        JsonObject jsonObject = result.getAsJsonObject("data");
                        if (jsonObject.has("changeModelFee")) {
                            DescriptionBean descriptionBean = GsonUtils.jsonToBean(jsonObject.toString(), DescriptionBean.class);
                            String changeModelFee = descriptionBean.getChangeModelFee();
                            String companyName = descriptionBean.getCompanyName();
                            String companyAddress = descriptionBean.getCompanyAddress();
                            // Html.fromHtml renders the font tags, so the penalty clause, the fee
                            // amount and the company name appear in the highlight colour.
                            textOtherDescription.setText(Html.fromHtml("　　您的订单在支付保证金后已生效，<font color= '#FE4938'>因个人原因点错或变更车型</font>须支付<font color= '#FE4938'>" + changeModelFee + "元</font>违约金，" +
                                    "如需办理车型变更及退订请前往<font color= '#FE4938'>" + companyName + "</font>（" + companyAddress + "）现场办理。"));
                        }
                    }
                } else {
                    // On success this reply leaves the loading dialog to the detail reply; only a
                    // failing code dismisses it here.
                    LoadingDialog.dismissDialog();
                }
                break;

            case "api/app/epv-payment/finance/pay/getPayResult":
                // The server returns a status text: success maps to "1", failure to "2",
                // processing to "3", and any other text or error code to "0".
                if (code == 0) {
                    String data = result.get("data").getAsString();
                    switch (data) {
                        case "处理成功": //处理成功
                            orderPayStatus = "1";
                            break;
                        case "处理失败": //处理失败
                            orderPayStatus = "2";
                            break;
                        case "处理中": //处理中
                            orderPayStatus = "3";
                            break;
                        default:
                            orderPayStatus = "0";
                            break;
                    }
                } else {
                    orderPayStatus = "0";
                }
                // Only the final outcomes "1" and "2" stop polling, reset the counter and open the
                // result page. Processing and unknown answers both queue another poll until
                // attemptCount runs out.
                if (orderPayStatus.equals("1") || orderPayStatus.equals("2")) {
                    attemptCount = 10;
                    completeUploadInfo(prePayId);
                    LoadingDialog.dismissDialog();
                } else if (orderPayStatus.equals("3")) {
                    sendQueryResultDelay3Sec();
                } else {
                    sendQueryResultDelay3Sec();
                }
                break;


            case "api/app/epv-payment/finance/pay/effectivityPrePayId":
                // true means the stored prePayId can still be used, and a fresh payment order is
                // then requested. false means the payment window has closed, and the screen shows
                // the cancelled state with its return dialog. A nonzero code does nothing.
                if (code == 0) {
                    boolean data = result.get("data").getAsBoolean();
                    if (data) {
                        getFinanceOrderMessage(orderNo);
                    } else {
                        finishOrder();
                    }
                }
                break;

            //是否已有订单
            case "api/app/epv-order/v1/order/queryToBePaidOrder":
                // A reply without a data field is treated as false, so the change-model
                // confirmation is shown.
                if (code == 0) {
                    boolean data = false;
                    if (result.has("data")) {
                        data = result.get("data").getAsBoolean();
                    }
                    // When the customer already has an unpaid order, a model change is refused
                    // with a toast and no dialog is shown.
                    if (data) {
                        ToastUtils.showShort(getResources().getString(R.string.epvuser_buycars_order_details_has_oder_no_pay));
                    } else {
                        if (deleteOrderDialog == null) {
                            deleteOrderDialog = new DeleteOrderDialog(this, R.style.common_dialog);
                        }
                        deleteOrderDialog.setMessage(getResources().getString(R.string.epvuser_buycars_order_details_car_change_dialog), "");
                        deleteOrderDialog.setNoClickListener(new DeleteOrderDialog.onOnclickListener() {
                            @Override
                            public void onNoClick() {
                                deleteOrderDialog.dismiss();
                            }

                            @Override
                            public void onYesOnclick(String content) {
                                //订单变更车型时保存购车条件
                                ChangeCarUtils.getInstance().saveChart(orderNo);
                                Intent intent = new Intent(OrderDetailsActivity.this, MainActivity.class);
                                intent.putExtra("tagFlag", 0);
                                startActivity(intent);
                                finish();
                                deleteOrderDialog.dismiss();
                            }
                        });
                        deleteOrderDialog.show();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onFailure(String url, String method) {
        // Any failed request dismisses the loading dialog. A failed poll still queues the next
        // one, so network errors also use up polling attempts.
        LoadingDialog.dismissDialog();
        if ("api/app/epv-payment/finance/pay/getPayResult".equals(url)) {
            sendQueryResultDelay3Sec();
        }
    }

    /**
     * ButterKnife binds every listed view to this method. A click is ignored whenever
     * Utils.isFastClick() returns false, which stops a double tap from sending a request twice.
     */
    @OnClick({R.id.image_title_bar_back, R.id.text_cancel_order, R.id.text_pay_deposit, R.id.text_confirm_order, R.id.text_sales_name, R.id.image_sales_name,
            R.id.text_refund_deposit, R.id.rl_upload_info, R.id.rl_complete_info, R.id.text_complete_info, R.id.text_change_model, R.id.image_gift_arrow,
            R.id.text_select_tab_desc})
    public void onViewClicked(View view) {
        if (!Utils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            //点击拨打电话
            case R.id.image_sales_name:
            case R.id.text_sales_name:
                // ACTION_DIAL only opens the dialer with the number filled in, so no call
                // permission is needed. Before the details load, the number is empty.
                Intent phoneIntent = new Intent(Intent.ACTION_DIAL);
                phoneIntent.setData(Uri.parse("tel:" + saleAdviserPhone));
                //开启系统拨号器
                startActivity(phoneIntent);
                break;
            //返回按钮
            case R.id.image_title_bar_back:
                // Same handling as onBackPressed: when the screen was opened as an order,
                // MainActivity is reopened with tagFlag 2 first.
                if (isOrder) {
                    intent = new Intent(OrderDetailsActivity.this, MainActivity.class);
                    intent.putExtra("activeFlag", activeFlag);
                    intent.putExtra("orderNo", orderNo);
                    intent.putExtra("isFirst", false);
                    intent.putExtra("tagFlag", 2);
                    startActivity(intent);
                }
                finish();
                break;
            //取消订单
            case R.id.text_cancel_order:
                //待支付弹框
                if (orderBean.getDepositStatus() == 9) {
                    CommonDialog commonDialog = new CommonDialog(OrderDetailsActivity.this, R.style.Theme_AppCompat_Dialog);
                    commonDialog.setTitle(getResources().getString(R.string.epvuser_buycars_confirm_order_cancel_or_not));
                    commonDialog.setYesOnclickListener("确定", new CommonDialog.onYesOnclickListener() {

                        @Override
                        public void onYesOnclick() {
                            // The flag is set before the request so that the cancel-payment reply
                            // knows to toast and close.
                            isGoCancel = true;
                            cancelOrder();
                            commonDialog.dismiss();
                        }
                    });
                    commonDialog.setNoOnclickListener("取消", commonDialog::dismiss);
                    commonDialog.show();
                } else {
                    if (deleteOrderDialog == null) {
                        deleteOrderDialog = new DeleteOrderDialog(this, R.style.common_dialog);
                    }
                    deleteOrderDialog.setMessage(getResources().getString(R.string.epvuser_buycars_order_details_dialog_delete_order), "");
                    deleteOrderDialog.setNoClickListener(new DeleteOrderDialog.onOnclickListener() {
                        @Override
                        public void onNoClick() {
                            deleteOrderDialog.dismiss();
                        }

                        @Override
                        public void onYesOnclick(String content) {
                            deleteOrder();
                            deleteOrderDialog.dismiss();
                        }
                    });
                    deleteOrderDialog.show();

                }
                break;
            //支付保证金
            case R.id.text_pay_deposit:
                // Without a stored prePayId, a new payment order is requested at once. Otherwise
                // the existing one is validated first, and effectivityPrePayId's reply decides
                // whether to fetch a new order or show the cancelled state.
                if (StringUtils.isNullOrEmpty(orderNo) || StringUtils.isNullOrEmpty(prePayId)) {
                    getFinanceOrderMessage(orderNo);
                } else {
                    effectivityPrePayId();
                }
                break;
            //确认购车
            case R.id.text_confirm_order:
                Map<String, String> mParamMap = MyApplication.getmParamMap();
                // The colours are written into the map from MyApplication.getmParamMap() under
                // both the plain and the Val keys, and the map is then sent whole as the "map"
                // extra.
                mParamMap.put("appearanceColor", orderBean.getAppearanceColor() + "");
                mParamMap.put("appearanceColorVal", orderBean.getAppearanceColor() + "");
                mParamMap.put("interiorColor", orderBean.getInteriorColor() + "");
                mParamMap.put("interiorColorVal", orderBean.getInteriorColor() + "");
                intent = new Intent(OrderDetailsActivity.this, ChoosingNewCarLotteryActivity.class);
                intent.putExtra("activeFlag", activeFlag);
                intent.putExtra("map", (Serializable) mParamMap);
                intent.putExtra("markup", markup);
                intent.putExtra("saleAmount", saleAmount);
                intent.putExtra("brandCode", brandCode);
                intent.putExtra("modelCode", modelCode);
                intent.putExtra("promotionNo", promotionNo);
                intent.putExtra(PATYMENTMETHOD, orderBean.getPaymentMethod());
                intent.putExtra("marketPrice", orderBean.getMarketPrice());
                intent.putExtra("employeePrice", orderBean.getEmployeePrice());
                intent.putExtra("depositAmount", orderBean.getDepositAmount());
                intent.putExtra("startDate", startDate);
                intent.putExtra("endDate", 1617981153412L);
                intent.putExtra("type", 0);
                intent.putExtra("orderNo", orderNo);
                startActivity(intent);

                break;
            //退订保证金
            case R.id.text_refund_deposit:
                // Refunding the deposit asks for confirmation and then uses the same delete
                // request as cancelling a paid order.
                if (deleteOrderDialog == null) {
                    deleteOrderDialog = new DeleteOrderDialog(this, R.style.common_dialog);
                }
                deleteOrderDialog.setMessage(getResources().getString(R.string.epvuser_buycars_order_details_dialog_refund_deposit), "");
                deleteOrderDialog.setNoClickListener(new DeleteOrderDialog.onOnclickListener() {
                    @Override
                    public void onNoClick() {
                        deleteOrderDialog.dismiss();
                    }

                    @Override
                    public void onYesOnclick(String content) {
                        deleteOrder();
                        deleteOrderDialog.dismiss();
                    }
                });
                deleteOrderDialog.show();
                break;
            //完善信息
            case R.id.rl_complete_info:
            case R.id.text_complete_info:
                // The loan values forwarded here were captured by fillData. For a full-payment
                // order they keep their initial values: "" for the loan figures and "1000" for the
                // fee.
                intent = new Intent(this, ConfirmOrderActivity.class);
                intent.putExtra("completeflag", true);
                intent.putExtra("financialOrganization", orderBean.getFinancialOrganization());
                intent.putExtra("markup", markup);
                intent.putExtra("saleAmount", saleAmount);
                intent.putExtra("promotionNo", orderBean.getPromotionNo());
                intent.putExtra("orderNo", orderNo);
                intent.putExtra("activeFlag", activeFlag);
                intent.putExtra("brandCode", brandCode);
                intent.putExtra("modelCode", modelCode);
                intent.putExtra("loanServiceFee", loanServiceFee);
                intent.putExtra("appearanceColor", appearanceColor);
                intent.putExtra("interiorColor", interiorColor);
                intent.putExtra("loanFirstPayment", downPayment);
                intent.putExtra("loanAmount", loanAmount);
                intent.putExtra("loanTerm", loanPeriod);
                intent.putExtra("loanPerMonth", loanPerMonth);
                intent.putExtra("marketPrice", orderBean.getMarketPrice());
                intent.putExtra("depositAmount", orderBean.getDepositAmount());
                intent.putExtra("purchasePrice", orderBean.getPurchaseTaxAmount());
                intent.putExtra("totalPrices", orderBean.getTotalPrices());
                intent.putExtra(CUSTOMER_MOBILE, orderBean.getCustomerMobile());
                startActivity(intent);
                break;
            //上传信息
            case R.id.rl_upload_info:
                // The upload screen only needs the model and order numbers.
                intent = new Intent(OrderDetailsActivity.this, DetailDataUploadActivity.class);
                intent.putExtra("modelCode", modelCode);
                intent.putExtra("orderNo", orderNo);
                startActivity(intent);
                break;
            //订单变更车型
            case R.id.text_change_model:
                // A model change first asks the server whether an unpaid order exists; the dialog,
                // or the refusal toast, comes from that reply.
                queryToBePaidOrder();
                break;
            //展开或收起礼包
            case R.id.text_select_tab_desc:
            case R.id.image_gift_arrow:
                // The text label and the arrow both toggle the same gift detail section.
                switchGiftState();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The back key follows the same rule as the title-bar arrow.
        if (isOrder) {
            intent = new Intent(OrderDetailsActivity.this, MainActivity.class);
            intent.putExtra("activeFlag", activeFlag);
            intent.putExtra("orderNo", orderNo);
            intent.putExtra("isFirst", false);
            intent.putExtra("tagFlag", 2);
            startActivity(intent);
        }
        finish();
    }

    private void fillData() {
        // Redraws the whole screen from orderBean. It first copies values into fields, then sets
        // the bottom buttons (lottery orders and ordinary orders are handled separately), then the
        // status header from orderStatus, then the texts, the payment-status label, the loan
        // section and the gift lists. Because it runs after every resume, each branch has to set
        // visibility explicitly rather than rely on the layout defaults.
        modelCode = orderBean.getModelCode();
        brandCode = orderBean.getBrandCode();
        promotionNo = orderBean.getPromotionNo();
        saleAmount = orderBean.getSaleAmount();
        startDate = orderBean.getOrderDate();
        // An enable value of "0" hides the return-deposit entry. Other values leave its visibility
        // as it was.
        if ("0".equals(orderBean.getEnable())) {
            layoutReturnConfirmDeposit.setVisibility(View.GONE);
        }
        // A flag of "0" shows the upload-return entry greyed out with white text and attaches no
        // click listener here. Any other value opens OrderUploadReturnDepositActivity with the
        // whole bean.
        if ("0".equals(orderBean.getFlag())) {
            layoutUploadReturnConfirmDeposit.setBackground(getDrawable(R.drawable.bg_boder_corner2_light_gray));
            textUploadDeposit.setTextColor(getResources().getColor(R.color.white));
            Drawable nav_up = getResources().getDrawable(R.drawable.ic_white_arrow_right);
            // setCompoundDrawables draws with the drawable's own bounds, so they must be set first
            // or the arrow would not appear.
            nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
            textUploadDeposit.setCompoundDrawables(null, null, nav_up, null);
        } else {
            layoutUploadReturnConfirmDeposit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(OrderDetailsActivity.this, OrderUploadReturnDepositActivity.class);
                    intent.putExtra("orderNo", orderBean.getOrderNo());
                    intent.putExtra("orderBean", orderBean);
                    startActivity(intent);
                }
            });
        }
        //公示期结束时间
        publicityEndDate = orderBean.getPublicityEndDate();
        //顾客的姓名
        String customerName = orderBean.getCustomerName();
        //顾客的手机号
        String customerMobile = orderBean.getCustomerMobile();
        //用户的地址信息
        String customerAddress = orderBean.getCustomerAddress();
        //单位的信息
        String companyName = orderBean.getCompanyName();
        //颜色
        appearanceColor = orderBean.getAppearanceColor();
        //室内颜色
        interiorColor = orderBean.getInteriorColor();
        //订单号
        orderNo = orderBean.getOrderNo();
        //需付款金额
        double totalPrices = orderBean.getTotalPrices();
        //保证金金额
        double depositAmount = orderBean.getDepositAmount();
        //结算城市
        String bookingCity = orderBean.getBookingCity();
        //备用电话
        String standbyMobile = orderBean.getStandbyMobile();
        //交车代办
        String deliverycityId = orderBean.getDeliverycityId();
        //1-全款,2-贷款
        String settleType = orderBean.getSettleType();
        //车型图片
        String modelImg = orderBean.getModelImg();
        //车型编码
        modelCode = orderBean.getModelCode();
        //付款状态
        int payStatus = orderBean.getPayStatus();
        // 订单状态
        int orderStatus = orderBean.getOrderStatus();
        //代办名
        String agentName = orderBean.getAgentName();
        // The server value replaces the one from the launch extra.
        showButton = orderBean.getShowButton();
        //销售顾问姓名
        String saleAdviserName = orderBean.getSaleAdviserName();
        //销售顾问手机号
        saleAdviserPhone = orderBean.getSaleAdviserPhone();
        //收款人账户名
        String accountName = orderBean.getAccountName();
        //虚拟账号
        String virtualAccount = orderBean.getVirtualAccount();
        //收款人银行
        String accountBank = orderBean.getAccountBank();
        // 支付id
        prePayId = orderBean.getPrePayId();

        // The payee block is shown only when an account name exists; the account number and bank
        // are shown with it.
        if (StringUtils.isNullOrEmpty(accountName)) {
            llPayeeInfo.setVisibility(View.GONE);
        } else {
            llPayeeInfo.setVisibility(View.VISIBLE);
            textPayeeName.setText(accountName);// 收款人
            textPayeeAccount.setText(virtualAccount);// 账号
            textPayeeBank.setText(accountBank);// 银行
        }
        //交车方式
        int transportMethod = orderBean.getTransportMethod();
        // Transport method 1 means home delivery, which has no agent, so both agent rows are
        // hidden. Every other value shows them.
        if (transportMethod == 1) {
            //上门
            textDeliveryOfVehicleWay.setText(getResources().getString(R.string.epvuser_buycars_confirm_order_delivery_of_vehicle_way_local));
            llDealer.setVisibility(View.GONE);
            llDealerAddress.setVisibility(View.GONE);
        } else {
            //交车代办
            textDeliveryOfVehicleWay.setText(getResources().getString(R.string.epvuser_buycars_confirm_order_delivery_of_vehicle_way_hint));
            llDealer.setVisibility(View.VISIBLE);
            llDealerAddress.setVisibility(View.VISIBLE);
        }
        // The order timestamp is formatted once as yyyy-MM-dd and used for both the order date and
        // the signed-up row.
        String timeStamp2Date = DateUtils.timeStamp2Date(orderBean.getOrderDate() + "", "yyyy-MM-dd");
        textAppearanceColor.setText(StringUtils.isNullOrEmpty(appearanceColor) ? UNKNOWNCOLOR : appearanceColor);
        textUpholsteryColor.setText(StringUtils.isNullOrEmpty(interiorColor) ? UNKNOWNCOLOR : interiorColor);

        // The adviser row and its call buttons appear only when an adviser name exists.
        if (TextUtils.isEmpty(saleAdviserName)) {
            llSalesPhone.setVisibility(View.GONE);
        } else {
            llSalesPhone.setVisibility(View.VISIBLE);
            textSalesName.setText(MessageFormat.format("{0} (销售顾问)", saleAdviserName));
        }

        int depositStatus = orderBean.getDepositStatus();
        boolean updateFlag = orderBean.isUpdateFlag();
        String raffleConfirmStatus = orderBean.getRaffleConfirmStatus();
        // Lottery orders (activeFlag "2" with formalFlag "0"). The checks run in order and the
        // first match wins. For example, orderStatus 23 with depositStatus 9 shows pay and cancel,
        // not refund. Any state not listed hides the whole bottom bar.
        if (orderBean.getActiveFlag().equals("2") && orderBean.getFormalFlag().equals("0")) {
            llBottomBtn.setVisibility(View.VISIBLE);
            textBottomDistance.setVisibility(View.VISIBLE);
            rlUploadInfo.setVisibility(View.GONE);
            // An unpaid deposit offers pay and cancel only.
            if (depositStatus == 9) {
                textPayDeposit.setVisibility(View.VISIBLE);
                textCancelOrder.setVisibility(View.VISIBLE);
                rlCompleteInfo.setVisibility(View.GONE);
            } else if ((raffleConfirmStatus != null && raffleConfirmStatus.equals("4")) ||
                    (raffleConfirmStatus != null && raffleConfirmStatus.equals("3"))) {
                textConfirmOrder.setVisibility(View.GONE);
                textRefundDeposit.setVisibility(View.GONE);
                textChangeModel.setVisibility(View.GONE);
                textCancelOrder.setVisibility(View.GONE);

                //隐藏底部
                llBottomBtn.setVisibility(View.GONE);
                textBottomDistance.setVisibility(View.GONE);
            } else if (orderStatus == 13) {
                textConfirmOrder.setVisibility(View.GONE);
                textRefundDeposit.setVisibility(View.GONE);
                textChangeModel.setVisibility(View.GONE);
                textCancelOrder.setVisibility(View.GONE);

                //隐藏底部
                llBottomBtn.setVisibility(View.GONE);
                textBottomDistance.setVisibility(View.GONE);
            } else if (orderStatus == 23) {
                textConfirmOrder.setVisibility(View.GONE);//确认购车隐藏
                textCancelOrder.setVisibility(View.GONE);//取消订单隐藏
                textRefundDeposit.setVisibility(View.VISIBLE);//显示退订保证金
                textChangeModel.setVisibility(View.VISIBLE);//显示订单车型变更

            } else if (orderStatus == 33) {
                textCancelOrder.setVisibility(View.VISIBLE);//显示取消订单
                textConfirmOrder.setVisibility(View.VISIBLE);//显示确认购车
                textRefundDeposit.setVisibility(View.GONE);//不显示退订保证金
                textChangeModel.setVisibility(View.GONE);//不显示订单车型变更
            } else if (depositStatus == 10) {
                textPayDeposit.setVisibility(View.GONE);
                textCancelOrder.setVisibility(View.GONE);
                textConfirmOrder.setVisibility(View.GONE);
                textRefundDeposit.setVisibility(View.GONE);
                textChangeModel.setVisibility(View.GONE);
                if (updateFlag) {
                    rlCompleteInfo.setVisibility(View.GONE);
                    //隐藏底部
                    llBottomBtn.setVisibility(View.GONE);
                    textBottomDistance.setVisibility(View.GONE);
                } else {
                    rlCompleteInfo.setVisibility(View.VISIBLE);
                    //显示底部
                    llBottomBtn.setVisibility(View.VISIBLE);
                    textBottomDistance.setVisibility(View.VISIBLE);
                }
            }else {
                textConfirmOrder.setVisibility(View.GONE);
                textRefundDeposit.setVisibility(View.GONE);
                textChangeModel.setVisibility(View.GONE);
                textCancelOrder.setVisibility(View.GONE);

                //隐藏底部
                llBottomBtn.setVisibility(View.GONE);
                textBottomDistance.setVisibility(View.GONE);
            }
        } else {
            // Ordinary orders. This first rule sets the bar, and the deposit-status block below
            // may override it. For example, deposit 10 with updateFlag true shows the bar here,
            // and the next block then hides it again.
            if (depositStatus == 9 || (depositStatus == 10 && updateFlag) || (showButton != 1 && updateFlag)) {
                //显示底部
                llBottomBtn.setVisibility(View.VISIBLE);
                textBottomDistance.setVisibility(View.VISIBLE);
            } else {
                //隐藏底部
                llBottomBtn.setVisibility(View.GONE);
                textBottomDistance.setVisibility(View.GONE);
            }
            if (depositStatus == 9) {
                textPayDeposit.setVisibility(View.VISIBLE);
                textCancelOrder.setVisibility(View.VISIBLE);
                rlCompleteInfo.setVisibility(View.GONE);
            } else if (depositStatus == 10) {
                textPayDeposit.setVisibility(View.GONE);
                textCancelOrder.setVisibility(View.GONE);
                if (updateFlag) {
                    rlCompleteInfo.setVisibility(View.GONE);
                    //隐藏底部
                    llBottomBtn.setVisibility(View.GONE);
                    textBottomDistance.setVisibility(View.GONE);
                } else {
                    rlCompleteInfo.setVisibility(View.VISIBLE);
                    //显示底部
                    llBottomBtn.setVisibility(View.VISIBLE);
                    textBottomDistance.setVisibility(View.VISIBLE);
                }
            } else {
                textPayDeposit.setVisibility(View.GONE);
                textCancelOrder.setVisibility(View.GONE);
                // When the deposit status is neither 9 nor 10 and updateFlag is false, the
                // complete-info entry is shown but the bar keeps whatever the first rule set.
                if (updateFlag) {
                    rlCompleteInfo.setVisibility(View.GONE);
                    //隐藏底部
                    llBottomBtn.setVisibility(View.GONE);
                    textBottomDistance.setVisibility(View.GONE);
                } else {
                    rlCompleteInfo.setVisibility(View.VISIBLE);
                }
            }
            if (depositStatus == 9) {
                rlUploadInfo.setVisibility(View.GONE);
            } else {
                if (showButton == 1) {
                    rlUploadInfo.setVisibility(View.GONE);
                } else if (updateFlag) {
                    rlUploadInfo.setVisibility(View.VISIBLE);
                } else {
                    rlUploadInfo.setVisibility(View.GONE);
                }
            }
            rlUploadInfo.setVisibility(View.GONE);
        }
        //判断订单状态
        if (orderStatus == 9 || orderStatus == 10) {
            if (depositStatus == 9) {
                //待支付
                imageOrderStatus.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_epvuser_order_details_unconfirmed));
                textOrderStatus.setText(getResources().getString(R.string.epvuser_boutique_order_to_be_paid));
                // Starts the 15-minute payment countdown. It may instead cancel the order at once
                // if that time has already passed.
                setTime();
                textOrderStatusDes.setVisibility(View.VISIBLE);
            } else {
                //已提交
                llOrderBg.setBackgroundResource(R.drawable.ic_epvuser_page_order_blue);
                imageOrderStatus.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_epvuser_order_details_submission));
                textOrderStatus.setText(getResources().getString(R.string.epvuser_buycars_order_details_submission));
                textOrderStatusDes.setVisibility(View.GONE);
            }
        } else if (orderStatus == 20) {
            //配车
            llOrderBg.setBackgroundResource(R.drawable.ic_epvuser_page_order_blue);
            imageOrderStatus.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_epvuser_order_details_allot_car));
            textOrderStatus.setText(getResources().getString(R.string.epvuser_buycars_order_details_deliverstatus));
            textOrderStatusDes.setVisibility(View.GONE);
        } else if (orderStatus == 30) {
            //已完成
            llOrderBg.setBackgroundResource(R.drawable.ic_epvuser_page_order_green);
            imageOrderStatus.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_epvuser_order_details_registered));
            textOrderStatus.setText(getResources().getString(R.string.epvuser_buycars_order_details_completed));
            textOrderStatusDes.setVisibility(View.GONE);
        } else if (orderStatus == 40) {
            // 40: 状态栏保持不变
        } else if (orderStatus == 90) {
            //已作废
            llOrderBg.setBackgroundResource(R.drawable.ic_epvuser_page_order_gray);
            imageOrderStatus.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_epvuser_order_details_have_been_voided));
            textOrderStatus.setText(getResources().getString(R.string.epvuser_buycars_order_details_have_been_voided));
            textOrderStatusDes.setVisibility(View.GONE);
            // A voided order hides the purchase sections and shows the signed-up layout instead.
            llBuyType.setVisibility(View.GONE);
            llBuyCarMessage.setVisibility(View.GONE);
            llNoSignUp.setVisibility(View.GONE);
            llHasSignUp.setVisibility(View.VISIBLE);
        } else if (orderBean.getActiveFlag().equals("2") && depositStatus == 9) {
            //未支付
            imageOrderStatus.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_epvuser_order_details_unconfirmed));
            textOrderStatus.setText(getResources().getString(R.string.epvuser_buycars_order_details_unpaid));
            setLotteryTime();
            textOrderStatusDes.setVisibility(View.VISIBLE);
            llBuyType.setVisibility(View.GONE);
            llBuyCarMessage.setVisibility(View.GONE);
            llNoSignUp.setVisibility(View.GONE);
            llHasSignUp.setVisibility(View.VISIBLE);

        } else if ((raffleConfirmStatus != null && raffleConfirmStatus.equals("4")) ||
                (raffleConfirmStatus != null && raffleConfirmStatus.equals("3"))) {
            //已作废
            llOrderBg.setBackgroundResource(R.drawable.ic_epvuser_page_order_gray);
            imageOrderStatus.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_epvuser_order_details_have_been_voided));
            textOrderStatus.setText(getResources().getString(R.string.epvuser_buycars_order_details_have_been_voided));
            textOrderStatusDes.setVisibility(View.GONE);
            llBuyType.setVisibility(View.GONE);
            llBuyCarMessage.setVisibility(View.GONE);
            llNoSignUp.setVisibility(View.GONE);
            llHasSignUp.setVisibility(View.VISIBLE);
        } else if (orderStatus == 13) {
            //已报名
            llOrderBg.setBackgroundResource(R.drawable.ic_epvuser_page_order_green);
            imageOrderStatus.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_epvuser_order_details_registered));
            textOrderStatus.setText(getResources().getString(R.string.epvuser_buycars_activity_detail_singed_up_activity));
            textOrderStatusDes.setVisibility(View.GONE);
            llBuyType.setVisibility(View.GONE);
            llBuyCarMessage.setVisibility(View.GONE);
            llNoSignUp.setVisibility(View.GONE);
            llHasSignUp.setVisibility(View.VISIBLE);
        } else if (orderStatus == 23) {
            //未中签
            imageOrderStatus.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_epvuser_order_details_no_signed_up));
            textOrderStatus.setText(getResources().getString(R.string.epvuser_buycars_order_details_no_winner));
            textOrderStatusDes.setVisibility(View.GONE);
            llBuyType.setVisibility(View.GONE);
            llBuyCarMessage.setVisibility(View.GONE);
            llNoSignUp.setVisibility(View.GONE);
            llHasSignUp.setVisibility(View.VISIBLE);
        } else if (orderStatus == 33) {
            //未确认购车
            imageOrderStatus.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_epvuser_order_details_unconfirmed));
            textOrderStatus.setText(getResources().getString(R.string.epvuser_buycars_order_details_unconfirm));
            //设置确认购车的时间
            setPreTime();
            textOrderStatusDes.setVisibility(View.VISIBLE);
            llBuyType.setVisibility(View.GONE);
            llBuyCarMessage.setVisibility(View.GONE);
            llNoSignUp.setVisibility(View.GONE);
            llHasSignUp.setVisibility(View.VISIBLE);
        }


        // The amounts are formatted by Utils.numberFormatDouble with a yuan sign. The deposit
        // appears both in the deposit row and in the signed-up layout.
        textPayableAccounts.setText(MessageFormat.format("¥ {0}", Utils.numberFormatDouble(totalPrices)));
        textOrderDeposit.setText(MessageFormat.format("¥ {0}", Utils.numberFormatDouble(depositAmount)));
        textPayStatusSignedUp.setText(MessageFormat.format("¥ {0}", Utils.numberFormatDouble(depositAmount)));
        textBuyers.setText(customerName);
        textPhone.setText(customerMobile);
        textAddress.setText(customerAddress);
        textCompany.setText(companyName);
        textSettleCity.setText(bookingCity);
        textPhoneSecond.setText(standbyMobile);
        textDealer.setText(agentName);
        textDealerAddress.setText(deliverycityId);
        textOrderDate.setText(timeStamp2Date);

        // Maps the numeric pay status to its label. Any code not listed keeps the label from the
        // previous fill, which is null on the first fill, so the text view is then empty.
        if (payStatus == 0) {
            payStatusDes = "订单已提报";
        } else if (payStatus == 10) {
            payStatusDes = "全款待确认";
        } else if (payStatus == 11) {
            payStatusDes = "全款已确认";
        } else if (payStatus == 20) {
            payStatusDes = "首付款待确认";
        } else if (payStatus == 21) {
            payStatusDes = "尾款待确认";
        } else if (payStatus == 22) {
            payStatusDes = "尾款已确认";
        } else if (payStatus == 23) {
            payStatusDes = "全款作废中";
        } else if (payStatus == 24) {
            payStatusDes = "首付款作废中";
        } else if (payStatus == 25) {
            payStatusDes = "尾款作废中";
        } else if (payStatus == 90) {
            payStatusDes = "已作废";
        }
        textPayStatus.setText(payStatusDes);
        textPayableAccountsSignedUp.setText(timeStamp2Date);
        //设置车的照片
        GlideUtils.loadImageFitCenter(mContext, R.drawable.shape_placeholder, modelImg, imageConfirmOrderCar);
        //品牌名称和车的名称
        textModelName.setText(orderBean.getModelName());
        //指导价格
        textMarketPrice.setText(MessageFormat.format("¥{0}", Utils.numberFormatThousandth(orderBean.getMarketPrice())));
        //购置税
        textPurchaseTax.setText(MessageFormat.format("¥{0}", Utils.numberFormatDouble(orderBean.getPurchaseTaxAmount())));
        // Settle type "1" is full payment and "2" is a loan; any other value just hides the loan
        // rows.
        switch (settleType) {
            case "1"://全款
                textBuyMode.setText(R.string.epvuser_buycars_confirm_order_total_payment);
                llLoans.setVisibility(View.GONE);
                viewLoans.setVisibility(View.GONE);
                break;
            case "2"://贷款

                textBuyMode.setText(getResources().getString(R.string.epvuser_buycars_order_loan));
                //贷款的view
                llLoans.setVisibility(View.VISIBLE);
                viewLoans.setVisibility(View.VISIBLE);
                //首付
                downPayment = orderBean.getLoanFirstPayment() + "";
                //贷款金额
                loanAmount = orderBean.getLoanAmount() + "";
                //贷款期数
                loanPeriod = orderBean.getLoanTerm() + " 个月";
                //月供
                loanPerMonth = orderBean.getLoanPerMonth() + "";
                //贷款费用
                loanServiceFee = orderBean.getLoanServiceFee() + "";
                //颜色
                appearanceColor = orderBean.getAppearanceColor() + "";
                //金融机构
                String financialOrganization = orderBean.getFinancialOrganization() + "";

                // An empty sign flag hides the visa-interview row. "1" shows yes, and any other
                // value shows no.
                String signFlag = orderBean.getSignFlag();
                //贷款
                textDownPayment.setText(MessageFormat.format("¥ {0}", Utils.numberFormatDouble(downPayment)));
                textLoanValue.setText(MessageFormat.format("¥ {0}", Utils.numberFormatDouble(loanAmount)));
                textLoanPeriod.setText(loanPeriod);
                textMonthlyPayments.setText(MessageFormat.format("¥ {0}", Utils.numberFormatDouble(loanPerMonth)));
                textFinancialOrganization.setText(financialOrganization);
                textServiceCharge.setText(MessageFormat.format("¥ {0}", Utils.numberFormatDouble(loanServiceFee)));
                if (StringUtils.isNullOrEmpty(signFlag)) {
                    llVisaInterview.setVisibility(View.GONE);
                } else {
                    llVisaInterview.setVisibility(View.VISIBLE);
                    textVisaInterview.setText(signFlag.equals("1") ?
                            getResources().getString(R.string.epvuser_buycars_order_yes) :
                            getResources().getString(R.string.epvuser_buycars_order_no));
                }
                break;
            default:
                llLoans.setVisibility(View.GONE);
                viewLoans.setVisibility(View.GONE);
                break;
        }
        //礼包状态
        if (activeFlag.equals("1")) {
            llGiftTitle.setVisibility(View.VISIBLE);
            llGiftBag.setVisibility(View.VISIBLE);
        } else {
            llGiftTitle.setVisibility(View.GONE);
            llGiftBag.setVisibility(View.GONE);
        }
        List<String> giftDesc = orderBean.getGiftPackageDetailed();
        List<OrderDetailBean.BoutiqueListBean> boutiqueList = orderBean.getBoutiqueList();

        // The gift section's final visibility is decided here: a non-empty gift list shows it and
        // an empty or null list hides it.
        if (giftDesc != null && giftDesc.size() > 0) {
            //设置对应礼包
            llGiftTitle.setVisibility(View.VISIBLE);
            llGiftBag.setVisibility(View.VISIBLE);
            giftTitleList.clear();
            // The boutique entry is moved to the end. For example, [A, 精品, B] is copied as A, then
            // the index skips past 精品 to add B, and 精品 is appended, giving [A, B, 精品]. If it is
            // already last, the list is copied unchanged.
            if (giftDesc.contains("精品")) {//精品放在最后一个
                boolean isJingpin = false;
                if (giftDesc.get(giftDesc.size() - 1).equals("精品")) {//精品刚好是最后一个
                    giftTitleList.addAll(giftDesc);
                } else {
                    for (int i = 0; i < giftDesc.size(); i++) {
                        if (giftDesc.get(i).equals("精品")) {//如果有精品
                            i++;
                            isJingpin = true;
                        }
                        giftTitleList.add(giftDesc.get(i));
                    }
                    if (isJingpin) {
                        giftTitleList.add("精品");
                    }
                }

                // The remainder of the item count divided by the three grid columns picks the
                // pointer image under the last row. For example, 4 items give 1 (left), 5 give 2
                // (centre) and 6 give 0 (right). Without the boutique entry the pointer images are
                // left as they were.
                int m = giftTitleList.size() % 3;
                if (m == 1) {
                    imageGiftLeft.setVisibility(View.VISIBLE);
                    imageGiftCenter.setVisibility(View.GONE);
                    imageGiftRight.setVisibility(View.GONE);
                } else if (m == 2) {
                    imageGiftLeft.setVisibility(View.GONE);
                    imageGiftCenter.setVisibility(View.VISIBLE);
                    imageGiftRight.setVisibility(View.GONE);
                } else {
                    imageGiftLeft.setVisibility(View.GONE);
                    imageGiftCenter.setVisibility(View.GONE);
                    imageGiftRight.setVisibility(View.VISIBLE);
                }

            } else {
                giftTitleList.addAll(giftDesc);
            }

            giftListShowAdapter.setNewData(giftTitleList);
        } else {
            llGiftTitle.setVisibility(View.GONE);
            llGiftBag.setVisibility(View.GONE);
        }

        // Boutique names fill the detail list. An empty or null list leaves the previous names in
        // place.
        if (boutiqueList != null && boutiqueList.size() > 0) {
            boutiqueTitleList.clear();
            for (int i = 0; i < boutiqueList.size(); i++) {
                String boutiqueName = boutiqueList.get(i).getBoutiqueName();
                boutiqueTitleList.add(boutiqueName);
            }
            giftDetailAdapter.setNewData(boutiqueTitleList);
        }
    }

    private void getOrderDetailsData() {
        // The JSONObject is built only for the debug log; the request itself sends the map. The
        // reply goes to onSuccess, which parses it and calls fillData.
        Map<String, String> param = MyApplication.getmParamMap();
        param.put("activeFlag", activeFlag);
        param.put("orderNo", orderNo);
        param.put("promotionNo", promotionNo);

        JSONObject jsonObject = new JSONObject(param);
        LogUtils.d(TAG, "json************" + jsonObject.toString());
        NetWork.postRetrofit(this, TAG, "api/app/v1/order/ordersDetail", param, this);
    }

    /**
     * 根据用户id查询是否已有订单
     */
    private void queryToBePaidOrder() {
        // The customer id is read from SpUtils under "id", with "" if none is stored.
        Map<String, String> param = MyApplication.getmParamMap();
        param.put("customerId", (String) SpUtils.get("id", ""));
        NetWork.postRetrofit(this, TAG, "api/app/epv-order/v1/order/queryToBePaidOrder", param, this);
    }

    /**
     * Visibility of the detail section is the only state; the label and arrow icon are set to
     * match each time it toggles.
     */
    private void switchGiftState() {
        if (llGiftBag.getVisibility() == View.GONE) {
            llGiftBag.setVisibility(View.VISIBLE);
            textSelectTabDesc.setText("收起");
            imageGiftArrow.setBackgroundResource(R.drawable.ic_epvuser_arrows_up);
        } else {
            llGiftBag.setVisibility(View.GONE);
            textSelectTabDesc.setText("展开详情");
            imageGiftArrow.setBackgroundResource(R.drawable.ic_epvuser_arrows_down);
        }
    }

    /**
     * 支付保证金时间
     */
    private void setTime() {
        // Any timer stored under this view's key is cancelled first, so a refill never leaves two
        // timers writing the label. The deadline is startDate plus 15 minutes. For example, an
        // order placed 10 minutes ago gives an interval of 300000 ms, with a tick each second
        // showing the minutes and seconds from TimeUtils.getCountTimeUse parts 1 and 2.
        countDownTimer = countDownCounters.get(textOrderStatusDes.hashCode());
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        long timer = startDate + 15 * 60 * 1000L;
        LogUtils.d(TAG, "timer === " + timer);

        long interval = timer - System.currentTimeMillis();
        if (interval > 0) {
            countDownTimer = new CountDownTimer(interval, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    String msg = TimeUtils.getCountTimeUse(millisUntilFinished, 1);
                    String msg2 = TimeUtils.getCountTimeUse(millisUntilFinished, 2);
                    textOrderStatusDes.setText(Html.fromHtml(msg + "分" + msg2 + "秒后自动取消"));
                }

                @Override
                public void onFinish() {
                    //倒计时结束显示已取消
                    isGoCancel = false;
                    // isGoCancel stays false, so the cancel reply does not finish the screen;
                    // finishOrder's dialog does.
                    cancelOrder();
                    finishOrder();
                }
            }.start();
            // Stored so that the next fillData can find and cancel this timer.
            countDownCounters.put(textOrderStatusDes.hashCode(), countDownTimer);
        } else {
            //已经倒计时结束,去取消未支付订单
            isGoCancel = false;
            // The deadline had already passed when the screen was drawn, so the cancel request and
            // the cancelled state happen at once without a timer.
            cancelOrder();
            finishOrder();
        }

    }

    /**
     * 抽签订单支付倒计时（5分钟）
     */
    private void setLotteryTime() {
        // Same flow as setTime but with a 5-minute deadline from startDate. For example, an order
        // placed 4 minutes ago counts down 60000 ms before cancelling.
        countDownTimer = countDownCounters.get(textOrderStatusDes.hashCode());
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        long timer = startDate + 5 * 60 * 1000L;
        LogUtils.d(TAG, "timer === " + timer);

        long interval = timer - System.currentTimeMillis();
        if (interval > 0) {
            countDownTimer = new CountDownTimer(interval, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    String msg = TimeUtils.getCountTimeUse(millisUntilFinished, 1);
                    String msg2 = TimeUtils.getCountTimeUse(millisUntilFinished, 2);
                    textOrderStatusDes.setText(Html.fromHtml(msg + "分" + msg2 + "秒后自动取消"));
                }

                @Override
                public void onFinish() {
                    //倒计时结束显示已取消
                    isGoCancel = false;
                    cancelOrder();
                    finishOrder();
                }
            }.start();
            countDownCounters.put(textOrderStatusDes.hashCode(), countDownTimer);
        } else {
            //已经倒计时结束,去取消未支付订单
            isGoCancel = false;
            cancelOrder();
            finishOrder();
        }
    }

    /**
     * 确认购车倒计时（至公示期结束）
     */

    private void setPreTime() {
        // Counts down to the absolute publicityEndDate instead of an offset from startDate. When
        // it expires, only the return dialog appears; no cancel request is sent.
        countDownTimer = countDownCounters.get(textOrderStatusDes.hashCode());
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        long interval = publicityEndDate - System.currentTimeMillis();
        if (interval > 0) {
            countDownTimer = new CountDownTimer(interval, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                    // TimeUtils.timeConversion formats the remaining milliseconds for the label.
                    textOrderStatusDes.setText(TimeUtils.timeConversion(millisUntilFinished) + "后自动取消");
                }

                @Override
                public void onFinish() {
                    //倒计时结束显示返回弹框
                    deleteOrderDialog();
                }
            }.start();
            countDownCounters.put(textOrderStatusDes.hashCode(), countDownTimer);
        } else {
            //已经倒计时结束,显示返回弹框
            deleteOrderDialog();
        }
    }

    /**
     * 取消订单变成已取消状态
     */

    private void finishOrder() {
        //显示已取消
        imageOrderStatus.setImageDrawable(ContextCompat.getDrawable(OrderDetailsActivity.this, R.drawable.ic_epvuser_order_details_submission));
        // Switches the header to the unpaid text and the zero countdown, then shows a type-3
        // dialog whose return button closes the screen.
        textOrderStatus.setText(getResources().getString(R.string.epvuser_buycars_order_unpaid));
        textOrderStatusDes.setText(getResources().getString(R.string.epvuser_common_time_zero));
        ActivityStartOrEndDialog dialog = new ActivityStartOrEndDialog(OrderDetailsActivity.this,
                R.style.Theme_AppCompat_Dialog, 3);
        dialog.setYesOnclickListener("返回", () -> {
            dialog.dismiss();
            finish();
        });
        dialog.show();
    }

    /**
     * 倒计时结束，返回界面
     */

    private void deleteOrderDialog() {
        // Shows the same type-3 return dialog as finishOrder but leaves the header unchanged.
        ActivityStartOrEndDialog dialog = new ActivityStartOrEndDialog(OrderDetailsActivity.this,
                R.style.Theme_AppCompat_Dialog, 3);
        dialog.setYesOnclickListener("返回", () -> {
            dialog.dismiss();
            finish();
        });
        dialog.show();
    }

    /**
     * 取消订单支付
     */
    private void cancelOrder() {
        // Asks the server to cancel the pending payment for this order and prePayId. The onSuccess
        // cancel case decides from isGoCancel whether to toast and close.
        Map<String, String> param = MyApplication.getmParamMap();
        param.put("orderNo", orderNo);
        param.put("prePayId", prePayId);
        NetWork.postRetrofit(this, TAG, "api/app/epv-payment/finance/pay/cancleOrderPay", param, this);
    }

    /**
     * 删除订单
     */
    private void deleteOrder() {
        // Deletes or unsubscribes the order, sending the customer name stored in SpUtils under
        // "name". A successful reply closes the screen.
        Map<String, String> param = MyApplication.getmParamMap();
        param.put("orderNo", orderNo);
        param.put("customerName", (String) SpUtils.get("name", ""));
        NetWork.postRetrofit(this, TAG, "api/app/epv-order/v1/order/advance/cancel", param, this);
    }

    //获取支付订单信息
    private void getFinanceOrderMessage(String orderNo) {
        // Requests the advance payment order with a GET. Its onSuccess case stores prePayId and
        // starts pay.
        Map<String, String> param = MyApplication.getmParamMap();
        param.put("orderNo", orderNo);
        param.put("mac", "02-00-00-00-00-01");
        NetWork.getRetrofit(this, TAG, "api/app/epv-payment/finance/pay/getAdvanceOrderRequest", param, this);
    }

    /**
     * Hands the order string to the payment SDK. The return code is mapped as follows: "0000"
     * becomes "1", "0001" becomes "4", "6310" becomes "2", "0009" becomes "3", and anything else
     * becomes "0". Codes "1" and "3" start polling. "2" and "0001" only close the dialogs and stay
     * on this screen. Other codes, and SDK failure, open the result page with the status set so
     * far.
     */
    private void pay(String orderInfo, String prePayId) {
        MobileGateWay mobileGateWay = new MobileGateWay();
        mobileGateWay.invokePayment(OrderDetailsActivity.this, orderInfo, new GetDataCallBack() {
            @Override
            public void success(String content) {
                super.success(content);
                try {
                    // The pay-loading dialog is shown before the code is parsed; each branch
                    // below, or completeUploadInfo, dismisses it.
                    PayLoadingDialog.show(OrderDetailsActivity.this);
                    JSONObject object = new JSONObject(content);
                    String payCode = object.get("returnCode").toString();
                    LogUtils.d(TAG, "returnCode *** " + payCode);
                    // 处理成功
                    if (payCode.equals("0000")) {
                        orderPayStatus = "1";
                    } else if (payCode.equals("0001")) {
                        orderPayStatus = "4";
                    } else if (payCode.equals("0001")) {
                        orderPayStatus = "0";
                    } else if (payCode.equals("6310")) {
                        orderPayStatus = "2";
                    } else if (payCode.equals("0009")) {
                        //处理中
                        orderPayStatus = "3";
                    } else {
                        orderPayStatus = "0";
                    }

                    if ("2".equals(orderPayStatus)) {
                        PayLoadingDialog.dismissDialog();
                    } else {
                        if (orderPayStatus.equals("1") || orderPayStatus.equals("3")) {
                            //处理中 或 处理成功 则去轮询
                            sendQueryResultDelay3Sec();
                        } else {
                            if (payCode.equals("0001")) {
                                //0001 不跳转结果页
                                attemptCount = 10;
                                LoadingDialog.dismissDialog();
                                PayLoadingDialog.dismissDialog();
                            } else {
                                attemptCount = 10;
                                completeUploadInfo(prePayId);
                                LoadingDialog.dismissDialog();
                            }

                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // If the SDK reply cannot be parsed, the dialog is closed and no result page
                    // is opened.
                    PayLoadingDialog.dismissDialog();
                }
                LogUtils.d(TAG, "content ======== " + content);
            }

            @Override
            public void failure() {
                // Failure is reported as status "0" on the result page.
                orderPayStatus = "0";
                completeUploadInfo(prePayId);
                super.failure();
            }
        });

    }

    private void completeUploadInfo(String prePayId) {
        // Opens the payment result page with whatever orderPayStatus holds at that moment, so each
        // caller sets the status first.
        Intent intent = new Intent(OrderDetailsActivity.this, PaySuccessActivity.class);
        intent.putExtra("activeFlag", activeFlag);
        intent.putExtra("promotionNo", promotionNo);
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("payStatus", orderPayStatus);
        intent.putExtra("prePayId", prePayId);
        startActivity(intent);
        PayLoadingDialog.dismissDialog();
    }

    //获取提示信息
    private void getOtherDescription() {
        // Fetches the explanatory notice for this activity and promotion. onSuccess fills
        // textOtherDescription from the changeModelFee reply.
        Map<String, String> param = MyApplication.getmParamMap();
        param.put("activeFlag", activeFlag);
        param.put("promotionNo", promotionNo);
        NetWork.getRetrofit(this, TAG, "api/app/v1/me/getOtherDescription", param, this);
    }

    /**
     * 延时2秒发送支付结果查询请求
     */
    private void sendQueryResultDelay3Sec() {
        // The delay is 2000 ms.
        handler.postDelayed(() -> sendQueryRequest(), 2000);
    }

    /**
     * Each sendQueryResultDelay3Sec call queues one call of this method, and each call sends at
     * most one result query. With a starting count of 10, the eleventh call finds 0 and stops: it
     * sets status "0", opens the result page and restores the count. That gives about 20 seconds
     * of polling plus the time taken by the replies.
     */
    private void sendQueryRequest() {
        if (attemptCount > 0) {

            attemptCount--;
            getPayResult();
            LogUtils.d(TAG, "attemptCount === " + attemptCount);
        } else {
            attemptCount = 10;
            orderPayStatus = "0";
            LoadingDialog.dismissDialog(); //去除加载
            completeUploadInfo(prePayId);
            LogUtils.d(TAG, "attemptCount1 === " + attemptCount);
        }
    }

    /**
     * Asks the server for the payment result. The onSuccess result case decides whether to stop or
     * queue another poll.
     */
    private void getPayResult() {
        Map<String, String> param = MyApplication.getmParamMap();
        param.put("orderNo", orderNo);
        param.put("prePayId", prePayId);
        NetWork.postRetrofit(this, TAG, "api/app/epv-payment/finance/pay/getPayResult", param, this);
    }

    /**
     * Checks whether the stored prePayId is still usable. The reply either requests a fresh
     * payment order or shows the cancelled state.
     */
    private void effectivityPrePayId() {
        Map<String, String> param = MyApplication.getmParamMap();
        param.put("orderNo", orderNo);
        param.put("prePayId", prePayId);
        NetWork.postRetrofit(this, TAG, "api/app/epv-payment/finance/pay/effectivityPrePayId", param, this);
    }


    /**
     * Makes the title, the section headers, the model name and the action button labels bold.
     */
    private void initBoldFont() {
        Utils.setTextBold(textTitleBarName, true);
        Utils.setTextBold(textBuyerInfoDes, true);
        Utils.setTextBold(textVehicleInfoDes, true);
        Utils.setTextBold(textBuyPlanDes, true);
        Utils.setTextBold(textSelectGiftTab, true);
        Utils.setTextBold(textModelName, true);
        Utils.setTextBold(textOrderMessageDes, true);
        Utils.setTextBold(textOtherDescriptionDes, true);
        Utils.setTextBold(textPayDeposit, true);
        Utils.setTextBold(textConfirmOrder, true);
        Utils.setTextBold(textCompleteInfo, true);
        Utils.setTextBold(textUploadInfo, true);
        Utils.setTextBold(textChangeModel, true);
        Utils.setTextBold(textReturnConfirmDeposit, true);
    }

    @Override
    protected void initListener() {
    }

}
