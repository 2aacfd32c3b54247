/*
 * Shows the order-confirmation screen for a car purchase and turns a pending order into an
 * official one. initView reads the launch extras and saved preferences, loads the bundled area
 * list into the static province, city and district lists, shows a loading dialog and sends three
 * requests, and onSuccess routes each response by its API path. The confirm-order response fills
 * the car, buyer, gift and price sections and then starts the purchase-authority check, whose
 * reply closes the dialog and enables or greys the submit button. Buyer details come back from
 * CarBuyerInfoActivity through onActivityResult. Submission is allowed only once isCompleteInfo is
 * true, after which transferOfficialOrder posts the combined map as JSON and opens MainActivity on
 * success.
 */
package cn.fenvatro.yqcx.mobile.epvuser.activitymodels.activity;

import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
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
import cn.fenvatro.yqcx.mobile.epvuser.base.BaseActivity;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.activity.CarBuyerInfoActivity;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.activity.MainActivity;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.adpter.GiftDetailAdapter;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.adpter.GiftListShowAdapter;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.model.AddressProvinceCityAreaBean;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.model.AddressProvinceCityAreaBean.Citys;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.model.AddressProvinceCityAreaBean.Citys.Areas;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.model.ConfirmOrderBean;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.model.DatumShowBean;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.model.DescriptionBean;
import cn.fenvatro.yqcx.mobile.epvuser.glide.GlideUtils;
import cn.fenvatro.yqcx.mobile.epvuser.global.MyApplication;
import cn.fenvatro.yqcx.mobile.epvuser.retrofit.NetWork;
import cn.fenvatro.yqcx.mobile.epvuser.usercenter.activity.BuyCarsInterestsActivity;
import cn.fenvatro.yqcx.mobile.epvuser.utils.GsonUtils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.LogUtils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.SpUtils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.ToastUtils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.Utils;
import cn.fenvatro.yqcx.mobile.epvuser.widget.dialog.LoadingDialog;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.qiniu.android.utils.StringUtils;

import io.reactivex.disposables.Disposable;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ConfirmOrderLotteryActivity extends BaseActivity {

    /**
     * Province entries reduced to id, code and name. parseJson appends one entry per province in
     * the asset, so each index lines up with cityList and thirdList.
     */
    public static List<AddressProvinceCityAreaBean.Citys.Areas> provinceList = new ArrayList<>();
    /**
     * Per-province city lists taken straight from the parsed asset. fillData scans them to turn
     * the server's cityId into a city name. Being static, they are shared by every instance of
     * this screen.
     */
    public static List<List<AddressProvinceCityAreaBean.Citys>> cityList = new ArrayList<>();
    /**
     * Per-province, per-city district lists, kept index-aligned with cityList.
     */
    public static List<List<List<AddressProvinceCityAreaBean.Citys.Areas>>> thirdList = new ArrayList<>();
    /**
     * Asset file that getJson reads and parseJson parses at the start of initView.
     */
    public static final String FILE_ADDREESS = "areas.json";

    @BindView(R.id.image_title_bar_back)
    ImageView imageTitleBarBack;
    @BindView(R.id.text_title_bar_name)
    TextView textTitleBarName;
    @BindView(R.id.image_confirm_order_car)
    ImageView imageConfirmOrderCar;
    @BindView(R.id.text_model_name)
    TextView textModelName;
    @BindView(R.id.text_buyer_info_des)
    TextView textBuyerInfoDes;
    @BindView(R.id.text_buyer_info_complete)
    TextView textBuyerInfoComplete;
    @BindView(R.id.ll_info)
    LinearLayout llInfo;
    @BindView(R.id.text_buyers)
    TextView textBuyers;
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
    @BindView(R.id.ll_dealer)
    LinearLayout llDealer;
    @BindView(R.id.text_dealer)
    TextView textDealer;
    @BindView(R.id.ll_dealer_address)
    LinearLayout llDealerAddress;
    @BindView(R.id.text_dealer_address)
    TextView textDealerAddress;
    @BindView(R.id.text_complete_info)
    TextView textCompleteInfo;
    @BindView(R.id.text_vehicle_info_des)
    TextView textVehicleInfoDes;
    @BindView(R.id.text_appearance_color)
    TextView textAppearanceColor;
    @BindView(R.id.text_upholstery_color)
    TextView textUpholsteryColor;
    @BindView(R.id.text_buy_plan_des)
    TextView textBuyPlanDes;
    @BindView(R.id.text_buy_mode)
    TextView textBuyMode;
    @BindView(R.id.text_market_price)
    TextView textMarketPrice;
    @BindView(R.id.text_purchase_tax)
    TextView textPurchaseTax;
    @BindView(R.id.ll_loans)
    LinearLayout llLoans;
    @BindView(R.id.view_loans)
    View viewLoans;
    @BindView(R.id.text_down_payment)
    TextView textDownPayment;
    @BindView(R.id.text_loan_value)
    TextView textLoanValue;
    @BindView(R.id.text_loan_period)
    TextView textLoanPeriod;
    @BindView(R.id.text_monthly_payments)
    TextView textMonthlyPayments;
    @BindView(R.id.text_financial_organization)
    TextView textFinancialOrganization;
    @BindView(R.id.text_service_charge)
    TextView textServiceCharge;
    @BindView(R.id.text_visa_interview)
    TextView textVisaInterview;
    @BindView(R.id.text_payable_accounts)
    TextView textPayableAccounts;
    @BindView(R.id.text_order_amount_des)
    TextView textOrderAmountDes;
    @BindView(R.id.text_order_deposit)
    TextView textOrderDeposit;
    @BindView(R.id.text_deposit)
    TextView textDeposit;
    @BindView(R.id.ll_deposit)
    LinearLayout llDeposit;
    @BindView(R.id.tv_has_sign_up_deposit)
    TextView tvHasSignUpDeposit;
    @BindView(R.id.btn_reservations_now)
    Button btnReservationsNow;
    @BindView(R.id.ll_order_info)
    LinearLayout llOrderInfo;
    @BindView(R.id.ll_gift_title)
    LinearLayout llGiftTitle;
    @BindView(R.id.rl_gift_desc)
    RelativeLayout rlGiftDesc;
    @BindView(R.id.ll_gift_bag)
    LinearLayout llGiftBag;
    @BindView(R.id.rv_gift_bag)
    RecyclerView rvGiftBag;
    @BindView(R.id.rv_gift_desc)
    RecyclerView rvGiftDesc;
    @BindView(R.id.text_select_gift_tab)
    TextView textSelectGiftTab;
    @BindView(R.id.text_select_tab_desc)
    TextView textSelectTabDesc;
    @BindView(R.id.rl_gift_title)
    RelativeLayout rlGiftTitle;
    @BindView(R.id.text_other_description_des)
    TextView textOtherDescriptionDes;
    @BindView(R.id.text_other_description)
    TextView textOtherDescription;
    @BindView(R.id.image_gift_left)
    ImageView imageGiftLeft;
    @BindView(R.id.image_gift_center)
    ImageView imageGiftCenter;
    @BindView(R.id.image_gift_right)
    ImageView imageGiftRight;
    @BindView(R.id.image_gift_arrow)
    ImageView imageGiftArrow;
    @BindView(R.id.rl_buy_cars_no_right)
    RelativeLayout rlBuyCarsNoRight;
    @BindView(R.id.text_buy_cars_no_right)
    TextView textBuyCarsNoRight;
    @BindView(R.id.img_buy_cars_no_right_detail)
    ImageView imgBuyCarsNoRightDetail;
    @BindView(R.id.text_buy_cars_no_right_detail)
    TextView textBuyCarsNoRightDetail;
    @BindView(R.id.view_bottom_line)
    View viewBottomLine;
    @BindView(R.id.text_bottom_distance)
    TextView textBottomDistance;
    @BindView(R.id.text_sell_out_des)
    TextView textSellOutDes;

    /**
     * Intent and result extra keys. When COMPLETEFLAG is true, fillData shows prices taken from
     * the launch extras instead of recomputing them.
     */
    public static final String COMPLETEFLAG = "completeflag";
    public static final String ISUPLOADCOMPLETE = "isUploadComplete";
    public static final String PURCHASEPRICE = "purchasePrice";
    public static final String TOTALPRICES = "totalPrices";
    private String brandCode = "";
    private String modelCode = "";
    /**
     * Starts true, so the no-right panel does nothing until the authority check answers. It is
     * then overwritten by the boolean data of that response.
     */
    private boolean isBuyCarsAuthority = true;
    private boolean isUnitSignIsShow;
    private boolean isIdCardIsShow;
    private boolean isIdNumberIsShow;
    private List<ConfirmOrderBean.DealerLocationListBean> dealerLocationList = new ArrayList<>();
    /**
     * purchasePrice is the value sent on submission, while newPurchasePrice is only what the
     * purchase-tax row displays. The two differ when fillData derives the displayed value from
     * employeePrice.
     */
    private double purchasePrice = 0;
    private double newPurchasePrice = 0;
    private String appearanceColorName = "";
    private String interiorColorName = "";
    private String standbyMobile = "";
    /**
     * Read from preferences in initView. In fillData, 1 selects the full-payment layout and 2 the
     * loan layout; any other value leaves both sections as laid out.
     */
    private int settleType = 1;
    private String loanPeriod = "";
    private String downPayment = "";
    private String loanAmount = "";
    private String loanPerMonth = "";
    private String loanServiceFee = "";
    private String financialOrganization;
    private String deliveryCity = "";
    private String settleCity = "";
    private String dealerId = "";
    private String dealerName = "";
    /**
     * Replaced by the confirm-order response. "local" forces the local delivery way, and any other
     * value takes the dealer from the first dealer location.
     */
    private String bookingCityFlag = "local";

    private String companyName;
    private String customerName;
    private String customerMobile;
    private String customerAddress;
    private double depositAmount;
    private double employeePrice;
    private DatumShowBean datumShowBean;
    private boolean isCompleteInfo = false;
    private Intent intent;
    private String orderNo = "";
    private String payNo = "";
    private String prePayId = "";

    /**
     * Read from the launch intent. "0" makes fillData always derive the displayed purchase price
     * from employeePrice.
     */
    private String activeFlag = "0";

    private ConfirmOrderBean confirmOrderBean;
    private ConfirmOrderBean.ModelBean modelBean;
    private String imageUrl;
    private GiftListShowAdapter giftListShowAdapter;
    private GiftDetailAdapter giftDetailAdapter;
    private List<String> giftTitleList = new ArrayList<>();
    private List<String> boutiqueTitleList = new ArrayList<>();
    private String giftPackage;
    private List<String> giftPackageDetailedList = new ArrayList<>();
    private List<ConfirmOrderBean.ModelBean.BoutiqueListBean> boutiqueList = new ArrayList<>();
    private boolean isUploadComplete = false;
    private String promotionNo = "";

    /**
     * Gift title that fillData moves to the end of giftTitleList when it is not already last.
     */
    private String boutique = "精品";

    private double saleAmount = 0;
    private double marketPrice = 0;
    private double markup = 0;
    private String identity = "2";

    private String payStatus = "0";

    private boolean completeflag = false;

    private Disposable authorityDisposable;

    /**
     * Raw map passed in the launch intent under "map". transferOfficialOrder adds the order fields
     * to this same map and sends it as the request body.
     */
    private Map map;

    /**
     * Overwritten from the model in fillData. Only the value "1" lets a negative authority check
     * block purchase.
     */
    private String isQuota = "0";

    private double totalPrices = 0.0;
    private Disposable orderDataDisposable;

    private long endDate = 0;

    private SparseArray<CountDownTimer> countDownCounters;

    private List<String> carApplyImgList = new ArrayList<>();
    private String carApplyImgListStr = "";
    /**
     * Compared by text against the local-delivery string resource. Any unequal value counts as
     * non-local, which shows the dealer rows and sends transportMethod "2".
     */
    private String deliveryVehicleWay = "外地代交车";

    /**
     * Default city code, overwritten by the confirm-order response before it is looked up in
     * cityList.
     */
    private String cityId = "220100";

    private int signFlag =0;

    private int attemptCount = 10;
    private Handler handler = new Handler();
    private CountDownTimer countDownTimer;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_epvuser_buycars_confirm_order;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        // Must run before any confirm-order response arrives, since fillData resolves cityId
        // against cityList.
        parseJson(getJson(FILE_ADDREESS));
        countDownCounters = new SparseArray<>();
        // The launch intent is also kept in a field, because onActivityResult and the loan branch
        // of fillData read extras from it again later.
        intent = getIntent();
        map = (Map) intent.getSerializableExtra("map");
        markup = intent.getDoubleExtra("markup", 0.0);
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
        marketPrice = intent.getDoubleExtra("marketPrice", 0);
        employeePrice = intent.getDoubleExtra("employeePrice", 0);
        depositAmount = intent.getDoubleExtra("depositAmount", 0);
        purchasePrice = intent.getDoubleExtra("purchasePrice", 0);
        LogUtils.d(TAG, "purchasePrice intent === " + purchasePrice);
        totalPrices = intent.getDoubleExtra(TOTALPRICES, 0);
        endDate = intent.getLongExtra("endDate", 0);
        signFlag = intent.getIntExtra("signFlag", 0);
        if (StringUtils.isNullOrEmpty(isQuota)) {
            isQuota = "0";
        }

        // Cached preference values: identity defaults to "2" and settleType to 1 when absent.
        identity = SpUtils.get("identity", "2");
        settleType = SpUtils.get("settleType", 1);
        tvHasSignUpDeposit.setText(getResources().getString(R.string.epvuser_buycars_order_details_has_pay_deposit));
        if (promotionNo == null) {
            promotionNo = "";
        }
        isCompleteInfo = SpUtils.get("isCompleteInfo", false);
        // Previously completed buyer info is restored from preferences only when the order is not
        // already flagged complete. Otherwise the info block stays hidden and the button offers to
        // complete it.
        if (isCompleteInfo && !completeflag) {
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
        llDeposit.setVisibility(View.GONE);
        btnReservationsNow.setText(getResources().getString(R.string.epvuser_buycars_order_confirm_title));

        textTitleBarName.setText(getResources().getString(R.string.epvuser_buycars_order_confirm_title));

        // Gift titles go into a three-column grid. The adapter also receives the detail
        // RecyclerView and its container.
        rvGiftBag.setLayoutManager(new GridLayoutManager(this, 3));
        giftListShowAdapter = new GiftListShowAdapter(this, rvGiftDesc, rlGiftDesc, giftTitleList);
        rvGiftBag.setAdapter(giftListShowAdapter);

        // Boutique names fill a single-column detail list.
        rvGiftDesc.setLayoutManager(new GridLayoutManager(this, 1));
        giftDetailAdapter = new GiftDetailAdapter(boutiqueTitleList);
        rvGiftDesc.setAdapter(giftDetailAdapter);
        initBoldFont();

        // The dialog stays up until a failure, the authority-check reply or onStop closes it. A
        // successful confirm-order reply does not close it, because fillData immediately sends the
        // authority check.
        LoadingDialog.show(mContext, "");
        // These three requests are independent, and their replies reach onSuccess in whatever
        // order they arrive.
        getDatumData();
        getOrderData();
        getOtherDescription();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onSuccess(String apiUrl, int retcode, JsonObject rsp, String response) {
        // Replies are routed by the API path they were sent with. Any path not listed here throws
        // IllegalStateException.
        switch (apiUrl) {
            case "api/app/v1/order/confirmOrder":
                if (retcode == 0) {
                    // A success without a data object is ignored, which leaves the loading dialog
                    // for onStop to close.
                    JsonObject data = rsp.getAsJsonObject("data");
                    if (data != null) {
                        confirmOrderBean = GsonUtils.jsonToBean(data.toString(), ConfirmOrderBean.class);
                        fillData(confirmOrderBean);
                    }
                } else {
                    LoadingDialog.dismissDialog();
                    ToastUtils.showShort(response);
                }
                break;
            case "api/app/v1/datum/datumIsShow":

                if (retcode == 0) {
                    JsonObject data = rsp.getAsJsonObject("data");
                    if (data != null) {
                        datumShowBean = GsonUtils.jsonToBean(data.toString(), DatumShowBean.class);
                        // On success only the three visibility flags are cached.
                        datumIsShow();
                    }
                } else {
                    LoadingDialog.dismissDialog();

                }
                break;
            case "api/app/epv-order/quota/brand/group/buy/car/check":
                // This reply ends the loading started in initView, whether or not it succeeds.
                LoadingDialog.dismissDialog();
                if (retcode == 0) {
                    JsonElement data = rsp.get("data");
                    // The data field is read as a bare boolean.
                    isBuyCarsAuthority = data.getAsBoolean();
                    // Purchase is blocked only when the check returns false and the model is
                    // quota-limited (isQuota "1"). In every other case the button is enabled,
                    // including a false check on a model without a quota.
                    if (!isBuyCarsAuthority && isQuota.equals("1")) {
                        showCanNotBuyNowButton();
                        textSellOutDes.setVisibility(View.GONE);
                        rlBuyCarsNoRight.setVisibility(View.VISIBLE);
                    } else {
                        showCanBuyNowButton();
                    }
                } else {
                    ToastUtils.showShort(response);
                }
                break;
            case "api/app/v1/me/getOtherDescription":
                if (retcode == 0) {
                    if (rsp.has("data")) {
                        JsonObject data = rsp.getAsJsonObject("data");
                        // The notice is written only when data carries changeModelFee. The fee,
                        // company name and company address are then merged into HTML with those
                        // parts highlighted in red.
                        if (data.has("changeModelFee")) {
                            DescriptionBean bean = GsonUtils.jsonToBean(data.toString(), DescriptionBean.class);
                            String changeModelFee = bean.getChangeModelFee();
                            String companyName = bean.getCompanyName();
                            String companyAddress = bean.getCompanyAddress();

                            textOtherDescription.setText(Html.fromHtml("　　"
                                    + "您的订单在支付保证金后已生效，" +
                                    "<font color= '#FE4938'>因个人原因点错或变更车型</font>" +
                                    "须支付<font color= '#FE4938'>"
                                    + changeModelFee
                                    + "元</font>" +
                                    "违约金，如需办理车型变更及退订请前往" +
                                    "<font color= '#FE4938'>"
                                    + companyName
                                    + "</font>（"
                                    + companyAddress +
                                    "）现场办理。"));
                        }
                    }
                } else {
                    LoadingDialog.dismissDialog();
                }
                break;
            case "api/app/epv-order/v1/order/transferOfficialOrder":
                LoadingDialog.dismissDialog();
                if (retcode == 0) {
                    // A successful transfer opens the main screen with tagFlag 2. This activity is
                    // not finished here.
                    Intent intent = new Intent(this, MainActivity.class);
                    intent.putExtra("tagFlag", 2);
                    startActivity(intent);

                } else {
                    ToastUtils.showShort(response);

                }

                break;
            default:
                throw new IllegalStateException("Unexpected value: " + apiUrl);
        }

    }

    @Override
    public void onFailure(String apiUrl, String err) {
        // Every failed request shows the error and closes the loading dialog, whichever request it
        // was.
        ToastUtils.showShort(err);
        LoadingDialog.dismissDialog();

    }

    private void getDatumData() {

        // Sends the shared base parameters from MyApplication with nothing added.
        Map<String, String> map = MyApplication.getmParamMap();
        NetWork.postRetrofit(this, TAG, "api/app/v1/datum/datumIsShow", map, this);
    }

    private void getOrderData() {
        // The order lookup is keyed by activity flag, brand, model and promotion number from the
        // launch intent. The disposable is kept so onDestroy can dispose it.
        Map<String, String> map = MyApplication.getmParamMap();
        map.put("activeFlag", activeFlag);
        map.put("brandCode", brandCode);
        map.put("modelCode", modelCode);
        map.put("promotionNo", promotionNo);
        orderDataDisposable = NetWork.postRetrofit(this, TAG, "api/app/v1/order/confirmOrder", map, this);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1 appends the returned application image URL, rebuilds the joined string
        // sent with the order and reloads the datum flags. Request code 1001 carries buyer info
        // back from CarBuyerInfoActivity.
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    isUploadComplete = data.getBooleanExtra(ISUPLOADCOMPLETE, false);
                    String strCarApplicationUrl = data.getStringExtra("strCarApplicationUrl");
                    carApplyImgList.add(strCarApplicationUrl);
                    carApplyImgListStr = Utils.listToString(carApplyImgList);
                    LogUtils.d(TAG, "carApplyImgListStr === " + carApplyImgListStr);

                    getDatumData();
                }
                break;
            case 1001:
                if (resultCode == RESULT_OK) {
                    isCompleteInfo = data.getBooleanExtra("isCompleteInfo", false);
                    dealerId = data.getStringExtra("dealerId");
                    settleCity = data.getStringExtra("bookingCity");
                    standbyMobile = data.getStringExtra("standbyMobile");
                    dealerName = data.getStringExtra("dealerName");
                    deliveryCity = data.getStringExtra("deliveryCity");
                    deliveryVehicleWay = data.getStringExtra("deliveryVehicleWay");
                    // These order keys are reread from the launch intent, not from the result, so
                    // they return to their launch values.
                    activeFlag = intent.getStringExtra("activeFlag");
                    brandCode = intent.getStringExtra("brandCode");
                    modelCode = intent.getStringExtra("modelCode");
                    promotionNo = intent.getStringExtra("promotionNo");
                    orderNo = intent.getStringExtra("orderNo");
                    companyName = data.getStringExtra("companyName");
                    // Identity is reread from preferences rather than taken from the result.
                    identity = SpUtils.get("identity", "2");
                    // setBuyerInfo then redraws the buyer block and sets the submit button colour
                    // from the returned isCompleteInfo.
                    setBuyerInfo();
                }
        }

    }

    @OnClick({R.id.image_title_bar_back, R.id.text_complete_info, R.id.btn_reservations_now, R.id.rl_buy_cars_no_right, R.id.text_select_tab_desc, R.id.image_gift_arrow})
    public void onViewClicked(View view) {
        // Every action except the no-right panel runs only when Utils.isFastClick returns true.
        switch (view.getId()) {
            case R.id.image_title_bar_back:
                if (Utils.isFastClick()) {
                    finish();
                }
                break;
            case R.id.text_complete_info:
                if (Utils.isFastClick()) {
                    // The same order keys go to the buyer-info screen, whose result comes back
                    // under request code 1001.
                    Intent intent = new Intent(this, CarBuyerInfoActivity.class);
                    intent.putExtra("activeFlag", activeFlag);
                    intent.putExtra("brandCode", brandCode);
                    intent.putExtra("modelCode", modelCode);
                    intent.putExtra("promotionNo", promotionNo);
                    intent.putExtra("orderNo", orderNo);
                    intent.putExtra(COMPLETEFLAG, completeflag);

                    startActivityForResult(intent, 1001);

                }
                break;

            case R.id.btn_reservations_now:
                if (Utils.isFastClick()) {
                    // payBefore lets the order go through only when buyer info is complete.
                    payBefore();

                }
                break;

            case R.id.image_gift_arrow:
            case R.id.text_select_tab_desc:
                if (Utils.isFastClick()) {
                    switchGiftState();
                }
                break;
            case R.id.rl_buy_cars_no_right:
                // The panel opens the interests screen only after a negative authority check.
                if (!isBuyCarsAuthority) {
                    Intent intent = new Intent(this, BuyCarsInterestsActivity.class);
                    startActivity(intent);
                }
                break;

        }
    }

    /**
     * Redraws the buyer block from the current fields. It is called from getLastData during
     * initView and after the buyer-info screen returns.
     */
    private void setBuyerInfo() {

        textCompany.setText(companyName);
        textPhoneSecond.setText(standbyMobile);
        textSettleCity.setText(settleCity);
        textDeliveryOfVehicleWay.setText(deliveryVehicleWay);
        // Incomplete info hides the details, offers the complete action and greys the submit
        // button. Complete info shows the details and switches the button to the master colour.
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

        // A missing or empty address is replaced by a placeholder text, and that placeholder is
        // stored back in customerAddress.
        if (customerAddress == null || TextUtils.isEmpty(customerAddress)) {
            customerAddress = "无";
        }
        textAddress.setText(customerAddress);

        textCompany.setText(companyName);
        // Local delivery hides both dealer rows. Any other value shows the dealer name and uses
        // deliveryCity as the dealer address.
        if (deliveryVehicleWay.equals(getResources().getString(R.string.epvuser_buycars_confirm_order_delivery_of_vehicle_way_local))) {

            llDealer.setVisibility(View.GONE);
            llDealerAddress.setVisibility(View.GONE);
        } else {
            llDealer.setVisibility(View.VISIBLE);
            llDealerAddress.setVisibility(View.VISIBLE);
            textDealer.setText(dealerName);
            textDealerAddress.setText(deliveryCity);
        }
    }


    /**
     * Without complete buyer info, only a reminder toast appears and nothing is sent.
     */
    private void payBefore() {
        if (isCompleteInfo) {
            transferOfficialOrder();
        } else {
            ToastUtils.showShort(getResources().getString(R.string.epvuser_buycars_confirm_order_buyer_info_complete));
        }
    }


    /**
     * Fetched with GET, unlike the other requests, using the activity flag and promotion number.
     */
    private void getOtherDescription() {

        Map<String, String> map = MyApplication.getmParamMap();
        map.put("activeFlag", activeFlag);
        map.put("promotionNo", promotionNo);
        NetWork.getRetrofit(this, TAG, "api/app/v1/me/getOtherDescription", map, this);
    }

    /**
     * The customer id comes from preferences and is empty when not stored. The reply is handled in
     * onSuccess, which also closes the loading dialog.
     */
    private void getBuyCarAuthority() {
        String customerId = SpUtils.get("id", "");
        Map<String, String> map = MyApplication.getmParamMap();
        map.put("brandCode", brandCode);
        map.put("sysCustomerId", customerId);
        authorityDisposable = NetWork.postRetrofit(this, TAG, "api/app/epv-order/quota/brand/group/buy/car/check", map, this);
    }


    /**
     * Copies the three visibility flags out of the datum response.
     */
    private void datumIsShow() {
        isIdCardIsShow = datumShowBean.isIdCardIsShow();
        isIdNumberIsShow = datumShowBean.isIdNumberIsShow();
        isUnitSignIsShow = datumShowBean.isUnitSignIsShow();
    }


    /**
     * Fills the whole screen from the confirm-order data and then starts the authority check. The
     * price and payment sections also read launch extras, not just the response.
     */
    private void fillData(ConfirmOrderBean confirmOrderBean) {
        dealerLocationList = confirmOrderBean.getDealerLocationList();
        // The server city code is searched across every province's city list, and a match sets
        // settleCity to that city's name. For example, cityId "220100" matching a city entry with
        // that code copies that entry's name.
        cityId = confirmOrderBean.getCityId();
        if (!StringUtils.isNullOrEmpty(cityId) && cityList.size() > 0) {
            for (int m = 0; m < cityList.size(); m++) {
                for (int n = 0; n < cityList.get(m).size(); n++) {
                    if (cityId.equals(cityList.get(m).get(n).getCode())) {
                        settleCity = cityList.get(m).get(n).getName();
                    }
                    // This runs for every city visited, so the final delivery way follows
                    // settleCity as it stands after the whole scan. It is the local way if
                    // settleCity equals the city string resource, and the hint value otherwise.
                    deliveryVehicleWay = settleCity.equals(getResources().getString(R.string.epvuser_buycars_confirm_order_city_changchun)) ?
                            getResources().getString(R.string.epvuser_buycars_confirm_order_delivery_of_vehicle_way_local) :
                            getResources().getString(R.string.epvuser_buycars_confirm_order_delivery_of_vehicle_way_hint);
                }
            }
        }
        textAppearanceColor.setText(appearanceColorName);
        textUpholsteryColor.setText(interiorColorName);
        dealerLocationList = confirmOrderBean.getDealerLocationList();
        customerName = confirmOrderBean.getCustomerName();
        customerMobile = confirmOrderBean.getCustomerMobile();
        bookingCityFlag = confirmOrderBean.getBookingCityFlag();
        // A "local" booking flag overrides the scan with the local way. Otherwise the first dealer
        // location, if there is one, supplies dealer id, name and delivery city.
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
        depositAmount = modelBean.getDepositAmount();
        imageUrl = modelBean.getModelImgHead();
        isQuota = modelBean.getIsQuota();
        giftPackage = modelBean.getGiftPackage();

        // Sent only after isQuota has been set from the model, because the reply handler compares
        // against it.
        getBuyCarAuthority();

        textOrderDeposit.setText("¥ " + Utils.numberFormatDouble(depositAmount));

        textDeposit.setText("¥" + Utils.numberFormatDouble(depositAmount));

        textBuyers.setText(customerName);
        textPhone.setText(customerMobile);
        textAddress.setText(customerAddress);
        textCompany.setText(companyName);
        GlideUtils.loadImageFitCenter(mContext, R.drawable.shape_placeholder, imageUrl, imageConfirmOrderCar);
        textModelName.setText(modelBean.getModelName());

        // For an order not flagged complete, purchasePrice takes the model's value. With
        // activeFlag "0", or a zero model value, the displayed price is replaced by
        // employeePrice*10/113 run through Utils.numberDouble and parsed back. For example,
        // employeePrice 226000 gives 2260000/113 = 20000.
        if (!completeflag) {
            textMarketPrice.setText("¥" + Utils.numberFormatThousandth(marketPrice));

            purchasePrice = modelBean.getPurchasePrice();
            newPurchasePrice = purchasePrice;
            if (activeFlag.equals("0")) {
                newPurchasePrice = Double.parseDouble(Utils.numberDouble((employeePrice * 10 / 113)));
            } else {
                if (purchasePrice == 0) {
                    newPurchasePrice = Double.parseDouble(Utils.numberDouble((employeePrice * 10 / 113)));
                }
            }
        } else {
            // A completed order shows the purchasePrice from the launch intent unchanged.
            textMarketPrice.setText("¥" + Utils.numberFormatThousandth(marketPrice));
            newPurchasePrice = purchasePrice;
        }

        textPurchaseTax.setText("¥" + Utils.numberFormatDouble(newPurchasePrice));

        giftPackageDetailedList = modelBean.getGiftPackageDetailed();
        boutiqueList = modelBean.getBoutiqueList();
        if (giftPackageDetailedList != null && giftPackageDetailedList.size() > 0) {
            llGiftTitle.setVisibility(View.VISIBLE);
            llGiftBag.setVisibility(View.VISIBLE);
            giftTitleList.clear();
            if (giftPackageDetailedList.contains(boutique)) {
                // When the boutique entry is present but already last, the list is copied as is.
                if (!(giftPackageDetailedList.get(giftPackageDetailedList.size() - 1).equals(boutique))) {
                    // The boutique entry is skipped in place and appended at the end
                    boolean isFlag = false;
                    for (int i = 0; i < giftPackageDetailedList.size(); i++) {
                        if (giftPackageDetailedList.get(i).equals(boutique)) {
                            // Stepping i past the boutique index copies the next entry in its
                            // place, so [A, boutique, B] yields [A, B] before the boutique entry
                            // is appended.
                            i++;
                            isFlag = true;
                        }
                        giftTitleList.add(giftPackageDetailedList.get(i));
                    }

                    if (isFlag) {
                        giftTitleList.add(boutique);
                    }
                } else {
                    giftTitleList.addAll(giftPackageDetailedList);
                }
                // Place the arrow under the column of the last gift row
                int n = giftTitleList.size() % 3;
                // Four titles give n = 1 and the left arrow, five give n = 2 and the centre arrow,
                // and three or six give n = 0 and the right arrow.
                if (n == 1) {
                    imageGiftLeft.setVisibility(View.VISIBLE);
                    imageGiftCenter.setVisibility(View.GONE);
                    imageGiftRight.setVisibility(View.GONE);
                } else if (n == 2) {
                    imageGiftLeft.setVisibility(View.GONE);
                    imageGiftCenter.setVisibility(View.VISIBLE);
                    imageGiftRight.setVisibility(View.GONE);
                } else {
                    imageGiftLeft.setVisibility(View.GONE);
                    imageGiftCenter.setVisibility(View.GONE);
                    imageGiftRight.setVisibility(View.VISIBLE);
                }
            } else {
                // Without the boutique entry the titles are copied unchanged, and no arrow is
                // chosen here.
                giftTitleList.addAll(giftPackageDetailedList);
            }
            giftListShowAdapter.setNewData(giftTitleList);
        } else {
            llGiftTitle.setVisibility(View.GONE);
            llGiftBag.setVisibility(View.GONE);
        }
        // Boutique names replace the detail list only when the response has some. An empty or
        // missing list leaves the previous names in place.
        if (boutiqueList != null && boutiqueList.size() > 0) {
            boutiqueTitleList.clear();
            for (int i = 0; i < boutiqueList.size(); i++) {

                boutiqueTitleList.add(boutiqueList.get(i).getBoutiqueName());
            }
            giftDetailAdapter.setNewData(boutiqueTitleList);
        }

        // Full payment: the payable amount is computed by Utils.getOrderTotalPrice from
        // employeePrice, saleAmount and markup. For a completed order, the total passed at launch
        // is shown instead.
        if (settleType == 1) {
            textBuyMode.setText(R.string.epvuser_buycars_confirm_order_total_payment);
            llLoans.setVisibility(View.GONE);
            viewLoans.setVisibility(View.GONE);
            if (!completeflag) {
                textPayableAccounts.setText("¥ " + Utils.numberFormatDouble(Utils.getOrderTotalPrice(employeePrice, saleAmount, markup)));
            } else {
                textPayableAccounts.setText("¥ " + Utils.numberFormatDouble(totalPrices));
            }
        } else if (settleType == 2) {
            textBuyMode.setText(getResources().getString(R.string.epvuser_buycars_order_loan));
            llLoans.setVisibility(View.VISIBLE);
            viewLoans.setVisibility(View.VISIBLE);
            // Loan figures come from the launch intent, with nulls turned into empty strings
            // before the emptiness checks below.
            downPayment = nullToEmpty(intent.getStringExtra("loanFirstPayment"));
            loanAmount = nullToEmpty(intent.getStringExtra("loanAmount"));
            loanPeriod = nullToEmpty(intent.getStringExtra("loanTerm"));
            loanPerMonth = nullToEmpty(intent.getStringExtra("loanPerMonth"));
            loanServiceFee = nullToEmpty(intent.getStringExtra("loanServiceFee"));
            financialOrganization = nullToEmpty(intent.getStringExtra("financialOrganization"));
            if (!completeflag) {

                // Loan amount and payable total are recomputed only when a down payment was
                // passed. Both calculations parse the down payment, and the total also parses
                // loanServiceFee.
                if (!TextUtils.isEmpty(downPayment)) {
                    textDownPayment.setText("¥ " + Utils.numberFormatDouble(downPayment));
                    textLoanValue.setText("¥ " + Utils.numberFormatDouble(Utils.getLoanAmount(employeePrice, markup, Double.parseDouble(downPayment), activeFlag)));
                    textPayableAccounts.setText("¥ " + Utils.numberFormatDouble(Utils.getLoanTotolPrice
                            (Double.parseDouble(downPayment), Double.parseDouble(loanServiceFee), saleAmount, activeFlag)));
                }
            } else {
                // Completed orders show the passed total, loan amount and down payment without
                // recomputing them.
                textPayableAccounts.setText("¥ " + Utils.numberFormatDouble(totalPrices));
                textLoanValue.setText("¥ " + Utils.numberFormatDouble(loanAmount));
                textDownPayment.setText("¥ " + Utils.numberFormatDouble(downPayment));
            }
            if (!TextUtils.isEmpty(loanPeriod)) {
                textLoanPeriod.setText(loanPeriod);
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
            // signFlag 1 shows the yes text, and any other value shows no.
            textVisaInterview.setText(signFlag == 1 ? getResources().getString(R.string.epvuser_buycars_order_yes)
                    : getResources().getString(R.string.epvuser_buycars_order_no));
        }
    }

    /**
     * Maps a missing extra to an empty string, so later string operations always get a non-null
     * value.
     */
    private static String nullToEmpty(String value) {
        return value == null ? "" : value;
    }

    /**
     * Toggles the gift bag between shown and hidden, switching the label text and arrow direction
     * with it.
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
     * Enables submission and hides the sold-out text, the no-right panel, and the bottom spacer
     * and line.
     */
    private void showCanBuyNowButton() {
        btnReservationsNow.setTextColor(ContextCompat.getColor(this, R.color.white));
        btnReservationsNow.setBackground(getResources().getDrawable(R.color.primary_blue));
        btnReservationsNow.setClickable(true);
        textSellOutDes.setVisibility(View.GONE);
        rlBuyCarsNoRight.setVisibility(View.GONE);
        textBottomDistance.setVisibility(View.GONE);
        viewBottomLine.setVisibility(View.GONE);
    }

    /**
     * Disables clicks and greys the button. The caller then hides the sold-out text and shows the
     * no-right panel.
     */
    private void showCanNotBuyNowButton() {
        btnReservationsNow.setClickable(false);
        btnReservationsNow.setTextColor(ContextCompat.getColor(this, R.color.white));
        btnReservationsNow.setBackground(getResources().getDrawable(R.color.button_gray));
        textBottomDistance.setVisibility(View.VISIBLE);
        viewBottomLine.setVisibility(View.VISIBLE);
    }

    /**
     * Adds the order fields to the map from the launch intent and posts it as JSON. The loading
     * dialog shown here is closed by the reply in onSuccess or by onFailure.
     */
    private void transferOfficialOrder() {
        LoadingDialog.show(mContext, "");

        double tempPrice = marketPrice;
        String temppromotionNo = promotionNo;
        String customerId = SpUtils.get("id", "");

        map.put("customerId", customerId);
        map.put("bookingCity", settleCity);
        map.put("dealerId", dealerId);
        map.put("dealerName", dealerName);
        map.put("deliveryCity", deliveryCity);
        map.put("standbyMobile", standbyMobile);
        map.put("invoicePrice", employeePrice + "");
        map.put("saleAmount", saleAmount + "");
        map.put("marketGuidePrice", tempPrice + "");
        map.put("promotionNo", temppromotionNo);
        map.put("orderNo", orderNo);
        // Sends the purchasePrice field, which fillData may have set from the model, not the
        // displayed newPurchasePrice.
        map.put("purchasePrice", purchasePrice + "");
        map.put("carApplyImgList", carApplyImgListStr);
        // transportMethod is "1" when the delivery way equals the local string resource and "2"
        // otherwise.
        map.put("transportMethod", deliveryVehicleWay.equals(getString(R.string.epvuser_buycars_confirm_order_delivery_of_vehicle_way_local)) ?
                "1" : "2");
        map.put("signFlag", signFlag + "");
        map.put("settleType", settleType + "");
        String json = GsonUtils.getGsonString(map);
        NetWork.postJsonRetrofit(this, TAG, "api/app/epv-order/v1/order/transferOfficialOrder", json, this);
    }


    /**
     * Parses the area JSON and appends to the three static lists in step, so index i refers to the
     * same province in each. Any exception is printed, leaving the lists as filled up to that
     * point.
     */
    private void parseJson(String address) {
        try {
            List<AddressProvinceCityAreaBean> addressList = GsonUtils.getObjectList(address, AddressProvinceCityAreaBean.class);

            for (AddressProvinceCityAreaBean bean : addressList) {
                Areas province = new Areas();
                province.setId(bean.getId());
                province.setCode(bean.getCode());
                province.setName(bean.getName());
                provinceList.add(province);


                List<Citys> citys = bean.getCitys();
                List<Areas> areaslist = new ArrayList<>();
                List<String> cityListStr = new ArrayList<>();

                List<List<Areas>> thirdLists = new ArrayList<>();
                for (Citys city : citys) {
                    Areas city1 = new Areas();
                    city1.setId(city.getId());
                    city1.setCode(city.getCode());
                    city1.setName(city.getName());
                    areaslist.add(city1);
                    cityListStr.add(city.getName());
                    thirdLists.add(city.getAreas());

                }
                cityList.add(citys);
                thirdList.add(thirdLists);


            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Reads an asset through the application context and joins its lines with no separator. On an
     * IOException the text read so far is returned, which may be empty.
     */
    private String getJson(String fileName) {

        StringBuilder stringBuilder = new StringBuilder();
        AssetManager assetManager = MyApplication.getContext().getAssets();
        BufferedReader bf = null;
        try {
            bf = new BufferedReader(new InputStreamReader(assetManager.open(fileName)));

            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bf != null) {
                try {
                    // The reader is closed in finally, whether reading succeeded or not.
                    bf.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return stringBuilder.toString();

    }


    /**
     * Restores the buyer and delivery fields last saved in preferences, each defaulting to an
     * empty string, and redraws them. An empty delivery way counts as non-local in setBuyerInfo.
     */
    private void getLastData() {
        settleCity = SpUtils.get("bookingCity", "");
        dealerId = SpUtils.get("dealerId", "");
        dealerName = SpUtils.get("dealerName", "");
        deliveryCity = SpUtils.get("deliveryCity", "");
        deliveryVehicleWay = SpUtils.get("deliveryVehicleWay", "");
        standbyMobile = SpUtils.get("standbyMobile", "");

        setBuyerInfo();
    }



    /**
     * Bolds the section headings, the model name and the submit button.
     */
    private void initBoldFont() {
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
     * Leaving the screen always closes the loading dialog, even while a request is still pending.
     */
    @Override
    protected void onStop() {
        super.onStop();
        LoadingDialog.dismissDialog();
    }

    /**
     * Disposes the order and authority requests if they were started, and clears handler message 0
     * and the countdown timer if set.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (authorityDisposable != null) {
            authorityDisposable.dispose();
        }
        if (orderDataDisposable != null) {
            orderDataDisposable.dispose();
        }
        if (handler != null) {
            handler.removeMessages(0);
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
