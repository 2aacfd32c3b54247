/*
 * Shows the second reset step and sends the new password. initView sets the title, bolds the title
 * and button, and adds the emoji filters. A tap on the next button runs resetPassword, which
 * checks both fields and posts to api/app/v1/forgetPassword using the extras the first step put in
 * the Intent. The reply reaches onSuccess, which shows the server message and, on code 0, closes
 * this screen and the first-step screen. onFailure is empty, so a failed request shows nothing
 * here.
 */
package cn.fenvatro.yqcx.mobile.epvuser.account.activity;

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
import cn.fenvatro.yqcx.mobile.epvuser.utils.InputFilterUtils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.ToastUtils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.Utils;

import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Second step of the flow: a new password typed twice, sent with the first step's mobile and SMS
 * code.
 */
public class ForgotPasswordResetActivity extends BaseActivity {

    @BindView(R.id.text_title_bar_name)
    TextView textTitleBarName;
    @BindView(R.id.edit_input_password)
    EditText editInputPassword;
    @BindView(R.id.edit_confirm_password)
    EditText editConfirmPassword;
    @BindView(R.id.btn_reset_password_next)
    Button btnResetPasswordNext;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_epvuser_account_forgot_password_reset;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        textTitleBarName.setText(getResources().getString(R.string.epvuser_common_reset_password));
        initBoldFont();
        // Both password fields reject emoji input.
        InputFilterUtils.setEditTextInhibitInputEmoji(editInputPassword);
        InputFilterUtils.setEditTextInhibitInputEmoji(editConfirmPassword);
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onSuccess(String TAG, int code, JsonObject data, String msg) {
        // resetPassword is the only request this screen sends, so TAG is not checked. The server
        // message is shown whatever the code.
        ToastUtils.showShort(msg);
        // A new password returns to the login screen, which is under the first step.
        if (code == 0) {
            MyApplication.removeAndFinishActivity(ForgotPasswordConfirmMobileActivity.class);
            finish();
        }
    }

    @Override
    public void onFailure(String TAG, String msg) {

    }


    @OnClick({R.id.image_title_bar_back, R.id.btn_reset_password_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_title_bar_back:
                // Back has no isFastClick check, so it closes the screen even on a rapid repeat
                // tap.
                finish();
                break;
            case R.id.btn_reset_password_next:
                // isFastClick filters out repeated taps, so a double tap does not post the reset
                // twice.
                if (Utils.isFastClick()) {
                    resetPassword();
                }
                break;
        }
    }

    /**
     * Both values are trimmed, must be non-empty, and must be equal; a mismatch shows a toast.
     * When they match, the mobile, the SMS code and the new password go to the backend.
     */
    private void resetPassword() {
        String password = editInputPassword.getText().toString().trim();
        String confirmPassword = editConfirmPassword.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showShort(getResources().getString(R.string.epvuser_account_login_pwd_non_empty));
            return;
        }
        if (TextUtils.isEmpty(confirmPassword)) {
            ToastUtils.showShort(getResources().getString(R.string.epvuser_account_login_pwd_non_empty));
            return;
        }
        if (!password.equals(confirmPassword)) {
            ToastUtils.showShort(getResources().getString(R.string.epvuser_common_pwd_equal_validator));
            return;
        }
        Map<String, String> map = MyApplication.getmParamMap();
        // The "mobile" and "code" keys match the extras set in
        // ForgotPasswordConfirmMobileActivity.confirmMobile. The SMS request there sent the number
        // as "phone", but this endpoint takes it as "mobile".
        map.put("mobile", getIntent().getStringExtra("mobile"));
        map.put("smsCaptcha", getIntent().getStringExtra("code"));
        // The trimmed value is sent, so a typed "pass1 " goes out as "pass1".
        map.put("newPassword", password);
        // Unlike FindPasswordActivity, no loading dialog is shown while this request runs.
        NetWork.postRetrofit(this, TAG, "api/app/v1/forgetPassword", map, this);
    }

    private void initBoldFont() {
        Utils.setTextBold(textTitleBarName, true);
        Utils.setTextBold(btnResetPasswordNext, true);
    }
}
