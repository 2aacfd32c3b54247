/*
 * Shows one car configuration for a lottery or promotion campaign and runs the advance-order
 * payment for it. initView reads the campaign extras and requests model data. onSuccess routes
 * each API response by its path: the model response feeds fillData, which sets prices, gift lists,
 * the countdown and the buy button. Tapping the button and accepting the agreement either opens
 * the document-upload screen or creates an advance order, fetches the payment request and hands it
 * to the payment SDK. The server is then polled for the payment result on a handler until the
 * result settles or the attempt budget runs out, and PaySuccessActivity opens.
 */
package cn.fenvatro.yqcx.mobile.epvuser.activitymodels.activity;

import android.content.Intent;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.fenvatro.yqcx.mobile.epvuser.R;
import cn.fenvatro.yqcx.mobile.epvuser.base.BaseActivity;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.activity.LotteryDataUploadActivity;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.activity.MainActivity;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.activity.PaySuccessActivity;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.adpter.GiftDetailAdapter;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.adpter.GiftListShowAdapter;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.adpter.ModelIntroduceListAdapter;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.model.DatumShowBean;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.model.SeriesIntroduceBean;
import cn.fenvatro.yqcx.mobile.epvuser.glide.GlideUtils;
import cn.fenvatro.yqcx.mobile.epvuser.global.MyApplication;
import cn.fenvatro.yqcx.mobile.epvuser.retrofit.NetWork;
import cn.fenvatro.yqcx.mobile.epvuser.utils.GsonUtils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.LogUtils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.SpUtils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.TimeUtils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.ToastUtils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.Utils;
import cn.fenvatro.yqcx.mobile.epvuser.widget.dialog.ActivityStartOrEndDialog;
import cn.fenvatro.yqcx.mobile.epvuser.widget.dialog.BuycarsDialog;
import cn.fenvatro.yqcx.mobile.epvuser.widget.dialog.CancelUploadDialog;
import cn.fenvatro.yqcx.mobile.epvuser.widget.dialog.LoadingDialog;
import cn.fenvatro.yqcx.mobile.epvuser.widget.dialog.PayLoadingDialog;

import com.google.gson.JsonObject;
import com.qiniu.android.utils.LogUtil;
import com.qiniu.android.utils.StringUtils;
import com.sellelio.paysdk.inter.GetDataCallBack;
import com.sellelio.paysdk.util.MobileGateWay;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 车型展示
 */

public class ModelDisplayLotteryActivity extends BaseActivity {

    @BindView(R.id.text_title_bar_name)
    TextView textTitleBarName;//车型介绍、车型展示
    @BindView(R.id.banner_buycars)
    BGABanner bannerBuycars;
    @BindView(R.id.rl_model_introduce)
    RelativeLayout rlModelIntroduce;
    @BindView(R.id.rl_buy_cars_no_right)
    RelativeLayout rlBuyCarsNoRight;
    /**
     * Starts GONE in initView and only showCanBuyNowButton makes it visible again. That method
     * runs from fillData for activeFlag 2 or 3.
     */
    @BindView(R.id.btn_buy_now)
    Button btnBuyNow;
    @BindView(R.id.text_bottom_distance)
    TextView textBottomDistance;
    /**
     * Clickable only while the first pass of showCanBuyNowButton considers the model purchasable;
     * initShowButton disables it at start.
     */
    @BindView(R.id.rl_model_selected)
    RelativeLayout rlModelSelected;
    @BindView(R.id.text_employee_price)
    TextView textEmployeePrice;
    @BindView(R.id.img_buy_cars_model_select)
    ImageView imgBuyCarsModelSelect;
    @BindView(R.id.text_market_price)
    TextView textMarketPrice;
    @BindView(R.id.text_down_price)
    TextView textDownPrice;
    @BindView(R.id.img_price_down)
    ImageView imgPriceDown;
    @BindView(R.id.ll_price)
    LinearLayout llPrice;
    @BindView(R.id.ll_promotion_flag_des)
    LinearLayout llPromotionFlagDes;
    @BindView(R.id.text_activity_time)
    TextView textActivityTime;
    @BindView(R.id.text_sell_out_des)
    TextView textSellOutDes;
    @BindView(R.id.text_promotion_flag_des)
    TextView textPromotionFlagDes;
    @BindView(R.id.text_employee_price_gift)
    TextView textEmployeePriceGift;
    @BindView(R.id.text_market_price_gift)
    TextView textMarketPriceGift;
    @BindView(R.id.text_down_price_gift)
    TextView textDownPriceGift;
    @BindView(R.id.ll_price_gift)
    LinearLayout llPriceGift;
    @BindView(R.id.text_gift_bag)
    TextView textGiftBag;
    @BindView(R.id.text_package_des)
    TextView textPackageDes;
    @BindView(R.id.text_give_package_des)
    TextView textGivePackageDes;
    @BindView(R.id.ll_gift_bag_des)
    LinearLayout llGiftBagDes;
    @BindView(R.id.text_employee_price_des)
    TextView textEmployeePriceDes;
    @BindView(R.id.ll_competitive_products)
    LinearLayout llCompetitiveProducts;
    @BindView(R.id.image_gift_arrow)
    ImageView imageGiftArrow;
    @BindView(R.id.text_select_gift_tab)
    TextView textSelectGiftTab;
    @BindView(R.id.text_select_tab_desc)
    TextView textSelectTabDesc;
    @BindView(R.id.rl_gift_desc)
    RelativeLayout rlGiftDesc;
    @BindView(R.id.text_staff_quota)
    TextView textStaffQuota;
    @BindView(R.id.text_locktime)
    TextView textLocktime;
    @BindView(R.id.text_vehicle_model)
    TextView textVehicleModel;
    @BindView(R.id.image_gift_left)
    ImageView imageGiftLeft;
    @BindView(R.id.image_gift_center)
    ImageView imageGiftCenter;
    @BindView(R.id.image_gift_right)
    ImageView imageGiftRight;
    @BindView(R.id.text_model_select_title)
    TextView textModelSelectTitle;
    @BindView(R.id.text_model_selected)
    TextView textModelSelected;
    @BindView(R.id.text_purchase_tax)
    TextView textPurchaseTax;
    @BindView(R.id.rv_model_introduce)
    RecyclerView rvModelIntroduce;
    @BindView(R.id.ll_gift)
    LinearLayout llGift;
    @BindView(R.id.text_car_application)
    TextView textCarApplication;
    @BindView(R.id.ll_give_gift_bag)
    LinearLayout llGiveGiftBag;
    @BindView(R.id.text_brand_type)
    TextView textBrandType;
    /**
     * Expanded and collapsed by switchGiftState from either the tab text or the arrow image.
     */
    @BindView(R.id.ll_gift_bag)
    LinearLayout llGiftBag;
    @BindView(R.id.rv_gift_bag)
    RecyclerView rvGiftBag;
    @BindView(R.id.rv_gift_desc)
    RecyclerView rvGiftDesc;
    @BindView(R.id.text_cars_on_sale)
    TextView textCarsOnSale;
    @BindView(R.id.ll_staff_quota)
    LinearLayout llStaffQuota;
    @BindView(R.id.image_competitive_products)
    ImageView imageCompetitiveProducts;
    @BindView(R.id.top_view)
    View topView;

    /**
     * Disposed in onDestroy whenever it has been set.
     */
    private Disposable authorityDisposable;

    /**
     * Parsed from the queryByModelCode response; fillData copies its values into the fields below
     * and into the views.
     */
    private SeriesIntroduceBean seriesIntroduceBean;//车型、车系信息bean

    private String modelIntroduce;//车型
    private String purchasePrice;//购置税
    private String marketPrice;//市场价
    private String giftPackage = "";//礼包价值
    private String isQuota = "0";//isQuota是否限额 0:不限额 1:限额
    private String lockTime = "";//lockTime锁车期限 0-无 n-年
    private String paymentPrice;//员工购车优惠价格
    private String activeFlag = "0"; //0:不是活动车型，1：是活动车型,2:抽签报名,3:先买后抽
    private String promotionNo = ""; //活动编号
    private String seriesCode;
    private int promotionFlag = 1;//活动状态  1:进行中；2:未开始；
    private String modelCode;
    private String modelName;
    private String brandCode;
    private String factoryCode;
    private String priceNo;//政策编号
    private String priceName;//政策名称
    private int saleModelCount;//该配置车型在售数量
    private int appearanceColorVal;//外观颜色value
    private int interiorColorVal;//内饰颜色value

    private boolean isShowCompetitiveProducts = false;//竞品对比显示 true 显示 false 不显示
    private boolean isBuyCarsAuthority = false;//发布车辆列表购车权限 true 显示 false 不显示
    /**
     * Timers keyed by the hash code of the view they update, so setTime can find and cancel the
     * previous countdown for textActivityTime before starting a new one.
     */
    private SparseArray<CountDownTimer> countDownCounters;

    /**
     * Latest timer started by setTime. It is cancelled when the end dialog is shown, before a new
     * countdown starts, and in onDestroy.
     */
    private CountDownTimer countDownTimer;

    private List<String> bannerImgList;//轮播图
    private List<String> introduceList;//简介

    private ModelIntroduceListAdapter modelIntroduceListAdapter;
    private GiftListShowAdapter giftListShowAdapter;
    private GiftDetailAdapter giftDetailAdapter;

    private String brandType = "1";//brandType 1自主 2合资
    private long startDate = 0;//活动开始时间
    private long endDate = 0;//活动结束时间
    /**
     * Stays -1 until model data arrives. A value of 0 means no places are left, which
     * showCanBuyNowButton treats as sold out.
     */
    private int remainder = -1;//剩余名额
    private boolean isActivityEnd = false;//活动是否结束
    /**
     * Decremented once per successful model-data response, and the loading dialog is dismissed on
     * that path only when the count reaches exactly 0.
     */
    private int responseCount = 2;

    private String orderNo = "";
    private String payNo = "";
    private String prePayId = "";
    private boolean purchaseAgreement = false;//购车协议是否同意
    /**
     * A value of 2 turns the buy button into a return-to-lottery button whose click just finishes
     * this screen.
     */
    private int raffleMethod = 1;//抽签方法
    /**
     * Epoch milliseconds. initView replaces this value with the intent extra, which defaults to 0;
     * a value of 0 always counts as already past, so the button shows the time-out state and
     * clicks are ignored.
     */
    private long enrollEndDate = 1;//报名结束时间
    /**
     * Filled from the signUpFlag extra. When true, the button reads as already signed up and
     * clicks do nothing.
     */
    private boolean preFlag  = false;

    private boolean isIdCardIsShow;//身份证是否显示
    private boolean isIdNumberIsShow;//身份证号是否显示
    private boolean isUnitSignIsShow;//单位证明是否显示
    private DatumShowBean datumShowBean;//资料showbean

    private String payStatus = "0";                  //支付状态： 1成功 、0未知错误 、2支付失败、3支付中
    /**
     * Poll budget for getPayResult. sendQueryRequest spends one attempt per query, and the budget
     * is reset to 10 when polling ends in a result.
     */
    private int attemptCount = 10;                   //查询命令的尝试次数
    /**
     * Schedules the delayed payment polls. onDestroy clears its queue, so no poll fires after the
     * screen is gone.
     */
    private Handler handler = new Handler();

    /**
     * The same list instance is handed to GiftListShowAdapter in initView and refilled in place by
     * initGift.
     */
    private List<String> giftTitleList = new ArrayList<>();
    private List<String> giftPackageDetailedList = new ArrayList<>();
    private List<String> boutiqueTitleList = new ArrayList<>();
    private List<SeriesIntroduceBean.BoutiqueListBean> boutiqueList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_epvuser_buycars_model_display_lottery;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initView() {
        // Kept hidden until showCanBuyNowButton decides its text and colour from the model data.
        btnBuyNow.setVisibility(View.GONE);
        countDownCounters = new SparseArray<>();
        Intent intent = getIntent();
        // fillData handles only the values 0, 1, 2 and 3; any other value skips every price-area
        // branch.
        activeFlag = intent.getStringExtra("activeFlag");
        modelCode = intent.getStringExtra("modelCode");
        promotionNo = intent.getStringExtra("promotionNo");
        // Defaults to 1 (running) when the extra is missing, so setTime then counts toward
        // endDate.
        promotionFlag = intent.getIntExtra("promotionFlag", 1);
        seriesCode = intent.getStringExtra("seriesCode");
        brandCode = intent.getStringExtra("brandCode");
        raffleMethod = intent.getIntExtra("raffleMethod", 1);//默认品牌先摇号
        preFlag = intent.getBooleanExtra("signUpFlag", false);//默认未报名
        enrollEndDate = intent.getLongExtra("enrollEndDate", 0);
        // Both colour values are only forwarded in the order parameters and are 0 when the extras
        // are absent.
        appearanceColorVal = intent.getIntExtra("appearanceColorVal", 0);
        interiorColorVal = intent.getIntExtra("interiorColorVal", 0);


        // Normalised so that request maps and extras carry an empty string instead of null.
        if (promotionNo == null) {
            promotionNo = "";
        }

        // Defaulting to "0" keeps the many later activeFlag.equals calls from running on null.
        if (TextUtils.isEmpty(activeFlag)) {
            activeFlag = "0";
        }

        if (activeFlag.equals("2")) {
            imgBuyCarsModelSelect.setVisibility(View.GONE);

        }

        textTitleBarName.setText(getResources().getString(R.string.epvuser_buycars_model_display_tile));


        // Three-column grid of gift titles. Its adapter is also handed rvGiftDesc and rlGiftDesc.
        rvGiftBag.setLayoutManager(new GridLayoutManager(this, 3));
        giftListShowAdapter = new GiftListShowAdapter(this, rvGiftDesc, rlGiftDesc, giftTitleList);
        rvGiftBag.setAdapter(giftListShowAdapter);
        // Single-column list of boutique names, which initGift fills.
        rvGiftDesc.setLayoutManager(new GridLayoutManager(this, 1));
        giftDetailAdapter = new GiftDetailAdapter(boutiqueTitleList);
        rvGiftDesc.setAdapter(giftDetailAdapter);


        // Order matters here: the button gets its grey disabled look and the introduce adapter
        // exists before getModelData's response reaches fillData.
        initShowButton();
        initBoldFont();
        initModelRecyclerView();
        getModelData();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Covers the dialog that makeParameterJson shows just before the upload screen opens, and
        // any dialog still up when another screen covers this one.
        LoadingDialog.dismissDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (authorityDisposable != null) {
            authorityDisposable.dispose();
        }

        // Cancelling the timer and clearing the handler stop countdown ticks and payment polls
        // from touching a destroyed screen or opening the result page afterwards.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onSuccess(String apiPath, int code, JsonObject response, String msg) {
        // Each case handles one API path; responses for any other path are ignored.
        switch (apiPath) {
            case "api/app/v1/buyCar/queryByModelCode":
                if (code == 0) {
                    responseCount--;
                    if (responseCount == 0) {
                        LoadingDialog.dismissDialog();
                    }
                    JsonObject object = response.getAsJsonObject("data");
                    if (object != null) {
                        // brandCode and seriesCode from the server overwrite the intent values
                        // before fillData runs.
                        seriesIntroduceBean = GsonUtils.jsonToBean(object.toString(), SeriesIntroduceBean.class);
                        bannerImgList = seriesIntroduceBean.getShufflingImgList();
                        introduceList = seriesIntroduceBean.getIntroduceImgList();
                        brandCode = seriesIntroduceBean.getBrandCode();
                        seriesCode = seriesIntroduceBean.getSeriesCode();
                        //轮播图
                        fillData();
                    }

                } else {
                    // A failed model query dismisses the dialog at once without touching
                    // responseCount.
                    LoadingDialog.dismissDialog();
                }
                break;
            // Refreshed on every onResume, so returning from the upload screen updates the
            // document flags that the buy flow checks.
            case "api/app/v1/datum/datumIsShow":
                if (code == 0) {
                    JsonObject object = response.getAsJsonObject("data");
                    if (object != null) {
                        datumShowBean = GsonUtils.jsonToBean(object.toString(), DatumShowBean.class);
                        datumIsShow();
                    }
                } else {
                    // A failed document query keeps the previous flags.
                    LoadingDialog.dismissDialog();
                }
                break;
            // Reached only after the purchase agreement. orderNo feeds the payment request and the
            // polls, and payNo is passed on to the result page.
            case "api/app/epv-order/v1/order/addAdvanceOrder":
                LoadingDialog.dismissDialog();
                if (code == 0) {
                    JsonObject object = response.getAsJsonObject("data");
                    if (object.has("orderNo")) {
                        orderNo = object.get("orderNo").getAsString();
                    }
                    if (object.has("payNo")) {
                        payNo = object.get("payNo").getAsString();
                    }
                    getFinanceOrderMessage();//获取支付订单
                } else {
                    ToastUtils.showShort(msg);
                }
                break;
            case "api/app/epv-payment/finance/pay/getAdvanceOrderRequest":
                LoadingDialog.dismissDialog();
                if (code == 0) {
                    JsonObject object = response.getAsJsonObject("data");
                    // The data object itself becomes the SDK order string. An appId property is
                    // added, requestData.prePayId is kept for polling, and the whole object is
                    // serialized and passed to pay.
                    object.addProperty("appId", "YOUR_WECHAT_APP_ID");
                    JsonObject requestData = object.getAsJsonObject("requestData");
                    prePayId = requestData.get("prePayId").getAsString();

                    String orderInfo = GsonUtils.getGsonString(object);//订单信息
                    LogUtils.d(TAG, "orderInfo ======== " + orderInfo);

                    if (orderInfo != null) {
                        pay(orderInfo);
                    }
                } else {
                    ToastUtils.showShort(msg);
                }
                break;
            case "api/app/epv-payment/finance/pay/getPayResult":
                if (code == 0){
                    // The message is matched exactly against three status texts (succeeded, in
                    // progress, failed). Any other text, or a non-zero code, counts as unknown
                    // (0).
                    String messge = response.get("data").getAsString();
                    if (messge.equals("处理成功")) {
                        payStatus = "1";
                    } else {
                        if (messge.equals("处理中")) {
                            payStatus = "3";
                        } else {
                            if (messge.equals("处理失败")) {
                                payStatus = "2";
                            } else {
                                payStatus = "0";
                            }
                        }
                    }
                }else {
                    payStatus = "0";
                }

                // Success and failure go straight to the result page. Processing and unknown
                // results poll again until attemptCount runs out.
                if (payStatus.equals("1") || payStatus.equals("2")) {
                    // Reset so that a later payment starts with a full poll budget.
                    attemptCount = 10;
                    completeUploadInfo();
                    LoadingDialog.dismissDialog();
                } else {
                    if (payStatus.equals("3")) {
                        LoadingDialog.dismissDialog();
                        sendQueryResultDelay3Sec();
                    } else {
                        sendQueryResultDelay3Sec();
                    }
                }

                break;
        }
    }

    @Override
    public void onFailure(String apiPath, String msg) {
        LoadingDialog.dismissDialog();
        // Only a failed poll is retried. The retry goes back through sendQueryRequest, so failures
        // also spend attempts.
        if ("api/app/epv-payment/finance/pay/getPayResult".equals(apiPath)) {
            sendQueryResultDelay3Sec();
        }
    }


    /**
     * Bound by ButterKnife to five views. The buy button, gift tab and gift arrow act only when
     * Utils.isFastClick returns true; the competitor toggle has no such check.
     */
    @OnClick({R.id.image_title_bar_back, R.id.btn_buy_now, R.id.text_select_tab_desc, R.id.image_gift_arrow, R.id.image_competitive_products})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_title_bar_back:
                finish();
                break;
            case R.id.btn_buy_now:
                if (Utils.isFastClick()) {
                    // In return-to-lottery mode the button only closes this screen.
                    if (raffleMethod == 2){
                        finish();
                        return;
                    }
                    if (preFlag){
                        return;
                    }
                    // The checks mirror the button states set at the end of showCanBuyNowButton.
                    // An order is created only after the user agrees in BuycarsDialog; missing ID
                    // or bank card documents lead to the upload screen, which creates it there.
                    if (enrollEndDate - System.currentTimeMillis() < 0){
                        return;
                    }
                    BuycarsDialog.show(this, new BuycarsDialog.AgreeClickListener() {
                        @Override
                        public void agree() {
                            BuycarsDialog.dismissDialog();
                            // Both flags come from the latest datumIsShow response. Before it
                            // arrives they are false, and the order is created directly.
                            if (isIdCardIsShow || isIdNumberIsShow) {
                                unUploadDialog();
                            } else {
                                addAdvanceOrder();
                            }
                        }
                    });
                }
                break;
            case R.id.text_select_tab_desc:
                if (Utils.isFastClick()) {
                    switchGiftState();
                }
                break;
            case R.id.image_gift_arrow:
                if (Utils.isFastClick()) {
                    switchGiftState();
                }
                break;
            case R.id.image_competitive_products:
                switchCompetitiveProducts();
                break;
            default:
                break;
        }
    }


    /**
     * 始终将整个任务移到后台
     */
    @Override
    public boolean moveTaskToBack(boolean nonRoot) {
        return super.moveTaskToBack(true);
    }



    /**
     * Copies the bean into fields and views, then picks the price area by activeFlag. The banner,
     * model name, purchase tax and introduction update only when their values are non-null or
     * non-empty, so a refill otherwise keeps the old content. Only activeFlag 2 and 3 set the buy
     * button, start the countdown and fill the gift lists.
     */
    private void fillData() {
        if (seriesIntroduceBean != null) {
            modelIntroduce = seriesIntroduceBean.getModelName();
            marketPrice = Utils.numberFormatThousandth(seriesIntroduceBean.getMarketPrice());
            // Built from the localized label plus " ¥" and the raw purchase price; a price of
            // 12800 gives the label followed by " ¥12800".
            purchasePrice = mContext.getResources().getString(R.string.epvuser_buycars_model_display_purchase_tax) + " ¥" + seriesIntroduceBean.getPurchasePrice();
            giftPackage = seriesIntroduceBean.getGiftPackage();
            isQuota = seriesIntroduceBean.getIsQuota();
            // Concatenation turns the lock period into text, so a period of 0 becomes "0" and
            // matches the no-lock branch below.
            lockTime = seriesIntroduceBean.getLockTime() + "";
            saleModelCount = seriesIntroduceBean.getSaleModelCount();
            textCarsOnSale.setText(saleModelCount + "");
            brandType = seriesIntroduceBean.getBrandType();
            paymentPrice = seriesIntroduceBean.getPaymentPrice() + "";
            remainder = seriesIntroduceBean.getRemainder();
            startDate = seriesIntroduceBean.getStartDate();
            endDate = seriesIntroduceBean.getEndDate();

            giftPackageDetailedList = seriesIntroduceBean.getGiftPackageDetailed();
            boutiqueList = seriesIntroduceBean.getBoutiqueList();

            // Any brandType other than "1" is styled as joint venture, in orange.
            if (brandType.equals("1")) {
                textBrandType.setBackground(getResources().getDrawable(R.drawable.bg_commen_master_transbg_border));
                textBrandType.setText(getResources().getString(R.string.epvuser_usercenter_brand_proprietary));
                textBrandType.setTextColor(getResources().getColor(R.color.master));
            } else {
                textBrandType.setBackground(getResources().getDrawable(R.drawable.bg_boder_divider_orange_whitebg));
                textBrandType.setText(getResources().getString(R.string.epvuser_usercenter_brand_joint_venture));
                textBrandType.setTextColor(getResources().getColor(R.color.orange));
            }

            if (isQuota.equals("0")) {
                textStaffQuota.setText(getResources().getString(R.string.epvuser_buycars_staff_quota_not));
            } else {
                textStaffQuota.setText(getResources().getString(R.string.epvuser_buycars_staff_quota));
            }

            if (lockTime.equals("0")) {
                textLocktime.setText(getResources().getString(R.string.epvuser_buycars_locktime_empty));
            } else {
                // For example, lockTime "3" shows the lock label followed by 3 and the year unit.
                textLocktime.setText(getResources().getString(R.string.epvuser_buycars_locktime) + lockTime + "年");
            }

            // Shown only when the market price exceeds the employee price. The figure is the
            // market price minus the payment price, divided by 10000 and labelled 万 (ten
            // thousand); for example, 150000 and 135000 pass 15000 / 10000 to Utils.numberFloat.
            if (seriesIntroduceBean.getMarketPrice() - seriesIntroduceBean.getEmployeePrice() > 0) {
                textDownPrice.setText(Utils.numberFloat(((seriesIntroduceBean.getMarketPrice() - seriesIntroduceBean.getPaymentPrice()) / 10000)) + "万");

                textDownPrice.setVisibility(View.VISIBLE);
                imgPriceDown.setVisibility(View.VISIBLE);
            } else {
                textDownPrice.setVisibility(View.GONE);
                imgPriceDown.setVisibility(View.GONE);
            }

            brandCode = seriesIntroduceBean.getBrandCode();
            factoryCode = seriesIntroduceBean.getFactoryCode();
            modelName = seriesIntroduceBean.getModelName();
            priceNo = seriesIntroduceBean.getPriceNo();
            priceName = seriesIntroduceBean.getPriceName();

        }
        // The placeholder background stays behind the banner whether or not any images arrive.
        bannerBuycars.setBackgroundResource(R.drawable.shape_placeholder_banner);
        //轮播图
        if (bannerImgList != null && bannerImgList.size() > 0) {
            initBannerView();
        }
        if (modelIntroduce != null) {
            textVehicleModel.setText(modelIntroduce);
            textModelSelected.setText(modelIntroduce);
        }
        //购置税
        if (purchasePrice != null) {
            textPurchaseTax.setText(purchasePrice);
        }

        // With no introduction images, the section keeps its layout visibility and the adapter
        // keeps its data.
        if (introduceList != null && introduceList.size() > 0) {
            rlModelIntroduce.setVisibility(View.VISIBLE);
            modelIntroduceListAdapter.setNewData(introduceList);
        }

        if (activeFlag.equals("1")) {//普通活动车型
            llPriceGift.setVisibility(View.VISIBLE);
            llPriceGift.setBackground(getResources().getDrawable(R.drawable.bg_activity_detail_underway_or_sellout));
            llPrice.setVisibility(View.GONE);
            llGiftBagDes.setVisibility(View.VISIBLE);
            llPromotionFlagDes.setVisibility(View.GONE);

            // giftPackage must be empty or numeric, because parseDouble runs on any non-empty
            // text. A value of zero hides the gift labels just as an empty one does.
            if (StringUtils.isNullOrEmpty(giftPackage) || Double.parseDouble(giftPackage) == 0.0) {
                textGiftBag.setVisibility(View.GONE);
                textGivePackageDes.setVisibility(View.GONE);
                textPackageDes.setVisibility(View.GONE);
            } else {
                textGiftBag.setText(giftPackage);
                textGiftBag.setVisibility(View.VISIBLE);
                textGivePackageDes.setVisibility(View.VISIBLE);
                textPackageDes.setVisibility(View.VISIBLE);
            }
            textEmployeePriceDes.setText(getResources().getString(R.string.epvuser_buycars_employee_payment_price));
            textMarketPriceGift.setText(marketPrice);

            LogUtils.d(TAG, "downprice" + Math.ceil(seriesIntroduceBean.getMarketPrice() - seriesIntroduceBean.getPaymentPrice()));
            LogUtils.d(TAG, "downprice1" + Math.ceil(((seriesIntroduceBean.getMarketPrice() - seriesIntroduceBean.getPaymentPrice()) / 10000)));
            textDownPriceGift.setText(Utils.numberFloat((seriesIntroduceBean.getMarketPrice() - seriesIntroduceBean.getPaymentPrice()) / 10000) + "万");
            textEmployeePriceGift.setText(Utils.numberFormatThousandth(paymentPrice));


        } else {
            if (activeFlag.equals("0")) {//正常车型
                llPriceGift.setVisibility(View.GONE);
                llPrice.setVisibility(View.VISIBLE);
                llGiftBagDes.setVisibility(View.GONE);
                llPromotionFlagDes.setVisibility(View.GONE);

                textMarketPrice.setText("¥" + marketPrice);
                textEmployeePrice.setText("¥" + Utils.numberFormatThousandth(paymentPrice));
            } else {
                if (activeFlag.equals("2") || activeFlag.equals("3")) {//抽签
                    llPriceGift.setVisibility(View.VISIBLE);
                    llPrice.setVisibility(View.GONE);
                    llGiftBagDes.setVisibility(View.GONE);
                    llPromotionFlagDes.setVisibility(View.VISIBLE);

                    textEmployeePriceDes.setText(getResources().getString(R.string.epvuser_buycars_employee_activity_price));
                    textMarketPriceGift.setText(marketPrice);

                    // promotionFlag values other than 1 and 2 leave the description and background
                    // as laid out.
                    if (promotionFlag == 1) {//进行中
                        textPromotionFlagDes.setText(getResources().getString(R.string.epvuser_activity_detail_only_one_left_at_the_end));
                        llPriceGift.setBackground(getResources().getDrawable(R.drawable.bg_activity_detail_underway_or_sellout));
                    } else {
                        if (promotionFlag == 2) {//未开始
                            textPromotionFlagDes.setText(getResources().getString(R.string.epvuser_activity_detail_only_left_to_start));
                            llPriceGift.setBackground(getResources().getDrawable(R.drawable.bg_activity_detail_upcoming));
                            btnBuyNow.setText(getResources().getString(R.string.epvuser_activity_snapped_up_immediately));
                        }
                    }
                    // Must come after the promotionFlag branch, because showCanBuyNowButton
                    // rewrites the button text set just above for flag 2.
                    showCanBuyNowButton();
                    // setTime counts toward endDate or startDate by promotionFlag, so it must run
                    // after both dates have been copied from the bean.
                    setTime();

                    textDownPriceGift.setText(Utils.numberFloat((seriesIntroduceBean.getMarketPrice() - seriesIntroduceBean.getPaymentPrice()) / 10000) + "万");
                    textEmployeePriceGift.setText(Utils.numberFormatThousandth(paymentPrice));

                    initGift();
                }
            }
        }
    }

    /**
     * Builds the gift title grid and the boutique detail list from the bean. When the titles
     * include "精品", that entry is moved to the end, and one of three arrow images is chosen by how
     * many titles fall in the last grid row.
     */
    private void initGift() {
        if (giftPackageDetailedList != null && giftPackageDetailedList.size() > 0) {
            giftTitleList.clear();
            llGift.setVisibility(View.VISIBLE);

            if (giftPackageDetailedList.contains("精品")) {
                // Trace: ["A","精品","B"] adds A at i=0; at i=1 the "精品" entry is skipped and B is
                // added; "精品" is then appended, giving [A, B, 精品].
                if (!giftPackageDetailedList.get(giftPackageDetailedList.size() - 1).equals("精品")) {
                    boolean isContainJingpin = false;
                    for (int i = 0; i < giftPackageDetailedList.size(); i++) {

                        // 跳过“精品”，最后再追加到末尾
                        if (giftPackageDetailedList.get(i).equals("精品")) {
                            // The extra increment skips the "精品" entry. It relies on "精品" not
                            // being last, which the check above ensures.
                            i++;
                            isContainJingpin = true;
                        }
                        giftTitleList.add(giftPackageDetailedList.get(i));

                    }

                    if (isContainJingpin) {
                        giftTitleList.add("精品");
                    }


                } else {
                    giftTitleList.addAll(giftPackageDetailedList);
                }

                // This local remainder shadows the field of the same name and counts the titles in
                // the last row of the three-column grid. For example, 4 titles leave 1 (left
                // arrow), 5 leave 2 (centre arrow), and 6 leave 0 (right arrow).
                int remainder = giftTitleList.size() % 3;

                if (remainder == 1) {
                    imageGiftLeft.setVisibility(View.VISIBLE);
                    imageGiftCenter.setVisibility(View.GONE);
                    imageGiftRight.setVisibility(View.GONE);
                } else {
                    if (remainder == 2) {
                        imageGiftLeft.setVisibility(View.GONE);
                        imageGiftCenter.setVisibility(View.VISIBLE);
                        imageGiftRight.setVisibility(View.GONE);
                    } else {
                        imageGiftLeft.setVisibility(View.GONE);
                        imageGiftCenter.setVisibility(View.GONE);
                        imageGiftRight.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                // Without "精品", the arrow images keep whatever visibility they already had.
                giftTitleList.addAll(giftPackageDetailedList);
            }

            giftListShowAdapter.setNewData(giftTitleList);
        } else {
            llGift.setVisibility(View.GONE);
        }


        // boutiqueTitleList is cleared only when new boutique data exists, so an empty or null
        // list keeps the earlier names.
        if (boutiqueList != null && boutiqueList.size() > 0) {
            boutiqueTitleList.clear();
            for (int i = 0; i < boutiqueList.size(); i++) {
                boutiqueTitleList.add(boutiqueList.get(i).getBoutiqueName());
            }
            giftDetailAdapter.setNewData(boutiqueTitleList);
        }

    }

    /**
     * 切换礼包的显示还是隐藏
     */
    private void switchGiftState() {
        // llGiftBag's visibility is the only state here; the tab text and the arrow image follow
        // it.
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
     * 初始化
     */
    private void initShowButton() {
        // Grey, non-selectable starting state that holds until showCanBuyNowButton runs.
        btnBuyNow.setTextColor(ContextCompat.getColor(this,R.color.white));
        btnBuyNow.setBackground(getResources().getDrawable(R.color.button_gray));
        rlModelSelected.setClickable(false);
    }

    /**
     * Sets the buy button and its notices in two passes. The first pass judges purchasability from
     * authority or quota, promotion state, remaining places and the end state, and sets the model
     * row's clickability, the sold-out note, the no-right banner and the bottom spacer. The final
     * raffleMethod, preFlag and enrollment block then sets the button's text and background in
     * every path, overriding the first pass.
     */
    private void showCanBuyNowButton() {
        // For example, no quota limit, a running promotion, 5 places left and not ended take this
        // branch; 0 places or promotionFlag 2 take the else branch.
        if ((isBuyCarsAuthority || !isQuota.equals("1")) && promotionFlag != 2 && remainder != 0 && !isActivityEnd) {
            if (activeFlag.equals("2")) {
                btnBuyNow.setBackground(getResources().getDrawable(R.color.common_red));
                btnBuyNow.setText(getResources().getString(R.string.epvuser_buycars_activity_detail_item_imidea));
            } else {
                btnBuyNow.setBackground(getResources().getDrawable(R.color.primary_blue));
                btnBuyNow.setText(getResources().getString(R.string.epvuser_buycars_model_display_buy_now));
            }
            btnBuyNow.setTextColor(ContextCompat.getColor(this,R.color.white));
            rlModelSelected.setClickable(true);
            textSellOutDes.setVisibility(View.GONE);
            rlBuyCarsNoRight.setVisibility(View.GONE);
            textBottomDistance.setVisibility(View.GONE);
        } else {
            // For activeFlag 2, this pass leaves the disabled styling, the model row and the
            // bottom spacer untouched.
            if (!activeFlag.equals("2")) {

                btnBuyNow.setTextColor(ContextCompat.getColor(this,R.color.white));
                btnBuyNow.setBackground(getResources().getDrawable(R.color.button_gray));
                rlModelSelected.setClickable(false);
                textBottomDistance.setVisibility(View.VISIBLE);
            }

            if (activeFlag.equals("2") || activeFlag.equals("3")) {
                if (isActivityEnd) {
                    btnBuyNow.setText(getResources().getString(R.string.epvuser_activity_end));
                } else {
                    if (remainder == 0) {

                        if (activeFlag.equals("3")) {
                            btnBuyNow.setText(getResources().getString(R.string.epvuser_activity_snapped_up_immediately_sell_out));
                            btnBuyNow.setBackground(getResources().getDrawable(R.color.button_gray));
                        } else {
                            if (activeFlag.equals("2")) {
                                btnBuyNow.setText(getResources().getString(R.string.epvuser_buycars_activity_detail_item_imidea));
                                btnBuyNow.setBackground(getResources().getDrawable(R.color.commen_red));
                            }
                        }


                    } else {
                        btnBuyNow.setText(getResources().getString(R.string.epvuser_activity_snapped_up_immediately));
                    }
                }
            }

            if (!activeFlag.equals("2")) {
                if (isBuyCarsAuthority || isQuota.equals("0")) {

                    rlBuyCarsNoRight.setVisibility(View.GONE);
                } else {
                    rlBuyCarsNoRight.setVisibility(View.VISIBLE);
                    btnBuyNow.setText(getResources().getString(R.string.epvuser_buycars_model_display_buy_now));
                }
            }


            // The sold-out note shows only for a running promotion with no places left. It is
            // hidden for flag 2, and other flags leave it unchanged.
            if (remainder == 0) {
                if (promotionFlag == 1) {
                    textSellOutDes.setVisibility(View.VISIBLE);
                } else {
                    if (promotionFlag == 2) {
                        textSellOutDes.setVisibility(View.GONE);
                    }
                }
            } else {
                textSellOutDes.setVisibility(View.GONE);
            }
        }
        btnBuyNow.setVisibility(View.VISIBLE);

        // Checked in this order: return-to-lottery mode, then already signed up, then enrollment
        // closed, then not started, then open.
        if (raffleMethod == 2){
            if (promotionFlag == 2){
                btnBuyNow.setBackground(getResources().getDrawable(R.color.commen_green));
                btnBuyNow.setText("返回抽签（活动即将开始）");
            }else{
                btnBuyNow.setBackground(getResources().getDrawable(R.color.common_red));
                btnBuyNow.setText("返回抽签");
            }
        }else{
            if (preFlag){
                btnBuyNow.setBackground(getResources().getDrawable(R.color.button_gray));
                btnBuyNow.setText("已报名");
            }else{
                // An enrollEndDate of 0, the extra's default, always falls into this branch.
                if (enrollEndDate - System.currentTimeMillis() < 0){
                    btnBuyNow.setBackground(getResources().getDrawable(R.color.button_gray));
                    btnBuyNow.setText(getResources().getString(R.string.epvuser_buycars_activity_detail_item_time_out));
                }else if (promotionFlag == 2){
                    btnBuyNow.setText("立即参与抽签（活动即将开始）");
                    btnBuyNow.setBackground(mContext.getResources().getDrawable(R.color.commen_green));
                    // Only this branch and the next one change clickability. The click handler
                    // separately rechecks raffleMethod, preFlag and the enrollment deadline.
                    btnBuyNow.setClickable(false);
                }else {
                    btnBuyNow.setBackground(getResources().getDrawable(R.color.common_red));
                    btnBuyNow.setText(getResources().getString(R.string.epvuser_buycars_activity_detail_item_imidea));
                    btnBuyNow.setClickable(true);
                }
            }
        }

    }

    /**
     * Starts a one-second countdown to the end of a running promotion or to the start of an
     * upcoming one, replacing any earlier timer for textActivityTime. When the target has already
     * passed, it shows zeros and goes straight to showActivityStartOrEnd.
     */
    private void setTime() {
        countDownTimer = countDownCounters.get(textActivityTime.hashCode());
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        long time;
        if (promotionFlag == 1) {
            // For example, an endDate 3,725,000 ms ahead gives a timer that counts down from 1 h 2
            // min 5 s, one tick per second.
            time = endDate - System.currentTimeMillis();
        } else {
            time = startDate - System.currentTimeMillis();
        }

        if (time > 0) {
            countDownTimer = new CountDownTimer(time, 1000) {
                @Override
                public void onTick(long l) {
                    // getCountTimeUse is called with 0, 1 and 2 for the hour, minute and second
                    // parts, and the joined text goes through Html.fromHtml before it is
                    // displayed.
                    String hourTime = TimeUtils.getCountTimeUse(l, 0);
                    String minuteTime = TimeUtils.getCountTimeUse(l, 1);
                    String secondTime = TimeUtils.getCountTimeUse(l, 2);
                    textActivityTime.setText(Html.fromHtml(hourTime + ":" + minuteTime + ":" + secondTime));
                }

                @Override
                public void onFinish() {
                    showActivityStartOrEnd("", 1);
                }
            }.start();
            // Stored so that the next setTime call, after a refetch, can cancel it.
            countDownCounters.put(textActivityTime.hashCode(), countDownTimer);
        } else {
            textActivityTime.setText("00:00:00");
            showActivityStartOrEnd("", 1);

        }

    }


    /**
     * Runs when the countdown reaches its target. An upcoming promotion is switched to running and
     * its data is refetched, which rebuilds the screen and restarts setTime toward endDate. A
     * running promotion has ended, so its timer is cancelled and a dialog offers to go back to the
     * main screen or simply close.
     */
    private void showActivityStartOrEnd(final String msg, int modelType) {
        if (promotionFlag == 2) {
            promotionFlag = 1;
            LoadingDialog.show(mContext);
            getModelData();
        } else {

            if (promotionFlag == 1) {
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }

                final ActivityStartOrEndDialog activityStartOrEndDialog = new ActivityStartOrEndDialog(this, R.style.Theme_AppCompat_Dialog, 2);
                activityStartOrEndDialog.setYesOnclickListener("返回", new ActivityStartOrEndDialog.onYesOnclickListener() {
                    @Override
                    public void onYesOnclick() {
                        activityStartOrEndDialog.dismiss();
                        if (promotionFlag == 2) {
                            promotionFlag = 1;
                            LoadingDialog.show(mContext);
                            getModelData();
                        } else {
                            // Opens MainActivity with tagFlag 3 and the current activeFlag, then
                            // finishes this screen.
                            Intent intent = new Intent(ModelDisplayLotteryActivity.this, MainActivity.class);
                            intent.putExtra("isFirst", false);
                            intent.putExtra("activeFlag", activeFlag);
                            intent.putExtra("tagFlag", 3);
                            startActivity(intent);
                            finish();
                        }
                    }

                });

                activityStartOrEndDialog.setNoOnclickListener("关闭", new ActivityStartOrEndDialog.onNoOnclickListener() {
                    @Override
                    public void onNoClick() {
                        activityStartOrEndDialog.dismiss();
                        finish();
                    }
                });
                activityStartOrEndDialog.show();
            }
        }

    }


    /**
     * 轮播图
     */
    private void initBannerView() {
        // Banner item clicks do nothing.
        bannerBuycars.setDelegate(new BGABanner.Delegate<ImageView, String>() {
            @Override
            public void onBannerItemClick(BGABanner banner, ImageView itemView, String model, int position) {
            }
        });
        bannerBuycars.setAdapter(new BGABanner.Adapter<ImageView, String>() {
            @Override
            public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
                // Each item loads the URL at its position in bannerImgList, with the banner
                // placeholder drawable passed to GlideUtils.
                GlideUtils.loadImageFitCenter(mContext, R.drawable.shape_placeholder_banner, bannerImgList.get(position), itemView);
            }
        });
        // Plain models (activeFlag "0") place the indicator 10 dp from the edge; all other flags
        // use 25 dp.
        if (activeFlag.equals("0")) {
            bannerBuycars.setIndicatorTopBottomMarginDp(10);
        } else {
            bannerBuycars.setIndicatorTopBottomMarginDp(25);
        }

        // No tip texts are given for the banner items.
        bannerBuycars.setData(bannerImgList, null);
    }

    /**
     * 配置车型介绍展示
     */

    private void initModelRecyclerView() {
        rvModelIntroduce.setLayoutManager(new LinearLayoutManager(mContext));
        // introduceList is still null at this point; fillData later supplies the data through
        // setNewData.
        modelIntroduceListAdapter = new ModelIntroduceListAdapter(mContext, introduceList);
        rvModelIntroduce.setAdapter(modelIntroduceListAdapter);

    }

    /**
     * 获取车型页面数据
     */
    private void getModelData() {
        // Starts from the parameter map returned by MyApplication.getmParamMap and adds the
        // campaign keys. materielCode is sent only when the intent carries a non-empty value, and
        // the reply arrives in onSuccess under the queryByModelCode path.
        Map<String, String> map = MyApplication.getmParamMap();
        map.put("activeFlag", activeFlag);
        map.put("modelCode", modelCode);
        map.put("promotionNo", promotionNo);


        String materielCode = getIntent().getStringExtra("materielCode");
        if (!TextUtils.isEmpty(materielCode)) {
            map.put("materielCode", materielCode);
        }
        NetWork.postRetrofit(this, TAG, "api/app/v1/buyCar/queryByModelCode", map, this);
    }

    /**
     * Asks whether to upload the missing documents. Continuing opens LotteryDataUploadActivity
     * with the three document flags, the stored identity (default "2"), the order parameter JSON
     * and promotionNo; declining just closes the dialog.
     */
    public void unUploadDialog() {

        final CancelUploadDialog myDialog = new CancelUploadDialog(this, R.style.common_dialog);
        myDialog.setMessage(getResources().getString(R.string.epvuser_common_complete_info_not));
        myDialog.setYesOnclickListener("继续上传", new CancelUploadDialog.onYesOnclickListener() {
            @Override
            public void onYesOnclick() {
                Intent intent = new Intent(getApplicationContext(), LotteryDataUploadActivity.class);
                intent.putExtra("isIdCardIsShow", isIdCardIsShow);
                intent.putExtra("isIdNumberIsShow", isIdNumberIsShow);
                intent.putExtra("isUnitSignIsShow", isUnitSignIsShow);
                intent.putExtra("identity", (String)SpUtils.get("identity", "2"));
                // makeParameterJson also shows the loading dialog, and onStop dismisses it once
                // the upload screen covers this one.
                intent.putExtra("parameters_json", makeParameterJson());
                intent.putExtra("promotionNo", promotionNo);
                startActivity(intent);
                myDialog.dismiss();

            }
        });
        myDialog.setNoOnclickListener("暂不上传", new CancelUploadDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                myDialog.dismiss();
            }
        });
        myDialog.show();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, the first included, so the document flags track changes made on
        // the upload screen.
        getDatumData();//获取填写资料内容的显示与关闭


    }

    private void getDatumData() {
        Map<String, String> map = MyApplication.getmParamMap();
        NetWork.postRetrofit(this, TAG, "api/app/v1/datum/datumIsShow", map, this);
    }

    /**
     * 跳转到支付的请求
     */
    private void addAdvanceOrder() {
        // makeParameterJson shows the loading dialog, which the addAdvanceOrder response or
        // onFailure then dismisses.
        NetWork.postJsonRetrofit(this, TAG, "api/app/epv-order/v1/order/addAdvanceOrder", makeParameterJson(), this);
    }

    /**
     * 获取支付订单
     */
    private void getFinanceOrderMessage() {
        Map<String, String> map = MyApplication.getmParamMap();
        // orderNo comes from the addAdvanceOrder response, and the mac value is a fixed literal.
        map.put("orderNo", orderNo);
        map.put("mac", "A0-88-B4-B2-A0-55");
        NetWork.getRetrofit(this, TAG, "api/app/epv-payment/finance/pay/getAdvanceOrderRequest", map, this);
    }


    /**
     * 调起支付，根据返回结果处理
     * returnCode
     * 0000  成功
     * 0001  失败
     * 0009  处理中
     * 6310  撤消
     */
    private void pay(String orderInfo) {


        // SDK return codes map to payStatus as follows: 0000 becomes 1, 0009 becomes 3, 6310
        // becomes 2, and 0001 or anything else becomes 0. Status 2 only closes the pay loading
        // dialog and keeps the user on this screen; 1 and 3 are confirmed by polling the server; 0
        // goes straight to the result page.
        new MobileGateWay().invokePayment(this, orderInfo, new GetDataCallBack() {
            @Override
            public void success(String content) {
                super.success(content);
                try {
                    PayLoadingDialog.show(ModelDisplayLotteryActivity.this);
                    JSONObject jsonObject = new JSONObject(content);
                    String returnCode = jsonObject.get("returnCode").toString();
                    LogUtils.d(TAG, "returnCode *** " + returnCode);
                    if (returnCode.equals("0000")) {
                        payStatus = "1";
                    } else if (returnCode.equals("0001")) {
                        payStatus = "0";
                    } else if (returnCode.equals("6310")) {
                        payStatus = "2";
                    } else if (returnCode.equals("0009")) {
                        payStatus = "3";
                    } else {
                        payStatus = "0";
                    }

                    if (payStatus.equals("2")) {
                        //撤消
                        PayLoadingDialog.dismissDialog();
                    } else {
                        // Even 0000 is confirmed by polling the server before the result page
                        // opens.
                        if (payStatus.equals("1") || payStatus.equals("3")) {
                            sendQueryResultDelay3Sec();
                        } else {
                            attemptCount = 10;
                            completeUploadInfo();
                            LoadingDialog.dismissDialog();
                        }
                    }

                } catch (JSONException e) {
                    // A reply that is not valid JSON or lacks returnCode only closes the pay
                    // loading dialog, and no result page opens.
                    e.printStackTrace();
                    PayLoadingDialog.dismissDialog();
                }
                LogUtils.d(TAG, "content ======== " + content);
            }

            @Override
            public void failure() {
                super.failure();
                // An SDK failure goes straight to the result page with unknown status, without
                // resetting the poll budget.
                payStatus = "0";
                completeUploadInfo();
            }
        });
    }

    /**
     * 竞品切換
     */
    private void switchCompetitiveProducts() {
        // The boolean mirrors the panel's visibility, which starts hidden.
        if (isShowCompetitiveProducts) {
            llCompetitiveProducts.setVisibility(View.GONE);
            isShowCompetitiveProducts = false;
        } else {
            llCompetitiveProducts.setVisibility(View.VISIBLE);
            isShowCompetitiveProducts = true;
        }
    }

    private void sendQueryResultDelay3Sec() {
        // Waits 2000 ms before the next poll, on the handler that onDestroy clears.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                sendQueryRequest();
            }
        }, 2000);
    }

    private void sendQueryRequest() {
        // For example, with a fresh budget of 10, ten in-progress replies each spend one attempt.
        // The eleventh scheduled call finds 0, resets the budget and opens the result page with
        // unknown status, after about 22 s of delays.
        if (attemptCount > 0) {
            attemptCount--;
            getPayResult();
            LogUtils.d(TAG, "attemptCount === " + attemptCount);
        } else {
            attemptCount = 10;
            payStatus = "0";//未知错误
            LoadingDialog.dismissDialog();
            completeUploadInfo();
            LogUtils.d(TAG, "attemptCount1 === " + attemptCount);
        }
    }


    /**
     * 查询支付结果
     */
    private void getPayResult() {
        // orderNo and prePayId come from the order and payment-request responses. The reply is
        // handled by the getPayResult case in onSuccess, or retried from onFailure.
        Map<String, String> map = MyApplication.getmParamMap();
        map.put("orderNo", orderNo);
        map.put("prePayId", prePayId);
        NetWork.postRetrofit(this, TAG, "api/app/epv-payment/finance/pay/getPayResult", map, this);
    }


    /**
     * 跳转到支付结果页
     */
    private void completeUploadInfo() {
        // This screen is not finished here, so it stays beneath the result page.
        Intent intent = new Intent(this, PaySuccessActivity.class);
        intent.putExtra("activeFlag", activeFlag);
        intent.putExtra("promotionNo", promotionNo);
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("payNo", payNo);
        intent.putExtra("payStatus", payStatus);
        intent.putExtra("prePayId", prePayId);
        intent.putExtra("identity", (String)SpUtils.get("identity", "2"));
        startActivity(intent);
        // Closes the pay loading dialog that pay shows when the SDK returns.
        PayLoadingDialog.dismissDialog();
    }

    /**
     * 部分字体加粗设置
     */
    private void initBoldFont() {
        Utils.setTextBold(textTitleBarName, true);//车型介绍、车型展示
        Utils.setTextBold(textVehicleModel, true);//文案
        Utils.setTextBold(textModelSelectTitle, true);
        Utils.setTextBold(btnBuyNow, true);//立即购买
        Utils.setTextBold(textSelectGiftTab, true);//文案
        Utils.setTextBold(textCarApplication, true);
    }


    private void datumIsShow() {
        // Copies the three document flags. isUnitSignIsShow is only forwarded to the upload
        // screen, while the buy flow checks the other two.
        isIdCardIsShow = datumShowBean.isIdCardIsShow();
        isIdNumberIsShow = datumShowBean.isIdNumberIsShow();
        isUnitSignIsShow = datumShowBean.isUnitSignIsShow();
    }


    /**
     * 通用请求数据拼接
     */
    private String makeParameterJson() {
        // customerId falls back to an empty string when no id is stored.
        String customerId = SpUtils.get("id", "");
        // Every caller gets the loading dialog as a side effect, whether the JSON goes to the
        // order request or to the upload screen.
        LoadingDialog.show(mContext, "");

        Map map = MyApplication.getmParamMap();
        map.put("customerId", customerId);
        map.put("factoryCode", factoryCode + "");
        map.put("brandCode", brandCode);
        map.put("seriesCode", seriesCode);
        map.put("modelCode", modelCode);
        map.put("modelName", modelName);
        // The colour values go in as integers through the raw Map, and the other fields as
        // strings. Values concatenated with "" turn null into the text "null".
        map.put("appearanceColorVal", appearanceColorVal);
        map.put("interiorColorVal", interiorColorVal);
        map.put("activeFlag", activeFlag + "");
        map.put("brandType", brandType + "");
        map.put("isQuota", isQuota + "");
        map.put("priceNo", priceNo + "");
        map.put("priceName", priceName + "");
        map.put("lockTime", lockTime + "");
        map.put("promotionNo", promotionNo + "");

        LogUtil.e(TAG, GsonUtils.getGsonString(map));

        return GsonUtils.getGsonString(map);
    }


}
