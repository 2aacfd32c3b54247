/*
 * Drives the order-confirmation screen of a car purchase, from loading order data through deposit
 * payment. initView loads a city table from the assets, reads the order values from the launching
 * intent, and requests datum visibility, confirm-order data and the other-description text;
 * fillData then draws the car, price, gift and payment sections. The pay button runs payBefore.
 * That path either revalidates a saved prePayId or looks for a prepaid bond pre-order, then calls
 * addOrder, fetches the payment request, invokes the payment gateway and polls getPayResult before
 * opening PaySuccessActivity. Every network reply arrives in onSuccess or onFailure, keyed by API
 * path, and the steps share orderNo, prePayId, payStatus, attemptCount, isBond and isDeleteOrder.
 * When completeflag is set, the same screen edits an existing order through updateOrderByNo
 * instead of paying.
 */
package cn.fenvatro.yqcx.mobile.epvuser.buycars.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fenvatro.yqcx.mobile.epvuser.R;
import cn.fenvatro.yqcx.mobile.epvuser.base.BaseActivity;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.adpter.GiftDetailAdapter;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.adpter.GiftListShowAdapter;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.model.AddressProvinceCityAreaBean;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.model.ConfirmOrderBean;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.model.DatumShowBean;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.model.DescriptionBean;
import cn.fenvatro.yqcx.mobile.epvuser.glide.GlideUtils;
import cn.fenvatro.yqcx.mobile.epvuser.global.ChangeCarUtils;
import cn.fenvatro.yqcx.mobile.epvuser.global.MyApplication;
import cn.fenvatro.yqcx.mobile.epvuser.retrofit.NetWork;
import cn.fenvatro.yqcx.mobile.epvuser.usercenter.activity.BuyCarsInterestsActivity;
import cn.fenvatro.yqcx.mobile.epvuser.utils.CommonUtils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.GsonUtils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.LogUtils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.SpUtils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.ToastUtils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.Utils;
import cn.fenvatro.yqcx.mobile.epvuser.widget.dialog.ActivityStartOrEndDialog;
import cn.fenvatro.yqcx.mobile.epvuser.widget.dialog.BaseDialog;
import cn.fenvatro.yqcx.mobile.epvuser.widget.dialog.CancelUploadDialog;
import cn.fenvatro.yqcx.mobile.epvuser.widget.dialog.ChoseBondDialog;
import cn.fenvatro.yqcx.mobile.epvuser.widget.dialog.LoadingDialog;
import cn.fenvatro.yqcx.mobile.epvuser.widget.dialog.PayLoadingDialog;

import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.allenliu.versionchecklib.v2.callback.CustomDownloadFailedListener;
import com.allenliu.versionchecklib.v2.callback.CustomDownloadingDialogListener;
import com.allenliu.versionchecklib.v2.callback.CustomVersionDialogListener;
import com.google.gson.JsonObject;
import com.qiniu.android.utils.StringUtils;
import com.sellelio.paysdk.inter.GetDataCallBack;
import com.sellelio.paysdk.util.MobileGateWay;

import io.reactivex.disposables.Disposable;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.math.BigDecimal;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 确认订单
 */

public class ConfirmOrderActivity extends BaseActivity {
    /**
     * ButterKnife fills each bound view field below from its layout id once binding has run on
     * this activity.
     */
    @BindView(R.id.text_title_bar_name)
    TextView textTitleBarName;
    @BindView(R.id.image_title_bar_back)
    ImageView imageTitleBarBack;
    /**
     * This panel appears only when the buy-car check returns false while isQuota is "1". A click
     * on it opens BuyCarsInterestsActivity only while isBuyCarsAuthority is false.
     */
    @BindView(R.id.rl_buy_cars_no_right)
    View rlBuyCarsNoRight;
    @BindView(R.id.text_appearance_color)
    TextView textAppearanceColor;
    @BindView(R.id.text_upholstery_color)
    TextView textUpholsteryColor;
    @BindView(R.id.text_model_name)
    TextView textModelName;
    @BindView(R.id.text_buyers)
    TextView textBuyers;
    @BindView(R.id.text_order_amount_des)
    TextView textOrderAmountDes;
    @BindView(R.id.text_complete_info)
    TextView textCompleteInfo;
    @BindView(R.id.text_buyer_info_des)
    TextView textBuyerInfoDes;
    @BindView(R.id.text_vehicle_info_des)
    TextView textVehicleInfoDes;
    /**
     * The sold-out notice is made visible when the left-stock reply reports a remainder of 0, and
     * showCanBuyNowButton hides it again.
     */
    @BindView(R.id.text_sell_out_des)
    TextView textSellOutDes;
    @BindView(R.id.text_buy_plan_des)
    TextView textBuyPlanDes;
    @BindView(R.id.text_select_gift_tab)
    TextView textSelectGiftTab;
    @BindView(R.id.text_select_tab_desc)
    TextView textSelectTabDesc;
    @BindView(R.id.text_other_description_des)
    TextView textOtherDescriptionDes;
    @BindView(R.id.text_market_price)
    TextView textMarketPrice;
    @BindView(R.id.text_buy_mode)
    TextView textBuyMode;
    @BindView(R.id.text_order_deposit)
    TextView textOrderDeposit;
    @BindView(R.id.text_phone)
    TextView textPhone;
    @BindView(R.id.text_address)
    TextView textAddress;
    @BindView(R.id.text_company)
    TextView textCompany;
    @BindView(R.id.text_phone_second)
    TextView textPhoneSecond;
    @BindView(R.id.text_settle_city)
    TextView textSettleCity;
    @BindView(R.id.text_delivery_of_vehicle_way)
    TextView textDeliveryOfVehicleWay;
    @BindView(R.id.text_dealer)
    TextView textDealer;
    @BindView(R.id.text_dealer_address)
    TextView textDealerAddress;
    @BindView(R.id.text_purchase_tax)
    TextView textPurchaseTax;
    @BindView(R.id.text_deposit)
    TextView textDeposit;
    @BindView(R.id.text_visa_interview)
    TextView textVisaInterview;
    @BindView(R.id.text_loan_value)
    TextView textLoanValue;
    @BindView(R.id.text_financial_organization)
    TextView textFinancialOrganization;
    @BindView(R.id.text_service_charge)
    TextView textServiceCharge;
    @BindView(R.id.text_payable_accounts)
    TextView textPayableAccounts;
    /**
     * showCanNotBuyNowButton shows this spacer together with viewBottomLine, and
     * showCanBuyNowButton hides both.
     */
    @BindView(R.id.text_bottom_distance)
    TextView textBottomDistance;
    @BindView(R.id.text_down_payment)
    TextView textDownPayment;
    @BindView(R.id.text_loan_period)
    TextView textLoanPeriod;
    @BindView(R.id.text_monthly_payments)
    TextView textMonthlyPayments;
    @BindView(R.id.text_other_description)
    TextView textOtherDescription;
    @BindView(R.id.text_buyer_info_complete)
    TextView textBuyerInfoComplete;
    /**
     * Holds the server message returned by the buy-car check when the user has no purchase right.
     */
    @BindView(R.id.text_buy_cars_no_right)
    TextView textAuthorityRight;
    @BindView(R.id.text_buy_cars_no_right_detail)
    TextView textBuyCarsNoRightDetail;
    /**
     * Its tag holds the last error code set by setPayButtonRetryState. A tag of 6101 turns the
     * next click into "return RESULT_OK and finish" instead of another payment attempt.
     */
    @BindView(R.id.btn_reservations_now)
    Button btnReservationsNow;
    @BindView(R.id.image_confirm_order_car)
    ImageView imageConfirmOrderCar;
    /**
     * A three-column grid of giftTitleList. Its adapter also receives rvGiftDesc and rlGiftDesc so
     * that it can drive the detail list.
     */
    @BindView(R.id.rv_gift_bag)
    RecyclerView rvGiftBag;
    @BindView(R.id.ll_gift_title)
    LinearLayout llGiftTitle;
    @BindView(R.id.ll_deposit)
    LinearLayout llDeposit;
    @BindView(R.id.rl_gift_desc)
    RelativeLayout rlGiftDesc;
    @BindView(R.id.image_gift_arrow)
    ImageView imageGiftArrow;
    @BindView(R.id.ll_gift_bag)
    LinearLayout llGiftBag;
    @BindView(R.id.ll_info)
    LinearLayout llInfo;
    @BindView(R.id.ll_loans)
    LinearLayout llLoans;
    /**
     * A one-column list of boutique names taken from the model's boutique list.
     */
    @BindView(R.id.rv_gift_desc)
    RecyclerView rvGiftDesc;
    @BindView(R.id.ll_dealer)
    LinearLayout llDealer;
    @BindView(R.id.ll_dealer_address)
    LinearLayout llDealerAddress;
    @BindView(R.id.rl_gift_title)
    RelativeLayout rlGiftTitle;
    @BindView(R.id.ll_order_info)
    LinearLayout llOrderInfo;
    @BindView(R.id.view_bottom_line)
    View viewBottomLine;
    @BindView(R.id.view_loans)
    View viewLoans;
    @BindView(R.id.img_buy_cars_no_right_detail)
    ImageView imgBuyCarsNoRightDetail;
    /**
     * fillData shows exactly one of these three images, chosen by the gift count modulo 3.
     */
    @BindView(R.id.image_gift_left)
    ImageView imageGiftLeft;
    @BindView(R.id.image_gift_center)
    ImageView imageGiftCenter;
    @BindView(R.id.image_gift_right)
    ImageView imageGiftRight;

    /**
     * IDENTITY serves both as a SpUtils key and as an extra name for DataUploadActivity and
     * PaySuccessActivity.
     */
    public static final String IDENTITY = "identity";
    public static final String ISIDCARDISSHOW = "isIdCardIsShow";
    public static final String ISIDNUMBERISSHOW = "isIdNumberIsShow";
    public static final String ISUNITSIGNISSHOW = "isUnitSignIsShow";
    public static final String COMPLETEFLAG = "completeflag";
    public static final String ISUPLOADCOMPLETE = "isUploadComplete";
    /**
     * PAYSTATUS, PAYNO and PREPAYID are the extra names under which completeUploadInfo hands the
     * payment outcome to PaySuccessActivity.
     */
    public static final String PAYSTATUS = "payStatus";
    public static final String PAYNO = "payNo";
    public static final String PREPAYID = "prePayId";
    /**
     * The asset file name that getJson reads to build the static province, city and area lists.
     */
    public static final String FILE_ADDREESS = "areas.json";
    public static final String PURCHASEPRICE = "purchasePrice";
    public static final String TOTALPRICES = "totalPrices";


    /**
     * 品牌代码
     */
    private String brandCode = "";
    /**
     * 车型代码
     */
    private String modelCode = "";
    /**
     * A non-empty promotion code outside complete mode hides the buyer-info block and lets
     * payBefore skip every info and upload check. initView and addOrder turn null into "".
     */
    private String promotionNo = "";
    /**
     * 订单编号
     */
    private String orderNo = "";
    /**
     * 手机号
     */
    private String customerMobile;
    /**
     * 外部指导价
     */
    private double marketPrice;
    /**
     * 员工价
     */
    private double employeePrice;
    /**
     * 定金
     */
    private double depositAmount;

    /**
     * 购置税
     */
    private double purchasePrice = 0;
    /**
     * 外观颜色名称
     */
    private String appearanceColorName = "";
    /**
     * 内饰颜色名称
     */
    private String interiorColorName = "";

    /**
     * 备用手机号
     */
    private String standbyMobile = "";
    /**
     * 1:全款 2:贷款
     */
    private int settleType = 1;
    /**
     * Read from the intent in initView. In the loan branch of fillData it is read again from the
     * intent and formatted as the service charge.
     */
    private String loanServiceFee = "";
    /**
     * 交车城市
     */
    private String deliveryCity = "";
    /**
     * 结算城市
     */
    private String settleCity = "";
    /**
     * 经销商id
     */
    private String dealerId = "";
    /**
     * 经销商名称
     */
    private String dealerName = "";
    /**
     * setBuyerInfo replaces a null or empty address with "无" before showing it.
     */
    private String customerAddress;
    /**
     * 公司名称
     */
    private String companyName;
    /**
     * 本地市场价
     */
    private double saleAmount = 0;
    /**
     * payBefore refuses to continue with a toast until this is true. It is set from SpUtils in
     * order mode and from the CarBuyerInfoActivity result (request 1001).
     */
    private boolean isCompleteInfo = false;
    /**
     * payNo comes from the addOrder reply. prePayId comes from the payment-request reply, and once
     * both orderNo and prePayId are non-empty, later pay attempts revalidate the prePayId instead
     * of creating a new order.
     */
    private String payNo = "";
    private String prePayId = "";
    /**
     * fillData overwrites this with the model's flag. "0" makes the displayed purchase tax a
     * computed value, and "2" or "3" start the activity countdown in order mode.
     */
    private String activeFlag = "0";
    /**
     * Set only by fillData. completeUploadInfo reads its market price, so the result page can open
     * only after order data has been filled.
     */
    private ConfirmOrderBean.ModelBean modelBean;
    private DatumShowBean datumShowBean;

    /*礼品展示*/
    private List<String> giftTitleList = new ArrayList<>();//礼物显示的标题
    /**
     * The boutique names shown by giftDetailAdapter. fillData refills the list only when the model
     * carries a non-empty boutique list.
     */
    private List<String> boutiqueTitleList = new ArrayList<>();
    private GiftListShowAdapter giftListShowAdapter;
    private GiftDetailAdapter giftDetailAdapter;
    /**
     * 资料展示
     */
    private boolean isUploadComplete = false;
    /**
     * These three flags copy the latest datum reply and are forwarded to DataUploadActivity. If
     * either the id-card flag or the id-number flag is true, payBefore always opens the upload
     * dialog instead of paying.
     */
    private boolean isIdCardIsShow;
    private boolean isIdNumberIsShow;
    private boolean isUnitSignIsShow;
    /**
     * Passed into the Utils price helpers for totals, loan amount, invoice price and market price.
     */
    private double markup = 0;
    /**
     * Defaults to "2" and is read from SpUtils in initView and again after the buyer-info screen
     * returns.
     */
    private String identity = "2";
    /**
     * 0:初始状态 1:成功 2:失败 3:处理中
     */
    private String payStatus = "0";
    /**
     * Starts as the launching intent, and fillData's loan branch reads the loan extras from this
     * field. Several click and dialog handlers later reassign it to their own navigation intents.
     */
    private Intent intent;
    /**
     * 权益
     */
    private boolean isBuyCarsAuthority = true;
    /**
     * Comes from the launching intent's "map" extra. addOrder and completeUploadInfo write into it
     * directly, addOrder submits it and completeUploadInfo passes it to PaySuccessActivity, so the
     * caller is expected to supply it.
     */
    private Map<String, String> map;
    private boolean completeflag = false;//是否完成变更标志
    /**
     * fillData replaces this with the model's value. Only "1" combined with a false buy-car check
     * shows the no-right panel.
     */
    private String isQuota = "0";//配额关联标志 0 否 1是
    /**
     * Shown as the payable amount in complete mode in place of the computed total.
     */
    private double totalPrices = 0;
    /**
     * A time in epoch milliseconds, compared with System.currentTimeMillis(). A value of 0 counts
     * as already past.
     */
    private long endDate = 0;
    /**
     * Keyed by the pay button's hashCode, so setTime finds and cancels any previous countdown
     * before starting another.
     */
    private SparseArray<CountDownTimer> countDownCounters;
    private CountDownTimer countDownTimer;
    /**
     * Each RESULT_OK from the upload screen appends one URL here. The joined string is what
     * addOrder and updateOrderByNo send as carApplyImgList.
     */
    private List<String> carApplyImgList = new ArrayList<>();
    private String carApplyImgListStr = "";
    /**
     * 交付方式
     */
    private String deliveryVehicleWay = "外地代交车";
    /**
     * Both are disposed in onDestroy. The other requests keep no Disposable here.
     */
    private Disposable authorityDisposable, orderDataDisposable;
    /**
     * 签证面谈
     */
    private int signFlag = 0;
    /**
     * Allows up to 10 polls 2000 ms apart, roughly 20 seconds, before sendQueryRequest gives up
     * and opens the result page.
     */
    private int attemptCount = 10;//尝试次数
    /**
     * Bound to the looper of the thread that constructs the activity and used only for the poll
     * delay. onDestroy removes all its callbacks.
     */
    private Handler handler = new Handler();
    /**
     * 强制更新
     */
    private boolean forcedUpdate = false;
    /**
     * 是否需要更新
     */
    private boolean needUpdate = false;
    private int versionNo;
    /**
     * A value of -1 means every version must take a forced update. Otherwise only versions at or
     * below this number are forced.
     */
    private int forcedUpdateDown = -1;
    private String appUrl = "";
    private String memo = "";

    /**
     * Set true only after queryToBePaidOrder reports no pending order. addOrder then sends
     * orderIdForBond as preOrderNo.
     */
    private boolean isBond = false;

    /**
     * Created on first use and then reused, so repeated pre-order lookups only replace its message
     * and listeners.
     */
    private ChoseBondDialog choseBondDialog = null;

    /**
     * When non-empty, payment first opens PayMarginExplainActivity with request code 11, and the
     * actual payment starts from onActivityResult.
     */
    private String appPrompt;
    /**
     * 保证金对应的预订单号
     */
    private String orderIdForBond = "";

    /**
     * True when the existing pre-order's bond covers this deposit. A successful addOrder then
     * calls changeOrder instead of starting a payment.
     */
    private boolean isDeleteOrder = false;

    private String preOrderId = "";

    /**
     * Counts datum replies so that only the first one seeds isUploadComplete.
     */
    private int time = 0;

    /**
     * These three static lists are filled in parallel by parseJson. Entry i is province i,
     * cityList[i] holds its cities and thirdList[i][j] holds the areas of city j. fillData looks
     * up cities in cityList by code.
     */
    public static List<AddressProvinceCityAreaBean.Citys.Areas> provinceList = new ArrayList<>();

    public static List<List<AddressProvinceCityAreaBean.Citys>> cityList = new ArrayList<>();

    public static List<List<List<AddressProvinceCityAreaBean.Citys.Areas>>> thirdList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_epvuser_buycars_confirm_order;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        // The address table must be parsed before getOrderData, because fillData may run
        // synchronously and reads cityList.
        parseJson(getJson());
        countDownCounters = new SparseArray<>();
        intent = getIntent();
        // The map extra is cast without a check. Everything addOrder sends is layered on top of
        // it.
        map = (Map<String, String>) intent.getSerializableExtra("map");
        orderIdForBond = ChangeCarUtils.getInstance().getChart();
        markup = intent.getDoubleExtra("markup", 0);
        saleAmount = intent.getDoubleExtra("saleAmount", 0);
        completeflag = intent.getBooleanExtra(COMPLETEFLAG, false);
        activeFlag = intent.getStringExtra("activeFlag");
        brandCode = intent.getStringExtra("brandCode");
        modelCode = intent.getStringExtra("modelCode");
        loanServiceFee = intent.getStringExtra("loanServiceFee");
        appearanceColorName = intent.getStringExtra("appearanceColor");
        interiorColorName = intent.getStringExtra("interiorColor");
        promotionNo = intent.getStringExtra("promotionNo");
        orderNo = intent.getStringExtra("orderNo");
        customerMobile = intent.getStringExtra("customerMobile");
        marketPrice = intent.getDoubleExtra("marketPrice", 0);
        employeePrice = intent.getDoubleExtra("employeePrice", 0);
        depositAmount = intent.getDoubleExtra("depositAmount", 0);
        purchasePrice = intent.getDoubleExtra(PURCHASEPRICE, 0);
        LogUtils.d(TAG, "purchasePrice intent === " + purchasePrice);
        totalPrices = intent.getDoubleExtra(ConfirmOrderActivity.TOTALPRICES, 0);
        endDate = intent.getLongExtra("endDate", 0);
        signFlag = intent.getIntExtra("signFlag", 0);

        if (StringUtils.isNullOrEmpty(isQuota)) {//NOPMD
            isQuota = "0";
        }

        identity = SpUtils.get(IDENTITY, "2");
        settleType = SpUtils.get("settleType", 1);

        if (promotionNo == null) {
            promotionNo = "";
        }
        // In order mode the completion flag is restored from SpUtils. In complete mode it stays
        // false until CarBuyerInfoActivity returns one.
        if (!completeflag) {
            isCompleteInfo = SpUtils.get("isCompleteInfo", false);
        }
        if (!completeflag) {
            llDeposit.setVisibility(View.VISIBLE);
        } else {
            llDeposit.setVisibility(View.GONE);
        }
        //有购车优惠码时不显示购车人信息
        if (promotionNo != null && !TextUtils.isEmpty(promotionNo) && !completeflag) {
            textBuyerInfoComplete.setVisibility(View.GONE);
            llInfo.setVisibility(View.GONE);
            textCompleteInfo.setVisibility(View.GONE);
        } else if (isCompleteInfo && !completeflag) {//未完成变更状态
            textBuyerInfoComplete.setVisibility(View.GONE);
            llInfo.setVisibility(View.VISIBLE);
            textCompleteInfo.setVisibility(View.VISIBLE);
            textCompleteInfo.setText(getResources().getString(R.string.epvuser_common_btn_modification));
            getLastData();
        } else {
            textBuyerInfoComplete.setVisibility(View.VISIBLE);
            llInfo.setVisibility(View.GONE);
            textCompleteInfo.setVisibility(View.VISIBLE);
            textCompleteInfo.setText(getResources().getString(R.string.epvuser_common_btn_complete));
        }

        if (completeflag) {
            textTitleBarName.setText(getResources().getString(R.string.epvuser_common_complete_info));
            btnReservationsNow.setText(getResources().getString(R.string.epvuser_common_complete_info));
        } else {
            textTitleBarName.setText(getResources().getString(R.string.epvuser_buycars_order_confirm_title));
            btnReservationsNow.setText(getResources().getString(R.string.epvuser_buycars_confirm_order_deposit));
        }
        // The adapters must exist before getOrderData, since fillData pushes new data into them.
        rvGiftBag.setLayoutManager(new GridLayoutManager(this, 3));
        giftListShowAdapter = new GiftListShowAdapter(this, rvGiftDesc, rlGiftDesc, giftTitleList);
        rvGiftBag.setAdapter(giftListShowAdapter);

        rvGiftDesc.setLayoutManager(new GridLayoutManager(this, 1));
        giftDetailAdapter = new GiftDetailAdapter(boutiqueTitleList);
        rvGiftDesc.setAdapter(giftDetailAdapter);
        initBoldFont();
        // All three requests run in parallel, and each reply is routed by its API path in
        // onSuccess.
        getDatumData();
        getOrderData();
        getOtherDescription();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reopens the update dialog while a forced update applies to this version. With
        // forcedUpdateDown 15, version 12 is forced and version 16 is not; -1 forces every
        // version.
        if (forcedUpdate && (versionNo <= forcedUpdateDown || forcedUpdateDown == -1)) {
            checkUpdate();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Closes any loading dialog still showing from a pending request whenever the screen
        // stops.
        LoadingDialog.dismissDialog();

    }

    @Override
    protected void onDestroy() {
        // Disposing the requests and clearing handler callbacks stops sendQueryRequest from
        // polling after destruction. Cancelling the timer keeps its onFinish from opening a
        // dialog.
        super.onDestroy();
        if (authorityDisposable != null) {
            authorityDisposable.dispose();
        }
        if (orderDataDisposable != null) {
            orderDataDisposable.dispose();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (retryTimer != null) {
            retryTimer.cancel();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 comes from DataUploadActivity, 11 from PayMarginExplainActivity after the
        // explanation is accepted, and 1001 from CarBuyerInfoActivity.
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        isUploadComplete = data.getBooleanExtra(ISUPLOADCOMPLETE, false);
                        String strCarApplicationUrl = data.getStringExtra("strCarApplicationUrl");
                        // Each upload result adds one URL. getDatumData then refreshes the
                        // visibility flags, while isUploadComplete keeps the value returned here.
                        carApplyImgList.add(strCarApplicationUrl);
                        carApplyImgListStr = Utils.listToString(carApplyImgList);
                    }
                    LogUtils.d(TAG, "carApplyImgListStr === " + carApplyImgListStr);
                    getDatumData();
                }
                break;
            case 11://保证金说明
                if (resultCode == RESULT_OK) {
                    LoadingDialog.show(this);
                    // The double negation is true when either orderNo or prePayId is empty. In
                    // that case a pre-order lookup leads to a new order; otherwise the saved
                    // prePayId is revalidated.
                    if (!(!StringUtils.isNullOrEmpty(orderNo)) || !(!StringUtils.isNullOrEmpty(prePayId))) {//orderNo和prePayId为空
                        isHasOrderId();
                    } else {
                        effectivityPrePayId();//完成支付
                    }
                }

                break;

            case 1001:
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        isCompleteInfo = data.getBooleanExtra("isCompleteInfo", false);
                        dealerId = data.getStringExtra("dealerId");
                        settleCity = data.getStringExtra("bookingCity");
                        // The dealer, city and delivery fields come from the info screen's result.
                        // The flags and codes keep their current values unless the result carries them.
                        standbyMobile = data.getStringExtra("standbyMobile");//standbyMobile为手机号
                        dealerName = data.getStringExtra("dealerName");
                        deliveryCity = data.getStringExtra("deliveryCity");
                        deliveryVehicleWay = data.getStringExtra("deliveryVehicleWay");
                        activeFlag = data.hasExtra("activeFlag") ? data.getStringExtra("activeFlag") : activeFlag;
                        brandCode = data.hasExtra("brandCode") ? data.getStringExtra("brandCode") : brandCode;
                        modelCode = data.hasExtra("modelCode") ? data.getStringExtra("modelCode") : modelCode;
                        promotionNo = data.hasExtra("promotionNo") ? data.getStringExtra("promotionNo") : promotionNo;
                        orderNo = data.hasExtra("orderNo") ? data.getStringExtra("orderNo") : orderNo;
                        companyName = data.getStringExtra("companyName");
                    }
                    // identity is read from SpUtils again before setBuyerInfo redraws the buyer
                    // section.
                    identity = SpUtils.get(IDENTITY, "2");
                    setBuyerInfo();
                }


                break;
            default:
        }
    }

    /**
     * 设置界面数据
     */
    private void setBuyerInfo() {
        //信息完善
        textCompany.setText(companyName);
        textPhoneSecond.setText(standbyMobile);
        textSettleCity.setText(settleCity);
        textDeliveryOfVehicleWay.setText(deliveryVehicleWay);
        if (!isCompleteInfo) {
            textBuyerInfoComplete.setVisibility(View.VISIBLE);
            llInfo.setVisibility(View.GONE);
            textCompleteInfo.setText(getResources().getString(R.string.epvuser_common_btn_complete));
            btnReservationsNow.setBackgroundColor(getResources().getColor(R.color.button_gray));
        } else {
            textBuyerInfoComplete.setVisibility(View.GONE);
            llInfo.setVisibility(View.VISIBLE);
            btnReservationsNow.setBackgroundColor(getResources().getColor(R.color.master));
            textCompleteInfo.setText(getResources().getString(R.string.epvuser_common_btn_modification));
        }

        // A missing address is replaced by "无" and kept that way in the field.
        if (customerAddress == null || TextUtils.isEmpty(customerAddress)) {
            customerAddress = "无";
        }
        textAddress.setText(customerAddress);//客户地址
        textCompany.setText(companyName);//公司名
        // Local delivery hides the dealer rows and clears dealer id, name and city, so addOrder
        // sends empty dealer values and transportMethod "1".
        if (deliveryVehicleWay.equals(getResources().getString(R.string.epvuser_buycars_confirm_order_delivery_of_vehicle_way_local))) {//本地
            llDealer.setVisibility(View.GONE);
            llDealerAddress.setVisibility(View.GONE);
            dealerId = "";
            dealerName = "";
            deliveryCity = "";
        } else {
            llDealer.setVisibility(View.VISIBLE);
            llDealerAddress.setVisibility(View.VISIBLE);
            textDealer.setText(dealerName);
            textDealerAddress.setText(deliveryCity);
        }

    }

    @OnClick({R.id.image_title_bar_back, R.id.text_complete_info, R.id.btn_reservations_now, R.id.text_select_tab_desc, R.id.image_gift_arrow, R.id.rl_buy_cars_no_right})
    public void onViewClicked(View view) {
        // Each action except back runs only when Utils.isFastClick() returns true.
        switch (view.getId()) {
            case R.id.image_title_bar_back:
                finish();
                break;
            case R.id.text_complete_info:
                if (Utils.isFastClick()) {
                    Intent intent = new Intent(this, CarBuyerInfoActivity.class);
                    intent.putExtra("activeFlag", activeFlag);
                    intent.putExtra("brandCode", brandCode);
                    intent.putExtra("modelCode", modelCode);
                    intent.putExtra("promotionNo", promotionNo);
                    intent.putExtra("orderNo", orderNo);
                    intent.putExtra("customerMobile", customerMobile);
                    intent.putExtra(COMPLETEFLAG, completeflag);
                    startActivityForResult(intent, 1001);
                }
                break;
            case R.id.btn_reservations_now:
                if (Utils.isFastClick()) {
                    // The tag is set by setPayButtonRetryState after a failed order step. Only
                    // 6101 leaves the screen; any other tag, or none, retries through payBefore.
                    Integer tag = (Integer) view.getTag();
                    if (tag != null) {
                        if(tag == 6101){
                            setResult(RESULT_OK);
                            finish();
                        }else {
                            payBefore();
                        }
                    }else {
                        payBefore();
                    }
                }
                break;
            case R.id.text_select_tab_desc:
            case R.id.image_gift_arrow://切换状态
                if (Utils.isFastClick()) {
                    switchGiftState();
                }
                break;
            case R.id.rl_buy_cars_no_right: //权益
                if (Utils.isFastClick()) {
                    if (!isBuyCarsAuthority) {
                        intent = new Intent(this, BuyCarsInterestsActivity.class);
                        startActivity(intent);
                    }
                }
                break;
            default:
        }
    }

    private void sendQueryResultDelay3Sec() {
        // Schedules the next poll on the handler after 2000 ms.
        handler.postDelayed(this::sendQueryRequest, 2000);
    }

    /**
     * 轮询支付结果
     */
    private void sendQueryRequest() {
        // Each call uses one attempt. Starting from 10, calls 1 to 10 poll, and call 11 resets the
        // counter, sets payStatus to "0" and opens the result page anyway.
        if (attemptCount > 0) {
            attemptCount--;
            getPayResult();
            LogUtils.d(TAG, "attemptCount === " + attemptCount);
        } else {
            attemptCount = 10;
            payStatus = "0";
            LoadingDialog.dismissDialog();
            completeUploadInfo();
            LogUtils.d(TAG, "attemptCount1 === " + attemptCount);

        }
    }

    /**
     * 获取资料是否展示
     */
    private void getDatumData() {
        // Sends only the base parameter map. The reply sets the id-card, id-number and unit-sign
        // flags through datumIsShow.
        Map<String, String> map = MyApplication.getmParamMap();
        NetWork.postRetrofit(this, TAG, "api/app/v1/datum/datumIsShow", map, this);
    }

    /**
     * 获取订单信息
     */
    private void getOrderData() {
        // When the caller already passed the confirm-order bean, no request is sent and fillData
        // runs immediately inside initView.
        ConfirmOrderBean confirmOrderBean = (ConfirmOrderBean) getIntent().getSerializableExtra("comfirmOrderData");
        if (confirmOrderBean == null) {
            Map<String, String> map = MyApplication.getmParamMap();
            map.put("activeFlag", activeFlag);
            map.put("brandCode", brandCode);
            map.put("modelCode", modelCode);
            map.put("promotionNo", promotionNo);
            orderDataDisposable = NetWork.postRetrofit(this, TAG, "api/app/v1/order/confirmOrder", map, this);
        } else {
            fillData(confirmOrderBean);
        }
    }

    /**
     * 查询支付结果
     */
    private void getPayResult() {
        // Queries by both orderNo and prePayId, so both must already be set by the order and
        // payment-request replies.
        Map<String, String> map = MyApplication.getmParamMap();
        map.put("orderNo", orderNo);
        map.put("prePayId", prePayId);
        NetWork.postRetrofit(this, TAG, "api/app/epv-payment/finance/pay/getPayResult", map, this);
    }

    /**
     * 购车其他说明
     */
    private void getOtherDescription() {
        Map<String, String> map = MyApplication.getmParamMap();
        map.put("activeFlag", activeFlag);
        map.put("promotionNo", promotionNo);
        NetWork.getRetrofit(this, TAG, "api/app/v1/me/getOtherDescription", map, this);

    }

    /**
     * 获取用户购车权益
     */
    private void getBuyCarAuthority() {
        // Copies the field into a local variable and sends it with the customer id stored under
        // "id" in SpUtils.
        String brandCode = this.brandCode;
        String customerId = SpUtils.get("id", "");
        Map<String, String> map = MyApplication.getmParamMap();
        map.put("brandCode", brandCode);
        map.put("sysCustomerId", customerId);
        authorityDisposable = NetWork.postRetrofit(this, TAG, "api/app/epv-order/quota/brand/group/buy/car/check", map, this);
    }

    /**
     * 获取金融信息
     */
    private void getFinanceOrderMessage() {
        Map<String, String> map = MyApplication.getmParamMap();
        map.put("orderNo", orderNo);
        map.put("mac", "A0-88-B4-B2-A0-55");
        NetWork.getRetrofit(this, TAG, "api/app/epv-payment/finance/pay/getAdvanceOrderRequest", map, this);
    }

    /**
     * 查询是否有支付中的订单
     */
    private void queryToBePaidOrder() {
        // The reply decides whether the accepted bond may be used. Any pending unpaid order blocks
        // it.
        Map<String, String> map = MyApplication.getmParamMap();
        map.put("customerId", SpUtils.get("id", ""));
        NetWork.postRetrofit(this, TAG, "api/app/epv-order/v1/order/queryToBePaidOrder", map, this);
    }

    public void unUploadDialog(){
        // "继续上传" opens DataUploadActivity with request 1 and forwards the current flags and
        // identity. "暂不上传" only closes the dialog.
        CancelUploadDialog cancelUploadDialog = new CancelUploadDialog(this, R.style.common_dialog);
        cancelUploadDialog.setMessage(getResources().getString(R.string.epvuser_common_complete_info_not));
        cancelUploadDialog.setYesOnclickListener("继续上传",()->{
            intent = new Intent(this, DataUploadActivity.class);
            intent.putExtra(ISIDCARDISSHOW, isIdCardIsShow);
            intent.putExtra(ISIDNUMBERISSHOW, isIdNumberIsShow);
            intent.putExtra(ISUNITSIGNISSHOW, isUnitSignIsShow);
            intent.putExtra(IDENTITY, identity);
            startActivityForResult(intent, 1);
            cancelUploadDialog.dismiss();
        });
        cancelUploadDialog.setNoOnclickListener("暂不上传",()->{
            cancelUploadDialog.dismiss();
        });
        cancelUploadDialog.show();
    }

    /**
     * 展示资料信息
     */
    private void datumIsShow() {
        // Copies the three visibility flags on every reply. Only the first reply seeds
        // isUploadComplete from the unit-sign flag: no unit-sign needed means the upload counts as
        // done.
        isIdCardIsShow = datumShowBean.isIdCardIsShow();
        isIdNumberIsShow = datumShowBean.isIdNumberIsShow();
        isUnitSignIsShow = datumShowBean.isUnitSignIsShow();

        if (time == 0){
            isUploadComplete = !datumShowBean.isUnitSignIsShow();
            time++;
        }

    }


    /**
     * 成功回调
     *
     * @param apiName 接口名称
     * @param jsData  返回内容
     */
    @Override
    public void onSuccess(String apiName, int code, JsonObject jsData, String msg) {
        // Routes each reply by API path. Any path not listed below reaches the default branch and
        // throws IllegalStateException.
        switch (apiName) {
            case "api/app/v1/datum/datumIsShow":
                if (code == 0) {
                    JsonObject data = jsData.getAsJsonObject("data");
                    if (data != null) {
                        datumShowBean = GsonUtils.jsonToBean(data.toString(), DatumShowBean.class);
                        datumIsShow();
                    }
                } else {
                    LoadingDialog.dismissDialog();
                }
                break;
            case "api/app/v1/order/confirmOrder": //数据填充
                if (code == 0) {
                    JsonObject data = jsData.getAsJsonObject("data");
                    if (data != null) {
                        ConfirmOrderBean confirmOrderBean = GsonUtils.jsonToBean(data.toString(), ConfirmOrderBean.class);
                        fillData(confirmOrderBean);
                    }
                } else {
                    ToastUtils.showShort(msg);
                }
                LoadingDialog.dismissDialog();
                break;
            case "api/app/v1/order/addOrder":
                if (code == 0) {
                    if (jsData.has("data")) {
                        JsonObject orderDate = jsData.getAsJsonObject("data");
                        // orderNo and payNo are taken only when present. deleteChart clears the
                        // bond id held in ChangeCarUtils, and then either the bond swap or the
                        // payment request follows.
                        if (orderDate.has("orderNo")) {
                            orderNo = orderDate.get("orderNo").getAsString();
                        }
                        if (orderDate.has("payNo")) {
                            payNo = orderDate.get("payNo").getAsString();
                        }
                        LogUtils.d(TAG, "orderNo ====== " + orderNo + "payNo ====== " + payNo);
                        ChangeCarUtils.getInstance().deleteChart();

                            if(isDeleteOrder){
                                changeOrder();
                            }else {
                                getFinanceOrderMessage();//得到金融信息
                            }

                    }
                } else {
                    LoadingDialog.dismissDialog();
                    ToastUtils.showShort(msg);
                    // The error code becomes the button tag, so code 6101 turns the button into a
                    // back action.
                    setPayButtonRetryState(code);
                }
                break;
            case "api/app/epv-order/quota/brand/group/buy/car/check"://是否可以购车
                LoadingDialog.dismissDialog();
                if (code == 0) {
                    isBuyCarsAuthority = jsData.get("data").getAsBoolean();
                    // Only a refusal on a quota-linked model (isQuota "1") disables buying. A
                    // refusal without quota still shows the buy button.
                    if (!isBuyCarsAuthority && isQuota.equals("1")) {
                        showCanNotBuyNowButton();
                        textSellOutDes.setVisibility(View.GONE);
                        rlBuyCarsNoRight.setVisibility(View.VISIBLE);
                        textAuthorityRight.setText(msg);
                    } else {
                        showCanBuyNowButton();
                    }
                } else {
                    ToastUtils.showShort(msg);
                }
                break;
            case "api/app/epv-order/v1/order/updateOrderByNo":
                if (code == 0) {
                    // The call can succeed while the data flag is false, in which case only the
                    // server message is shown.
                    if (jsData.get("data").getAsBoolean()) {
                        ToastUtils.showShort("完善信息成功");
                        finish();
                    } else {
                        ToastUtils.showShort(msg);
                    }
                } else {
                    LoadingDialog.dismissDialog();
                }
                break;
            case "api/app/epv-order/v1/order/getActiveLeftStock":
                if (code == 0) {
                    int remainder = jsData.get("data").getAsInt();
                    LogUtils.d(TAG, "remainder === " + remainder);
                    // Zero stock disables buying. Otherwise an activity whose endDate lies 1000 ms
                    // ahead gives timer 1000 and proceeds to create or revalidate the order, while
                    // a past endDate disables the button.
                    if (remainder == 0) {
                        showCanNotBuyNowButton();
                        textSellOutDes.setVisibility(View.VISIBLE);
                        rlBuyCarsNoRight.setVisibility(View.GONE);
                    } else {
                        //活动未结束才能购买
                        long timer = endDate - System.currentTimeMillis();
                        LogUtils.d(TAG, "timer === " + timer);
                        if (timer > 0) {
                            if (!(!StringUtils.isNullOrEmpty(orderNo)) || !(!StringUtils.isNullOrEmpty(prePayId))) {//orderNo和prePayId为空
                                //add订单
                                addOrder();
                            } else {
                                effectivityPrePayId();//完成支付
                            }
                        } else {
                            showCanNotBuyNowButton();
                            ToastUtils.showShort(getResources().getString(R.string.epvuser_activity_end_yet));

                        }
                    }
                }
                break;
            case "api/app/epv-payment/finance/pay/getAdvanceOrderRequest"://吊起支付
                LoadingDialog.dismissDialog();
                if (code == 0) {
                    JsonObject data = jsData.getAsJsonObject("data");
                    data.addProperty("appId", "YOUR_WECHAT_APP_ID");
                    JsonObject requestData = data.getAsJsonObject("requestData");
                    // The prePayId is stored so that a later attempt can revalidate it instead of
                    // creating a new order.
                    prePayId = requestData.get("prePayId").getAsString();
                    String orderInfo = GsonUtils.getGsonString(data);
                    LogUtils.d(TAG, "orderInfo ======== " + orderInfo);
                    if (orderInfo != null) {
                        pay(orderInfo);
                    }
                } else {
                    ToastUtils.showShort(msg);
                }
                break;
            case "api/app/epv-payment/finance/pay/getPayResult"://查询支付结果
                if (code == 0) {
                    String data = jsData.get("data").getAsString();
                    // The server text maps to the payStatus codes documented on the field: success
                    // "1", in progress "3", failure "2", anything else "0".
                    switch (data) {
                        case "处理成功":
                            payStatus = "1";
                            break;
                        case "处理中":
                            payStatus = "3";
                            break;
                        case "处理失败":
                            payStatus = "2";
                            break;
                        default:
                            payStatus = "0";
                    }
                } else {
                    payStatus = "0";
                }
                // Success or failure stops polling and opens the result page. "3" and "0" poll
                // again until attemptCount runs out.
                if (payStatus.equals("1") || payStatus.equals("2")) {
                    attemptCount = 10;
                    completeUploadInfo();
                    LoadingDialog.dismissDialog();
                } else if (payStatus.equals("3")) {
                    sendQueryResultDelay3Sec();
                } else {
                    sendQueryResultDelay3Sec();
                }
                break;
            case "api/app/epv-payment/finance/pay/effectivityPrePayId":
                // The button is re-enabled whatever the code. A still-valid prePayId reuses the
                // order, an invalid one creates a new order, and a non-zero code stops here.
                btnReservationsNow.setEnabled(true);
                btnReservationsNow.setBackgroundColor(getResources().getColor(R.color.commen_blue));
                if (code == 0) {
                    boolean isValid = jsData.get("data").getAsBoolean();
                    if (isValid) {
                        getFinanceOrderMessage();//prePayId 仍有效，不用再生成订单了
                    } else {
                        addOrder();
                    }
                }

                break;
            case "api/app/epv-order/v1/order/getAdvanceOrderById":
                LoadingDialog.dismissDialog();
                btnReservationsNow.setEnabled(true);
                btnReservationsNow.setBackgroundColor(getResources().getColor(R.color.commen_blue));
                if (code == 0) {
                    boolean existFlag = false;
                    JsonObject data = jsData.getAsJsonObject("data");
                    if (data.has("existFlag")) {
                        existFlag = data.get("existFlag").getAsBoolean();
                    }
                    if (existFlag){  //判断是否存在预订单
                        String preOrderNo = "";
                        if (data.has("preOrderNo")){
                            preOrderNo = data.get("preOrderNo").getAsString();
                        }
                        double money = 0;
                        if (data.has("payAmount")){
                            money = data.get("payAmount").getAsDouble();
                        }
                        // BigDecimal is built from strings so the comparison is exact. A deposit
                        // of 5000 with a bond of 5000 or 6000 sets isDeleteOrder; a bond of 3000
                        // clears it.
                        BigDecimal b1 = new BigDecimal(String.valueOf(depositAmount));//本次保证金
                        BigDecimal b2 = new BigDecimal(String.valueOf(money));//预订单的保证金
                        if (b2.subtract(b1).doubleValue() >= 0){
                            isDeleteOrder = true;
                        }else {
                            isDeleteOrder = false;
                        }
                        preOrderId = preOrderNo;
                        // stripTrailingZeros plus toPlainString turns a payAmount of 5000.0 into
                        // "5000" for the message.
                        String bondMsg = "您有一笔已经支付了" + b2.stripTrailingZeros().toPlainString() + "元保证金的预订单，是否用于本次购车？";
                        if (choseBondDialog == null) {
                            choseBondDialog = new ChoseBondDialog(this, R.style.common_dialog);
                        }
                        choseBondDialog.setMessage(bondMsg,preOrderNo);
                        // Declining creates a plain order. Accepting first checks for pending
                        // unpaid orders, and that reply sets isBond and creates the order.
                        choseBondDialog.setNoClickListener(new ChoseBondDialog.onOnclickListener() {
                            @Override
                            public void onNoClick() {
                                isBond = false;
                                isDeleteOrder = false;
                                addOrder();
                            }

                            @Override
                            public void onYesOnclick(String preOrderNo) {
                                queryToBePaidOrder();//设置isBond为true
                            }
                        });
                        choseBondDialog.show();
                    }else{
                        // Without a pre-order, and on a non-zero code, the flow falls back to a
                        // plain order with no bond.
                        isBond = false;
                        isDeleteOrder = false;
                        addOrder();
                    }
                } else {
                    isBond = false;
                    isDeleteOrder = false;
                    addOrder();
                }

                break;
            case "api/app/v1/me/getOtherDescription":
                if (code == 0) {
                    if (jsData.has("data")) {
                        JsonObject data = jsData.getAsJsonObject("data");
                        // The text is built only when changeModelFee is present. The fee, company
                        // name and address are inserted into fixed HTML with highlighted segments.
                        if (data.has("changeModelFee")) {
                            DescriptionBean otherDescriptionBean = GsonUtils.jsonToBean(data.toString(), DescriptionBean.class);
                            String changeModelFee = otherDescriptionBean.getChangeModelFee();
                            String companyName = otherDescriptionBean.getCompanyName();
                            String companyAddress = otherDescriptionBean.getCompanyAddress();
                            textOtherDescription.setText(Html.fromHtml("　　您的订单在支付保证金后已生效，" +
                                    "<font color= '#FE4938'>因个人原因点错或变更车型</font>须支付<font color= '#FE4938'>" + changeModelFee +
                                    "元</font>违约金，如需办理车型变更及退订请前往<font color= '#FE4938'>" + companyName + "</font>（" + companyAddress + "）现场办理。"));

                        }
                    }
                } else {
                    LoadingDialog.dismissDialog();
                }

                break;
            case "api/app/v1/update/check":
                if (code == 0) {
                    JsonObject dataJson = jsData.getAsJsonObject("data");
                    // Each field is read only when present, so absent keys keep their previous
                    // values before checkUpdate decides what to show.
                    if (dataJson.has("forcedUpdate")) {
                        forcedUpdate = dataJson.get("forcedUpdate").getAsBoolean();
                    }
                    if (dataJson.has("needUpdate")) {
                        needUpdate = dataJson.get("needUpdate").getAsBoolean();
                    }
                    if (dataJson.has("forcedUpdateDown")) {
                        forcedUpdateDown = dataJson.get("forcedUpdateDown").getAsInt();
                    }
                    if (dataJson.has("downloadUrl")) {
                        appUrl = dataJson.get("downloadUrl").getAsString();
                    }
                    if (dataJson.has("memo")) {
                        memo = dataJson.get("memo").getAsString();
                    }
                    checkUpdate();
                }
                break;
            case "api/app/epv-order/v1/order/advance/change":
                if(code == 0){
                    // A successful swap counts as paid ("1") and opens the result page directly,
                    // with no gateway payment.
                    payStatus = "1";
                    completeUploadInfo();
                }else{
                    ToastUtils.showShort(msg);
                }
                LoadingDialog.dismissDialog();
                break;
            case "api/app/epv-order/v1/order/queryToBePaidOrder":
                if(code == 0){
                    boolean isHas = false;
                    if (jsData.has("data")){
                        isHas = jsData.get("data").getAsBoolean();
                    }
                    if (isHas){
                        ToastUtils.showShort("有未支付订单，不可变更");
                    }else {
                        isBond = true;
                        // An empty bond id falls back to the pre-order number found by the lookup.
                        if (orderIdForBond.equals("")){//保证金id
                            orderIdForBond = preOrderId;
                        }
                        addOrder();//真正的支付流程
                    }
                }
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + apiName);
        }
    }
    /**
     * onDestroy cancels this timer. setPayButtonRetryState resets the step count to 5 for every
     * code except 6101.
     */
    private CountDownTimer retryTimer;
    private int retryTimerStep = 5;
    /**
     * @description 失败回调
     */
    @Override
    public void onFailure(String apiName, String message) {
        // Every failure shows a toast and closes the loading dialog. Order-step failures tag the
        // button 1 so the next click retries through payBefore, and a poll failure schedules
        // another poll that still uses up one attempt.
        ToastUtils.showShort(message);
        LoadingDialog.dismissDialog();
        if ("api/app/v1/order/addOrder".equals(apiName)) {
            setPayButtonRetryState(1);
        }else if ("api/app/epv-order/v1/order/getAdvanceOrderById".equals(apiName) ||
                "api/app/epv-payment/finance/pay/effectivityPrePayId".equals(apiName)){
            setPayButtonRetryState(1);
        }else if ("api/app/epv-payment/finance/pay/getPayResult".equals(apiName)) {
            sendQueryResultDelay3Sec();
        }
    }

    private void setPayButtonRetryState(Integer type) {
        btnReservationsNow.setTag(type);
        // The Integer is unboxed for the comparison with 6101. Only that code changes the button
        // text to the sell-out back label.
        if (type == 6101) { //返回售卖中的车型选择界面
            btnReservationsNow.setText(getResources().getString(R.string.epvuser_buycars_retry_sell_out_back));
        }else {
            retryTimerStep = 5;
        }
    }


    /**
     * 数据填充
     *
     * @param confirmOrderBean Bean
     */
    private void fillData(ConfirmOrderBean confirmOrderBean) {
        // Fills the screen from one bean and updates several fields later used by addOrder, so it
        // must run before any payment. The model must be present, since several of its fields are
        // read without null checks.
        appPrompt = confirmOrderBean.getModel().getAppPrompt();
        String cityId = confirmOrderBean.getCityId();//城市id
        // Searches every province's cities for cityId; a match sets settleCity. The delivery way
        // becomes local when settleCity equals the resource named city_changchun, otherwise the
        // hint text.
        if (!StringUtils.isNullOrEmpty(cityId) && cityList.size() > 0) {
            for (int i = 0; i < cityList.size(); i++) {
                for (int j = 0; j < cityList.get(i).size(); j++) {
                    if (cityId.equals(cityList.get(i).get(j).getCode())) {
                        settleCity = cityList.get(i).get(j).getName();
                    }
                    deliveryVehicleWay = settleCity.equals(getResources().
                            getString(R.string.epvuser_buycars_confirm_order_city_changchun)) ?
                            getResources().getString(R.string.epvuser_buycars_confirm_order_delivery_of_vehicle_way_local) :
                            getResources().getString(R.string.epvuser_buycars_confirm_order_delivery_of_vehicle_way_hint);
                }
            }
        }

        textAppearanceColor.setText(appearanceColorName);
        textUpholsteryColor.setText(interiorColorName);
        List<ConfirmOrderBean.DealerLocationListBean> dealerLocationList = confirmOrderBean.getDealerLocationList();
        String name = confirmOrderBean.getCustomerName();
        if (!completeflag) {
            customerMobile = confirmOrderBean.getCustomerMobile();
        }
        String bookingCityFlag = confirmOrderBean.getBookingCityFlag();
        // A "local" booking flag forces local delivery. Otherwise the first dealer in the list, if
        // any, supplies dealer id, name and delivery city.
        if (bookingCityFlag.equals("local")) {
            deliveryVehicleWay = getResources().getString(R.string.epvuser_buycars_confirm_order_delivery_of_vehicle_way_local);
        } else {
            if (dealerLocationList.size() > 0) {
                dealerId = dealerLocationList.get(0).getDealerId() + "";
                dealerName = dealerLocationList.get(0).getDealerName();
                deliveryCity = dealerLocationList.get(0).getDeliveryCity();
            }
        }
        SpUtils.put("bookingCityFlag", bookingCityFlag);
        customerAddress = confirmOrderBean.getCustomerAddress();
        companyName = confirmOrderBean.getCompanyName();
        modelBean = confirmOrderBean.getModel();

        /*设置定金金额*/
        depositAmount = modelBean.getDepositAmount();
        saleAmount = modelBean.getSaleAmount();//本地市场价
        String modelImgHead = modelBean.getModelImgHead();
        activeFlag = modelBean.getActiveFlag();
        isQuota = modelBean.getIsQuota();
        // Both modes show the buy button; complete mode also closes the loading dialog.
        if (!completeflag) {
            showCanBuyNowButton();
        } else {
            LoadingDialog.dismissDialog();
            showCanBuyNowButton();
        }
        textOrderDeposit.setText("¥ " + Utils.numberFormatDouble(depositAmount));//定金
        textDeposit.setText("¥" + Utils.numberFormatDouble(depositAmount));//定金
        textBuyers.setText(name);
        textPhone.setText(customerMobile);
        textAddress.setText(customerAddress);
        textCompany.setText(companyName);
        GlideUtils.loadImageFitCenter(mContext, R.drawable.shape_placeholder, modelImgHead, imageConfirmOrderCar);
        textModelName.setText(modelBean.getModelName());
        textMarketPrice.setText("¥" + Utils.numberFormatThousandth(marketPrice));

        //购置税，显示值可与保存的值不同
        double purchasePrice = this.purchasePrice;
        // In order mode the saved tax takes the model's value, while the displayed tax becomes
        // employeePrice*10/113 when activeFlag is "0" or the model reports 0. For example, an
        // employee price of 113000 shows 10000.
        if (!completeflag) {
            purchasePrice = modelBean.getPurchasePrice();
            this.purchasePrice = purchasePrice;
            if (activeFlag.equals("0")) {
                purchasePrice = Double.parseDouble(Utils.numberDouble(employeePrice * 10 / 113));
            } else if (purchasePrice == 0) {
                purchasePrice = Double.parseDouble(Utils.numberDouble(employeePrice * 10 / 113));
            }
        }
        // Only activity flags "2" and "3" in order mode start the countdown to endDate.
        if (activeFlag.equals("2") || activeFlag.equals("3")) {
            if (!completeflag) {
                setTime();
            }
        }
        textPurchaseTax.setText("¥" + Utils.numberFormatDouble(purchasePrice));

        /*礼品展示*/
        List<String> giftPackageDetailedList = modelBean.getGiftPackageDetailed();
        List<ConfirmOrderBean.ModelBean.BoutiqueListBean> boutiqueListBeans = modelBean.getBoutiqueList();
        if (giftPackageDetailedList != null && giftPackageDetailedList.size() > 0) {
            llGiftTitle.setVisibility(View.VISIBLE);
            llGiftBag.setVisibility(View.VISIBLE);
            giftTitleList.clear();
            //"精品"放到最后
            if (giftPackageDetailedList.contains("精品")) {
                boolean isHasJingPin = false;
                if (!giftPackageDetailedList.get(giftPackageDetailedList.size() - 1).equals("精品")) {
                    for (int i = 0; i < giftPackageDetailedList.size(); i++) {
                        if (giftPackageDetailedList.get(i).equals("精品")) {
                            i = i + 1;
                            isHasJingPin = true;
                        }
                        giftTitleList.add(giftPackageDetailedList.get(i));
                    }
                    if (isHasJingPin) {
                        giftTitleList.add("精品");
                    }
                } else {
                    giftTitleList.addAll(giftPackageDetailedList);
                }
                //按个数除以3的余数显示对应图片
                int imgNum = giftTitleList.size();
                if (imgNum % 3 == 1) {
                    imageGiftLeft.setVisibility(View.VISIBLE);
                    imageGiftCenter.setVisibility(View.GONE);
                    imageGiftRight.setVisibility(View.GONE);
                } else if (imgNum % 3 == 2) {
                    imageGiftLeft.setVisibility(View.GONE);
                    imageGiftCenter.setVisibility(View.VISIBLE);
                    imageGiftRight.setVisibility(View.GONE);
                } else {
                    imageGiftLeft.setVisibility(View.GONE);
                    imageGiftCenter.setVisibility(View.GONE);
                    imageGiftRight.setVisibility(View.VISIBLE);
                }
            }else{
                giftTitleList.addAll(giftPackageDetailedList);
            }
            giftListShowAdapter.setNewData(giftTitleList);
        } else {
            llGiftTitle.setVisibility(View.GONE);
            llGiftBag.setVisibility(View.GONE);
        }

        if (boutiqueListBeans != null && boutiqueListBeans.size() > 0){
            boutiqueTitleList.clear();
            for (int i = 0; i < boutiqueListBeans.size(); i++){
                boutiqueTitleList.add(boutiqueListBeans.get(i).getBoutiqueName());
            }
            giftDetailAdapter.setNewData(boutiqueTitleList);
        }

        /*是否选择全款*/
        if (settleType == 1) {
            textBuyMode.setText(R.string.epvuser_buycars_confirm_order_total_payment);
            llLoans.setVisibility(View.GONE);
            viewLoans.setVisibility(View.GONE);
            if (!completeflag) {
                textPayableAccounts.setText("¥ " + Utils.numberFormatDouble(Utils.getOrderTotalPrice(employeePrice, saleAmount, markup)));//全额付款
            } else {
                textPayableAccounts.setText("¥ " + Utils.numberFormatDouble(totalPrices));//全额付款
            }
        } else if (settleType == 2) {
            textBuyMode.setText(getResources().getString(R.string.epvuser_buycars_order_loan));
            llLoans.setVisibility(View.VISIBLE);
            viewLoans.setVisibility(View.VISIBLE);
            String loanFirstPayment = "";//首付款
            String loanAmount = "";//贷款金额
            String loanTerm = "";//贷款期数
            String loanPerMonth = "";//每期还款
            String financialOrganization = "";
            // The loan values come from the launching intent held in the intent field, each
            // prefixed with an empty string.
            loanFirstPayment = loanFirstPayment + intent.getStringExtra("loanFirstPayment");
            loanAmount = loanAmount + intent.getStringExtra("loanAmount");
            loanTerm = loanTerm + intent.getStringExtra("loanTerm");
            loanPerMonth = loanPerMonth + intent.getStringExtra("loanPerMonth");
            loanServiceFee = "" + intent.getStringExtra("loanServiceFee");
            financialOrganization = financialOrganization + intent.getStringExtra("financialOrganization");
            // In order mode the loan amount and payable deposit are computed from the first
            // payment, markup and activeFlag, and only when a first payment is present. Complete
            // mode shows the passed values.
            if (!completeflag) {
                if (!TextUtils.isEmpty(loanFirstPayment)) {
                    textDownPayment.setText("¥ " + Utils.numberFormatDouble(loanFirstPayment));//首付款
                    //贷款金额
                    textLoanValue.setText("¥ " + Utils.
                            numberFormatDouble(Utils.getLoanAmount(employeePrice, markup, Double.parseDouble(loanFirstPayment), activeFlag)));
                    textPayableAccounts.setText("¥ " + Utils.numberFormatDouble(
                            Utils.getLoanTotolPrice(Double.parseDouble(loanFirstPayment), Double.parseDouble(loanServiceFee), saleAmount, activeFlag)));//贷款订金
                }
            } else {
                textPayableAccounts.setText("¥ " + Utils.numberFormatDouble(totalPrices));//全额付款
                textLoanValue.setText("¥ " + Utils.
                        numberFormatDouble(loanAmount));//贷款金额
                textDownPayment.setText("¥ " + Utils.numberFormatDouble(loanFirstPayment));//首付款
            }
            if (!TextUtils.isEmpty(loanTerm)) {
                textLoanPeriod.setText(loanTerm);
            }
            if (!TextUtils.isEmpty(loanPerMonth)) {
                textMonthlyPayments.setText("¥ " + Utils.numberFormatDouble(loanPerMonth));
            }
            if (!TextUtils.isEmpty(financialOrganization)) {
                textFinancialOrganization.setText(financialOrganization);
            }
            if (!TextUtils.isEmpty(loanServiceFee)) {
                textServiceCharge.setText("¥ " + Utils.numberFormatDouble(loanServiceFee));
            }
            textVisaInterview.setText(signFlag == 1 ?
                    getResources().getString(R.string.epvuser_buycars_order_yes) :
                    getResources().getString(R.string.epvuser_buycars_order_no));

        }
    }

    /**
     * add订单
     */
    private void addOrder() {
        // Builds the order request on top of the shared map from the launching intent. Fields not
        // set by the buyer-info screen keep whatever values fillData or initView gave them.
        LoadingDialog.show(mContext, "");
        //无购物优惠代码提交空串
        if (StringUtils.isNullOrEmpty(promotionNo)) {
            promotionNo = "";
        }
        double purchasePrice_ = purchasePrice;

        double marketPrice_ = marketPrice;
        //没有经销商时按本地交车
        if (StringUtils.isNullOrEmpty(dealerId)) {
            deliveryVehicleWay = getString(R.string.epvuser_buycars_confirm_order_delivery_of_vehicle_way_local);
        }
        map.put("bookingCity", settleCity);
        map.put("dealerId", dealerId);
        map.put("dealerName", dealerName);
        map.put("deliveryCity", deliveryCity);
        map.put("standbyMobile", standbyMobile);
        map.put("invoicePrice", employeePrice + "");
        map.put("saleAmount", "" + saleAmount);
        map.put("marketGuidePrice", marketPrice_ + "");
        map.put("promotionNo", promotionNo);
        map.put("purchasePrice", purchasePrice_ + "");
        map.put("carApplyImgList", carApplyImgListStr);
        map.put("transportMethod", deliveryVehicleWay.equals(getString(R.string.epvuser_buycars_confirm_order_delivery_of_vehicle_way_local)) ? "1" : "2");
        // signFlag is sent only for loans; full payment sends an empty string.
        map.put("signFlag", settleType != 1 ? signFlag + "" : "");
        // The map lives across attempts, so preOrderNo is removed when no bond is used; otherwise
        // a bond from an earlier attempt would still be sent.
        if (isBond){
            map.put("preOrderNo",orderIdForBond);
        } else {
            map.remove("preOrderNo");
        }
        // The JSONObject is built only for the log line. The request itself sends the map.
        JSONObject jsonObject = new JSONObject(map);
        LogUtils.d(TAG, "json************" + jsonObject.toString());

        NetWork.postRetrofit(this, TAG, "api/app/v1/order/addOrder", map, this);
    }

    /**
     * 完成支付
     */
    private void effectivityPrePayId() {
        // The reply is handled in onSuccess, where a valid prePayId skips straight to the payment
        // request.
        Map<String, String> map = MyApplication.getmParamMap();
        map.put("orderNo", orderNo);
        map.put("prePayId", prePayId);
        NetWork.postRetrofit(this, TAG, "api/app/epv-payment/finance/pay/effectivityPrePayId", map, this);
    }

    /**
     * 完成信息上传然后跳到完成界面
     */
    private void completeUploadInfo() {
        // Writes the final order fields into the shared map, using Utils.getInvoicePrice with
        // markup where addOrder sent the raw employee price, then opens the result page with the
        // payment identifiers and status.
        Intent intent = new Intent(this, PaySuccessActivity.class);
        double marketPrice_ = Utils.getMarketPrice(modelBean.getMarketPrice(), markup, activeFlag);
        map.put("bookingCity", settleCity);
        map.put("dealerId", dealerId);
        map.put("dealerName", dealerName);
        map.put("deliveryCity", deliveryCity);
        map.put("standbyMobile", standbyMobile);
        map.put("invoicePrice", Utils.getInvoicePrice(employeePrice, markup) + "");
        map.put("saleAmount", saleAmount + "");
        map.put("marketGuidePrice", marketPrice_ + "");
        intent.putExtra("activeFlag", activeFlag);
        intent.putExtra("promotionNo", promotionNo);
        intent.putExtra("orderNo", orderNo);
        intent.putExtra(PAYNO, payNo);
        intent.putExtra(PAYSTATUS, payStatus);
        intent.putExtra(PREPAYID, prePayId);
        intent.putExtra("identity", identity);
        intent.putExtra("map", (Serializable) map);
        startActivity(intent);
        PayLoadingDialog.dismissDialog();

    }

    /**
     * 礼包切换状态
     */
    private void switchGiftState() {
        // Toggles the gift detail block and swaps the label and arrow to match the new state.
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
     * 可以立即预约按钮
     */
    private void showCanBuyNowButton() {
        // Restores the clickable button and hides every blocking notice, including sold-out,
        // no-right and the bottom spacer.
        btnReservationsNow.setTextColor(ContextCompat.getColor(this, R.color.white));
        btnReservationsNow.setBackgroundResource(R.color.primary_blue);
        btnReservationsNow.setClickable(true);
        textSellOutDes.setVisibility(View.GONE);
        rlBuyCarsNoRight.setVisibility(View.GONE);
        textBottomDistance.setVisibility(View.GONE);
        viewBottomLine.setVisibility(View.GONE);

    }

    /**
     * 不可以购买按钮
     */
    private void showCanNotBuyNowButton() {
        // Only blocks clicks and grays the button. The caller decides which notice to show.
        btnReservationsNow.setClickable(false);
        btnReservationsNow.setTextColor(ContextCompat.getColor(this, R.color.white));
        btnReservationsNow.setBackgroundResource(R.color.button_gray);
        textBottomDistance.setVisibility(View.VISIBLE);
        viewBottomLine.setVisibility(View.VISIBLE);
    }


    /**
     * 吊起支付
     *
     * @param orderInfo
     */
    private void pay(String orderInfo) {
        // Hands the order JSON to the payment gateway and maps its returnCode to payStatus. "1"
        // and "3" start polling, "2" only closes the pay dialog, "4" resets attempts and closes
        // both dialogs, and any other code opens the result page at once.
        new MobileGateWay().invokePayment(this, orderInfo, new GetDataCallBack() {
            @Override
            public void success(final String content) {
                super.success(content);
                try {
                    // 当返回"0000"/"0001"/"0009"表示支付成功/支付失败/支付处理中。
                    PayLoadingDialog.show(ConfirmOrderActivity.this);
                    JSONObject jsonObject = new JSONObject(content);
                    String returnCode = jsonObject.get("returnCode").toString();
                    LogUtils.d(TAG, "returnCode *** " + returnCode);
                    switch (returnCode) {
                        case "0001":
                            payStatus = "4";
                            break;
                        case "6310":
                            payStatus = "2";
                            break;
                        case "0000":
                            payStatus = "1";
                            break;
                        case "0009":
                            payStatus = "3";
                            break;
                        default:
                            payStatus = "0";
                            break;
                    }
                    if (payStatus.equals("2")) {
                        PayLoadingDialog.dismissDialog();
                    } else if (payStatus.equals("1") || payStatus.equals("3")) {
                        sendQueryResultDelay3Sec();
                    } else if (payStatus.equals("4")) {//终态 失败
                        attemptCount = 10;
                        LoadingDialog.dismissDialog();
                        PayLoadingDialog.dismissDialog();
                    } else {
                        attemptCount = 10;
                        completeUploadInfo();
                        LoadingDialog.dismissDialog();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    PayLoadingDialog.dismissDialog();
                }
                LogUtils.d(TAG, "content ======== " + content);
            }

            @Override
            public void failure() {
                super.failure();
                payStatus = "0";
                completeUploadInfo();
                // 当支付失败后调用。

            }
        });
    }

    /**
     * 完善信息
     */
    private void updateOrderByNo() {
        // Complete-mode update of an existing order, sent as a GET with the current buyer and
        // delivery fields. A true reply finishes the screen.
        LoadingDialog.show(mContext, "");
        Map<String, String> map = MyApplication.getmParamMap();
        map.put("bookingCity", settleCity);
        map.put("dealerId", dealerId);
        map.put("dealerName", dealerName);
        map.put("deliveryCity", deliveryCity);
        map.put("orderNo", orderNo);
        map.put("phone", customerMobile);
        map.put("standbyMobile", standbyMobile);
        map.put("carApplyImgList", carApplyImgListStr);
        map.put("transportMethod", deliveryVehicleWay.equals(getString(R.string.epvuser_buycars_confirm_order_delivery_of_vehicle_way_local)) ? "1" : "2");
        NetWork.getRetrofit(this, TAG, "api/app/epv-order/v1/order/updateOrderByNo", map, this);
    }

    private void setTime() {
        // Any timer already stored for the button is cancelled first, so repeated fillData calls
        // never leave two countdowns running.
        countDownTimer = countDownCounters.get(btnReservationsNow.hashCode());
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        long timer = endDate - System.currentTimeMillis();
        LogUtils.d(TAG, "timer === 0" + timer);
        // With endDate 60000 ms ahead the timer ticks each second, only logging, and opens the
        // ended dialog after about 60 s. A past endDate opens it at once.
        if (timer > 0) {
            countDownTimer = new CountDownTimer(timer, 1000) {
                @Override
                public void onTick(long l) {
                    LogUtils.d(TAG, "timer === 0" + timer);

                }

                @Override
                public void onFinish() {
                    showActivityStartOrEnd();
                }
            }.start();
            countDownCounters.put(btnReservationsNow.hashCode(), countDownTimer);
        } else {
            showActivityStartOrEnd();
        }
    }

    /**
     * 活动未开始或者活动已结束
     */
    private void showActivityStartOrEnd() {
        // "返回" opens MainActivity with tagFlag 3 and the current activeFlag, then finishes. "关闭"
        // only closes the dialog and this screen.
        ActivityStartOrEndDialog activityStartOrEndDialog = new ActivityStartOrEndDialog(this, R.style.Theme_AppCompat_Dialog, 2);
        activityStartOrEndDialog.setYesOnclickListener("返回", () -> {
            activityStartOrEndDialog.dismiss();
            intent = new Intent(this, MainActivity.class);
            intent.putExtra("isFirst", false);
            intent.putExtra("activeFlag", activeFlag);
            intent.putExtra("tagFlag", 3);
            startActivity(intent);
            finish();
        });
        activityStartOrEndDialog.setNoOnclickListener("关闭", () -> {
            activityStartOrEndDialog.dismiss();
            finish();
        });
        activityStartOrEndDialog.show();
    }

    /**
     * 解析json字符串成List<AddressProvinceCityAreaBean>
     *
     * @param jsonData
     */
    private void parseJson(String jsonData) {
        // Appends to the static lists without clearing them. Each province adds one id/code/name
        // entry, its city list and its per-city area lists, keeping all three lists aligned by
        // index.
        try {
            List<AddressProvinceCityAreaBean> addressProvinceCityAreaBeans = GsonUtils.getObjectList(jsonData, AddressProvinceCityAreaBean.class);
            AddressProvinceCityAreaBean.Citys.Areas areas;
            for (AddressProvinceCityAreaBean bean : addressProvinceCityAreaBeans) {
                areas = new AddressProvinceCityAreaBean.Citys.Areas();
                areas.setId(bean.getId());
                areas.setCode(bean.getCode());
                areas.setName(bean.getName());
                provinceList.add(areas);
                List<AddressProvinceCityAreaBean.Citys> citys = bean.getCitys();
                //第三级集合
                List<List<AddressProvinceCityAreaBean.Citys.Areas>> thirdList1 = new ArrayList<>();
                for (AddressProvinceCityAreaBean.Citys citys2 : citys) {//市
                    areas = new AddressProvinceCityAreaBean.Citys.Areas();
                    areas.setId(citys2.getId());
                    areas.setCode(citys2.getCode());
                    areas.setName(citys2.getName());
                    thirdList1.add(citys2.getAreas());
                }
                cityList.add(citys);
                thirdList.add(thirdList1);
            }
        } catch (
                Exception e) {
            e.printStackTrace();
        }
    }    /******************************************************* 与地址相关的处理以及重要公用方法 ***************************************/


    /**
     * 获取json格式文件
     *
     * @return
     */
    private String getJson() {
        // Joins the asset's lines without line breaks. On an IOException it returns whatever was
        // read, possibly an empty string.
        StringBuilder stringBuilder = new StringBuilder();
        AssetManager assetManager = MyApplication.getContext().getAssets();
        BufferedReader bf = null;
        try {
            bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(FILE_ADDREESS)));
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bf != null) {
                try {
                    bf.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return stringBuilder.toString();
    }
    /******************************************************* 与地址相关的处理以及重要公用方法 ***************************************/

    /**
     * 获取上一次填写的信息
     */
    private void getLastData() {
        // Restores the last buyer entries from SpUtils with empty defaults. An empty delivery way
        // is not the local string, so setBuyerInfo keeps the dealer rows visible.
        settleCity = SpUtils.get("bookingCity", "");
        dealerId = SpUtils.get("dealerId", "");
        dealerName = SpUtils.get("dealerName", "");
        deliveryCity = SpUtils.get("deliveryCity", "");
        deliveryVehicleWay = SpUtils.get("deliveryVehicleWay", "");
        standbyMobile = SpUtils.get("standbyMobile", "");
        setBuyerInfo();

    }

    private void initBoldFont() {

        // Bolds the section titles, model name and pay button.
        Utils.setTextBold(textTitleBarName, true);
        Utils.setTextBold(textBuyerInfoDes, true);
        Utils.setTextBold(textVehicleInfoDes, true);
        Utils.setTextBold(textBuyPlanDes, true);
        Utils.setTextBold(textOrderAmountDes, true);
        Utils.setTextBold(textSelectGiftTab, true);
        Utils.setTextBold(textOtherDescriptionDes, true);
        Utils.setTextBold(textModelName, true);
        Utils.setTextBold(btnReservationsNow, true);

    }

    /**
     * version
     */
    private void getVersionData() {
        // Stores the installed version code, which onResume, checkUpdate and the dialog compare
        // with forcedUpdateDown.
        versionNo = CommonUtils.getVersionCode();
        Map<String, String> map = MyApplication.getmParamMap();
        map.put("versionNo", versionNo + "");
        map.put("type", "P");
        map.put("platform", "1");
        NetWork.postRetrofit(this, TAG, "api/app/v1/update/check", map, this);
    }

    /**
     * 是否有订单号
     */
    private void isHasOrderId() {
        // Looks up a prepaid pre-order by the bond id held in ChangeCarUtils. The reply may offer
        // ChoseBondDialog or go straight to addOrder.
        LoadingDialog.show(this);
        Map<String, String> params = MyApplication.getmParamMap();
        String customerId = SpUtils.get("id", "");
        params.put("preOrderNo", ChangeCarUtils.getInstance().getChart());
        params.put("customerId", customerId);
        NetWork.postRetrofit(this, TAG, "api/app/epv-order/v1/order/getAdvanceOrderById", params, this);
    }

    /**
     * Gates payment. A promotion code in order mode skips the info and upload checks. Otherwise
     * complete buyer info, no pending id-card or id-number upload and a finished upload are
     * required, each failure showing a toast or the upload dialog.
     */
    private void payBefore() {
        if ((promotionNo != null && !TextUtils.isEmpty(promotionNo)) && !completeflag) {
            if (!TextUtils.isEmpty(appPrompt)) {
                Intent intent = new Intent(this, PayMarginExplainActivity.class);
                intent.putExtra("appPrompt", appPrompt);
                startActivityForResult(intent, 11);
            } else {
                if (!StringUtils.isNullOrEmpty(orderNo) && !StringUtils.isNullOrEmpty(prePayId)) {
                    effectivityPrePayId();//完成支付
                } else {
                    isHasOrderId();
                }
            }
        } else {
            if (isCompleteInfo) {
                if (!isIdCardIsShow && !isIdNumberIsShow) {
                    if (isUploadComplete) {//上传完成了
                        // Complete mode never pays: it updates the order when orderNo exists and
                        // otherwise just closes the screen.
                        if (completeflag) {
                            if(!TextUtils.isEmpty(orderNo)){
                                updateOrderByNo();//完善信息
                            }else {
                                finish();
                            }
                        } else {
                            if (!TextUtils.isEmpty(appPrompt)) {
                                Intent intent = new Intent(this, PayMarginExplainActivity.class);
                                intent.putExtra("appPrompt", appPrompt);
                                startActivityForResult(intent, 11);
                            } else {
                                if (!StringUtils.isNullOrEmpty(orderNo) && !StringUtils.isNullOrEmpty(prePayId)) {
                                    effectivityPrePayId();//完成支付
                                } else {
                                    isHasOrderId();
                                }
                            }

                        }

                    } else {
                        //弹出上传弹框
                        unUploadDialog();
                    }
                } else {
                    //弹出上传弹框
                    unUploadDialog();
                }
            } else {
                ToastUtils.showShort(getResources().getString(R.string.epvuser_buycars_confirm_order_buyer_info_complete));
            }
        }

    }

    private void changeOrder(){
        // Sends the new order number with the bond pre-order number. A successful reply is treated
        // as paid in onSuccess.
        Map<String, String> params = MyApplication.getmParamMap();
        params.put("orderNo",orderNo);
        params.put("preOrderNo",orderIdForBond);
        NetWork.postRetrofit(this, TAG, "api/app/epv-order/v1/order/advance/change", params, this);
    }

    /**
     * 更新逻辑
     */
    private void checkUpdate() {
        // Does nothing unless the server flagged an update. A forced update for this version
        // installs a no-op force listener on the download builder.
        if (needUpdate) { //需要更新
            DownloadBuilder downloadBuilder = AllenVersionChecker.getInstance().downloadOnly(crateUIData("", memo, appUrl));
            if (forcedUpdate) { //需要强制更新
                if (versionNo <= forcedUpdateDown || forcedUpdateDown == -1) { //当前版本需强制更新
                    downloadBuilder.setForceUpdateListener(() -> {

                    });
                }
            }
            downloadBuilder.setShowDownloadingDialog(true);//显示下载进度
            downloadBuilder.setForceRedownload(true);
            // The cancel and failure listeners only log.
            downloadBuilder.setDownloadingCancelListener(() -> Log.e(TAG, "setDownloadingCancelListener"));
            downloadBuilder.setOnCancelListener(() -> Log.e(TAG, "setOnCancelListener"));
            downloadBuilder.setDownloadFailedCancelListener(() -> Log.e(TAG, "setDownloadFailedCancelListener"));
            downloadBuilder.setCustomVersionDialogListener(createCustomDialogOne());
            downloadBuilder.setCustomDownloadFailedListener(createCustomDownloadFailedDialog());
            downloadBuilder.setCustomDownloadingDialogListener(new CustomDownloadingDialogListener() {
                @Override
                public Dialog getCustomDownloadingDialog(Context context, int progress, UIData versionBundle) {
                    return new BaseDialog(context, R.style.UpdateDialog, R.layout.dialog_download_layout);
                }

                @Override
                public void updateUI(Dialog dialog, int progress, UIData versionBundle) {
                    TextView textView = dialog.findViewById(R.id.tv_progress);
                    ProgressBar pb = dialog.findViewById(R.id.pb);
                    pb.setProgress(progress);
                    textView.setText(MessageFormat.format("{0}%", progress));
                }
            });
            downloadBuilder.executeMission(getApplicationContext());
        }

    }
    /**
     * 下载显示界面回调
     */
    private CustomVersionDialogListener createCustomDialogOne() {
        // The key listener returns needUpdate, so key events, including back, are consumed while
        // an update is required. The cancel button is hidden for forced versions: with
        // forcedUpdateDown 15, version 16 sees it, while version 15 or any version with -1 does
        // not.
        return (context, versionBundle) -> {
            BaseDialog baseDialog = new BaseDialog(context, R.style.UpdateDialog, R.layout.dialog_layout_custom_check);
            TextView text_title = baseDialog.findViewById(R.id.text_title);
            TextView text_msg = baseDialog.findViewById(R.id.text_msg);
            TextView tvCancel = baseDialog.findViewById(R.id.versionchecklib_version_dialog_cancel);

            //需要更新时拦截按键
            baseDialog.setOnKeyListener((dialog, keyCode, event) -> needUpdate);

            if (forcedUpdate) { //需要强制更新
                if (versionNo > forcedUpdateDown && forcedUpdateDown != -1) { //升级版本不受限制
                    tvCancel.setVisibility(View.VISIBLE);
                } else {
                    tvCancel.setVisibility(View.GONE);
                }
            } else {
                tvCancel.setVisibility(View.VISIBLE);
            }
            text_title.setText(getResources().getString(R.string.epvuser_common_version_update));
            text_msg.setText(memo);

            return baseDialog;
        };
    }

    /**
     * 下载失败显示界面回调
     */
    private CustomDownloadFailedListener createCustomDownloadFailedDialog() {
        // Shows a fixed layout for a failed download; no listener logic is attached here.
        return (context, versionBundle) -> new BaseDialog(context, R.style.UpdateDialog, R.layout.dialog_layout_custom_download_failed);
    }

    /**
     * Packs the title, content and download URL into the UIData that checkUpdate passes to
     * downloadOnly; checkUpdate supplies an empty title.
     */
    private UIData crateUIData(String title, String content, String url) {
        UIData uiData = UIData.create();
        uiData.setTitle(title);
        uiData.setDownloadUrl(url);
        uiData.setContent(content);
        return uiData;
    }

}
