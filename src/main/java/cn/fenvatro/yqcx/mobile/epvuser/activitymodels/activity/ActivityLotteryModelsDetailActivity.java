/*
 * Shows one lottery promotion: it loads the promotion's details and model list, runs a countdown
 * to the promotion's start or end, and lets the user enroll for a model. Enrolling goes through an
 * agreement dialog, a draw-lots authority check, then either the document upload screen or an
 * advance order, the payment SDK and timed polling of the payment result, ending on the result
 * screen. Every server reply comes back through onSuccess or onFailure, matched by URL path. The
 * steps share the activity's fields: the selected model's fields, the document flags, the order
 * numbers, payStatus and the attemptCount polling budget. A click must fill the selection fields
 * before makeParameterJson reads them.
 */
package cn.fenvatro.yqcx.mobile.epvuser.activitymodels.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fenvatro.yqcx.mobile.epvuser.R;
import cn.fenvatro.yqcx.mobile.epvuser.activitymodels.adapter.ActivityLotteryModelsDetailAdapter;
import cn.fenvatro.yqcx.mobile.epvuser.activitymodels.model.ActivityDetailsBean;
import cn.fenvatro.yqcx.mobile.epvuser.activitymodels.model.AuthorityBean;
import cn.fenvatro.yqcx.mobile.epvuser.base.BaseActivity;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.activity.LotteryDataUploadActivity;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.activity.MainActivity;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.activity.PaySuccessActivity;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.model.DatumShowBean;
import cn.fenvatro.yqcx.mobile.epvuser.global.MyApplication;
import cn.fenvatro.yqcx.mobile.epvuser.retrofit.NetWork;
import cn.fenvatro.yqcx.mobile.epvuser.usercenter.model.PersonInfoBean;
import cn.fenvatro.yqcx.mobile.epvuser.utils.CacheUtils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.DateUtils;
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.qiniu.android.utils.LogUtil;
import com.sellelio.paysdk.inter.GetDataCallBack;
import com.sellelio.paysdk.util.MobileGateWay;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The screen's views are bound by ButterKnife. Network replies arrive through the onSuccess and
 * onFailure overrides, and each request passes this activity as its callback.
 */
public class ActivityLotteryModelsDetailActivity extends BaseActivity {
    @BindView(R.id.text_activity_end_time)
    TextView textActivityEndTime;
    @BindView(R.id.rl_activity_time)
    RelativeLayout rlActivityTime;
    @BindView(R.id.text_limited_quotas)
    TextView textLimitedQuotas;
    @BindView(R.id.text_activity_end)
    TextView textActivityEnd;
    @BindView(R.id.btn_lottery_now)
    Button btnLotteryNow;

    /**
     * These are intent extra keys for the model display screen. APPEARANCECOLORVAL and
     * INTERIORCOLORVAL are also used as keys in the order parameter map. SIGNUPFLAG carries the
     * item's preFlag, not the promotion-level signUpFlag.
     */
    public static final String MODELCODE = "modelCode";
    public static final String MODELNAME = "modelName";
    public static final String RAFFLEMETHOD = "raffleMethod";
    public static final String ENROLLENDDATE = "enrollEndDate";
    public static final String SIGNUPFLAG = "signUpFlag";
    public static final String PURCHASEAGREEMENT = "purchaseAgreement";
    public static final String APPEARANCECOLORVAL = "appearanceColorVal";
    public static final String INTERIORCOLORVAL = "interiorColorVal";
    public static final String TYPE = "type";
    public static final String ISFIRST = "isFirst";
    @BindView(R.id.text_title_bar_name)
    TextView textTitleBarName;
    @BindView(R.id.text_epvuser_buycars_activity_title)
    TextView textEpvuserBuycarsActivityTitle;
    @BindView(R.id.text_activity_time)
    TextView textActivityTime;
    @BindView(R.id.text_epvuser_buycars_activity_time)
    TextView textEpvuserBuycarsActivityTime;
    @BindView(R.id.rv_activity_model)
    RecyclerView rvActivityModel;
    @BindView(R.id.text_epvuser_buycars_activity_time_hour)
    TextView textActivityHour;
    @BindView(R.id.text_epvuser_buycars_activity_time_min)
    TextView textActivityMin;
    @BindView(R.id.text_epvuser_buycars_activity_time_sec)
    TextView textActivitySec;
    private ActivityLotteryModelsDetailAdapter modelsDetailAdapter;
    /**
     * Here 1 means the promotion is running and the countdown targets endDate. Any other value
     * makes the countdown target startDate. The value 2 blocks enrolling with a "not started"
     * toast. It comes from the intent and is then overwritten by the details reply.
     */
    private int promotionFlag = 1;
    /**
     * These selection fields are copied from an adapter item on each item or button click, and
     * makeParameterJson later sends them. They keep the last selection until the next click
     * overwrites them.
     */
    private String factoryCode, appearanceColor, interiorColor,
            promotionNo, promotionName, lockTime, priceName, priceNo, isQuota = "0",brandType;
    /**
     * These are epoch millisecond timestamps from the details reply. At zero, the time labels and
     * the countdown work from the epoch until the reply arrives.
     */
    private long startDate = 0, endDate = 0,enrollEndDate = 0;
    private int promotionType, appearanceColorVal, interiorColorVal;
    private List<ActivityDetailsBean.HotModelListBean> buycarsList = new ArrayList<>();
    /**
     * activeFlag defaults to "3", but initView replaces it with the intent extra, which can be
     * null. The countdown only starts when it equals "2" or "3".
     */
    private String brandCode, modelCode, seriesCode, modelName, activeFlag = "3";
    /**
     * isGotoPage chooses what the back button does: finish this screen, or open the main screen.
     */
    private boolean isGotoPage = true, isVirtualPrice = false;
    /**
     * raffleMethod 2 shows the single "lottery now" button. remainingPlaces drives the places text
     * and whether that button can be clicked.
     */
    private int raffleMethod = 1,remainingPlaces = 0;
    /**
     * preFlag is the clicked item's flag; when it is set, a button click does nothing after
     * reading the codes. The three isXxxIsShow flags come from the document-display reply and
     * decide whether the upload screen is needed.
     */
    private boolean signUpFlag = false,preFlag = false,isIdCardIsShow, isIdNumberIsShow, isUnitSignIsShow;
    /**
     * payStatus codes as this class uses them: "1" success, "2" failure, "3" still processing, "0"
     * unknown or abandoned. identity is read from preferences in initView, with "2" as the
     * default.
     */
    private String orderNo = "", payNo = "", prePayId = "", payStatus = "0",identity = "2";
    /**
     * The Handler is created while the activity is built, so its posted polls run on the thread
     * that created the activity. onDestroy clears them.
     */
    private Handler handler = new Handler();
    /**
     * This is the polling budget for the payment result. sendQueryRequest decrements it once per
     * poll, and it is reset to 10 whenever the flow hands over to the result screen.
     */
    private int attemptCount = 10;
    private CountDownTimer countDownTimer;
    /**
     * Timers are stored under textActivityTime.hashCode(). Only that one key is used, so the array
     * holds at most one timer, and setTime looks it up to cancel it before starting another.
     */
    private SparseArray<CountDownTimer> countDownCounters;
    private DatumShowBean datumShowBean;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_models_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The switch cases must match the exact path strings given to NetWork. A reply for any other
     * path falls to default and is ignored. The loading dialog is dismissed before any case runs.
     */
    @Override
    public void onSuccess(String url, int errorCode, JsonObject response, String errorMsg) {
        LoadingDialog.dismissDialog();
        JsonObject data;
        switch (url) {
            case "api/app/v1/promotion/getPromotionDetails":
                if (errorCode == 0) {
                    data = response.getAsJsonObject("data");
                    if (data != null) {
                        // These three values are read straight from the raw JSON. A missing key
                        // keeps the previous field value instead of resetting it.
                        if (data.has("raffleMethod")){
                            raffleMethod =  data.get("raffleMethod").getAsInt();
                        }
                        if (data.has("remainingPlaces")) {
                            remainingPlaces = data.get("remainingPlaces").getAsInt();
                        }
                        if (data.has("signUpFlag")) {
                            signUpFlag = data.get("signUpFlag").getAsBoolean();
                        }
                        // The date and flag fields must be assigned before initData and setTime,
                        // because both read them. For example, initData formats endDate, and
                        // setTime counts down to it.
                        ActivityDetailsBean bean = GsonUtils.jsonToBean(data.toString(), ActivityDetailsBean.class);
                        startDate = bean.getStartDate();
                        endDate = bean.getEndDate();
                        enrollEndDate = bean.getEnrollEndDate();
                        promotionName = bean.getPromotionName();
                        promotionFlag = bean.getPromotionFlag();
                        // The promotion end time is stored in preferences under "endDate".
                        SpUtils.put("endDate",endDate);
                        initData();
                        if (activeFlag.equals("2") || activeFlag.equals("3")) {
                            setTime();
                        }
                        // The list is only refreshed when the reply has at least one model. An
                        // empty list leaves the old items and the empty view in place. setEndType
                        // receives true while the enrollment deadline is still ahead: with the
                        // deadline 5,000 ms away the difference is 5000, which is above zero, so
                        // it is true.
                        if (bean.getHotModelList() != null && bean.getHotModelList().size() > 0) {
                            setListData(true, bean.getHotModelList());
                            modelsDetailAdapter.setEndType(bean.getEnrollEndDate() - System.currentTimeMillis() > 0);
                        }
                    }
                }
                break;
            case "api/app/v1/datum/datumIsShow":
                if (errorCode == 0) {
                    data = response.getAsJsonObject("data");
                    if (data != null) {
                        // The document flags are only updated on success. On error the flags from
                        // the previous reply stay as they were.
                        datumShowBean = GsonUtils.jsonToBean(data.toString(), DatumShowBean.class);
                        datumIsShow();
                    }
                } else {
                    LoadingDialog.dismissDialog();
                }
                break;
            // The order number and payment number are kept for the payment request, the result
            // polls and the result screen. The finance request is only chained after a successful
            // order.
            case "api/app/epv-order/v1/order/addAdvanceOrder":
                if (errorCode == 0){
                    data = response.getAsJsonObject("data");
                    if (data.has("orderNo")) {
                        orderNo = data.get("orderNo").getAsString();
                    }

                    if (data.has("payNo")) {
                        payNo= data.get("payNo").getAsString();
                    }
                    getFinanceOrderMessage();
                }else{
                    ToastUtils.showShort(errorMsg);
                }
                break;
            // An appId property is added to the returned data. prePayId is taken from the nested
            // requestData object and kept for polling, and the whole object, serialized, becomes
            // the order info handed to the payment SDK.
            case "api/app/epv-payment/finance/pay/getAdvanceOrderRequest":
                LoadingDialog.dismissDialog();
                if (errorCode == 0){
                    data = response.getAsJsonObject("data");
                    data.addProperty("appId","YOUR_WECHAT_APP_ID");
                    JsonObject requestData = data.getAsJsonObject("requestData");
                    prePayId = requestData.get("prePayId").getAsString();
                    String orderInfo = GsonUtils.getGsonString(data);
                    LogUtils.d(TAG, "orderInfo ======== " + orderInfo);
                    if (orderInfo != null) {
                        pay(orderInfo);
                    }
                }else{
                    ToastUtils.showShort(errorMsg);
                }
                break;
            case "api/app/epv-payment/finance/pay/getPayResult":
                if (errorCode == 0) {
                    // The three known status texts map to "1", "3" and "2". Any other text, or an
                    // error code, gives "0", which like "3" leads to another poll.
                    String data2 = response.get("data").getAsString();
                    if (data2.equals("处理成功")){
                        payStatus = "1";
                    }else if (data2.equals("处理中")){
                        payStatus = "3";
                    }else if (data2.equals("处理失败")){
                        payStatus = "2";
                    }else {
                        payStatus = "0";
                    }
                }else{
                    payStatus = "0";
                }
                // Success or failure stops polling and opens the result screen. Every other status
                // schedules another poll until attemptCount runs out.
                if (payStatus.equals("1") || payStatus.equals("2")){
                    attemptCount = 10;
                    completeUploadInfo();
                    LoadingDialog.dismissDialog();
                }else if (payStatus.equals("3")){
                    sendQueryResultDelay3Sec();
                }else {
                    sendQueryResultDelay3Sec();
                }
                break;
            // The personal info is cached only when the reply carries a personInfo object. Other
            // fields of the reply are ignored.
            case "api/app/v1/me/myInfo":
                if (errorCode == 0) {
                    data = response.getAsJsonObject("data");
                    if (data != null) {
                        if (data.has("personInfo")) {
                            PersonInfoBean bean = GsonUtils.jsonToBean(data.getAsJsonObject("personInfo").toString(), PersonInfoBean.class);
                            CacheUtils.savePersonInfo(bean);
                        }
                    }
                }
                break;
            case "api/app/epv-order/v1/draw/lots/getDrawLotsAuthority":
                if (errorCode == 0) {
                    JsonObject jsonObject = response.getAsJsonObject("data");
                    if (jsonObject != null) {
                        // The routing here reads isIdCardIsShow and isIdNumberIsShow, which only
                        // hold real values once a document-display reply has arrived. Before that
                        // they are false, and the order is created directly.
                        AuthorityBean checkBean = GsonUtils.jsonToBean(jsonObject.toString(), AuthorityBean.class);
                        // The enrollment-deadline flag decides whether the order is created. When
                        // it is false, only a toast is shown. Missing ID or bank card documents
                        // lead to the upload screen, which creates the order itself.
                        if (!checkBean.isEnrollEndDateFlag()){
                            ToastUtils.showShort( getResources().getString(R.string.epvuser_activity_model_time_out));
                        }else if (isIdCardIsShow || isIdNumberIsShow) {
                            unUploadDialog();
                        }else {
                            addAdvanceOrder();
                        }
                    }
                }
                break;
            default:
                break;
        }

    }

    /**
     * Only a failed pay-result poll schedules a retry. That retry still uses up one attempt in
     * sendQueryRequest, so network failures cannot poll forever. Other failed requests just close
     * the loading dialog.
     */
    @Override
    public void onFailure(String url, String errorMsg) {
        LoadingDialog.dismissDialog();
        if ("api/app/epv-payment/finance/pay/getPayResult".equals(url)) {
            sendQueryResultDelay3Sec();
        }
    }

    /**
     * countDownCounters must exist before any setTime call, and the adapter must exist before the
     * details reply calls setListData. Both are set up here, before the first requests go out.
     * Missing extras fall back to promotionFlag 1, promotionType -1 and isGotoPage true.
     */
    @Override
    protected void initView() {
        countDownCounters = new SparseArray<>();
        textTitleBarName.setText(getResources().getString(R.string.epvuser_buycars_activity_detail_title));
        Intent intent = getIntent();
        promotionNo = intent.getStringExtra("promotionNo");
        promotionName = intent.getStringExtra("promotionName");
        promotionFlag = intent.getIntExtra("promotionFlag", 1);
        activeFlag = intent.getStringExtra("activeFlag");
        promotionType = intent.getIntExtra("promotiontype", -1);
        isGotoPage = intent.getBooleanExtra("isGotoPage", true);
        brandCode = intent.getStringExtra("brandCode");
        modelCode = intent.getStringExtra("modelCode");
        isGotoPage = intent.getBooleanExtra("isGotoPage", true);
        // identity is read from preferences with default "2", and is later passed to the upload
        // screen and the result screen.
        identity = SpUtils.get("identity","2");

        initBoldFont();
        initModelListRecyclerView();
        getActivityDetailsData();
        getMyInfoData();
    }


    /**
     * This needs modelsDetailAdapter, which initModelListRecyclerView creates. Without it, the
     * listener calls would hit a null adapter.
     */
    @Override
    protected void initListener() {
        modelsDetailAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Utils.isFastClick gates the handler, so rapid repeated taps are filtered before
                // any fields change.
                if (Utils.isFastClick()) {
                    // The item's fields are copied into the shared selection fields, and the
                    // display screen is then opened with them. Only seriesCode is not copied here;
                    // the button paths set it.
                    factoryCode = modelsDetailAdapter.getItem(position).getFactoryCode();
                    isQuota = modelsDetailAdapter.getItem(position).getIsQuota();
                    priceNo = modelsDetailAdapter.getItem(position).getPriceNo();
                    priceName = modelsDetailAdapter.getItem(position).getPriceName();
                    lockTime = modelsDetailAdapter.getItem(position).getLockTime() + "";
                    modelCode = modelsDetailAdapter.getItem(position).getModelCode();
                    modelName = modelsDetailAdapter.getItem(position).getModelName();
                    brandCode = modelsDetailAdapter.getItem(position).getBrandCode();
                    brandType = modelsDetailAdapter.getItem(position).getBrandType();
                    appearanceColor = modelsDetailAdapter.getItem(position).getAppearanceColor();
                    interiorColor = modelsDetailAdapter.getItem(position).getInteriorColor();
                    appearanceColorVal = modelsDetailAdapter.getItem(position).getAppearanceColorVal();
                    interiorColorVal = modelsDetailAdapter.getItem(position).getInteriorColorVal();
                    preFlag = modelsDetailAdapter.getItem(position).isPreFlag();

                    Intent intent1 = new Intent(ActivityLotteryModelsDetailActivity.this, ModelDisplayLotteryActivity.class);
                    intent1.putExtra("promotionFlag", promotionFlag);
                    intent1.putExtra("activeFlag", activeFlag);
                    intent1.putExtra(MODELCODE, modelCode);
                    intent1.putExtra(MODELNAME, modelName);
                    intent1.putExtra("brandCode", brandCode);
                    intent1.putExtra("promotionNo", promotionNo);
                    intent1.putExtra("startDate", startDate);
                    intent1.putExtra("endDate", endDate);
                    intent1.putExtra("appearanceColor", appearanceColor);
                    intent1.putExtra("interiorColor", interiorColor);
                    intent1.putExtra(APPEARANCECOLORVAL, appearanceColorVal);
                    intent1.putExtra(INTERIORCOLORVAL, interiorColorVal);
                    // The item's preFlag is sent under the SIGNUPFLAG key.
                    intent1.putExtra(SIGNUPFLAG, preFlag);
                    intent1.putExtra(RAFFLEMETHOD, raffleMethod);
                    intent1.putExtra(ENROLLENDDATE, enrollEndDate);
                    intent1.putExtra("materielCode", modelsDetailAdapter.getItem(position).getMaterielCode());
                    startActivity(intent1);
                }
            }
        });

        modelsDetailAdapter.setOnButtonIClickListener(new ActivityLotteryModelsDetailAdapter.OnButtonClickListener() {
            @Override
            public void onButtonClick(View view, int position, String type) {
                if (Utils.isFastClick()) {
                    // modelCode, brandCode, seriesCode and preFlag are overwritten even when
                    // preFlag then ends the click.
                    modelCode = modelsDetailAdapter.getItem(position).getModelCode();
                    brandCode = modelsDetailAdapter.getItem(position).getBrandCode();
                    seriesCode = modelsDetailAdapter.getItem(position).getSeriesCode();
                    preFlag = modelsDetailAdapter.getItem(position).isPreFlag();
                    if (preFlag){
                        return;
                    }
                    if (promotionFlag == 2) {
                        ToastUtils.showShort(getResources().getString(R.string.epvuser_order_end_not_start_des));
                    } else {
                        factoryCode = modelsDetailAdapter.getItem(position).getFactoryCode();
                        isQuota = modelsDetailAdapter.getItem(position).getIsQuota();
                        priceNo = modelsDetailAdapter.getItem(position).getPriceNo();
                        priceName = modelsDetailAdapter.getItem(position).getPriceName();
                        lockTime = modelsDetailAdapter.getItem(position).getLockTime() + "";
                        modelCode = modelsDetailAdapter.getItem(position).getModelCode();
                        modelName = modelsDetailAdapter.getItem(position).getModelName();
                        brandCode = modelsDetailAdapter.getItem(position).getBrandCode();
                        brandType = modelsDetailAdapter.getItem(position).getBrandType();
                        appearanceColorVal = modelsDetailAdapter.getItem(position).getAppearanceColorVal();
                        interiorColorVal = modelsDetailAdapter.getItem(position).getInteriorColorVal();
                        appearanceColor = modelsDetailAdapter.getItem(position).getAppearanceColor();
                        interiorColor = modelsDetailAdapter.getItem(position).getInteriorColor();

                        // The authority request runs only after the user agrees in BuycarsDialog.
                        // It uses the selection fields as they are when agree fires.
                        BuycarsDialog.show(ActivityLotteryModelsDetailActivity.this, new BuycarsDialog.AgreeClickListener() {
                            @Override
                            public void agree() {
                                getDrawLotsAuthority(brandCode, modelCode);
                                BuycarsDialog.dismissDialog();
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * The document flags are fetched again on every resume. Coming back from the upload screen
     * therefore refreshes them before the next authority check.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getDatumData();
    }

    /**
     * The loading dialog is closed whenever the screen stops, so it does not stay up over another
     * screen.
     */
    @Override
    protected void onStop() {
        super.onStop();
        LoadingDialog.dismissDialog();
    }

    /**
     * Cancelling the countdown and removing every queued Runnable stops further ticks and payment
     * polls once the views are gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null){
            countDownTimer.cancel();
        }
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * The adapter is built on the shared buycarsList with the intent's promotionFlag. setListData
     * updates the flag and raffle method later, once the details arrive.
     */
    private void initModelListRecyclerView() {
        rvActivityModel.setLayoutManager(new LinearLayoutManager(mContext));
        modelsDetailAdapter = new ActivityLotteryModelsDetailAdapter(mContext, buycarsList, promotionFlag, promotionType, isVirtualPrice,raffleMethod);
        rvActivityModel.setAdapter(modelsDetailAdapter);
        setEmptyView();
    }

    private void setEmptyView() {
        View view = View.inflate(mContext, R.layout.include_activity_detail_empty, null);
        modelsDetailAdapter.setEmptyView(view);
    }

    /**
     * The timestamps are formatted as yyyy-MM-dd HH:mm:ss and joined into a start-to-end range.
     * The countdown header is then styled to match promotionFlag.
     */
    private void initData() {
        textEpvuserBuycarsActivityTitle.setText(promotionName);
        textActivityTime.setText(DateUtils.timeStamp2Date(startDate + "", "yyyy-MM-dd HH:mm:ss") + " 至 "
                + DateUtils.timeStamp2Date(endDate + "", "yyyy-MM-dd HH:mm:ss"));
        textActivityEndTime.setText("报名截止时间 "+DateUtils.timeStamp2Date(enrollEndDate + "", "yyyy-MM-dd HH:mm:ss"));
        showActivityTime();
    }

    /**
     * This request shows a loading dialog, which onSuccess or onFailure dismisses.
     * showActivityStartOrEnd calls it again to reload once a promotion starts.
     */
    private void getActivityDetailsData() {
        LoadingDialog.show(mContext, "");
        Map map = MyApplication.getmParamMap();
        map.put("promotionNo", promotionNo + "");
        map.put("activeFlag", activeFlag + "");
        NetWork.getRetrofit(this, TAG, "api/app/v1/promotion/getPromotionDetails", map, this);
    }

    /**
     * 获取是否显示证件信息
     */
    private void getDatumData() {
        Map<String, String> params = MyApplication.getmParamMap();
        NetWork.postRetrofit(this, TAG, "api/app/v1/datum/datumIsShow", params, this);
    }

    /**
     * This copies the three document flags from datumShowBean. It is only called after a
     * successful reply has set datumShowBean.
     */
    private void datumIsShow() {
        isIdCardIsShow = datumShowBean.isIdCardIsShow();
        isIdNumberIsShow = datumShowBean.isIdNumberIsShow();
        isUnitSignIsShow = datumShowBean.isUnitSignIsShow();
    }

    /**
     * 请求财务订单信息接口
     */
    private void getFinanceOrderMessage() {
        Map<String, String> params = MyApplication.getmParamMap();
        params.put("orderNo", orderNo );
        params.put("mac", "A0-88-B4-B2-A0-55");
        NetWork.getRetrofit(this, TAG, "api/app/epv-payment/finance/pay/getAdvanceOrderRequest", params, this);

    }

    /**
     * 添加预约订单接口
     */
    private void addAdvanceOrder() {
        // makeParameterJson also shows a loading dialog. The order reply's handling continues the
        // chain.
        NetWork.postJsonRetrofit(this, TAG, "api/app/epv-order/v1/order/addAdvanceOrder", makeParameterJson(), this);
    }

    /**
     * The SDK's returnCode picks the next step. "0000" sets "1" and "0009" sets "3", and both
     * start polling. "6310" sets "2" and only closes the pay dialog. "0001" or any other code sets
     * "0" and opens the result screen at once. A reply that is not valid JSON only closes the pay
     * dialog.
     */
    private void pay(String orderInfo) {
        MobileGateWay mobileGateWay = new MobileGateWay();
        mobileGateWay.invokePayment(ActivityLotteryModelsDetailActivity.this, orderInfo, new GetDataCallBack() {
            @Override
            public void success(String content) {
                super.success(content);
                try {
                    PayLoadingDialog.show(ActivityLotteryModelsDetailActivity.this);
                    JSONObject info = new JSONObject(content);
                    String value = info.get("returnCode").toString();
                    LogUtils.d(TAG,"returnCode *** " + value);

                    if (value.equals("0000")){
                        payStatus = "1";
                    }else if (value.equals("0001")){
                        payStatus = "0";
                    }else if (value.equals("6310")){
                        payStatus = "2";
                    }else if (value.equals("0009")){
                        payStatus = "3";
                    }else {
                        payStatus = "0";
                    }
                    if (payStatus.equals("2")){
                        PayLoadingDialog.dismissDialog();
                    }else if (payStatus.equals("1") || payStatus.equals("3")){
                        sendQueryResultDelay3Sec();
                    }else {
                        attemptCount = 10;
                        completeUploadInfo();
                        LoadingDialog.dismissDialog();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    PayLoadingDialog.dismissDialog();
                }
                LogUtils.d(TAG, "content ======== " +content);
            }

            @Override
            public void failure() {
                super.failure();
                payStatus = "0";
                completeUploadInfo();
            }
        });
    }

    /**
     * This hands the order, payment and status values to the result screen and closes the pay
     * loading dialog. This screen stays open underneath.
     */
    private void completeUploadInfo() {
        Intent intent = new Intent(ActivityLotteryModelsDetailActivity.this, PaySuccessActivity.class);
        intent.putExtra("activeFlag",activeFlag);
        intent.putExtra("promotionNo",promotionNo);
        intent.putExtra("orderNo",orderNo);
        intent.putExtra("payNo",payNo);
        intent.putExtra("payStatus",payStatus);
        intent.putExtra("prePayId",prePayId);
        intent.putExtra("identity",identity);
        startActivity(intent);
        PayLoadingDialog.dismissDialog();
    }

    /**
     * Each poll waits 2000 ms. It is posted on the shared handler, so onDestroy can drop a poll
     * that has not run yet.
     */
    private void sendQueryResultDelay3Sec() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                sendQueryRequest();
            }
        }, 2000);
    }

    /**
     * Each call either spends one attempt or gives up. Starting from 10, calls one to ten send a
     * poll each and leave 9 down to 0. The eleventh call finds 0, resets the budget, sets
     * payStatus "0" and opens the result screen. That makes at most 10 polls, about 2 s apart plus
     * the reply time.
     */
    private void sendQueryRequest() {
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
     * The customer id comes from preferences key "id", with an empty default. The reply decides
     * between a deadline toast, the upload dialog and the advance order.
     */
    private void getDrawLotsAuthority(String brandCode, String modelCode) {
        String customerId = SpUtils.get("id", "");
        LoadingDialog.show(mContext, "");
        Map map = MyApplication.getmParamMap();
        map.put("activeFlag", activeFlag + "");
        map.put("brandCode", brandCode);
        map.put("customerId", customerId);
        map.put("modelCode", modelCode);
        map.put("promotionNo", promotionNo + "");
        NetWork.postRetrofit(this, TAG, "api/app/epv-order/v1/draw/lots/getDrawLotsAuthority", map, this);
    }

    /**
     * This uses the orderNo and prePayId saved from the two earlier replies. It must not run
     * before the payment order info reply has set prePayId.
     */
    private void getPayResult() {
        Map<String, String> params = MyApplication.getmParamMap();
        params.put("orderNo", orderNo );
        params.put("prePayId", prePayId );
        NetWork.postRetrofit(this, TAG, "api/app/epv-payment/finance/pay/getPayResult", params, this);
    }

    /**
     * With isGotoPage false, back opens the main screen with tagFlag 3 and leaves this activity
     * open.
     */
    @OnClick({R.id.image_title_bar_back,R.id.btn_lottery_now})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_title_bar_back:
                if (Utils.isFastClick()) {
                    if (isGotoPage) {
                        finish();
                    } else {
                        Intent intent = new Intent(this, MainActivity.class);
                        intent.putExtra("tagFlag",3);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.btn_lottery_now:
                if (Utils.isFastClick()) {
                    // The single lottery button always enrolls for the first list item. That
                    // button is only set up by showIsOnceLottery, which runs only for a non-empty
                    // list with promotionType 2.
                    modelCode = modelsDetailAdapter.getItem(0).getModelCode();
                    brandCode = modelsDetailAdapter.getItem(0).getBrandCode();
                    seriesCode = modelsDetailAdapter.getItem(0).getSeriesCode();
                    if (promotionFlag == 2) {
                        ToastUtils.showShort(getResources().getString(R.string.epvuser_order_end_not_start_des));
                    } else {
                        factoryCode = modelsDetailAdapter.getItem(0).getFactoryCode();
                        isQuota = modelsDetailAdapter.getItem(0).getIsQuota();
                        priceNo = modelsDetailAdapter.getItem(0).getPriceNo();
                        priceName = modelsDetailAdapter.getItem(0).getPriceName();
                        lockTime = modelsDetailAdapter.getItem(0).getLockTime() + "";
                        modelCode = modelsDetailAdapter.getItem(0).getModelCode();
                        modelName = modelsDetailAdapter.getItem(0).getModelName();
                        brandCode = modelsDetailAdapter.getItem(0).getBrandCode();
                        brandType = modelsDetailAdapter.getItem(0).getBrandType();
                        appearanceColorVal = modelsDetailAdapter.getItem(0).getAppearanceColorVal();
                        interiorColorVal = modelsDetailAdapter.getItem(0).getInteriorColorVal();
                        appearanceColor = modelsDetailAdapter.getItem(0).getAppearanceColor();
                        interiorColor = modelsDetailAdapter.getItem(0).getInteriorColor();
                        BuycarsDialog.show(ActivityLotteryModelsDetailActivity.this, new BuycarsDialog.AgreeClickListener() {
                            @Override
                            public void agree() {
                                getDrawLotsAuthority(brandCode,modelCode);
                                BuycarsDialog.dismissDialog();
                            }
                        });
                    }
                }
                break;
        }
    }

    /**
     * makeParameterJson runs when "continue" is tapped, so the upload screen gets the selection as
     * it is then. It receives the three document flags and identity so it can decide what to ask
     * for.
     */
    public void unUploadDialog() {
        final CancelUploadDialog myDialog = new CancelUploadDialog(this, R.style.common_dialog);
        myDialog.setMessage(getResources().getString(R.string.epvuser_common_complete_info_not));
        myDialog.setYesOnclickListener("继续上传", new CancelUploadDialog.onYesOnclickListener() {
            @Override
            public void onYesOnclick() {
                Intent intent = new Intent(getApplicationContext(), LotteryDataUploadActivity.class);
                intent.putExtra("isIdCardIsShow",isIdCardIsShow);
                intent.putExtra("isIdNumberIsShow",isIdNumberIsShow);
                intent.putExtra("isUnitSignIsShow",isUnitSignIsShow);
                intent.putExtra("identity",identity);
                intent.putExtra("parameters_json",makeParameterJson());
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

    /**
     * The reply only caches the personal info and does not change this screen.
     */
    private void getMyInfoData() {
        Map<String, String> params = MyApplication.getmParamMap();
        NetWork.getRetrofit(this, TAG, "api/app/v1/me/myInfo", params, this);
    }

    /**
     * An empty value, or one that parses to zero, is shown as "00". Other values are shown as
     * given. For example, "07" parses to 7.0, which is non-zero, so it is shown as "07".
     */
    private void setUi(String hour, String min, String sec) {
        if (!TextUtils.isEmpty(hour) && Double.parseDouble(hour) != 0) {
            if (textActivityHour != null){
                textActivityHour.setText(hour);
            }
        } else {
            textActivityHour.setText("00");
        }
        if (!TextUtils.isEmpty(min) && Double.parseDouble(min) != 0) {
            if (textActivityMin != null){
                textActivityMin.setText(min);
            }
        } else {
            textActivityMin.setText("00");
        }
        if (!TextUtils.isEmpty(sec) && Double.parseDouble(sec) != 0) {
            if (textActivitySec != null){
                textActivitySec.setText(sec);
            }
        } else {
            textActivitySec.setText("00");
        }
    }

    /**
     * With isRefresh true the items are replaced, and the adapter gets the current promotionFlag,
     * price mode and raffle method first, so the new items bind with them. With false, only a
     * non-empty list is appended. The lottery button is only set up for a non-empty list when
     * promotionType is 2.
     */
    private void setListData(boolean isRefresh, List<ActivityDetailsBean.HotModelListBean> list) {
        int dataSize = 0;
        if (list == null) {
            dataSize = 0;
        } else {
            dataSize = list.size();
        }
        if (dataSize > 0 && promotionType == 2){
            showIsOnceLottery();
        }
        if (isRefresh) {
            buycarsList.clear();
            buycarsList.addAll(list);
            modelsDetailAdapter.setPromotionFlag(promotionFlag);
            modelsDetailAdapter.isVirtualPrice(isVirtualPrice);
            modelsDetailAdapter.setRaffleMethod(raffleMethod);
            modelsDetailAdapter.setNewData(list);
        } else {
            if (dataSize > 0) {
                buycarsList.addAll(list);
                modelsDetailAdapter.addData(list);
            }
        }

    }


    /**
     * The countdown row is shown in both cases. The running state (flag 1) gets the "ends in"
     * label in red, and any other flag gets the "starts in" label in green.
     */
    private void showActivityTime() {
        if (promotionFlag == 1) {
            rlActivityTime.setVisibility(View.VISIBLE);
            textEpvuserBuycarsActivityTime.setText(getResources().getString(R.string.epvuser_activity_end_time));
            textActivityHour.setTextColor(getResources().getColor(R.color.common_red));
            textActivitySec.setTextColor(getResources().getColor(R.color.common_red));
            textActivityMin.setTextColor(getResources().getColor(R.color.common_red));
        } else {
            rlActivityTime.setVisibility(View.VISIBLE);
            textEpvuserBuycarsActivityTime.setText(getResources().getString(R.string.epvuser_activity_start_time));
            textActivityHour.setTextColor(getResources().getColor(R.color.common_green));
            textActivitySec.setTextColor(getResources().getColor(R.color.common_green));
            textActivityMin.setTextColor(getResources().getColor(R.color.common_green));
        }
    }

    /**
     * Any timer stored earlier is cancelled first, so reloading the details does not leave two
     * timers updating the same labels. The target is endDate when the promotion is running and
     * startDate otherwise. For example, a start 90,000 ms away gives a 90-second timer that ticks
     * every 1000 ms. Each tick splits the remaining time into hour, minute and second parts 0, 1
     * and 2.
     */
    private void setTime() {
        countDownTimer = countDownCounters.get(textActivityTime.hashCode());
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        long endTime = promotionFlag == 1 ? endDate : startDate;
        long delta = endTime - System.currentTimeMillis();

        if (delta > 0) {
            countDownTimer = new CountDownTimer(delta, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    String hour = TimeUtils.getCountTimeUse(millisUntilFinished, 0);
                    String minute = TimeUtils.getCountTimeUse(millisUntilFinished, 1);
                    String second = TimeUtils.getCountTimeUse(millisUntilFinished, 2);
                    setUi(hour, minute, second);
                }

                @Override
                public void onFinish() {
                    showActivityStartOrEnd("", 1);
                }
            }.start();
            countDownCounters.put(textActivityTime.hashCode(), countDownTimer);
        } else {
            promotionFlag = 1;
            showActivityStartOrEnd("", 1);
        }
    }

    /**
     * With flag 2 (the start time was reached) the promotion becomes running, the countdown
     * restarts toward endDate and the details are reloaded. With flag 1 the labels are zeroed, the
     * timer stops and the ended dialog appears. Other flag values do nothing here.
     */
    private void showActivityStartOrEnd(String text, int index) {
        if (promotionFlag == 2) {
            promotionFlag = 1;
            setTime();
            LoadingDialog.show(mContext);
            getActivityDetailsData();
        } else if (promotionFlag == 1) {
            textActivityHour.setText("00");
            textActivityMin.setText("00");
            textActivitySec.setText("00");
            if (countDownTimer != null){
                countDownTimer.cancel();
            }
            // In the dialog, "return" opens the main screen with tagFlag 3 and finishes this one,
            // and "close" just finishes.
            final ActivityStartOrEndDialog activityStartOrEndDialog = new ActivityStartOrEndDialog(ActivityLotteryModelsDetailActivity.this, R.style.Theme_AppCompat_Dialog,2);
            activityStartOrEndDialog.setYesOnclickListener("返回", new ActivityStartOrEndDialog.onYesOnclickListener() {

                @Override
                public void onYesOnclick() {
                    activityStartOrEndDialog.dismiss();
                    if (promotionFlag == 2) {
                        promotionFlag = 1;
                        setTime();
                        LoadingDialog.show(mContext);
                        getActivityDetailsData();
                    } else {
                        Intent intent = new Intent(ActivityLotteryModelsDetailActivity.this, MainActivity.class);
                        intent.putExtra("isFirst",false);
                        intent.putExtra("activeFlag", activeFlag);
                        intent.putExtra("tagFlag",3);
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

    private void initBoldFont() {
        Utils.setTextBold(textTitleBarName, true);
        Utils.setTextBold(textEpvuserBuycarsActivityTitle, true);
    }

    /**
     * Only raffleMethod 2 shows the button. The places label is set to GONE, yet its text is still
     * updated below. The checks run in order: already signed up, then enrollment deadline passed,
     * then not started (flag 2), then running. The first match decides the button's color, text
     * and clickability.
     */
    private void showIsOnceLottery() {
        if (raffleMethod == 2){
            btnLotteryNow.setVisibility(View.VISIBLE);
            textLimitedQuotas.setVisibility(View.GONE);
            if (remainingPlaces == 0){
                textLimitedQuotas.setText(getResources().getString(R.string.epvuser_activity_no_vacancies));
                btnLotteryNow.setBackground(getResources().getDrawable(R.color.button_gray));
                btnLotteryNow.setClickable(false);
                if (signUpFlag){
                    btnLotteryNow.setBackground(getResources().getDrawable(R.color.button_gray));
                    btnLotteryNow.setClickable(false);
                    btnLotteryNow.setText("已报名");
                }else {
                    // The deadline has passed when the difference is negative. For example, a
                    // deadline 5 s ago gives -5000.
                    if ((enrollEndDate - System.currentTimeMillis())<0){
                        btnLotteryNow.setBackground(getResources().getDrawable(R.color.button_gray));
                        btnLotteryNow.setClickable(false);
                        btnLotteryNow.setText(getResources().getString(R.string.epvuser_buycars_activity_detail_item_time_out));
                    }else{
                        if (promotionFlag == 2) {
                            btnLotteryNow.setBackgroundColor(getResources().getColor(R.color.commen_green));
                            btnLotteryNow.setText("即将开始");
                            textLimitedQuotas.setText("限量" + remainingPlaces + "两");
                            btnLotteryNow.setClickable(false);
                        } else {
                            // No places left: a running promotion's button stays gray and cannot
                            // be clicked.
                            btnLotteryNow.setBackground(getResources().getDrawable(R.color.button_gray));
                            btnLotteryNow.setText(getResources().getString(R.string.epvuser_buycars_activity_detail_item_imidea));
                            textLimitedQuotas.setText("仅剩" + remainingPlaces + "个名额");
                            btnLotteryNow.setClickable(false);
                        }
                    }
                }
            }else{
                textLimitedQuotas.setText("仅剩" + remainingPlaces + "个名额");
                if (signUpFlag){
                    btnLotteryNow.setBackground(getResources().getDrawable(R.color.button_gray));
                    btnLotteryNow.setClickable(false);
                    btnLotteryNow.setText("已报名");
                }else {
                    if ((enrollEndDate - System.currentTimeMillis())<0){
                        btnLotteryNow.setBackground(getResources().getDrawable(R.color.button_gray));
                        btnLotteryNow.setClickable(false);
                        btnLotteryNow.setText(getResources().getString(R.string.epvuser_buycars_activity_detail_item_time_out));
                    }else{
                        if (promotionFlag == 2) {
                            btnLotteryNow.setBackgroundColor(getResources().getColor(R.color.commen_green));
                            btnLotteryNow.setText("即将开始");
                            textLimitedQuotas.setText("限量" + remainingPlaces + "两");
                        } else {
                            btnLotteryNow.setBackgroundColor(getResources().getColor(R.color.common_red));
                            btnLotteryNow.setText(getResources().getString(R.string.epvuser_buycars_activity_detail_item_imidea));
                            textLimitedQuotas.setText("仅剩" + remainingPlaces + "个名额");
                        }
                        btnLotteryNow.setClickable(true);
                    }
                }
            }
        }else {
            // Any other raffle method hides both the button and the places label.
            textLimitedQuotas.setVisibility(View.GONE);
            btnLotteryNow.setVisibility(View.GONE);
        }
    }

    /**
     * This also shows a loading dialog, which the order reply or the upload screen flow has to
     * close. Fields joined with "" are sent as text, so a null one becomes "null". brandCode,
     * seriesCode, modelCode and modelName are put in as they are. The map starts from
     * MyApplication's common parameters.
     */
    private String makeParameterJson() {
        String customerId = SpUtils.get("id", "");
        LoadingDialog.show(mContext, "");
        Map map = MyApplication.getmParamMap();
        map.put("customerId", customerId);
        map.put("factoryCode", factoryCode + "");
        map.put("brandCode", brandCode);
        map.put("seriesCode", seriesCode);
        map.put("modelCode", modelCode);
        map.put("modelName", modelName);
        map.put(APPEARANCECOLORVAL, appearanceColorVal);
        map.put(INTERIORCOLORVAL, interiorColorVal);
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
