/*
 * Lets a user reset a password by entering an ID number, an SMS code and a new password twice.
 * Tapping the code button checks the ID field and opens a BlockPuzzleDialog. The puzzle result
 * triggers the SMS request, and a successful reply starts a once-a-second Timer. The Timer's ticks
 * post to the Handler, which updates the button label and re-enables the button when the count
 * ends. The next button validates the form and posts the reset request. Both replies arrive in
 * onSuccess, which closes the loading dialog and tells them apart by the request path passed as
 * TAG.
 */
package cn.fenvatro.yqcx.mobile.epvuser.account.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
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
import cn.fenvatro.yqcx.mobile.epvuser.widget.captcha.BlockPuzzleDialog;
import cn.fenvatro.yqcx.mobile.epvuser.widget.dialog.LoadingDialog;

import com.google.gson.JsonObject;

import java.text.MessageFormat;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class FindPasswordActivity extends BaseActivity {

    @BindView(R.id.text_title_bar_name)
    TextView textTitleBarName;
    @BindView(R.id.edit_id_card)
    EditText editIdCard;
    @BindView(R.id.edit_input_password)
    EditText editInputPassword;
    @BindView(R.id.edit_confirm_password)
    EditText editConfirmPassword;
    @BindView(R.id.edit_input_code)
    EditText editInputCcode;
    @BindView(R.id.btn_change_mobile_get_code)
    TextView btnChangeMobileGetCode;
    @BindView(R.id.btn_find_password_next)
    Button btnFindPasswordNext;

    /**
     * Key of the intent extra that initView reads for the title bar text.
     */
    public static final String TITLE = "title";
    private Timer timer;
    /**
     * Seconds left in the resend countdown. The Timer thread decrements it, the Handler shows it,
     * and onSuccess puts it back to 60 before each new countdown.
     */
    protected int time = 60;
    private BlockPuzzleDialog blockPuzzleDialog;
    /**
     * Created on the activity's thread, so the Timer thread only sends message codes and every
     * view change happens here. Code 1 shows the remaining seconds and code 2 ends the countdown.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Once the binding's unbind has set the button field to null, a late tick stops the
            // Timer instead of touching a released view.
            if (btnChangeMobileGetCode == null) {
                stopTimer();
                return;
            }
            if (msg.what == 1) {
                btnChangeMobileGetCode.setText(MessageFormat.format("{0}{1}s", getResources().getString(R.string.epvuser_common_resend), time));
                btnChangeMobileGetCode.setTextColor(getResources().getColor(R.color.ts_second));
            } else if (msg.what == 2) {
                stopTimer();
                btnChangeMobileGetCode.setText(getResources().getString(R.string.epvuser_common_regain));
                btnChangeMobileGetCode.setTextColor(getResources().getColor(R.color.ts_second));
                btnChangeMobileGetCode.setEnabled(true);
                // The next successful send overwrites this with 60 before startReSend runs.
                time = 59;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_epvuser_account_find_password;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        String title = getIntent().getStringExtra(TITLE);
        textTitleBarName.setText(title);
        initBoldFont();
        editInputPassword.setTransformationMethod(new PasswordTransformationMethod());//输入框输密码
        editConfirmPassword.setTransformationMethod(new PasswordTransformationMethod());//输入框输密码

        // Built here because initListener attaches its result listener to this instance, so
        // initView has to run before initListener or that call hits a null dialog.
        blockPuzzleDialog = new BlockPuzzleDialog(this);
    }

    @Override
    protected void initListener() {
        blockPuzzleDialog.setOnResultsListener(new BlockPuzzleDialog.OnResultsListener() {
            @Override
            public void onResultsClick(String s) {
                // Only the get-code click sets the dialog's code to "SMS", so only a puzzle opened
                // from that button leads to an SMS request. The string s is passed on as
                // captchaVerification.
                if ("SMS".equals(blockPuzzleDialog.getCode())) {
                    getCode(s);
                }
            }
        });
    }

    @Override
    public void onSuccess(String TAG, int code, JsonObject data, String msg) {
        LoadingDialog.dismissDialog();
        // The TAG argument is compared with the two request paths used in resetPassword and
        // getCode. Any other tag only closes the loading dialog.
        if (TextUtils.equals("api/app/v1/modifyPassword2", TAG)) {
            if (code == 0) {
                ToastUtils.showShort(R.string.epvuser_usercenter_password_modification_success);
                // Code 0 means the reset was accepted and the screen closes. Any other code shows
                // the server message and keeps the form as typed.
                finish();
            } else {
                ToastUtils.showShort(msg);
            }
        } else if (TextUtils.equals("api/app/v1/modifyPassword/smsSend/blockPuzzle", TAG)) {
            if (code == 0) {
                // Set back to 60 before startReSend, because the button label starts from this
                // value.
                time = 60;
                startReSend();
                ToastUtils.showShort(msg);
            } else {
                ToastUtils.showShort(msg);
                // Null-checked because unbind may already have cleared the field when the reply
                // arrives.
                if (btnChangeMobileGetCode != null) {
                    btnChangeMobileGetCode.setEnabled(true);
                }
            }
        }
    }

    @Override
    public void onFailure(String TAG, String msg) {
        LoadingDialog.dismissDialog();
        ToastUtils.showShort(msg);
    }


    @OnClick({R.id.image_title_bar_back, R.id.btn_change_mobile_get_code, R.id.btn_find_password_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_title_bar_back:
                if (Utils.isFastClick()) {
                    finish();
                    overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
                }
                break;
            case R.id.btn_change_mobile_get_code:
                if (Utils.isFastClick()) {
                    // Only the ID number is checked before the puzzle opens. getCode reads the
                    // field again once the puzzle is solved, so an edit made in between is what
                    // gets sent.
                    String idCard = editIdCard.getText().toString().trim();
                    if (TextUtils.isEmpty(idCard)) {
                        ToastUtils.showShort(getResources().getString(R.string.epvuser_common_certificates_card_non_empty));
                        return;
                    }
                    blockPuzzleDialog.setCode("SMS");
                    blockPuzzleDialog.show();
                }
                break;
            case R.id.btn_find_password_next:
                if (Utils.isFastClick()) {
                    resetPassword();
                }
                break;
        }
    }

    /**
     * Checks run in order and stop at the first failure: ID number, SMS code, password,
     * confirmation (both empty cases share one message), then equality. All fields are trimmed
     * first, so "abc " and "abc" count as equal. Only when every check passes does it show the
     * loading dialog and post idNumber, newPassword and smsCaptcha.
     */
    private void resetPassword() {
        String idCard = editIdCard.getText().toString().trim();
        String code = editInputCcode.getText().toString().trim();
        String password = editInputPassword.getText().toString().trim();
        String confirmPassword = editConfirmPassword.getText().toString().trim();
        if (TextUtils.isEmpty(idCard)) {
            ToastUtils.showShort(getResources().getString(R.string.epvuser_common_certificates_card_non_empty));
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showShort(getResources().getString(R.string.epvuser_common_code_non_empty));
            return;
        }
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
        LoadingDialog.show(mContext);
        Map<String, String> map = MyApplication.getmParamMap();
        map.put("idNumber", idCard);
        map.put("newPassword", password);
        map.put("smsCaptcha", code);
        NetWork.postRetrofit(this, TAG, "api/app/v1/modifyPassword2", map, this);
    }

    /**
     * Sends the trimmed ID number as certificateNo together with the puzzle's verification string
     * s. Unlike resetPassword, it shows no loading dialog, and the reply reaches the smsSend
     * branch of onSuccess.
     */
    private void getCode(String s) {
        String idCard = editIdCard.getText().toString().trim();
        Map<String, String> map = MyApplication.getmParamMap();
        map.put("certificateNo", idCard);
        map.put("captchaVerification", s);
        NetWork.postRetrofit(this, TAG, "api/app/v1/modifyPassword/smsSend/blockPuzzle", map, this);
    }

    /**
     * Setting timer to null after cancel makes repeated calls from the Handler do nothing.
     */
    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private void initBoldFont() {
        Utils.setTextBold(textTitleBarName, true);
        Utils.setTextBold(btnFindPasswordNext, true);
    }

    /**
     * Disables the button, shows the start value, then ticks every 1000 ms with no initial delay.
     * With time at 60, the first tick makes it 59 and posts 1. Ticks keep counting down until time
     * is 1 and the label reads 1s. The following tick posts 2, which stops the timer and
     * re-enables the button about 59 seconds after the start.
     */
    private void startReSend() {
        btnChangeMobileGetCode.setEnabled(false);
        btnChangeMobileGetCode.setText(MessageFormat.format("{0}s", time));
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (time > 1) {
                    time--;
                    handler.sendEmptyMessage(1);
                } else {
                    handler.sendEmptyMessage(2);
                }
            }
        }, 0, 1000);
    }
}
