/*
 * Runs a registration screen where the user requests an SMS code, then enters phone, code, name,
 * certificate number and password, agrees to the policy and submits. getCode() and register()
 * check the input locally and then post to one of two API paths, with this activity as the
 * callback. onSuccess() handles each reply according to its path. A successful code send starts a
 * java.util.Timer that counts `time` down once a second on its own thread and passes each tick to
 * mHandler, which updates the resend button on the main thread. The policy checkbox sets
 * isAgreePrivacyPolicy, which register() checks last, and it also restyles the submit button.
 */
package cn.fenvatro.yqcx.mobile.epvuser.account.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fenvatro.yqcx.mobile.epvuser.R;
import cn.fenvatro.yqcx.mobile.epvuser.activitymodels.model.UserBean;
import cn.fenvatro.yqcx.mobile.epvuser.base.BaseActivity;
import cn.fenvatro.yqcx.mobile.epvuser.global.MyApplication;
import cn.fenvatro.yqcx.mobile.epvuser.retrofit.NetWork;
import cn.fenvatro.yqcx.mobile.epvuser.utils.CacheUtils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.GsonUtils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.InputFilterUtils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.ToastUtils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.Utils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.ValidatorUtils;
import cn.fenvatro.yqcx.mobile.epvuser.webview.WebViewActivity;
import cn.fenvatro.yqcx.mobile.epvuser.widget.dialog.LoadingDialog;

import com.google.gson.JsonObject;

import java.text.MessageFormat;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class RegisterActivity extends BaseActivity {
    /**
     * Intent extra key under which the failing result code (3414 or 3415) is passed to
     * RegisterFailActivity.
     */
    public static final String ERROR_CODE = "ErrorCode";
    @BindView(R.id.image_title_bar_back)
    ImageView imageTitleBarBack;
    @BindView(R.id.text_title_bar_name)
    TextView textTitleBarName;
    @BindView(R.id.layout_title_bar)
    LinearLayout layoutTitleBar;
    @BindView(R.id.edit_register_phone)
    EditText editRegisterPhone;
    @BindView(R.id.edit_register_code)
    EditText editRegisterCode;
    @BindView(R.id.btn_register_code_get)
    TextView btnRegisterCodeGet;
    @BindView(R.id.edit_register_name)
    EditText editRegisterName;
    @BindView(R.id.edit_register_id_card)
    EditText editRegisterIdCard;
    @BindView(R.id.edit_register_pwd)
    EditText editRegisterPwd;
    @BindView(R.id.btn_register)
    Button btnRegister;
    @BindView(R.id.check_register_privacy_policy)
    CheckBox checkRegisterPrivacyPolicy;
    @BindView(R.id.text_register_privacy_policy)
    TextView textRegisterPrivacyPolicy;
    @BindView(R.id.text_register_problem)
    TextView textRegisterProblem;
    @BindView(R.id.text_register_id_card_type)
    TextView textRegisterCardType;
    @BindView(R.id.text_register_passport_type)
    TextView textRegisterPassportType;
    @BindView(R.id.text_register_service_policy)
    TextView textRegisterServicePolicy;
    @BindView(R.id.check_login_pwd)
    CheckBox checkLoginPwd;
    @BindView(R.id.image_id_card)
    ImageView imageIdCard;
    @BindView(R.id.image_input_password)
    ImageView imageInputPassword;
    @BindView(R.id.fl_pwd)
    FrameLayout flPwd;
    @BindView(R.id.text_title_des)
    TextView textTitleDes;

    /**
     * Follows the policy checkbox and only drives the submit button's styling in isRegistered();
     * it does not decide whether a submission is sent.
     */
    private boolean isRegistered = false;
    /**
     * Set by the policy checkbox listener; register() sends nothing until this is true.
     */
    private boolean isAgreePrivacyPolicy;

    /**
     * Sent as certificateType. A tap on a type tab replaces it with a string resource, and
     * register() compares it with the id-card resource to choose between full ID validation and a
     * plain non-empty check.
     */
    private String certificateType = "身份证";
    /**
     * Created by startReSend() and cancelled by stopTimer(); it is null whenever no countdown is
     * running.
     */
    private Timer timer;    //计时器
    /**
     * Seconds left on the resend countdown; the timer thread writes it and mHandler reads it on
     * the main thread.
     */
    protected int time = 60;
    /**
     * Created on the thread that constructs the activity, so messages posted from the timer thread
     * are handled there. What 1 shows the remaining seconds and what 2 ends the countdown.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The bound views are set to null when bindings are cleared, and a queued tick can
            // still be delivered after that, so such a message is dropped.
            if (btnRegisterCodeGet == null) {
                return;
            }
            if (msg.what == 1) {
                // Example: with time at 59 the button shows the resend text followed by 59s.
                btnRegisterCodeGet.setText(MessageFormat.format("{0}{1}s", getResources().getString(R.string.epvuser_common_resend), time));
                btnRegisterCodeGet.setTextColor(getResources().getColor(R.color.white));
            } else if (msg.what == 2) {
                // Cancels the timer first so no further ticks are queued, then re-enables the
                // button for another request.
                stopTimer();
                btnRegisterCodeGet.setText(getResources().getString(R.string.epvuser_common_regain));
                btnRegisterCodeGet.setTextColor(getResources().getColor(R.color.white));
                btnRegisterCodeGet.setEnabled(true);
                // The send-success path sets time back to 60 before it restarts the countdown, so
                // this value only lasts until then.
                time = 59;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        // Registers this screen with MyApplication; a successful registration later calls
        // MyApplication.removeAndFinishActivity with LoginActivity.
        MyApplication.addRegActivity(this);
        initBoldFont();
        // isRegistered starts false, so the submit button starts in its forbidden style.
        isRegistered();
        InputFilterUtils.setEditTextInhibitInputSpace(editRegisterIdCard);
        InputFilterUtils.setEditTextInhibitInputEmoji(editRegisterPwd);

        // The password starts masked, and checkLoginPwd toggles it.
        editRegisterPwd.setTransformationMethod(new PasswordTransformationMethod());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_epvuser_account_register;
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the countdown so the timer thread stops posting to mHandler once the screen is
        // destroyed.
        stopTimer();
    }

    @Override
    protected void initListener() {
        // Checking sets both flags and the active style; unchecking clears both flags and restores
        // the forbidden style.
        checkRegisterPrivacyPolicy.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                isAgreePrivacyPolicy = true;
                isRegistered = true;
                btnRegister.setTextColor(getResources().getColor(R.color.primary_blue));
                btnRegister.setBackgroundResource(R.drawable.bg_btn_white);
            } else {
                isAgreePrivacyPolicy = false;
                isRegistered = false;
                btnRegister.setTextColor(getResources().getColor(R.color.white));
                btnRegister.setBackgroundResource(R.drawable.bg_btn_forbidden);
            }
            isRegistered();
        });

        checkLoginPwd.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                // HideReturnsTransformationMethod shows the password as plain text.
                editRegisterPwd.setTransformationMethod(new HideReturnsTransformationMethod());
            } else {
                editRegisterPwd.setTransformationMethod(new PasswordTransformationMethod());
            }
            // Moves the cursor back to the end of the text after the transformation method is
            // swapped.
            editRegisterPwd.setSelection(editRegisterPwd.getText().length());
        });
    }

    @Override
    public void onSuccess(String path, int requestCode, JsonObject data, String message) {
        LoadingDialog.dismissDialog();
        switch (path) {
            case "api/app/v1/sms/send/register":
                if (requestCode == 0) {
                    time = 60;
                    // Disables the button and starts the once-a-second countdown.
                    startReSend();
                } else {
                    if (btnRegisterCodeGet != null) {
                        // Re-enables the button so the user can retry after a rejected send; the
                        // null check covers bindings that have been cleared.
                        btnRegisterCodeGet.setEnabled(true);
                    }
                    ToastUtils.showShort(message);
                }
                break;
            case "api/app/v1/register":
                LoadingDialog.dismissDialog();
                if (requestCode == 0) {
                    // The user is cached and the success screen opened only when the reply carries
                    // a data object. Otherwise the screen stays open and shows no message.
                    JsonObject jsonObject = data.getAsJsonObject("data");
                    if (jsonObject != null) {
                        //保存登录信息
                        CacheUtils.saveUserInfo(GsonUtils.jsonToBean(jsonObject.toString(), UserBean.class));
                        //跳转到注册成功页
                        startActivity(new Intent(RegisterActivity.this, RegisterSuccessActivity.class));

                        finish();
                        MyApplication.removeAndFinishActivity(LoginActivity.class);
                    }
                } else if (3414 == requestCode || 3415 == requestCode) {
                    Intent intent = new Intent(RegisterActivity.this, RegisterFailActivity.class);
                    intent.putExtra(ERROR_CODE, requestCode);
                    startActivity(intent);
                    finish();
                } else {
                    ToastUtils.showShort(message);
                }
                break;
            default:
                break;
        }


    }

    @Override
    public void onFailure(String path, String message) {
        ToastUtils.showShort(message);
        LoadingDialog.dismissDialog();
    }

    @OnClick({R.id.image_title_bar_back, R.id.btn_register_code_get, R.id.text_register_privacy_policy, R.id.text_register_problem, R.id.btn_register, R.id.text_register_id_card_type, R.id.text_register_passport_type, R.id.text_register_service_policy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_title_bar_back:
                finish();
                break;
            case R.id.btn_register_code_get:
                // getCode
                if(Utils.isFastClick()) {
                    getCode();
                }
                break;
            case R.id.text_register_privacy_policy:
                //跳转隐私协议
                if(Utils.isFastClick()) {
                    Intent intent = new Intent(RegisterActivity.this, WebViewActivity.class);
                    // The page URL is MyApplication.getBaseUrl() plus a relative path, passed to
                    // WebViewActivity under strLinkUrl.
                    intent.putExtra("strLinkUrl", MyApplication.getBaseUrl() + "protocol/privacy/index.html");
                    startActivity(intent);
                }
                break;
            case R.id.text_register_problem:
                //跳转常见问题
                if(Utils.isFastClick()) {
                    startActivity(new Intent(RegisterActivity.this, LoginProblemActivity.class));
                }
                break;
            case R.id.btn_register:
                // register
                if(Utils.isFastClick()) {
                    register();
                }
                break;
            case R.id.text_register_id_card_type:
                if(Utils.isFastClick()) {
                    //身份证
                    certificateType = getResources().getString(R.string.epvuser_common_id_card_type);
                    textRegisterCardType.setAlpha(1f);
                    textRegisterPassportType.setAlpha(0.6f);
                }
                break;
            case R.id.text_register_passport_type:
                //护照
                if(Utils.isFastClick()) {
                    certificateType = getResources().getString(R.string.epvuser_common_passport_type);
                    textRegisterCardType.setAlpha(0.6f);
                    textRegisterPassportType.setAlpha(1f);
                }
                break;
            case R.id.text_register_service_policy:
                if(Utils.isFastClick()) {
                    Intent intent = new Intent(RegisterActivity.this, WebViewActivity.class);
                    intent.putExtra("strLinkUrl", MyApplication.getBaseUrl() + "protocol/user/index.html");
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Restyles the submit button from the isRegistered flag. It never enables or disables the
     * button, so taps always reach register().
     */
    private void isRegistered() {
        if (isRegistered) {
            btnRegister.setTextColor(getResources().getColor(R.color.primary_blue));
            btnRegister.setBackgroundResource(R.drawable.bg_btn_white);
        } else {
            btnRegister.setTextColor(getResources().getColor(R.color.white));
            btnRegister.setBackgroundResource(R.drawable.bg_btn_forbidden);
        }
    }


    /**
     * Requires the phone to be non-empty and to pass ValidatorUtils.isWrongMobileLength, showing a
     * toast and stopping at the first failure. It then posts the phone to the SMS send path, and
     * the reply arrives in onSuccess.
     */
    private void getCode() {
        String phone = editRegisterPhone.getText().toString().trim();

        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort(getResources().getString(R.string.epvuser_common_phone_non_empty));
            return;
        }
        if (ValidatorUtils.isWrongMobileLength(phone)) {
            ToastUtils.showShort(getResources().getString(R.string.epvuser_common_phone_validator));
            return;
        }
        //请求网络
        LoadingDialog.show(mContext, "");
        // The phone is put into whatever map MyApplication.getmParamMap() returns, alongside any
        // entries it already holds.
        Map<String, String> map = MyApplication.getmParamMap();
        map.put("phone", phone);
        NetWork.postRetrofit(RegisterActivity.this, TAG, "api/app/v1/sms/send/register", map, this);
    }

    /**
     * Checks fields in a fixed order and stops at the first failure with a toast: phone, code,
     * name, certificate number, password, then policy agreement. Example: a 5-character code such
     * as 12345 passes the empty check but fails the length check, so the code-format toast shows
     * and nothing is sent.
     */
    private void register() {
        //请求注册
        String name = editRegisterName.getText().toString().trim();
        String idCard = editRegisterIdCard.getText().toString().trim();
        // Because the password is trimmed, leading or trailing spaces typed into it are not sent.
        String pwd = editRegisterPwd.getText().toString().trim();
        String phone = editRegisterPhone.getText().toString().trim();
        String code = editRegisterCode.getText().toString().trim();

        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort(getResources().getString(R.string.epvuser_common_phone_non_empty));
            return;
        }
        if (ValidatorUtils.isWrongMobileLength(phone)) {
            ToastUtils.showShort(getResources().getString(R.string.epvuser_common_phone_validator));
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showShort(getResources().getString(R.string.epvuser_common_code_non_empty));
            return;
        }
        // The code must be exactly six characters after trimming; its content is not checked here.
        if (code.length() != 6) {
            ToastUtils.showShort(getResources().getString(R.string.epvuser_common_code_validator));
            return;
        }

        if (TextUtils.isEmpty(name)) {
            ToastUtils.showShort(getResources().getString(R.string.epvuser_common_name_non_empty));
            return;
        }

        // An ID card number must pass ValidatorUtils.isIDCard, while any other type, such as
        // passport, only has to be non-empty.
        if (certificateType.equals(getResources().getString(R.string.epvuser_common_id_card_type))) {
            if (TextUtils.isEmpty(idCard)) {
                ToastUtils.showShort(getResources().getString(R.string.epvuser_common_id_card_non_empty));
                return;
            } else if (!ValidatorUtils.isIDCard(idCard)) {
                ToastUtils.showShort(getResources().getString(R.string.epvuser_common_id_card_validator));
                return;
            }
        } else {
            if (TextUtils.isEmpty(idCard)) {
                ToastUtils.showShort(getResources().getString(R.string.epvuser_common_passport_non_empty));
                return;
            }
        }
        if (TextUtils.isEmpty(pwd)) {
            ToastUtils.showShort(getResources().getString(R.string.epvuser_common_pwd_non_empty));
            return;
        }
        // Checked last, so field errors are reported before a missing agreement.
        if (!isAgreePrivacyPolicy) {
            ToastUtils.showShort(getResources().getString(R.string.epvuser_common_agree_privacy_policy));
            return;
        }
        LoadingDialog.show(mContext);
        // All six fields go into the request. certificateNo holds either the ID number or the
        // passport number, depending on certificateType.
        Map<String, String> params = MyApplication.getmParamMap();
        params.put("name", name);
        params.put("certificateNo", idCard);
        params.put("certificateType", certificateType);
        params.put("password", pwd);
        params.put("mobile", phone);
        params.put("smsCaptcha", code);
        NetWork.postRetrofit(RegisterActivity.this, TAG, "api/app/v1/register", params, this);

    }

    //重新发送
    private void startReSend() {
        // Disables the button for the duration of the countdown and shows the starting seconds,
        // for example 60s.
        btnRegisterCodeGet.setEnabled(false);
        btnRegisterCodeGet.setText(MessageFormat.format("{0}s", time));
        timer = new Timer();
        // Runs once at once and then every 1000 ms. While time is above 1, each run decrements it
        // and posts what 1; at 1 it posts what 2 and leaves time unchanged. Starting from 60, the
        // display counts down from 59 to 1 over about 59 seconds, and then the button is
        // re-enabled.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (time > 1) {
                    time--;
                    mHandler.sendEmptyMessage(1);
                } else {
                    //倒计时结束
                    mHandler.sendEmptyMessage(2);
                }

            }
        }, 0, 1000);
    }

    /**
     * The null check and reset let both the handler and onDestroy call this without error, even
     * when no timer is running.
     */
    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private void initBoldFont() {
        Utils.setTextBold(textTitleBarName, true);
        Utils.setTextBold(textTitleDes, true);
        Utils.setTextBold(btnRegister, true);
    }

}
