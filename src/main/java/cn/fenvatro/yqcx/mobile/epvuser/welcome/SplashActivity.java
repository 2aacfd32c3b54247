/*
 * Runs the launch screen: once the user has accepted the privacy prompt, it requests a splash
 * advert, shows it with a skip counter, and then routes to the main page or to login. Control
 * flows from initView through init to the advert request, and onSuccess and onFailure, keyed by
 * request path, drive the rest. When isFristEnter is false the advert response triggers a wake-up
 * request, and only its success sets isActive, which picks the main page over login and makes the
 * advert tappable. The first advert's skip entity is copied into fields that gotoBrandDisplay
 * later reads to choose among a web page, a brand page, an activity detail page or the main page.
 */
package cn.fenvatro.yqcx.mobile.epvuser.welcome;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.fenvatro.yqcx.mobile.epvuser.R;
import cn.fenvatro.yqcx.mobile.epvuser.account.activity.LoginActivity;
import cn.fenvatro.yqcx.mobile.epvuser.activitymodels.activity.ActivityModelsDetailActivity;
import cn.fenvatro.yqcx.mobile.epvuser.activitymodels.model.ActivityDetailsBean;
import cn.fenvatro.yqcx.mobile.epvuser.base.BaseActivity;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.activity.BrandDisplayActivity;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.activity.MainActivity;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.model.AdvertisingBean;
import cn.fenvatro.yqcx.mobile.epvuser.glide.GlideUtils;
import cn.fenvatro.yqcx.mobile.epvuser.global.MyApplication;
import cn.fenvatro.yqcx.mobile.epvuser.mobpush.utils.PlayloadDelegate;
import cn.fenvatro.yqcx.mobile.epvuser.retrofit.CallbackListener;
import cn.fenvatro.yqcx.mobile.epvuser.retrofit.NetWork;
import cn.fenvatro.yqcx.mobile.epvuser.utils.GsonUtils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.SpUtils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.Utils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.ValidatorUtils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.dialog.ButtonInfo;
import cn.fenvatro.yqcx.mobile.epvuser.utils.dialog.DialogHighBean;
import cn.fenvatro.yqcx.mobile.epvuser.utils.dialog.DialogUtils;
import cn.fenvatro.yqcx.mobile.epvuser.webview.WebViewActivity;
import cn.fenvatro.yqcx.mobile.epvuser.widget.dialog.LoadingDialog;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.qiniu.android.utils.StringUtils;
import com.tencent.bugly.crashreport.CrashReport;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Passes itself as the CallbackListener for every request it makes, so all responses come back
 * through onSuccess or onFailure, which match on the request path.
 */
public class SplashActivity extends BaseActivity implements CallbackListener {

    // 广告详情参数
    public static final String PROMOTIONNAME = "promotionName";
    public static final String PROMOTIONNO = "promotionNo";
    public static final String SERIESCODE = "seriesCode";
    public static final String BRANDCODE = "brandCode";
    public static final String BRAND = "brand";
    public static final String PROMOTIONTYPE = "promotiontype";
    public static final String PROMOTIONFLAG = "promotionFlag";
    public static final String ACTIVEFLAG = "activeFlag";
    public static final String STARTDATE = "startDate";
    public static final String ENDDATE = "endDate";
    public static final String ISGOTOPAGE = "isGotoPage";
    /**
     * Passed as the tag argument of every network call made here.
     */
    private static final String TAG = "SplashActivity";
    public static final String ADVERTTYPE = "advertType";
    public static final String TAGFLAG = "tagFlag";
    @BindView(R.id.image_splash)
    ImageView imageSplash;
    @BindView(R.id.text_count_down)
    TextView textCountDown;
    @BindView(R.id.image_splash_logo)
    ImageView imageSplashLogo;
    /**
     * Used by onFailure to defer gotoPage after a failed wake-up request.
     */
    private Handler handler = new Handler();
    /**
     * Replaced in init by the stored isFristEnter flag; while true, the wake-up request is
     * skipped, so isActive stays false and routing goes to login.
     */
    private boolean isFirstIn = true;  //第一次进入
    /**
     * Set false only just before gotoBrandDisplay runs from an advert tap, and forwarded as an
     * extra to the brand and detail pages.
     */
    private boolean isGotoPage = true;
    private boolean isActive = false;  //是否是唤醒认证

    /**
     * Holds the delayed route posted by gotoPage so the skip button, the promotion-detail response
     * and onDestroy can cancel it; it stays null until gotoPage runs with an advert.
     */
    private Runnable mCountDownRunnable;//倒计时计时器
    private List<AdvertisingBean> advertisingBeanList;
    private String url;
    private String id;
    /**
     * Runs task once a second after an advert arrives; cancelled in onDestroy.
     */
    private Timer timer = new Timer();// 计时器
    private Handler mCountDownHandler = new Handler();  //倒计时处理器
    /**
     * Decremented on each tick: ticks at 1 s, 2 s and 3 s show 2, 1 and 0, and the fourth tick
     * takes it to -1 and hides the counter.
     */
    private int recLen = 3;// 倒计时计时长 3s
    private long startDate;  // 广告活动-开始日期
    /**
     * Filled from the promotion-detail response and compared with the current time in
     * gotoBrandDisplay to decide whether the promotion has expired.
     */
    private long endDate = 0;    // 广告活动-结束日期
    private String promotionNo;  // 营销活动-编号
    private String promotionName;//  营销活动-名称
    private int promotionFlag;   // 活动标识
    /**
     * Overwritten from the advert's skip entity; getActivityDetailsData sends it under the
     * activeFlag key, and gotoBrandDisplay maps it to an active flag.
     */
    private String advertType = "0";  // 广告类型
    private String seriesCode;
    private String brandCode;
    private String brandName;

    /**
     * True once the advert request returns a non-empty data array; gotoPage then delays routing by
     * 3 s so the advert stays visible.
     */
    private boolean isHaveAdvertising = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_epvuser_welcome_splash;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initListener() {

    }

    /**
     * Runs init at once when consent is already stored; otherwise init waits for the dialog's
     * agree button, which stores the flag first.
     */
    @Override
    protected void initView() {
        //判断是否已同意隐私协议
        if (SpUtils.get("epv_agree_user_privacy", false)) {
            init();
        } else {
            showPrivacyAlert();
        }

    }

    /**
     * 应用程序<strong>已经在运行</strong>状态下，接到推送消息，
     * 重新设置Intent并处理推送内容
     *
     * @param intent 推送消息，包括推送内容
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // Only the push extras are handled here; init does not rerun, so no new advert request is
        // made.
        dealPushResponse(getIntent());
    }

    private void init() {
        // Crash reporting starts only on the init path, which runs only after privacy consent.
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);

        // An intent brought to the front means an existing task already holds this screen, so this
        // copy closes before binding views or making any request.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            // 防止重复启动
            finish();
            return;
        }
        // 防止重复启动
        if (!this.isTaskRoot()) {
            Intent mainIntent = getIntent();
            if (mainIntent != null) {
                String action = mainIntent.getAction();
                if (mainIntent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                    finish();
                    return;
                }
            }
        }
        // Binding must come before the advert request, because onSuccess writes to the bound
        // views.
        ButterKnife.bind(this);
        isFirstIn = (Boolean) SpUtils.get("isFristEnter", true);

        //推送跳转
        dealPushResponse(getIntent());

        //获取开屏广告
        NetWork.getRetrofit(this, TAG, "api/app/v1/buyCar/getAwakenAdvertImg", MyApplication.getmParamMap(), this);
    }


    /**
     * A null intent is skipped; otherwise its extras go to PlayloadDelegate as they are.
     */
    private void dealPushResponse(Intent data) {
        if (data != null) {
            Bundle mobBundle = data.getExtras();
            new PlayloadDelegate().playload(this, mobBundle);
        }
    }

    // 3秒倒计时
    TimerTask task = new TimerTask() {
        @Override
        public void run() {

            // Each tick comes from the Timer thread, so the decrement and the view changes are
            // posted to the UI thread.
            runOnUiThread(() -> {
                //倒计时
                recLen--;
                if (textCountDown != null) {
                    textCountDown.setText(MessageFormat.format("{0} 跳过", recLen));
                    if (recLen < 0) {
                        textCountDown.setVisibility(View.GONE);
                    }
                }

            });
        }
    };


    /**
     * Skips the countdown. When Utils.isFastClick allows the click, it routes at once by isActive
     * and cancels the pending delayed route so that route cannot start a second activity.
     */
    @OnClick(R.id.text_count_down)
    public void onViewClicked(View view) {
        // 点击跳过按钮
        // 判断是不是连续点击
        if (view.getId() == R.id.text_count_down) {
            if (Utils.isFastClick()) {
                if (isActive) {
                    jumpToMainPage();
                } else {
                    requestLogin();
                }
                if (null != mCountDownRunnable) {
                    mCountDownHandler.removeCallbacks(mCountDownRunnable);
                }
                if (mCountDownHandler != null) {
                    mCountDownHandler.removeMessages(0);
                }
            }
        }
    }

    /**
     * 首页
     */
    private void jumpToMainPage() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    /**
     * 去登录页
     */
    private void requestLogin() {
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    /**
     * Stops the timer and the pending route so neither runs against a destroyed screen.
     */
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) handler.removeMessages(0);
        timer.cancel();
        if (null != mCountDownRunnable) {
            mCountDownHandler.removeCallbacks(mCountDownRunnable);
        }

    }

    @Override
    public void onSuccess(String tag, int code, JsonObject object, String msg) {
        // Any loading dialog is dismissed first, whatever the tag.
        LoadingDialog.dismissDialog();
        switch (tag) {

            case "api/app/v1/buyCar/getAwakenAdvertImg":
                if (code == 0) {
                    JsonArray array = object.getAsJsonArray("data");
                    // An empty or missing array leaves the default splash in place, and gotoPage
                    // then routes without delay.
                    if (array != null && array.size() > 0) {
                        isHaveAdvertising = true;
                        textCountDown.setVisibility(View.VISIBLE);
                        // Ticks start one second after the advert arrives and repeat every second.
                        timer.schedule(task, 1000, 1000);// 等待时间一秒，停顿时间一秒

                        List<AdvertisingBean> advertisingBeanList = GsonUtils.getObjectList(array.toString(), AdvertisingBean.class);
                        this.advertisingBeanList = advertisingBeanList;

                        // Only the first advert is used. Its skip entity fields are copied so that
                        // a later tap can open the matching page.
                        if (advertisingBeanList != null && advertisingBeanList.size() > 0) {
                            String imageUrl = advertisingBeanList.get(0).getImageUrl();
                            GlideUtils.loadImage(mContext, R.drawable.bg_splash, imageUrl, imageSplash);
                            imageSplashLogo.setVisibility(View.GONE);

                            url = advertisingBeanList.get(0).getSkipEntity().getAdvertUrl();
                            id = advertisingBeanList.get(0).getId() + "";
                            seriesCode = advertisingBeanList.get(0).getSkipEntity().getSeriesCode();
                            brandCode = advertisingBeanList.get(0).getSkipEntity().getBrandCode();
                            brandName = advertisingBeanList.get(0).getSkipEntity().getBrandName();
                            advertType = advertisingBeanList.get(0).getSkipEntity().getAdvertType();
                            promotionNo = advertisingBeanList.get(0).getSkipEntity().getPromotionNo();
                            promotionName = advertisingBeanList.get(0).getSkipEntity().getPromotionName();
                            promotionFlag = advertisingBeanList.get(0).getSkipEntity().getPromotionFlag();
                        }
                    } else {
                        isHaveAdvertising = false;
                    }
                    // A first launch routes directly. Later launches send the wake-up request
                    // first and route from its response.
                    if (isFirstIn) {
                        gotoPage();//转到其他页面
                    } else {
                        NetWork.postRetrofit(SplashActivity.this, TAG, "api/app/v1/active", MyApplication.getmParamMap(), this);// 唤醒app

                    }
                } else {
                    // A non-zero code routes the same way as having no advert, since
                    // isHaveAdvertising stays false.
                    gotoPage();//转到其他页面
                }
                break;
            case "api/app/v1/active":
                if (code == 0) {
                    // With isActive set, both gotoPage and the skip button route to the main page
                    // instead of login.
                    isActive = true;
                    // The advert becomes tappable only after a successful wake-up. A tap requests
                    // promotion details only when both a promotion number and an advert type are
                    // present.
                    imageSplash.setOnClickListener(v -> {
                        if (Utils.isFastClick()) {
                            if (!StringUtils.isNullOrEmpty(promotionNo) && !StringUtils.isNullOrEmpty(advertType)) {
                                getActivityDetailsData();
                            }
                        }

                    });
                    // gotoPage runs whether or not the wake-up succeeds, so the splash always
                    // moves on; only the destination differs through isActive.
                    gotoPage();//转到其他页面
                } else {
                    gotoPage();//转到其他页面
                }
                break;
            // Responses under these paths need no handling.
            case "api/app/v1/message/havaRead":
            case "api/app/v1/buyCar/updateViewNumById":
                break;
            case "api/app/v1/promotion/getPromotionDetails":  // 获取营销详情
                if (code == 0) {
                    JsonObject data = object.getAsJsonObject("data");
                    if (data != null) {
                        ActivityDetailsBean activityDetailsBean = GsonUtils.jsonToBean(data.toString(), ActivityDetailsBean.class);
                        startDate = activityDetailsBean.getStartDate();
                        endDate = activityDetailsBean.getEndDate();

                        // The tap takes over routing, so the delayed route from gotoPage is
                        // cancelled before the promotion target opens.
                        if (null != mCountDownRunnable) {
                            mCountDownHandler.removeCallbacks(mCountDownRunnable);
                        }

                        if (isActive) {
                            isGotoPage = false;
                            gotoBrandDisplay(advertisingBeanList);
                        } else {
                            requestLogin();
                        }
                    }
                }
                break;
            default:
                // Any response tag not listed here throws.
                throw new IllegalStateException("Unexpected value: " + tag);
        }

    }

    @Override
    public void onFailure(String tag, String err) {
        LoadingDialog.dismissDialog();

        // Failures of the advert or wake-up request still route onward; failures under other tags
        // are ignored.
        switch (tag) {
            case "api/app/v1/buyCar/getAwakenAdvertImg":

                gotoPage();//转到其他页面
                break;
            case "api/app/v1/active":
                // For 1005 and 1006 NetWork opens the login and closes this splash after this call.
                handler.post(() -> {
                    // Posting defers this check to a later turn of the main loop, so a finish
                    // requested by NetWork in the meantime is seen and gotoPage does not open a
                    // second screen.
                    if (!isFinishing()) {
                        gotoPage();//转到其他页面
                    }
                });
                break;
            default:
        }
    }

    /**
     * Re-reads the first advert's skip entity and reports a view for its id. It then opens a valid
     * URL in the web view, or maps advertType to an active flag to pick the brand page, the
     * activity detail page or the main page. Every branch ends by finishing this screen.
     */
    private void gotoBrandDisplay(List<AdvertisingBean> advertisingBeanList) {
        //跳转到指定页面   首页 or 详情页
        advertType = "1";
        if (advertisingBeanList != null) {
            if (advertisingBeanList.size() > 0) {
                url = advertisingBeanList.get(0).getSkipEntity().getAdvertUrl();
                id = advertisingBeanList.get(0).getId() + "";
                seriesCode = advertisingBeanList.get(0).getSkipEntity().getSeriesCode();
                brandCode = advertisingBeanList.get(0).getSkipEntity().getBrandCode();
                brandName = advertisingBeanList.get(0).getSkipEntity().getBrandName();
                advertType = advertisingBeanList.get(0).getSkipEntity().getAdvertType();
                promotionNo = advertisingBeanList.get(0).getSkipEntity().getPromotionNo();
                promotionName = advertisingBeanList.get(0).getSkipEntity().getPromotionName();
                promotionFlag = advertisingBeanList.get(0).getSkipEntity().getPromotionFlag();

                //上传点击数
                updateViewNum(id);
            }
        }

        // A non-empty url that ValidatorUtils.isUrl accepts opens in WebViewActivity. An empty
        // url, or one it does not accept, falls through to the advert-type mapping.
        if (!TextUtils.isEmpty(url) && ValidatorUtils.isUrl(url)) {
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("strLinkUrl", url);
            startActivity(intent);
            finish();
        } else {
            if (!StringUtils.isNullOrEmpty(advertType)) {
                String activeFlag;

                // 广告类型转换为活动标识
                switch (advertType) {
                    // For example, advertType "4" becomes activeFlag "2" and leads to the detail
                    // page, while "2" becomes "1" and leads to the brand page; unknown types fall
                    // back to "0".
                    case "1":
                        activeFlag = "0";
                        break;
                    case "2":
                        activeFlag = "1";
                        break;
                    case "3":
                        activeFlag = "3";
                        break;
                    case "4":
                        activeFlag = "2";
                        break;
                    case "5":
                        activeFlag = "4";
                        break;
                    default:
                        activeFlag = "0";
                        break;
                }

                // Flags "0" and "1" open the brand page; flags "2", "3" and "4" take the promotion
                // route below.
                if (activeFlag.equals("0") || activeFlag.equals("1")) {
                    // 品牌页
                    Intent intent1 = new Intent(this, BrandDisplayActivity.class);
                    intent1.putExtra("brand", brandName);
                    intent1.putExtra("brandCode", brandCode);
                    intent1.putExtra("seriesCode", seriesCode);
                    intent1.putExtra("advertType", advertType);
                    intent1.putExtra("promotionNo", promotionNo);
                    intent1.putExtra("activeFlag", activeFlag);
                    intent1.putExtra("isGotoPage", isGotoPage);
                    intent1.putExtra("updateFlag", true);

                    startActivity(intent1);
                } else {
                    // 营销活动详情页
                    if (StringUtils.isNullOrEmpty(promotionNo)) {
                        Intent intent = new Intent(this, MainActivity.class);
                        intent.putExtra(TAGFLAG, 3);
                        startActivity(intent);
                    } else {
                        // endDate is compared against System.currentTimeMillis, so an end time at
                        // or before now counts as expired.
                        if (endDate - System.currentTimeMillis() > 0) {
                            Intent intent = new Intent(this, ActivityModelsDetailActivity.class);
                            intent.putExtra(BRAND, brandName);
                            intent.putExtra(BRANDCODE, brandCode);
                            intent.putExtra(SERIESCODE, seriesCode);
                            intent.putExtra(ADVERTTYPE, advertType);
                            // Only advertType "3", "4" or "5" reaches this branch, because every
                            // other value maps to flag "0" or "1", so parseInt always succeeds
                            // here.
                            intent.putExtra(PROMOTIONTYPE, Integer.parseInt(advertType));
                            intent.putExtra(PROMOTIONNO, promotionNo);
                            intent.putExtra(PROMOTIONNAME, promotionName);
                            intent.putExtra(PROMOTIONFLAG, promotionFlag);
                            intent.putExtra(ACTIVEFLAG, activeFlag);
                            intent.putExtra(STARTDATE, startDate);
                            intent.putExtra(ENDDATE, endDate);
                            intent.putExtra(ISGOTOPAGE, isGotoPage);
                            intent.putExtra("updateFlag", true);

                            startActivity(intent);
                        } else {
                            // 广告过期、回首页
                            Intent intent = new Intent(this, MainActivity.class);
                            intent.putExtra("isFirst", true);
                            intent.putExtra("isFinish", true);
                            intent.putExtra(TAGFLAG, 0);
                            startActivity(intent);
                        }
                    }
                }

                finish();
            } else {
                jumpToMainPage();
            }
        }
    }

    private void updateViewNum(String id) {
        // Adds the advert id to the parameter map and posts it; onSuccess ignores the reply.
        Map<String, String> mUpdateViewNumParamMap = MyApplication.getmParamMap();
        mUpdateViewNumParamMap.put("id", id);
        NetWork.postRetrofit(this, TAG, "api/app/v1/buyCar/updateViewNumById", mUpdateViewNumParamMap, this);
    }

    /**
     * 从广告页面到下一个页面的判断
     */
    private void gotoPage() {//转到主页

        // With an advert, routing waits 3 s and the runnable is stored so that skip or a tap can
        // cancel it. Without one, routing happens at once.
        if (isHaveAdvertising) {
            mCountDownHandler.postDelayed(mCountDownRunnable = () -> {
                if (isActive) {
                    jumpToMainPage();
                } else {
                    requestLogin();
                }
            }, 3000);

        } else {
            if (isActive) {
                jumpToMainPage();
            } else {
                requestLogin();
            }
        }
    }

    /**
     * 营销活动详情请求
     */
    private void getActivityDetailsData() {
        // promotionNo is sent together with advertType under the activeFlag key; the reply lands
        // in onSuccess under the promotion-detail path.
        Map<String, String> mshuaxinMap = MyApplication.getmParamMap();
        mshuaxinMap.put("promotionNo", promotionNo + "");
        mshuaxinMap.put("activeFlag", advertType + "");
        NetWork.getRetrofit(this, TAG, "api/app/v1/promotion/getPromotionDetails", mshuaxinMap, this);
    }

    /**
     * 隐私协议
     */
    private void showPrivacyAlert() {
        // Ids 0 and 1 are the values the dialog callback switches on.
        List<ButtonInfo> mButtonInfoList = new ArrayList<>();
        mButtonInfoList.add(new ButtonInfo(0, getString(R.string.ui_text_disagree)));
        mButtonInfoList.add(new ButtonInfo(1, getString(R.string.ui_text_agree)));
        // 创建高亮的字体
        List<DialogHighBean> mDialogHighBeanList = new ArrayList<>();
        // 点击跳转网页
        mDialogHighBeanList.add(new DialogHighBean(41, 57, this.getResources().getColor(R.color.master), new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent answerIntent = new Intent(SplashActivity.this, WebViewActivity.class);
                answerIntent.putExtra("strLinkUrl", MyApplication.getBaseUrl() + "protocol/privacy/index.html");
                startActivity(answerIntent);
            }
        }));
        new DialogUtils().showAlertDialog(this, "员工购使用提示", getString(R.string.ui_text_privacy_content), mDialogHighBeanList, mButtonInfoList,
                (dialog, button) -> {
                    dialog.dismiss();
                    switch (button) {
                        case 0:
                            // Declining closes this screen without storing consent, so the prompt
                            // shows again on the next launch.
                            finish();
                            break;
                        case 1:
                            // Consent is stored before init, so later launches skip the dialog and
                            // call init directly from initView.
                            SpUtils.put("epv_agree_user_privacy", true);
                            init();
                            break;
                        default:
                    }
                    dialog.dismiss();
                });
    }

}
