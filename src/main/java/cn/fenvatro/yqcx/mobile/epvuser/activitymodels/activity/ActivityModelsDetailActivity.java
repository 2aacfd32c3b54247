/*
 * Shows one promotion's details: a header with its name and time range, a countdown to its start
 * or end, and a list of the car models it covers. initView reads the launch extras, builds the
 * list and requests the promotion details. onSuccess then stores the dates and promotionFlag,
 * fills the header and replaces the list, and starts the countdown only when activeFlag is "2" or
 * "3". When the countdown ends, a promotion that had not started switches to running and is
 * fetched again; a running one shows a dialog that leads back to MainActivity or closes the
 * screen. If launched with updateFlag true, it also asks the server whether an app update is
 * needed and drives the version-checker download dialogs.
 */
package cn.fenvatro.yqcx.mobile.epvuser.activitymodels.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fenvatro.yqcx.mobile.epvuser.R;
import cn.fenvatro.yqcx.mobile.epvuser.activitymodels.adapter.ActivityModelsDetailAdapter;
import cn.fenvatro.yqcx.mobile.epvuser.activitymodels.model.ActivityDetailsBean;
import cn.fenvatro.yqcx.mobile.epvuser.base.BaseActivity;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.activity.MainActivity;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.activity.NewCarReservationActivity;
import cn.fenvatro.yqcx.mobile.epvuser.global.MyApplication;
import cn.fenvatro.yqcx.mobile.epvuser.retrofit.NetWork;
import cn.fenvatro.yqcx.mobile.epvuser.utils.CommonUtils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.DateUtils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.GsonUtils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.SpUtils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.TimeUtils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.ToastUtils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.Utils;
import cn.fenvatro.yqcx.mobile.epvuser.widget.dialog.ActivityStartOrEndDialog;
import cn.fenvatro.yqcx.mobile.epvuser.widget.dialog.BaseDialog;
import cn.fenvatro.yqcx.mobile.epvuser.widget.dialog.LoadingDialog;

import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.allenliu.versionchecklib.v2.callback.CustomDownloadFailedListener;
import com.allenliu.versionchecklib.v2.callback.CustomDownloadingDialogListener;
import com.allenliu.versionchecklib.v2.callback.CustomVersionDialogListener;
import com.google.gson.JsonObject;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * initListener dereferences modelsDetailAdapter, which initView creates, so initView must run
 * before initListener.
 */
public class ActivityModelsDetailActivity extends BaseActivity {

    @BindView(R.id.rv_activity_model)
    RecyclerView rvActivityModel;
    @BindView(R.id.text_activity_title)
    TextView textActivityTitle;
    @BindView(R.id.text_activity_time)
    TextView textActivityTime;
    @BindView(R.id.text_activity_end)
    TextView textActivityEnd;
    @BindView(R.id.text_epvuser_buycars_activity_time_hour)
    TextView textActivityHour;
    @BindView(R.id.text_epvuser_buycars_activity_time_min)
    TextView textActivityMin;
    @BindView(R.id.text_epvuser_buycars_activity_time_sec)
    TextView textActivitySec;
    @BindView(R.id.text_epvuser_buycars_activity_time)
    TextView textEpvuserBuycarsActivityTime;
    @BindView(R.id.rl_activity_time)
    RelativeLayout rlActivityTime;
    @BindView(R.id.text_epvuser_buycars_activity_title)
    TextView textEpvuserBuycarsActivityTitle;
    @BindView(R.id.text_title_bar_name)
    TextView textTitleBarName;
    /**
     * The one live countdown; onDestroy and showActivityStartOrEnd cancel it through this field.
     */
    private CountDownTimer countDownTimer;
    /**
     * Keyed only by textActivityTime.hashCode(), so it never holds more than one timer; setTime
     * uses it to find and cancel the previous timer before starting another.
     */
    private SparseArray<CountDownTimer> countDownCounters;
    private ActivityModelsDetailAdapter modelsDetailAdapter;
    /**
     * promotionFlag starts from the intent extra, is overwritten by each details response, and
     * setTime or showActivityStartOrEnd force it to 1 once a countdown runs out.
     */
    private String promotionName, promotionNo;
    //促销状态 1 正在进行 2 未开始
    private int promotionFlag = 1, promotionType;
    /**
     * Epoch milliseconds, since setTime subtracts System.currentTimeMillis() from them; 0 until
     * the first details response arrives.
     */
    private long startDate = 0, endDate = 0;
    /**
     * The same list instance backs the adapter, so setListData clears or appends to it in place.
     */
    private List<ActivityDetailsBean.HotModelListBean> buycarsList = new ArrayList<>();
    public static final String TYPE = "type";
    public static final String IS_FIRST = "isFirst";
    /**
     * initView overwrites this default with the "activeFlag" extra, which is null when the extra
     * is missing.
     */
    private String activeFlag = "3";
    public static final String UPDATE_FLAG = "updateFlag";
    public static final String MODEL_CODE = "modelCode";
    public static final String PURCHASE_AGREEMENT = "purchaseAgreement";
    public static final String MODEL_NAME = "modelName";
    public static final String MODEL = "model";
    /**
     * True makes back simply finish; false sends the user to MainActivity instead.
     */
    private boolean isGotoPage = true;
    //升级
    private boolean forcedUpdate = false;       //是否强制升级
    private boolean needUpdate = false;         //是否需要升级
    /**
     * forcedUpdateDown stays -1 when the server omits it, and both forced-update checks treat -1
     * as covering every version.
     */
    private int versionNo, forcedUpdateDown = -1;
    private String appUrl = "", memo = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_models_detail;
    }

    @Override
    protected void initView() {
        // Created before any details request so setTime can always read and store timers.
        countDownCounters = new SparseArray<>();
        //设置标题
        textTitleBarName.setText(getResources().getString(R.string.epvuser_buycars_activity_detail_title));
        Intent intent = getIntent();
        promotionNo = intent.getStringExtra("promotionNo");
        promotionName = intent.getStringExtra("promotionName");
        promotionFlag = intent.getIntExtra("promotionFlag", 1);
        activeFlag = intent.getStringExtra("activeFlag");
        // Defaults to -1; only type 3 swaps the heading text, and the value is also handed to the
        // adapter.
        promotionType = intent.getIntExtra("promotiontype", -1);
        isGotoPage = intent.getBooleanExtra("isGotoPage", true);
        if (3 == promotionType) {
            textActivityTitle.setText(R.string.epvuser_activity_model);
        }
        // Read by the literal key "updateFlag", which equals UPDATE_FLAG.
        boolean fromLoginActivity = intent.getBooleanExtra("updateFlag", false);
        //初始化Text BOLD
        initBoldFont();
        // The adapter must exist before the response arrives, because onSuccess feeds the list
        // through setListData.
        initModelListRecyclerView();
        getActivityDetailsData();
        if (fromLoginActivity) {
            getVersionData();
        }
    }

    @Override
    protected void initListener() {
        // Row taps are ignored when getRemainderNew() is 0; the button listener below has no such
        // check.
        modelsDetailAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (modelsDetailAdapter.getItem(position).getRemainderNew() == 0) {
                return;
            }
            gotoActivityDetail(position);
        });
        // The button callback passes groupPosition, so the item at that index is the one opened.
        modelsDetailAdapter.setOnButtonIClickListener((view, groupPosition, position) -> gotoActivityDetail(groupPosition));
    }

    private void gotoActivityDetail(int position) {
        // The reservation screen opens only when Utils.isFastClick returns true.
        if (Utils.isFastClick()) {
            String modelCode = Objects.requireNonNull(modelsDetailAdapter.getItem(position)).getModelCode();
            String brandCode = Objects.requireNonNull(modelsDetailAdapter.getItem(position)).getBrandCode();
            String seriesCode = Objects.requireNonNull(modelsDetailAdapter.getItem(position)).getSeriesCode();
            String limitPayMethod = Objects.requireNonNull(modelsDetailAdapter.getItem(position)).getLimitPayMethod();
            // Only a running promotion (flag 1) opens the reservation; otherwise a toast explains
            // that ordering is not open.
            if (promotionFlag == 1) {
                Intent new_car_ordersIntent = new Intent(this, NewCarReservationActivity.class);
                new_car_ordersIntent.putExtra("activeFlag", activeFlag);
                new_car_ordersIntent.putExtra("brandCode", brandCode);
                new_car_ordersIntent.putExtra("seriesCode", seriesCode);
                new_car_ordersIntent.putExtra(MODEL_CODE, modelCode);
                new_car_ordersIntent.putExtra("limitPayMethod", limitPayMethod);
                new_car_ordersIntent.putExtra(ActivityModelsDetailActivity.PURCHASE_AGREEMENT, false);
                new_car_ordersIntent.putExtra(ActivityModelsDetailActivity.TYPE, 0);
                new_car_ordersIntent.putExtra("promotionNo", promotionNo);
                new_car_ordersIntent.putExtra("promotionFlag", promotionFlag);
                new_car_ordersIntent.putExtra("startDate", startDate);
                new_car_ordersIntent.putExtra("endDate", endDate);
                // The extras carry the promotion number, state and both dates so the next screen
                // knows the promotion window.
                this.startActivityForResult(new_car_ordersIntent, 999);
            } else {
                ToastUtils.showShort(this.getResources().getString(R.string.epvuser_order_end_not_start_des));
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Dismisses any loading dialog left open while a request was pending when the screen
        // stopped.
        LoadingDialog.dismissDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops ticks and onFinish from touching views or opening a dialog after the activity is
        // gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }


    @Override
    public void onBackPressed() {
        // With isGotoPage false, MainActivity is opened with updateFlag false, and this screen
        // then finishes.
        if (isGotoPage) {
            finish();
        } else {
            //跳转到首页
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra(UPDATE_FLAG, false);
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Mirrors onBackPressed behind the fast-click gate, but in the MainActivity branch it starts
     * MainActivity without calling finish.
     */
    @OnClick(R.id.img_title_bar)
    public void onViewClicked() {
        //返回
        if (Utils.isFastClick()) {
            if (isGotoPage) {
                finish();
            } else {
                //跳转到首页
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra(UPDATE_FLAG, false);
                startActivity(intent);
            }

        }
    }

    @Override
    public void onSuccess(String tag, int errorcode, JsonObject data, String reponseMsg) {
        // Every response, whatever its tag, closes the loading dialog opened by the request.
        LoadingDialog.dismissDialog();
        // The tag is the endpoint path given to NetWork when the request was made.
        switch (tag) {
            case "api/app/v1/promotion/getPromotionDetails":
                if (errorcode == 0) {
                    JsonObject responseData = data.getAsJsonObject("data");
                    if (responseData != null) {
                        ActivityDetailsBean activityDetailsBean = GsonUtils.jsonToBean(responseData.toString(), ActivityDetailsBean.class);
                        startDate = activityDetailsBean.getStartDate();
                        endDate = activityDetailsBean.getEndDate();
                        promotionName = activityDetailsBean.getPromotionName();
                        // The server's flag replaces the intent value, so the header colours, the
                        // countdown target and the adapter all follow it.
                        promotionFlag = activityDetailsBean.getPromotionFlag();
                        // endDate is also kept in SpUtils under the key "endDate".
                        SpUtils.put("endDate", endDate);
                        // initData runs before setTime so the header label and colours already
                        // match promotionFlag when ticking starts.
                        initData();
                        if ("2".equals(activeFlag) || "3".equals(activeFlag)) {
                            setTime();
                        }
                        // An empty or missing model list leaves the current list, and on first
                        // load the empty view, in place.
                        if (activityDetailsBean.getHotModelList() != null && activityDetailsBean.getHotModelList().size() > 0) {
                            setListData(true, activityDetailsBean.getHotModelList());
                        }
                    }
                }
                break;
            case "api/app/v1/update/check":
                if (errorcode == 0) {
                    JsonObject dataData = data.getAsJsonObject("data");
                    // Each field is optional; a missing one keeps its previous value (false,
                    // false, -1, or "").
                    if (dataData.has("forcedUpdate")) {
                        forcedUpdate = dataData.get("forcedUpdate").getAsBoolean();
                    }
                    if (dataData.has("needUpdate")) {
                        needUpdate = dataData.get("needUpdate").getAsBoolean();
                    }
                    if (dataData.has("forcedUpdateDown")) {
                        forcedUpdateDown = dataData.get("forcedUpdateDown").getAsInt();
                    }
                    if (dataData.has("downloadUrl")) {
                        appUrl = dataData.get("downloadUrl").getAsString();
                    }
                    if (dataData.has("memo")) {
                        memo = dataData.get("memo").getAsString();
                    }
                    checkUpdate();
                }
                break;
            default:
                break;

        }
    }

    @Override
    public void onFailure(String tag, String reponseMsg) {
        // Failures only close the loading dialog; the screen keeps whatever it already shows.
        LoadingDialog.dismissDialog();
    }

    /**
     * 初始化车型列表RecyclerView
     */
    private void initModelListRecyclerView() {
        rvActivityModel.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter starts with the intent's promotionFlag; setListData updates it after each
        // response.
        modelsDetailAdapter = new ActivityModelsDetailAdapter(mContext, buycarsList, promotionFlag, promotionType);
        rvActivityModel.setAdapter(modelsDetailAdapter);
        //设置空白页面
        setEmptyView();
    }

    /**
     * 设置空白页面
     */
    private void setEmptyView() {
        // The adapter shows this view while buycarsList is empty.
        View emptyView = View.inflate(mContext, R.layout.include_activity_detail_empty, null);
        modelsDetailAdapter.setEmptyView(emptyView);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        textEpvuserBuycarsActivityTitle.setText(promotionName);
        // The millisecond timestamps are turned into strings by concatenation before formatting,
        // e.g. 0 becomes "0".
        textActivityTime.setText(MessageFormat.format("{0} 至 {1}", DateUtils.timeStamp2Date(startDate + "", "yyyy-MM-dd HH:mm:ss"),
                DateUtils.timeStamp2Date(endDate + "", "yyyy-MM-dd HH:mm:ss")));
        showActivityTime();
    }

    /**
     * 请求初始化数据计算
     */
    private void getActivityDetailsData() {
        LoadingDialog.show(mContext, "");
        // promotionNo and activeFlag are added by string concatenation, so a missing extra is sent
        // as the text "null".
        Map<String, String> params = MyApplication.getmParamMap();
        params.put("promotionNo", promotionNo + "");
        params.put("activeFlag", activeFlag + "");
        NetWork.getRetrofit(this, TAG, "api/app/v1/promotion/getPromotionDetails", params, this);
    }


    /**
     * 设置时间
     *
     * @param hour 时
     * @param min  分
     * @param sec  秒
     */
    private void setUi(String hour, String min, String sec) {
        // An empty part, or one that parses to zero such as "00", shows the zero string resource;
        // a non-zero part such as "07" is shown as given.
        if (TextUtils.isEmpty(hour) || Double.parseDouble(hour) == 0) {
            this.textActivityHour.setText(this.getResources().getString(R.string.epvuser_common_second_zero));
        } else {
            if (this.textActivityHour != null) {
                this.textActivityHour.setText(hour);
            }
        }

        if (TextUtils.isEmpty(min) || Double.parseDouble(min) == 0) {
            this.textActivityMin.setText(this.getResources().getString(R.string.epvuser_common_second_zero));
        } else {
            if (this.textActivityMin != null) {
                this.textActivityMin.setText(min);
            }
        }
        if (TextUtils.isEmpty(sec) || Double.parseDouble(sec) == 0) {
            this.textActivitySec.setText(this.getResources().getString(R.string.epvuser_common_second_zero));
        } else {
            if (this.textActivitySec != null) {
                this.textActivitySec.setText(sec);
            }
        }
    }


    /**
     * 根据进入的不同活动页面进行设置数据
     */
    private void setListData(boolean isRefresh, List<ActivityDetailsBean.HotModelListBean> mList) {
        // isRefresh true replaces the whole list and pushes the current promotionFlag to the
        // adapter; false appends only a non-empty page. The only caller in this class passes true.
        int size = mList == null ? 0 : mList.size();
        if (isRefresh) {
            buycarsList.clear();
            if (mList != null)
                buycarsList.addAll(mList);
            // The flag goes to the adapter before the data, so the new rows render for the current
            // state.
            modelsDetailAdapter.setPromotionFlag(promotionFlag);
            modelsDetailAdapter.setNewData(buycarsList);
        } else {
            if (size > 0) {
                buycarsList.addAll(mList);
                modelsDetailAdapter.addData(mList);
            }
        }
    }


    private void showActivityTime() {
        // Running promotions show the end-time label in red; any other flag shows the start-time
        // label in green. The panel is visible in both cases.
        if (promotionFlag == 1) {
            rlActivityTime.setVisibility(View.VISIBLE);
            textEpvuserBuycarsActivityTime.setText(getResources().getString(R.string.epvuser_activity_end_time));
            this.textActivityHour.setTextColor(getResources().getColor(R.color.common_red));
            this.textActivitySec.setTextColor(getResources().getColor(R.color.common_red));
            this.textActivityMin.setTextColor(getResources().getColor(R.color.common_red));
        } else {
            rlActivityTime.setVisibility(View.VISIBLE);
            textEpvuserBuycarsActivityTime.setText(getResources().getString(R.string.epvuser_activity_start_time));
            this.textActivityHour.setTextColor(getResources().getColor(R.color.common_green));
            this.textActivitySec.setTextColor(getResources().getColor(R.color.common_green));
            this.textActivityMin.setTextColor(getResources().getColor(R.color.common_green));
        }
    }

    private void setTime() {
        long leftTime;
        //每次重新设置前从map中取消
        countDownTimer = countDownCounters.get(textActivityTime.hashCode());
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // A running promotion counts down to endDate and any other flag to startDate; e.g.
        // startDate 90 000 ms ahead gives leftTime 90 000 and about 90 one-second ticks.
        if (promotionFlag == 1) {
            leftTime = endDate - System.currentTimeMillis();
        } else {
            leftTime = startDate - System.currentTimeMillis();
        }

        // When the target is already past, the flag is forced to 1, so showActivityStartOrEnd
        // takes the ended branch and shows the dialog at once.
        if (leftTime > 0) {
            countDownTimer = new CountDownTimer(leftTime, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                    // The remaining milliseconds are split by TimeUtils into three parts, passed
                    // to setUi as hour, minute and second.
                    String hour = TimeUtils.getCountTimeUse(millisUntilFinished, 0);
                    String min = TimeUtils.getCountTimeUse(millisUntilFinished, 1);
                    String sec = TimeUtils.getCountTimeUse(millisUntilFinished, 2);
                    setUi(hour, min, sec);
                }

                @Override
                public void onFinish() {
                    showActivityStartOrEnd();
                }
            };
            countDownTimer.start();
            // Stored under the same key so the next setTime call can cancel this timer.
            countDownCounters.put(textActivityTime.hashCode(), countDownTimer);
        } else {
            promotionFlag = 1;
            showActivityStartOrEnd();
        }
    }


    /**
     * 促销是否开始结束需要弹框，进行处理
     */
    private void showActivityStartOrEnd() {
        // A countdown to the start finished: the promotion is treated as running, a new countdown
        // toward endDate starts, and the details are fetched again.
        if (promotionFlag == 2) {//促销未开始，倒计时结束以后，倒计时已开始
            promotionFlag = 1;
            setTime();
            LoadingDialog.show(mContext);
            getActivityDetailsData();
        } else if (promotionFlag == 1) {//已开始，倒计时结束
            // A countdown to the end finished: all three fields show zero, the timer stops and the
            // dialog of type 2 appears.
            textActivityHour.setText(getResources().getString(R.string.epvuser_common_second_zero));
            textActivityMin.setText(getResources().getString(R.string.epvuser_common_second_zero));
            textActivitySec.setText(getResources().getString(R.string.epvuser_common_second_zero));
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            ActivityStartOrEndDialog activityStartOrEndDialog = new ActivityStartOrEndDialog(ActivityModelsDetailActivity.this, R.style.Theme_AppCompat_Dialog, 2);
            activityStartOrEndDialog.setYesOnclickListener("返回", () -> {
                activityStartOrEndDialog.dismiss();
                // If promotionFlag has become 2 by the time the button is pressed, it repeats the
                // not-started handling; otherwise it opens MainActivity with activeFlag and
                // tagFlag 3, then finishes.
                if (promotionFlag == 2) {
                    promotionFlag = 1;
                    setTime();
                    LoadingDialog.show(mContext);
                    getActivityDetailsData();
                } else {
                    //返回到首页
                    Intent intent = new Intent(ActivityModelsDetailActivity.this, MainActivity.class);
                    intent.putExtra(IS_FIRST, false);
                    intent.putExtra("activeFlag", activeFlag);
                    intent.putExtra("tagFlag", 3);
                    intent.putExtra(UPDATE_FLAG, false);
                    startActivity(intent);
                    finish();
                }
            });
            // The second button only closes the dialog and this screen.
            activityStartOrEndDialog.setNoOnclickListener("关闭", () -> {
                activityStartOrEndDialog.dismiss();
                finish();
            });
            activityStartOrEndDialog.show();
        }
    }

    /**
     * 初始化字体样式
     */
    private void initBoldFont() {
        Utils.setTextBold(textTitleBarName, true);
        Utils.setTextBold(textEpvuserBuycarsActivityTitle, true);
    }

    /**
     * 版本升级
     */
    private void getVersionData() {
        // 当前版本号
        versionNo = CommonUtils.getVersionCode();
        Map<String, String> params = MyApplication.getmParamMap();
        params.put("versionNo", versionNo + "");
        // type and platform are sent as fixed values with the current version code.
        params.put("type", "P");
        params.put("platform", "1");
        NetWork.postRetrofit(this, TAG, "api/app/v1/update/check", params, this);
    }

    // 需要升级时弹出升级窗口
    private void checkUpdate() {
        // Nothing is shown unless the server set needUpdate. The update is forced when
        // forcedUpdate is true and versionNo <= forcedUpdateDown or forcedUpdateDown is -1; e.g.
        // versionNo 12 with forcedUpdateDown 15 is forced, with 10 it is not.
        if (needUpdate) {
            DownloadBuilder builder = AllenVersionChecker
                    .getInstance()
                    .downloadOnly(crateUIData("", memo, appUrl));
            if (forcedUpdate) {  //强制升级
                // -1没传
                if (versionNo <= forcedUpdateDown || forcedUpdateDown == -1) {
                    // The force-update listener is registered only in the forced case; its body is
                    // empty.
                    builder.setForceUpdateListener(() -> {
                    });
                }
            }
            // Shows a progress dialog and downloads the package again even if a copy already
            // exists.
            builder.setShowDownloadingDialog(true);
            builder.setForceRedownload(true);
            // Cancel and failure callbacks only write to the log.
            builder.setDownloadingCancelListener(() -> Log.e(TAG, "setDownloadingCancelListener"));
            builder.setOnCancelListener(() -> Log.e(TAG, "setOnCancelListener"));
            builder.setDownloadFailedCancelListener(() -> Log.e(TAG, "setDownloadFailedCancelListener"));
            builder.setCustomVersionDialogListener(createCustomDialogOne());
            builder.setCustomDownloadFailedListener(createCustomDownloadFailedDialog());
            builder.setCustomDownloadingDialogListener(new CustomDownloadingDialogListener() {
                @Override
                public Dialog getCustomDownloadingDialog(Context context, int progress, UIData versionBundle) {
                    // updateUI writes the progress into the bar and the label, e.g. 42 becomes
                    // "42%".
                    return new BaseDialog(context, R.style.UpdateDialog, R.layout.dialog_download_layout);
                }

                @Override
                public void updateUI(Dialog dialog, int progress, UIData versionBundle) {
                    TextView tv = dialog.findViewById(R.id.tv_progress);
                    ProgressBar pb = dialog.findViewById(R.id.pb);
                    pb.setProgress(progress);
                    tv.setText(MessageFormat.format("{0}%", progress));
                }
            });
            // Starts the check-and-download flow with the application context.
            builder.executeMission(getApplicationContext());
        }

    }

    /**
     * The only caller passes an empty title, memo as the content and appUrl as the download URL.
     */
    private UIData crateUIData(String title, String content, String url) {
        UIData uiData = UIData.create();
        uiData.setTitle(title);
        uiData.setDownloadUrl(url);
        uiData.setContent(content);
        return uiData;
    }

    private CustomVersionDialogListener createCustomDialogOne() {
        return (context, versionBundle) -> {
            BaseDialog baseDialog = new BaseDialog(context, R.style.UpdateDialog, R.layout.dialog_layout_custom_check);
            TextView tvTitle = baseDialog.findViewById(R.id.text_title);
            TextView tvContent = baseDialog.findViewById(R.id.text_msg);
            TextView textView = baseDialog.findViewById(R.id.versionchecklib_version_dialog_cancel);
            // needUpdate is always true when this dialog is built, because checkUpdate does
            // nothing otherwise, so every key event, back included, is consumed.
            baseDialog.setOnKeyListener((dialog, keyCode, event) -> needUpdate);
            // 强制升级时隐藏取消按钮（-1没传）
            if (forcedUpdate && (versionNo <= forcedUpdateDown || forcedUpdateDown == -1)) {
                textView.setVisibility(View.GONE);
            } else {
                textView.setVisibility(View.VISIBLE);
            }
            tvTitle.setText(getResources().getString(R.string.epvuser_common_version_update));
            tvContent.setText(memo);
            return baseDialog;
        };
    }

    private CustomDownloadFailedListener createCustomDownloadFailedDialog() {
        // The failure dialog is a plain layout with no data bound from versionBundle.
        return (context, versionBundle) -> new BaseDialog(context, R.style.UpdateDialog, R.layout.dialog_layout_custom_download_failed);
    }

}
