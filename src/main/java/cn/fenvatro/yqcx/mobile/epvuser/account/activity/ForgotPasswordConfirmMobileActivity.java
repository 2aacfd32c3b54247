/*
 * First step of a forgot-password flow. The user enters a mobile number and an SMS code, and the
 * next button passes both to ForgotPasswordResetActivity as the extras "mobile" and "code". The
 * code button posts the number to the SMS endpoint after the same empty and ValidatorUtils checks.
 * Both reply callbacks are empty, so the screen does not change after a request, and no countdown
 * runs.
 */
package cn.fenvatro.yqcx.mobile.epvuser.account.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fenvatro.yqcx.mobile.epvuser.R;
import cn.fenvatro.yqcx.mobile.epvuser.base.BaseActivity;
import cn.fenvatro.yqcx.mobile.epvuser.global.MyApplication;
import cn.fenvatro.yqcx.mobile.epvuser.retrofit.NetWork;
import cn.fenvatro.yqcx.mobile.epvuser.utils.ToastUtils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.Utils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.ValidatorUtils;

import com.google.gson.JsonObject;

import java.util.Map;

public class ForgotPasswordConfirmMobileActivity extends BaseActivity {

    @BindView(R.id.text_title_bar_name)
    TextView textTitleBarName;
    @BindView(R.id.edit_input_mobile)
    EditText editInputMobile;
    @BindView(R.id.edit_input_code)
    EditText editInputCode;
    @BindView(R.id.btn_reset_get_code)
    TextView btnResetGetCode;
    @BindView(R.id.btn_confirm_mobile_next)
    Button btnFindPasswordNext;

    /**
     * Written by both getCode and confirmMobile from the trimmed input. It holds the last number
     * the user submitted, even one that then failed the checks.
     */
    private String mobile;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_epvuser_account_forgot_password_mobile;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        textTitleBarName.setText(getResources().getString(R.string.epvuser_common_verify_phone_num));
        initBoldFont();
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onSuccess(String TAG, int code, JsonObject data, String msg) {

    }

    @Override
    public void onFailure(String TAG, String msg) {

    }

    @OnClick({R.id.image_title_bar_back, R.id.btn_reset_get_code, R.id.btn_confirm_mobile_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_title_bar_back:
                // Back closes at once, without the fast-click check used by the other two buttons.
                finish();
                break;
            case R.id.btn_reset_get_code:
                // The request is sent only when Utils.isFastClick() returns true; otherwise the
                // tap is dropped.
                if (Utils.isFastClick()) {
                    getCode();
                }
                break;
            case R.id.btn_confirm_mobile_next:
                if (Utils.isFastClick()) {
                    confirmMobile();
                }
                break;
        }
    }

    /**
     * Checks run in order: mobile is not empty, mobile passes the ValidatorUtils check, code is
     * not empty. The reset screen gets the mobile and the code, and sends them with the new
     * password.
     */
    private void confirmMobile() {
        // The code is only checked for being non-empty. No request is made here, and the code is
        // just carried to the next screen.
        mobile = editInputMobile.getText().toString().trim();
        String code = editInputCode.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.showShort(getResources().getString(R.string.epvuser_account_login_user_non_empty));
            return;
        }
        if (ValidatorUtils.isWrongMobileLength(mobile)) {
            ToastUtils.showShort(getResources().getString(R.string.epvuser_account_login_user_validator));
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showShort(getResources().getString(R.string.epvuser_common_code_non_empty));
            return;
        }
        startActivity(new Intent(this, ForgotPasswordResetActivity.class).putExtra("mobile", mobile).putExtra("code", code));
    }

    private void getCode() {
        mobile = editInputMobile.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.showShort(getResources().getString(R.string.epvuser_account_login_user_non_empty));
            return;
        }
        if (ValidatorUtils.isWrongMobileLength(mobile)) {
            ToastUtils.showShort(getResources().getString(R.string.epvuser_account_login_user_validator));
            return;
        }
        // The map gets only the phone key before the post. No loading dialog is shown, and the
        // reply goes to the empty onSuccess.
        Map<String, String> map = MyApplication.getmParamMap();
        map.put("phone", mobile);
        NetWork.postRetrofit(this, TAG, "api/app/v1/sms/send/login/blockPuzzle", map, this);
    }

    /**
     * btnFindPasswordNext is bound to btn_confirm_mobile_next, and this is its only use in the
     * activity.
     */
    private void initBoldFont() {
        Utils.setTextBold(textTitleBarName, true);
        Utils.setTextBold(btnFindPasswordNext, true);
    }
}
