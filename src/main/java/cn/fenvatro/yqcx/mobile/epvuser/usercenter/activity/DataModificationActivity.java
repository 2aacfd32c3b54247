/*
 * Screen where a user changes either their phone number or their password, with an ID-card number
 * required for both. The intent extra "type" picks the starting mode, and two tab labels switch
 * between modes. Each switch re-lays out the shared pair of label and input rows through
 * initModificationStatus. In phone mode, getCode asks for an SMS code. A successful answer starts
 * a countdown: a java.util.Timer changes time on a background thread and posts messages to
 * mHandler, which updates the code button on the main thread. confirm checks the inputs in order,
 * posts the change request, and on success opens the login screen.
 */
package cn.fenvatro.yqcx.mobile.epvuser.usercenter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fenvatro.yqcx.mobile.epvuser.R;
import cn.fenvatro.yqcx.mobile.epvuser.account.activity.LoginActivity;
import cn.fenvatro.yqcx.mobile.epvuser.base.BaseActivity;
import cn.fenvatro.yqcx.mobile.epvuser.global.MyApplication;
import cn.fenvatro.yqcx.mobile.epvuser.retrofit.NetWork;
import cn.fenvatro.yqcx.mobile.epvuser.utils.ToastUtils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.Utils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.ValidatorUtils;
import cn.fenvatro.yqcx.mobile.epvuser.widget.dialog.LoadingDialog;

import com.google.gson.JsonObject;

import java.text.MessageFormat;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class DataModificationActivity extends BaseActivity {


    @BindView(R.id.image_title_bar_back)
    ImageView imageTitleBarBack;
    @BindView(R.id.text_title_bar_name)
    TextView textTitleBarName;
    @BindView(R.id.text_phone_modification)
    TextView textPhoneModification;
    @BindView(R.id.text_password_modification)
    TextView textPasswordModification;
    @BindView(R.id.text_phone_or_password)
    TextView textPhoneOrPassword;
    @BindView(R.id.edit_phone_or_password)
    EditText editPhoneOrPassword;
    @BindView(R.id.text_code_or_password)
    TextView textCodeOrPassword;
    @BindView(R.id.edit_code_or_password)
    EditText editCodeOrPassword;
    @BindView(R.id.btn_code_get)
    TextView btnCodeGet;
    @BindView(R.id.edit_id_card)
    EditText editIdCard;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;

    /**
     * Holds "phone" or "password"; it is read from the intent and overwritten by tab clicks before
     * initModificationStatus runs.
     */
    private String type;

    /**
     * Non-null only while a countdown runs; stopTimer cancels it and clears it.
     */
    private Timer timer;
    /**
     * Seconds left on the code button. The timer task decrements it and mHandler displays it.
     */
    protected int time = 60;

    /**
     * Starts as true, so an unrecognised "type" leaves the screen in phone-code validation mode.
     */
    private boolean isPhoneModification = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_epvuser_usercenter_data_modification;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer and dropping queued messages keeps ticks from reaching the views
        // after the screen is gone.
        stopTimer();
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void initView() {
        type = getIntent().getStringExtra("type");
        initBoldFont();
        initModificationStatus();
    }

    @Override
    protected void initListener() {

    }


    @Override
    public void onSuccess(String apiUrl, int requestCode, JsonObject response, String message) {
        LoadingDialog.dismissDialog();
        switch (apiUrl) {
            // Success resets time to 60 before startReSend, so each countdown starts from 60
            // whatever value the last one left behind.
            case "api/app/v1/sms/send/login/blockPuzzle":
                if (requestCode == 0) {
                    time = 60;
                    startReSend();
                    ToastUtils.showShort(message);
                } else {
                    ToastUtils.showShort(message);
                    // On a rejected request no countdown starts, so the button is made tappable
                    // again.
                    if (btnCodeGet != null) {
                        btnCodeGet.setEnabled(true);
                    }
                }
                break;
            // Both mode submissions share one result handler; on success the login screen is
            // started.
            case "api/app/v1/modifyPhone2":
            case "api/app/v1/modifyPassword":
                if (requestCode == 0) {
                    startActivity(new Intent(this, LoginActivity.class));
                } else {
                    ToastUtils.showShort(message);
                }
                break;
        }
    }

    @Override
    public void onFailure(String apiUrl, String failure) {

    }


    @OnClick({R.id.image_title_bar_back, R.id.text_phone_modification, R.id.text_password_modification, R.id.btn_confirm, R.id.btn_code_get})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_title_bar_back:
                finish();
                break;
            case R.id.btn_code_get:
                // The action runs only when Utils.isFastClick() returns true.
                if (Utils.isFastClick()) {
                    getCode();
                }
                break;
            case R.id.btn_confirm:
                if (Utils.isFastClick()) {
                    confirm();
                }
                break;
            case R.id.text_phone_modification:
                if (Utils.isFastClick()) {
                    //手机验证模式
                    if (isPhoneModification) {
                        return;
                    }
                    // initModificationStatus lays out by type and sets isPhoneModification from it.
                    type = "phone";
                    initModificationStatus();
                }
                break;
            case R.id.text_password_modification:
                if (Utils.isFastClick()) {
                    //密码修改模式
                    if (!isPhoneModification) {
                        return;
                    }
                    type = "password";
                    initModificationStatus();
                }
                break;
        }
    }

   /**
    * Message 1 redraws the remaining seconds in the hint colour. Message 2 ends the countdown,
    * restores the regain text in the master colour and re-enables the button. Views are skipped if
    * binding has cleared btnCodeGet.
    */
   private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (btnCodeGet == null) return;
            if (msg.what == 1) {
                btnCodeGet.setText(MessageFormat.format("{0}s", time));
                btnCodeGet.setBackgroundResource(R.drawable.bg_white_corners_dp50);
                btnCodeGet.setTextColor(getResources().getColor(R.color.ts_hint));
            } else if (msg.what == 2) {
                stopTimer();
                btnCodeGet.setText(getResources().getString(R.string.epvuser_common_regain));
                btnCodeGet.setBackgroundResource(R.drawable.bg_white_corners_dp50);
                btnCodeGet.setTextColor(getResources().getColor(R.color.master));
                btnCodeGet.setEnabled(true);
                time = 59;
            }
        }
    };

    /**
     * Both modes clear the two inputs and reuse the same widgets with different labels and hints.
     * Phone mode shows the code button, and password mode hides it. A type other than "phone" or
     * "password" changes nothing.
     */
    private void initModificationStatus() {
        if (type.equals("phone")) {
            isPhoneModification = true;
            textPhoneModification.setTextColor(getResources().getColor(R.color.ts_main));
            textPasswordModification.setTextColor(getResources().getColor(R.color.ts_hint));
            editPhoneOrPassword.setText(null);
            editCodeOrPassword.setText(null);
            textPhoneOrPassword.setText(getResources().getString(R.string.epvuser_usercenter_phone_new));
            editPhoneOrPassword.setHint(getResources().getString(R.string.epvuser_usercenter_phone_new_hint));
            textCodeOrPassword.setText(getResources().getString(R.string.epvuser_common_code));
            editCodeOrPassword.setHint(getResources().getString(R.string.epvuser_common_code_hint));
            btnCodeGet.setVisibility(View.VISIBLE);
            // Width 0 with weight 2 lets the label share the row with the visible code button;
            // password mode uses weight 1 once the button is gone.
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 2f);//width是宽度，height是高度，weight是权重
            textCodeOrPassword.setLayoutParams(linearParams);
        } else if (type.equals("password")) {
            isPhoneModification = false;
            textPhoneModification.setTextColor(getResources().getColor(R.color.ts_hint));
            textPasswordModification.setTextColor(getResources().getColor(R.color.ts_main));
            editPhoneOrPassword.setText(null);
            editCodeOrPassword.setText(null);
            textPhoneOrPassword.setText(getResources().getString(R.string.epvuser_usercenter_password_new));
            editPhoneOrPassword.setHint(getResources().getString(R.string.epvuser_usercenter_password_new_hint));
            textCodeOrPassword.setText(getResources().getString(R.string.epvuser_usercenter_password_confirm));
            editCodeOrPassword.setHint(getResources().getString(R.string.epvuser_usercenter_password_confirm_hint));
            btnCodeGet.setVisibility(View.GONE);
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);//width是宽度，height是高度，weight是权重
            textCodeOrPassword.setLayoutParams(linearParams);
        }
    }

    private void getCode() {
        String strPhone = editPhoneOrPassword.getText().toString().trim();
        if (TextUtils.isEmpty(strPhone)) {
            ToastUtils.showShort(getResources().getString(R.string.epvuser_common_phone_non_empty));
            return;
        }
        // The request is sent only after the number is non-empty and passes the length check.
        if (ValidatorUtils.isWrongMobileLength(strPhone)) {
            ToastUtils.showShort(getResources().getString(R.string.epvuser_common_phone_validator));
            return;
        }
        Map<String, String> paramMap = MyApplication.getmParamMap();
        paramMap.put("phone", strPhone);
        NetWork.postRetrofit(this, TAG, "api/app/v1/sms/send/login/blockPuzzle", paramMap, DataModificationActivity.this);
    }


    /**
     * The ID card is checked first, being non-empty and then valid by ValidatorUtils.isIDCard.
     * Only then are the mode-specific fields checked, and the first failure shows a toast and
     * stops. All values are trimmed, so surrounding spaces never reach the server.
     */
    private void confirm() {
        String idCard = editIdCard.getText().toString().trim();
        String phoneOrPassword = editPhoneOrPassword.getText().toString().trim();
        String codeOrPassword = editCodeOrPassword.getText().toString().trim();


        if (TextUtils.isEmpty(idCard)) {
            ToastUtils.showShort(getResources().getString(R.string.epvuser_common_id_card_non_empty));
            return;
        }

        if (!ValidatorUtils.isIDCard(idCard)) {
            ToastUtils.showShort(getResources().getString(R.string.epvuser_common_id_card_validator));
            return;
        }

        Map<String, String> paramMap = MyApplication.getmParamMap();

        if (isPhoneModification) {
            //手机号码修改
            if (TextUtils.isEmpty(phoneOrPassword)) {
                ToastUtils.showShort(getResources().getString(R.string.epvuser_common_phone_new_non_empty));
                return;
            }

            if (!ValidatorUtils.isMobile(phoneOrPassword)) {
                ToastUtils.showShort(getResources().getString(R.string.epvuser_common_phone_validator));
                return;
            }

            if (TextUtils.isEmpty(codeOrPassword)) {
                ToastUtils.showShort(getResources().getString(R.string.epvuser_common_code_non_empty));
                return;
            }

            // The SMS code must be exactly 6 characters long, so "12345" or "1234567" is rejected
            // before any request.
            if (codeOrPassword.length() != 6) {
                ToastUtils.showShort(getResources().getString(R.string.epvuser_common_code_validator));
                return;
            }

            paramMap.put("idNumber", idCard);
            paramMap.put("newMobile", phoneOrPassword);
            paramMap.put("smsCaptcha", codeOrPassword);
            NetWork.postRetrofit(this, TAG, "api/app/v1/modifyPhone2", paramMap, this);

        } else {
            //密码修改
            if (TextUtils.isEmpty(phoneOrPassword)) {
                ToastUtils.showShort(getResources().getString(R.string.epvuser_common_pwd_new_non_empty));
                return;
            }
            if (ValidatorUtils.isPassword(phoneOrPassword)) {
                ToastUtils.showShort(getResources().getString(R.string.epvuser_common_pwd_validator));
                return;
            }

            if (TextUtils.isEmpty(codeOrPassword)) {
                ToastUtils.showShort(getResources().getString(R.string.epvuser_common_pwd_new_again_non_empty));
                return;
            }
            if (ValidatorUtils.isPassword(codeOrPassword)) {
                ToastUtils.showShort(getResources().getString(R.string.epvuser_account_login_pwd_validator));
                return;
            }

            // Both entries must match exactly after trimming, so "abc123" and "abc124" are
            // rejected; only the first entry is sent as newPassword.
            if (!codeOrPassword.equals(phoneOrPassword)) {
                ToastUtils.showShort(getResources().getString(R.string.epvuser_common_pwd_equal_validator));
                return;
            }

            paramMap.put("idNumber", idCard);
            paramMap.put("newPassword", phoneOrPassword);
            NetWork.postRetrofit(this, TAG, "api/app/v1/modifyPassword", paramMap, this);
        }

    }

    /**
     * The button is disabled first so it cannot send again mid-countdown. Trace: time 60 shows
     * "60s", and the first run at delay 0 drops it to 59. Each later second drops it by 1, until a
     * run finds time at 1 and sends message 2, about 59 seconds after the start.
     */
    private void startReSend() {
        btnCodeGet.setEnabled(false);
        btnCodeGet.setText(MessageFormat.format("{0}s", time));
        timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                if (time > 1) {
                    time--;
                    mHandler.sendEmptyMessage(1);
                } else {
                    mHandler.sendEmptyMessage(2);
                }
            }
        };
        timer.schedule(task, 0, 1000);
    }


    /**
     * Safe to call when no countdown is running, since it does nothing while timer is null.
     */
    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }


    /**
     * Only the title and the confirm button are drawn bold.
     */
    private void initBoldFont() {
        Utils.setTextBold(textTitleBarName, true);
        Utils.setTextBold(btnConfirm, true);
    }
}
