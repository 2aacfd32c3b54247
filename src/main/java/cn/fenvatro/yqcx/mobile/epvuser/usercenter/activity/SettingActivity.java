/*
 * Runs the settings screen: it shows the app version name, loads the manual link from the server,
 * and handles the back, change-phone, change-password, logout and manual rows. initView fills the
 * screen and starts the manual request. onSuccess and onFailure receive the results of both the
 * manual and the logout requests and tell them apart by tag. The url field links the manual
 * response to the manual row's click. The logout path goes through a confirmation dialog and a
 * loading dialog, and the callbacks close that loading dialog again.
 */
package cn.fenvatro.yqcx.mobile.epvuser.usercenter.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fenvatro.yqcx.mobile.epvuser.R;
import cn.fenvatro.yqcx.mobile.epvuser.account.activity.FindPasswordActivity;
import cn.fenvatro.yqcx.mobile.epvuser.account.activity.LoginActivity;
import cn.fenvatro.yqcx.mobile.epvuser.base.BaseActivity;
import cn.fenvatro.yqcx.mobile.epvuser.global.MyApplication;
import cn.fenvatro.yqcx.mobile.epvuser.global.UIHelperUtils;
import cn.fenvatro.yqcx.mobile.epvuser.retrofit.NetWork;
import cn.fenvatro.yqcx.mobile.epvuser.utils.SpUtils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.ToastUtils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.Utils;
import cn.fenvatro.yqcx.mobile.epvuser.webview.WebViewActivity;
import cn.fenvatro.yqcx.mobile.epvuser.widget.dialog.CommonDialog;
import cn.fenvatro.yqcx.mobile.epvuser.widget.dialog.LoadingDialog;

import com.google.gson.JsonObject;

import java.util.Map;

/**
 * @类描述: 设置界面
 */

public class SettingActivity extends BaseActivity {

    @BindView(R.id.text_title_bar_name)
    TextView textTitleBarName;
    @BindView(R.id.text_verson_number)
    TextView textVersionNumber;
    @BindView(R.id.ll_manual)
    View manualView;

    /**
     * Manual link from the last successful getAppManual response; it stays null until one arrives,
     * and the manual click passes it on as is.
     */
    private String url;

    /**
     * Extra key under which WebViewActivity receives the manual link.
     */
    public static final String PDF_LINK_URL = "pdfLinkUrl";

    @Override
    protected void initListener() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        textTitleBarName.setText(getResources().getString(R.string.epvuser_usercenter_setting));
        textVersionNumber.setText(getVersion());
        // Stored identity defaults to "1" when none is saved; only "3" hides the manual row.
        String identity = (String) SpUtils.get("identity", "1");
        if (identity.equals("3")) {
            manualView.setVisibility(View.GONE);
        }

        initBoldFont();
        // Fires the request at setup so url is normally filled before the user reaches the manual
        // row.
        getManual();
    }

    /**
     * The system back key uses slide_left_in/slide_right_out, the same pair as the title-bar back.
     */
    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
    }

    /**
     * These five ids match the five views the binding class attaches listeners to; adding a case
     * here needs the id listed in the annotation as well.
     */
    @OnClick({R.id.image_title_bar_back, R.id.ll_change_pwd, R.id.ll_change_phone,
        R.id.ll_log_out, R.id.ll_manual})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.image_title_bar_back:       //后退
                // Every branch acts only when Utils.isFastClick() returns true and otherwise
                // ignores the click.
                if (Utils.isFastClick()) {
                    finish();
                    // overridePendingTransition must directly follow finish to replace the default
                    // exit animation.
                    overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
                }
                break;
            case R.id.ll_change_phone:            //更改手机号
                if (Utils.isFastClick()) {
                    intent = new Intent(this, DataModificationActivity.class);
                    intent.putExtra("type", "phone");
                    startActivity(intent);
                }
                break;
            case R.id.ll_change_pwd:              //修改密码
                if (Utils.isFastClick()) {
                    intent = new Intent(this, FindPasswordActivity.class);
                    intent.putExtra("title", "修改密码");
                    startActivity(intent);
                }
                break;
            case R.id.ll_log_out:                 //退出登录
                if (Utils.isFastClick()) {
                    CommonDialog dialog = new CommonDialog(SettingActivity.this, R.style.Theme_AppCompat_Dialog);
                    dialog.setTitle("确定要退出登录吗？");
                    // The loading dialog is shown before the request and is closed in onSuccess or
                    // onFailure, while the confirmation dialog closes right after the request is
                    // sent.
                    dialog.setYesOnclickListener("确定", () -> {
                        LoadingDialog.show(mContext);
                        logout();
                        dialog.dismiss();
                    });
                    dialog.setNoOnclickListener("取消", dialog::dismiss);
                    dialog.show();
                }
                break;
            case R.id.ll_manual:
                if (Utils.isFastClick()) {
                    intent = new Intent(this, WebViewActivity.class);
                    intent.putExtra(PDF_LINK_URL, url);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    public void onSuccess(String tag, int code, JsonObject object, String toast) {
        LoadingDialog.dismissDialog();
        // Case labels are the same strings as the request paths passed to NetWork in logout and
        // getManual; if a path changes, its case here must change too.
        switch (tag) {
            case "api/app/v1/logout":
                // A nonzero code is ignored; the user stays on this screen with no message.
                if (code == 0) {
                    startActivity(new Intent(mContext, LoginActivity.class));
                    UIHelperUtils.logOutApp();
                }
                break;
            case "api/app/v1/me/getAppManual":
                if (code == 0) {
                    // Expects the response's "data" member to be a string.
                    url = object.get("data").getAsString();
                }
                break;
        }
    }

    @Override
    public void onFailure(String tag, String message) {
        // Runs for both requests, so a failed manual fetch also shows a toast and leaves url
        // unchanged.
        LoadingDialog.dismissDialog();
        ToastUtils.showShort(message);
    }

    /**
     * 获取版本号
     *
     * @return 当前应用的版本号
     */
    public String getVersion() {
        try {
            PackageManager manager = this.getPackageManager();
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            String version = info.versionName;
            return version;
        } catch (Exception e) {
            e.printStackTrace();
            // Any lookup failure is logged and shown to the user as this fixed text in place of a
            // version.
            return "无法获取到版本号";
        }
    }

    /**
     * 退出登录
     */
    private void logout() {
        Map<String, String> paramMap = MyApplication.getmParamMap();
        NetWork.postRetrofit(this, TAG, "api/app/v1/logout", paramMap, this);
    }

    /**
     * 获取手册
     */
    private void getManual() {
        Map<String, String> paramMap = MyApplication.getmParamMap();
        NetWork.getRetrofit(this, TAG, "api/app/v1/me/getAppManual", paramMap, this);
    }

    /**
     * 加粗字体样式
     */
    private void initBoldFont() {
        Utils.setTextBold(textTitleBarName, true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_epvuser_usercenter_setting;
    }
}
