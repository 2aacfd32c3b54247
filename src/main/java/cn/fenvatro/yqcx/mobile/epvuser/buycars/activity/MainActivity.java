/*
 * Runs the app's tabbed main screen, where four LottieTabView tabs swap fragments in and out of
 * fl_main_container. A stored identity of "3" marks an external user, who sees the boutique
 * fragment and the external user center in place of the home fragment and the internal user
 * center. initView creates every fragment and removes any restored ones. It then picks the
 * starting tab from the "tagFlag" extra (0 is home, 2 is order, 3 is activity) and, one second
 * later, sets up MobPush and may ask the server for a version check. The reply comes back through
 * onSuccess, which stores the update fields that checkUpdate and onResume read to show the
 * version-checker dialogs. showFragment records the fragment on screen, and switchFragment keeps
 * it up to date.
 */
package cn.fenvatro.yqcx.mobile.epvuser.buycars.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PersistableBundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fenvatro.yqcx.mobile.epvuser.R;
import cn.fenvatro.yqcx.mobile.epvuser.activitymodels.fragment.ActivityModelsFragment;
import cn.fenvatro.yqcx.mobile.epvuser.base.BaseActivity;
import cn.fenvatro.yqcx.mobile.epvuser.boutique.fragment.BoutiqueFragment;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.fragment.HomeFragment;
import cn.fenvatro.yqcx.mobile.epvuser.event.EventBusMsgBean;
import cn.fenvatro.yqcx.mobile.epvuser.global.MyApplication;
import cn.fenvatro.yqcx.mobile.epvuser.mobpush.utils.PlayloadDelegate;
import cn.fenvatro.yqcx.mobile.epvuser.myorder.fragment.OrderFragment;
import cn.fenvatro.yqcx.mobile.epvuser.retrofit.CallbackListener;
import cn.fenvatro.yqcx.mobile.epvuser.retrofit.NetWork;
import cn.fenvatro.yqcx.mobile.epvuser.usercenter.fragment.ExternalUserCenterFragment;
import cn.fenvatro.yqcx.mobile.epvuser.usercenter.fragment.UserCenterFragment;
import cn.fenvatro.yqcx.mobile.epvuser.utils.CommonUtils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.FragmentFactory;
import cn.fenvatro.yqcx.mobile.epvuser.utils.SpUtils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.ToastUtils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.Utils;
import cn.fenvatro.yqcx.mobile.epvuser.widget.LottieTabView;
import cn.fenvatro.yqcx.mobile.epvuser.widget.dialog.BaseDialog;

import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.allenliu.versionchecklib.v2.callback.CustomDownloadFailedListener;
import com.allenliu.versionchecklib.v2.callback.CustomDownloadingDialogListener;
import com.allenliu.versionchecklib.v2.callback.CustomVersionDialogListener;
import com.google.gson.JsonObject;
import com.mob.pushsdk.MobPush;

import java.text.MessageFormat;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 跳转首页：tagFlag值为0进入首页，2进入订单页，3进入活动页
 */
public class MainActivity extends BaseActivity implements CallbackListener {

    /**
     * Log tag for push registration and update-dialog callbacks.
     */
    private static final String TAG = "MainActivity";

    /**
     * initPush adds TAGS_ALL plus either TAGS_LOCAL or TAGS_OTHER as push tags for internal users.
     */
    public static final String TAGS_LOCAL = "NATIVE";
    public static final String TAGS_OTHER = "STRANGER";
    public static final String TAGS_ALL = "ALLUSER";
    @BindView(R.id.tab_view_home)
    LottieTabView tabViewHome;
    @BindView(R.id.tab_view_activity)
    LottieTabView tabViewActivity;
    @BindView(R.id.tab_view_order)
    LottieTabView tabViewOrder;
    @BindView(R.id.tab_view_mine)
    LottieTabView tabViewMine;
    @BindView(R.id.ll_tab_layout)
    LinearLayout llTabLayout;

    /**
     * Set in initFragment, which must run before switchFragment or the restored-fragment cleanup
     * in initView use it.
     */
    private FragmentManager supportFragmentManager;

    // 首页
    private HomeFragment homeFragment;
    /**
     * Shown on the home tab in place of homeFragment when isExternal is true.
     */
    private BoutiqueFragment boutiqueFragment;
    // 活动抢购
    private ActivityModelsFragment activityModelsFragment;
    // 订单
    private OrderFragment orderFragment;
    // 个人中心
    private UserCenterFragment userCenterFragment;   //内部
    /**
     * Shown on the mine tab in place of userCenterFragment when isExternal is true.
     */
    private ExternalUserCenterFragment externalUserCenterFragment; //外部
    //哪个界面跳转过来
    private int tagFlag = 0;

    //显示在屏幕上的Fragment
    private Fragment showFragment;

    //退出时的时间
    private long exitTime = 0;
    //当前版本号
    private int versionNo;
    /**
     * An update is forced only when this is true and either forcedUpdateDown is -1 or versionNo <=
     * forcedUpdateDown; for example, with forcedUpdateDown 5 a version of 6 is not forced.
     */
    private boolean forcedUpdate = false; //是否强制更新
    private boolean needUpdate = false;   //是否要更新
    /**
     * A value of -1 means the forced update covers every version; any other value is the highest
     * version it covers.
     */
    private int forcedUpdateDown = -1;  //开启强制更新的版本
    /**
     * Download URL and release notes from the update check; memo becomes the text of the update
     * dialog.
     */
    private String appUrl = "";
    private String memo = "";

    /**
     * Runs the delayed push setup and version check that initView posts.
     */
    private Handler handler = new Handler();
    /**
     * Read from the launching intent; when false, no version check is sent for this launch.
     */
    private boolean updateFlag = true;

    /**
     * Set only in initView, from the stored identity, and it decides which home and mine fragments
     * are used.
     */
    private boolean isExternal = false;

    /**
     * Tags the tracker session with the stored id and name joined by a space; any exception from
     * this is printed and swallowed, so the activity still opens.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            String id = SpUtils.get("id", "");
            String name = SpUtils.get("name", "");
            ((MyApplication) getApplication()).getTracker().setUserId(id + " " + name);
            ((MyApplication) getApplication()).getTracker().startNewSession();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_epvuser_buycars_main;
    }

    @Override
    protected void initView() {
        registerEventBus();
        // The default "2" means a user with no stored identity is treated as internal.
        String identity = SpUtils.get("identity", "2");
        if ("3".equals(identity)) {
            isExternal = true;
        }
        // Must run before the block below, since it sets supportFragmentManager.
        initFragment();
        //取出跳转标识
        Intent intent = getIntent();
        tagFlag = intent.getIntExtra("tagFlag", 0);
        boolean isFinish = intent.getBooleanExtra("isFinish", false);
        updateFlag = intent.getBooleanExtra("updateFlag", true);
        if (isFinish) {
            ToastUtils.showShort("该活动已结束");
        }
        try {
            // Removes the fragments the manager restored into the container, so the fresh
            // instances from initFragment are not stacked on old copies; committing now finishes
            // the removal before initLottieTabView adds new fragments.
            FragmentTransaction restoredTransaction = supportFragmentManager.beginTransaction();
            for (Fragment restored : supportFragmentManager.getFragments()) {
                if (restored.getId() == R.id.fl_main_container) {
                    restoredTransaction.remove(restored);
                }
            }
            restoredTransaction.commitNowAllowingStateLoss();
            // Inside the try, so if the cleanup throws, no starting tab is selected.
            initLottieTabView();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // After a 1000 ms delay, sets up push and, when updateFlag allows it, sends the version
        // check.
        handler.postDelayed(() -> {
            initPush();
            if (updateFlag) {
                getVersionData();
            }
        }, 1000);

    }


    @Override
    protected void initListener() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Shows the update dialog again whenever a forced update applies, so coming back to the
        // screen cannot get around it; before the check replies, forcedUpdate is false and nothing
        // is shown.
        if (forcedUpdate && (versionNo <= forcedUpdateDown || forcedUpdateDown == -1)) {
            checkUpdate();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusMsgBean eventDataBean) {
    }

    /**
     * 切换fragment
     *
     * @param intent 标识
     */
    @Override
    protected void onNewIntent(Intent intent) {
        // A tagFlag other than 0, 2 or 3 leaves the tabs as they are, but the intent is still
        // stored and its push payload is still handled.
        super.onNewIntent(intent);
        tagFlag = intent.getIntExtra("tagFlag", 0);
        if (tagFlag == 0) {
            tabViewHome.selected();
            tabViewActivity.unSelected();
            tabViewOrder.unSelected();
            tabViewMine.unSelected();
            if (isExternal) {
                switchFragment(boutiqueFragment);
            } else {
                switchFragment(homeFragment);
            }

        } else if (tagFlag == 2) {
            tabViewHome.unSelected();
            tabViewActivity.unSelected();
            tabViewOrder.selected();
            tabViewMine.unSelected();
            switchFragment(orderFragment);
        } else if (tagFlag == 3) {
            switchActivityFragment(activityModelsFragment);
        }
        // Stores the new intent so later getIntent calls see its extras.
        setIntent(intent);
        dealPushResponse(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        FragmentFactory.fragmentCache.clear();
        // Cancels any version-checker tasks still pending when the screen is destroyed.
        AllenVersionChecker.getInstance().cancelAllMission();
        if (handler != null) {
            handler.removeMessages(0);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {

    }

    /**
     * Each tab acts only when Utils.isFastClick() returns true; it then switches the fragment and
     * sets the highlight on all four tabs.
     */
    @OnClick({R.id.tab_view_home, R.id.tab_view_activity, R.id.tab_view_order, R.id.tab_view_mine})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tab_view_home:
                if (Utils.isFastClick()) {
                    // External users get the boutique fragment on the home tab.
                    if (isExternal) {
                        switchFragment(boutiqueFragment);
                    } else {
                        switchFragment(homeFragment);
                    }
                    tabViewHome.selected();
                    tabViewActivity.unSelected();
                    tabViewOrder.unSelected();
                    tabViewMine.unSelected();
                }
                break;
            case R.id.tab_view_activity:
                if (Utils.isFastClick()) {
                    switchFragment(activityModelsFragment);
                    tabViewHome.unSelected();
                    tabViewActivity.selected();
                    tabViewOrder.unSelected();
                    tabViewMine.unSelected();
                }
                break;
            case R.id.tab_view_order:
                if (Utils.isFastClick()) {
                    switchFragment(orderFragment);
                    tabViewHome.unSelected();
                    tabViewActivity.unSelected();
                    tabViewOrder.selected();
                    tabViewMine.unSelected();
                }
                break;
            case R.id.tab_view_mine:
                if (Utils.isFastClick()) {
                    if (isExternal) {
                        switchFragment(externalUserCenterFragment);
                    } else {
                        switchFragment(userCenterFragment);
                    }
                    tabViewHome.unSelected();
                    tabViewActivity.unSelected();
                    tabViewOrder.unSelected();
                    tabViewMine.selected();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first back press shows a toast, records the time and consumes the event. A second
        // press within 2000 ms sends the task to the background instead of finishing it. For
        // example, with presses at t and t+1500, the gap of 1500 is not over 2000, so
        // moveTaskToBack runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
                return true;
            } else {
                // 物理按键 Home ，实现挂起的功能
                moveTaskToBack(true);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Reacts only to the update-check URL with code 0. Each field changes only if its key is in
     * data, so missing keys keep their old values. checkUpdate then runs with the new values.
     */
    @Override
    public void onSuccess(String url, int code, JsonObject jsonObject, String message) {
        if ("api/app/v1/update/check".equals(url) && code == 0) {
            JsonObject data = jsonObject.getAsJsonObject("data");
            if (data.has("forcedUpdate")) {
                forcedUpdate = data.get("forcedUpdate").getAsBoolean();
            }
            if (data.has("needUpdate")) {
                needUpdate = data.get("needUpdate").getAsBoolean();
            }
            if (data.has("forcedUpdateDown")) {
                forcedUpdateDown = data.get("forcedUpdateDown").getAsInt();
            }
            if (data.has("downloadUrl")) {
                appUrl = data.get("downloadUrl").getAsString();
            }
            if (data.has("memo")) {
                memo = data.get("memo").getAsString();
            }
            checkUpdate();
        }

    }

    @Override
    public void onFailure(String url, String errMessage) {
        // Any failed request, the update check included, only shows its error as a toast.
        ToastUtils.showShort(errMessage);
    }

    /**
     * 切换活动页
     */
    public void switchActivityFragment(Fragment fragment) {
        // Highlights the activity tab before switching; tagFlag 3 reaches the activity page
        // through here.
        tabViewHome.unSelected();
        tabViewActivity.selected();
        tabViewOrder.unSelected();
        tabViewMine.unSelected();
        switchFragment(fragment);
    }

    /**
     * 切换中心页
     */
    public void switchUserCenterFragment(Fragment fragment) {
        // Same pattern for the mine tab; the caller picks the internal or external fragment.
        tabViewHome.unSelected();
        tabViewActivity.unSelected();
        tabViewOrder.unSelected();
        tabViewMine.selected();
        switchFragment(fragment);
    }

    /**
     * 将所有的首页导航fragment进行实例化
     */
    private void initFragment() {
        // Clears the cache and then creates all six fragments in advance, although isExternal
        // decides which one of each home and mine pair is ever shown.
        FragmentFactory.fragmentCache.clear();
        //首页
        homeFragment = (HomeFragment) FragmentFactory.createFragment(HomeFragment.class);
        boutiqueFragment = (BoutiqueFragment) FragmentFactory.createFragment(BoutiqueFragment.class);
        //活动
        activityModelsFragment = (ActivityModelsFragment) FragmentFactory.createFragment(ActivityModelsFragment.class);
        //订单
        orderFragment = (OrderFragment) FragmentFactory.createFragment(OrderFragment.class);
        //中心
        userCenterFragment = (UserCenterFragment) FragmentFactory.createFragment(UserCenterFragment.class);
        externalUserCenterFragment = (ExternalUserCenterFragment) FragmentFactory.createFragment(ExternalUserCenterFragment.class);

        //实例化Fragment管理类
        supportFragmentManager = getSupportFragmentManager();
    }

    /**
     * 首页状态切换
     */
    private void initLottieTabView() {
        // For tagFlag 0 only the home tab is explicitly selected, and the other tabs are left in
        // their current state.
        if (tagFlag == 0) {
            tabViewHome.selected();
            if (isExternal) {
                switchFragment(boutiqueFragment);
            } else {
                switchFragment(homeFragment);
            }
        } else if (tagFlag == 2) {
            tabViewHome.unSelected();
            tabViewActivity.unSelected();
            tabViewOrder.selected();
            tabViewMine.unSelected();
            switchFragment(orderFragment);
        } else if (tagFlag == 3) {
            switchActivityFragment(activityModelsFragment);
        }
    }

    /**
     * 推送初始化
     */
    private void initPush() {
        // Restarts push if it was stopped. Internal users get their mobile number as the alias
        // plus tags: companyAttribute "1" gives ALLUSER and NATIVE, any other value gives ALLUSER
        // and STRANGER.
        boolean isStopped = MobPush.isPushStopped();
        if (isStopped) {
            MobPush.restartPush();
        }
        String userMobile = SpUtils.get("mobile", "");
        String attribute = SpUtils.get("companyAttribute", "1");
        if (attribute != null) {
            String suffix = TAGS_OTHER;
            if (attribute.equals("1")) {
                //本地 NATIVE
                suffix = TAGS_LOCAL;
            }
            if (!isExternal) {
                MobPush.setAlias(userMobile);
                MobPush.addTags(new String[]{TAGS_ALL, suffix});
            }

            // The registration id is only logged, together with the id of the calling thread.
            MobPush.getRegistrationId(registrationId ->
                    Log.d(TAG, Thread.currentThread().getId() + " RegistrationId:" + registrationId));
        }


        // 推送栏目图标设置
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            MobPush.setNotifyIcon(R.mipmap.ic_launcher);// Android 5.0及以后版本
        } else {
            MobPush.setNotifyIcon(R.mipmap.ic_launcher);// Android 5.0之前版本
        }
        //处理推送逻辑
        dealPushResponse(getIntent());

    }


    /**
     * 切换Fragment
     */
    private void switchFragment(Fragment fragment) {
        //1.开启一个事务
         FragmentTransaction fragmentTransaction=supportFragmentManager.beginTransaction();
        //2.判断点击的fragment是否与当前显示的相同
        if(fragment != null && fragment == showFragment){
            //相同且已添加并正在显示，就直接返回
            if(fragment.isAdded() && !fragment.isHidden()){
                // Returns early only when the same fragment is already added and visible, so
                // tapping the current tab does nothing.
                return;
            }
        }
        //3.隐藏之前的Fragment
        if(showFragment != null && showFragment.isAdded()){
            //隐藏当前显示的fragment
            fragmentTransaction.hide(showFragment).commitNowAllowingStateLoss();
        }
        //4.显示当前点击的Fragment
        //1.一种情况是添加过的，直接show就行了
        //2.一种情况是没有添加过，应该添加再显示
        if(fragment != null){
            // A fragment is added to the container only once; after that it is toggled with show
            // and hide, which keeps its state between tab switches. A null fragment only hides the
            // current one and leaves showFragment unchanged.
            if(!fragment.isAdded()){
                //没有添加过，先添加
                fragmentTransaction.add(R.id.fl_main_container,fragment);
            }
            //显示
            fragmentTransaction.show(fragment);
            //赋值
            showFragment = fragment;
            //事务的提交
            fragmentTransaction.commitNowAllowingStateLoss();

        }
    }


    /**
     * 处理推送逻辑
     */
    private void dealPushResponse(Intent intent) {
        // Hands all of the intent's extras, which may be null, to PlayloadDelegate.
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            PlayloadDelegate delegate = new PlayloadDelegate();
            delegate.playload(this, bundle);
        }
    }

    /**
     * Sets versionNo here, and the forced-update checks compare against it. The reply goes to this
     * activity's onSuccess or onFailure.
     */
    private void getVersionData() {
        versionNo = CommonUtils.getVersionCode();
        Map<String, String> params = MyApplication.getmParamMap();
        params.put("versionNo", versionNo + "");
        params.put("type", "P");
        params.put("platform", "1");
        NetWork.postRetrofit(this, "MainActivity", "api/app/v1/update/check", params, this);
    }

    /**
     * 升级提示
     */
    private void checkUpdate() {
        // Does nothing unless the last check reported needUpdate. The dialog uses an empty title,
        // memo as its text and appUrl as the download URL. The force-update listener is attached
        // only when the forced-update rule holds.
        if (needUpdate) {
            DownloadBuilder downloadBuilder = AllenVersionChecker
                    .getInstance()
                    .downloadOnly(crateUIData("", memo, appUrl));
            if (forcedUpdate && (versionNo <= forcedUpdateDown || forcedUpdateDown == -1)) {
                downloadBuilder
                        .setForceUpdateListener(() -> {
                        });
            }
            downloadBuilder
                    .setShowDownloadingDialog(true)
                    .setForceRedownload(true)
                    .setDownloadingCancelListener(() -> Log.e(TAG, "setDownloadingCancelListener"))
                    .setOnCancelListener(() -> Log.e(TAG, "setOnCancelListener"))
                    .setDownloadFailedCancelListener(() -> Log.e(TAG, "setDownloadFailedCancelListener"))
                    .setCustomVersionDialogListener(createCustomDialogOne())
                    .setCustomDownloadFailedListener(createCustomDownloadFailedDialog())
                    .setCustomDownloadingDialogListener(new CustomDownloadingDialogListener() {
                        @Override
                        public Dialog getCustomDownloadingDialog(Context context, int progress, UIData versionBundle) {
                            return new BaseDialog(context, R.style.UpdateDialog, R.layout.dialog_download_layout);
                        }

                        @Override
                        public void updateUI(Dialog dialog, int progress, UIData versionBundle) {
                            // Shows the raw progress value followed by a percent sign, for example
                            // 42 becomes "42%".
                            TextView tvProgress = dialog.findViewById(R.id.tv_progress);
                            ProgressBar pb = dialog.findViewById(R.id.pb);
                            pb.setProgress(progress);
                            tvProgress.setText(MessageFormat.format("{0}%", progress));
                        }
                    })
                    .executeMission(getApplicationContext());
        }
    }

    /**
     * 提示下载
     */
    private UIData crateUIData(String title, String content, String url) {
        UIData uiData = UIData.create();
        uiData.setTitle(title);
        uiData.setDownloadUrl(url);
        uiData.setContent(content);
        return uiData;
    }


    private CustomVersionDialogListener createCustomDialogOne() {
        // The key listener returns needUpdate, so while an update is needed every key event, back
        // included, is consumed. The cancel control is hidden when the update is forced; for
        // example, forcedUpdate true with forcedUpdateDown -1 gives GONE.
        return (context, versionBundle) -> {
            BaseDialog baseDialog = new BaseDialog(context, R.style.UpdateDialog, R.layout.dialog_layout_custom_check);
            TextView textTitle = baseDialog.findViewById(R.id.text_title);
            TextView textMsg = baseDialog.findViewById(R.id.text_msg);
            TextView tvCancel = baseDialog.findViewById(R.id.versionchecklib_version_dialog_cancel);
            baseDialog.setOnKeyListener((dialog, keyCode, event) -> needUpdate);

            if (!forcedUpdate || (versionNo > forcedUpdateDown && forcedUpdateDown != -1)) {
                tvCancel.setVisibility(View.VISIBLE);
            } else {
                tvCancel.setVisibility(View.GONE);
            }
            textTitle.setText(getResources().getString(R.string.epvuser_common_version_update));
            textMsg.setText(memo);
            return baseDialog;
        };
    }


    private CustomDownloadFailedListener createCustomDownloadFailedDialog() {
        // Builds the download-failed dialog from its own layout, with no view set-up.
        return (context, versionBundle) -> new BaseDialog(context, R.style.UpdateDialog, R.layout.dialog_layout_custom_download_failed);
    }
}
