/*
 * Runs the login screen, which has two modes held in loginType: SMS code login with a phone number
 * and password login with an account identifier. Mode switches go through initLoginView, which
 * resets the input fields and swaps each mode's remembered account text through SpUtils keys.
 * Sending an SMS code and password login both show the block puzzle dialog first; its result
 * listener picks the matching request from the code set before showing it, while code login posts
 * at once. Every network reply arrives in onSuccess, which maps the request path to a tag and then
 * starts the resend countdown, saves the user and opens MainActivity, or feeds the version check
 * into the update dialog. A Timer ticks once a second and posts to a Handler, which updates the
 * resend button on the main thread.
 */
package cn.fenvatro.yqcx.mobile.epvuser.account.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fenvatro.yqcx.mobile.epvuser.R;
import cn.fenvatro.yqcx.mobile.epvuser.activitymodels.model.UserBean;
import cn.fenvatro.yqcx.mobile.epvuser.base.BaseActivity;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.activity.MainActivity;
import cn.fenvatro.yqcx.mobile.epvuser.global.MyApplication;
import cn.fenvatro.yqcx.mobile.epvuser.retrofit.NetWork;
import cn.fenvatro.yqcx.mobile.epvuser.utils.CacheUtils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.CommonUtils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.GsonUtils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.InputFilterUtils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.SpUtils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.ToastUtils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.Utils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.ValidatorUtils;
import cn.fenvatro.yqcx.mobile.epvuser.webview.WebViewActivity;
import cn.fenvatro.yqcx.mobile.epvuser.widget.captcha.BlockPuzzleDialog;
import cn.fenvatro.yqcx.mobile.epvuser.widget.dialog.BaseDialog;
import cn.fenvatro.yqcx.mobile.epvuser.widget.dialog.CheckEhrDialog;
import cn.fenvatro.yqcx.mobile.epvuser.widget.dialog.LoadingDialog;

import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.allenliu.versionchecklib.v2.callback.CustomDownloadFailedListener;
import com.allenliu.versionchecklib.v2.callback.CustomDownloadingDialogListener;
import com.allenliu.versionchecklib.v2.callback.CustomVersionDialogListener;
import com.google.gson.JsonObject;
import com.qiniu.android.utils.StringUtils;

import java.text.MessageFormat;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 登录页面
 */
public class LoginActivity extends BaseActivity {

    @BindView(R.id.text_title_des)
    TextView textTitleDes;
    @BindView(R.id.edit_login_phone)
    EditText editLoginPhone;
    @BindView(R.id.image_id_card)
    ImageView imageIdCard;
    @BindView(R.id.text_login_by_pwd)
    TextView textLoginByPwd;
    @BindView(R.id.edit_login_pwd)
    EditText editLoginPwd;
    @BindView(R.id.check_login_pwd)
    CheckBox checkLoginPwd;
    @BindView(R.id.btn_login_login)
    Button btnLoginLogin;
    @BindView(R.id.text_login_register_now)
    TextView textLoginRegisterNow;
    @BindView(R.id.text_login_problem)
    TextView textLoginProblem;
    @BindView(R.id.btn_login_get_code)
    TextView btnLoginGetCode;
    @BindView(R.id.fl_pwd)
    FrameLayout flPwd;
    @BindView(R.id.image_input_password)
    ImageView imageInputPassword;
    /**
     * Starts at 2, so the screen opens in password mode unless initView finds a saved account that
     * passes the mobile check.
     */
    private int loginType = 2;// 1:验证码登录  2:密码登录
    /**
     * Countdown timer for the SMS resend button; it is null whenever no countdown runs, and
     * stopTimer relies on that.
     */
    private Timer timer;
    /**
     * One dialog serves both captcha flows; the code set on it just before show() tells the result
     * listener which request to send.
     */
    private BlockPuzzleDialog blockPuzzleDialog;

    /**
     * Holds the trimmed account text taken when a request is prepared; the later captcha callback
     * sends this value, not the field's current text.
     */
    private String loginUser = "";// 账号
    private String loginPwd = "";// 密码

    private boolean forcedUpdate = false;// 强制更新
    private boolean needUpdate = false;// 是否需要更新
    /**
     * -1 means no limit: when forcedUpdate is set, every installed version must then update.
     */
    private int forcedUpdateDown = -1;// 强制更新版本
    private String appUrl = "";
    private String memo = "";

    /**
     * Extra key under which MainActivity receives the account text.
     */
    public static final String USER_NAME = "userName";
    /**
     * Extra key that carries the page address for WebViewActivity.
     */
    public static final String WEBVIEW_LINK_URL = "strLinkUrl";
    public static final String WEBVIEW_HIDE_ACTION = "WEBVIEW_HIDE_ACTION";
    /**
     * Seconds left on the resend countdown; the timer thread writes it and the handler reads it.
     */
    protected int time = 60;

    /**
     * Installed version code, set in getVersionData and compared with forcedUpdateDown once the
     * check returns.
     */
    private int versionNo;// appVersion

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_epvuser_account_login;
    }

    @Override
    protected void initView() {
        // This first pass sets up the fields for the default password mode, before any saved
        // account is known.
        initLoginView();
        initBoldFont();
        //禁止 EditText输入Emoji表情
        InputFilterUtils.setEditTextInhibitInputEmoji(editLoginPwd);

        // Reads the account saved after the last successful login, with the current empty value as
        // default; only a non-empty value changes the mode.
        if (!StringUtils.isNullOrEmpty(loginUser = SpUtils.get("loginUser", loginUser))) {
            if (ValidatorUtils.isMobile(loginUser)) {
                loginType = 1;
            } else {
                loginType = 2;
            }
            // Runs the mode setup again for the chosen mode; the setText below then replaces
            // whatever text that setup restored, so the saved account wins.
            initLoginView();
            editLoginPhone.setText(MessageFormat.format("{0}", loginUser));
        }
        editLoginPwd.setTransformationMethod(new PasswordTransformationMethod());

        // The reply arrives in onSuccess under tag 3 and may open the update dialog.
        getVersionData();// 检查版本

        SpUtils.clear("CACHE_HOME_QUERY_ALL");

        blockPuzzleDialog = new BlockPuzzleDialog(this);
        // Routes the solved puzzle: "LOGIN" comes from login() in password mode and "SMS" from
        // getCode(); any other code sends nothing.
        blockPuzzleDialog.setOnResultsListener(new BlockPuzzleDialog.OnResultsListener() {
            @Override
            public void onResultsClick(final String captcha) {
                if ("LOGIN".equals(blockPuzzleDialog.getCode())) {
                    sendPwdLoginRequest(captcha);
                } else if ("SMS".equals(blockPuzzleDialog.getCode())) {
                    sendSMSRequest(captcha);
                }
            }
        });
    }

    @Override
    protected void initListener() {
        checkLoginPwd.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                //显示密码
                editLoginPwd.setTransformationMethod(new HideReturnsTransformationMethod());
            } else {
                //隐藏密码
                editLoginPwd.setTransformationMethod(new PasswordTransformationMethod());
            }
            // Swapping the transformation method can move the cursor, so it is put back after the
            // last character.
            editLoginPwd.setSelection(editLoginPwd.getText().length());
        });
        editLoginPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {

            }

            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {

            }

            @Override
            public void afterTextChanged(final Editable s) {
                // Removes characters in the range U+4E00 to U+9FFF (the CJK Unified Ideographs
                // block) from the account field after each edit; changing s inside
                // afterTextChanged calls this watcher again with the shorter text.
                if (s.length() > 0) {
                    for (int i = 0; i < s.length(); i++) {
                        char c = s.charAt(i);
                        if (c >= 0x4E00 && c <= 0x9fff) {
                            s.delete(i, i + 1);
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the countdown so the timer thread stops posting ticks once the screen is gone.
        stopTimer();
    }

    @OnClick({R.id.btn_login_get_code, R.id.text_login_by_pwd, R.id.btn_login_login, R.id.text_privacy_clause, R.id.text_login_problem, R.id.text_yq_service_clause, R.id.text_login_register_now, R.id.text_forgot_pwd})
    public void onViewClicked(final View view) {
        // Each handled case acts only when Utils.isFastClick() returns true; otherwise the click
        // is dropped.
        switch (view.getId()) {
            // Flips between code mode (1) and password mode (2) and rebuilds the fields; any other
            // value is left unchanged.
            case R.id.text_login_by_pwd: {
                if (Utils.isFastClick()) {
                    if (loginType == 1) {
                        loginType = 2;
                    } else if (loginType == 2) {
                        loginType = 1;
                    }
                    initLoginView();
                }
                break;
            }
            case R.id.text_forgot_pwd: {
                if (Utils.isFastClick()) {
                    // 忘记密码
                    startActivity(new Intent(LoginActivity.this, ForgotPasswordConfirmMobileActivity.class));
                }
                break;
            }
            case R.id.text_privacy_clause: {
                // 隐私条款
                if (Utils.isFastClick()) {
                    Intent intent = new Intent(LoginActivity.this, WebViewActivity.class);
                    // Both clause pages are built from the base URL returned by MyApplication plus
                    // a fixed path.
                    intent.putExtra(WEBVIEW_LINK_URL, MyApplication.getBaseUrl() + "protocol/privacy/index.html");
                    startActivity(intent);
                }
                break;
            }
            case R.id.text_yq_service_clause: {
                // 使用服务协议
                if (Utils.isFastClick()) {
                    Intent intent = new Intent(LoginActivity.this, WebViewActivity.class);
                    intent.putExtra(WEBVIEW_LINK_URL, MyApplication.getBaseUrl() + "protocol/user/index.html");
                    startActivity(intent);
                }
                break;
            }
            case R.id.btn_login_login: {
                if (Utils.isFastClick()) {
                    // In code mode this posts the login request directly; in password mode it only
                    // opens the puzzle dialog.
                    login();
                }
                break;
            }
            case R.id.text_login_register_now: {
                if (Utils.isFastClick()) {
                    startActivity(new Intent(LoginActivity.this, RegisterActivity.class));
                }
                break;
            }
            case R.id.text_login_problem: {
                if (Utils.isFastClick()) {
                    // 登录遇到问题
                    startActivity(new Intent(LoginActivity.this, LoginProblemActivity.class));
                }
                break;
            }
            case R.id.btn_login_get_code: {
                if (Utils.isFastClick()) {
                    getCode();
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onSuccess(final String requestApi, final int code, final JsonObject response, final String msg) {
        // Dismissed for every reply, including the version check, which never showed a loading
        // dialog.
        LoadingDialog.dismissDialog();
        // Maps the request path to a tag; an unknown path keeps -1 and falls to the default
        // branch, which does nothing.
        int tag = -1;
        switch (requestApi) {
            case "api/app/v1/login":
                tag = 1;
                break;
            case "api/app/v1/sms/send/login/blockPuzzle":
                tag = 0;
                break;
            case "api/app/v1/login/idNum/blockPuzzle":
                tag = 2;
                break;
            case "api/app/v1/update/check":
                tag = 3;
                break;
            default:
                break;
        }

        switch (tag) {
            case 0: {
                if (code == 0) {
                    // Restarts the countdown from 60 each time a code is sent successfully.
                    time = 60;
                    startReSend();
                } else {
                    // The bound view may be null, so it is checked before the button is enabled
                    // again so the user can retry.
                    if (null != btnLoginGetCode) {
                        btnLoginGetCode.setEnabled(true);
                    }
                    ToastUtils.showShort(msg);
                }
                break;
            }
            case 1: {
                if (code == 0) {
                    // On code login success a missing data object leaves the user on this screen
                    // with no message.
                    JsonObject tempData = response.getAsJsonObject("data");
                    if (tempData != null) {
                        UserBean userInfo = GsonUtils.jsonToBean(tempData.toString(), UserBean.class);
                        boolean isChr = userInfo.isCheckFlag();// 是否是CHR用户
                        CacheUtils.saveUserInfo(userInfo);
                        // Saves the field text, which initView reads back on the next launch to
                        // pick the mode.
                        loginUser = editLoginPhone.getText().toString();
                        SpUtils.put("loginUser", loginUser);
                        isChrUser(isChr);// 是否显示CHR弹框
                    }
                } else {
                    ToastUtils.showShort(msg);
                }
                break;
            }
            case 2: {
                if (code == 0) {
                    JsonObject tempData = response.getAsJsonObject("data");
                    if (tempData != null) {
                        UserBean userInfo = GsonUtils.jsonToBean(tempData.toString(), UserBean.class);
                        boolean isChr = userInfo.isCheckFlag();// 是否是CHR用户
                        CacheUtils.saveUserInfo(userInfo);
                        loginUser = editLoginPhone.getText().toString();
                        SpUtils.put("loginUser", loginUser);
                        isChrUser(isChr);// 是否显示CHR弹框
                    }
                } else {
                    ToastUtils.showShort(msg);
                    // In password login, reply code 7001 shows the server message and also opens
                    // FindPasswordActivity with a title extra.
                    if (code == 7001) {
                        Intent intent = new Intent(this, FindPasswordActivity.class);
                        intent.putExtra("title", "修改密码");
                        startActivity(intent);
                    }
                }
                break;
            }
            case 3: {
                // Only fields present in data overwrite the stored update values; absent ones keep
                // their earlier values, e.g. forcedUpdateDown stays -1.
                if (code == 0) {
                    // 版本更新
                    JsonObject tempData = response.getAsJsonObject("data");
                    if (tempData.has("forcedUpdate")) {
                        forcedUpdate = tempData.get("forcedUpdate").getAsBoolean();
                    }
                    if (tempData.has("needUpdate")) {
                        needUpdate = tempData.get("needUpdate").getAsBoolean();
                    }
                    if (tempData.has("downloadUrl")) {
                        appUrl = tempData.get("downloadUrl").getAsString();
                    }
                    if (tempData.has("forcedUpdateDown")) {
                        forcedUpdateDown = tempData.get("forcedUpdateDown").getAsInt();
                    }
                    if (tempData.has("memo")) {
                        memo = tempData.get("memo").getAsString();
                    }
                    // The dialog opens only if needUpdate ended up true.
                    checkUpdate();
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onFailure(final String requestApi, final String e) {
        LoadingDialog.dismissDialog();
    }

    /**
     * Created on the main thread along with this activity, so messages sent from the timer thread
     * are handled on the main thread, where the button can be changed. Message 1 shows the seconds
     * left and message 2 ends the countdown.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (btnLoginGetCode == null) {
                return;
            }
            // With time at 42 this shows the resend string followed by "42s".
            if (msg.what == 1) {
                btnLoginGetCode.setText(MessageFormat.format("{0}{1}s", getResources().getString(R.string.epvuser_common_resend), time));
            } else if (msg.what == 2) {
                // Cancelling first stops further ticks from posting more end messages.
                stopTimer();
                btnLoginGetCode.setText(getResources().getString(R.string.epvuser_common_regain));
                btnLoginGetCode.setEnabled(true);
                time = 59;
            }
        }
    };

    /**
     * Resets the account and secret fields for loginType. Each mode keeps its own remembered
     * account: entering code mode stores the current field under "accountcard" and restores
     * "accoutPhone" only if it passes the mobile check; entering password mode stores a non-empty
     * field under "accoutPhone" and restores "accountcard". The secret field is cleared in both
     * modes.
     */
    private void initLoginView() {
        switch (loginType) {
            case 1: {
                btnLoginGetCode.setVisibility(View.VISIBLE);
                checkLoginPwd.setVisibility(View.GONE);
                editLoginPhone.setHint(getResources().getString(R.string.epvuser_common_phone_hint));
                editLoginPhone.setInputType(InputType.TYPE_CLASS_NUMBER);
                // Code mode takes at most 11 characters, and the key listener allows only the
                // digits 0 to 9.
                editLoginPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                editLoginPhone.setKeyListener(DigitsKeyListener.getInstance("1234567890"));

                // 调整图标和背景
                imageIdCard.setBackgroundResource(R.drawable.ic_epvuser_account_login_mobile);
                imageInputPassword.setBackgroundResource(R.drawable.ic_epvuser_account_login_mobile_code);

                editLoginPwd.setText(null);
                editLoginPwd.setHint(getResources().getString(R.string.epvuser_common_code_hint));
                editLoginPwd.setInputType(InputType.TYPE_CLASS_NUMBER);
                textLoginByPwd.setText(getResources().getString(R.string.epvuser_account_login_by_pwd));
                // Code mode shows the entered code in clear text and hides the show-password
                // checkbox.
                editLoginPwd.setTransformationMethod(new HideReturnsTransformationMethod());

                SpUtils.put("accountcard", editLoginPhone.getText().toString());
                String accoutPhone = SpUtils.get("accoutPhone", "");
                if (StringUtils.isNullOrEmpty(accoutPhone)) {
                    editLoginPhone.setText(null);
                } else {
                    if (ValidatorUtils.isMobile(accoutPhone)) {
                        editLoginPhone.setText(accoutPhone);
                    } else {
                        editLoginPhone.setText(null);
                    }
                }

                break;
            }
            case 2: {
                btnLoginGetCode.setVisibility(View.GONE);
                checkLoginPwd.setVisibility(View.VISIBLE);
                editLoginPhone.setHint(getResources().getString(R.string.epvuser_common_account_hint));
                editLoginPhone.setInputType(InputType.TYPE_CLASS_TEXT);
                // Password mode allows up to 18 ASCII letters or digits.
                editLoginPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});
                editLoginPhone.setKeyListener(DigitsKeyListener.getInstance("1234567890AaBbCcDdEeFfGgHhIiJjKkLlMmNnOoPpQqRrSsTtUuVvWwXxYyZz"));

                // 调整图标和背景
                imageIdCard.setBackgroundResource(R.drawable.ic_epvuser_account_login_account);
                imageInputPassword.setBackgroundResource(R.drawable.ic_epvuser_account_login_password_code);

                //默认密码隐藏
                editLoginPwd.setText(null);
                editLoginPwd.setHint(getResources().getString(R.string.epvuser_account_login_pwd_hint));
                editLoginPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                //密码隐藏
                editLoginPwd.setTransformationMethod(new PasswordTransformationMethod());
                textLoginByPwd.setText(getResources().getString(R.string.epvuser_account_login_by_code));

                if (!TextUtils.isEmpty(editLoginPhone.getText())) {
                    SpUtils.put("accoutPhone", editLoginPhone.getText().toString());
                }
                String accountCard = SpUtils.get("accountcard", "");
                if (StringUtils.isNullOrEmpty(accountCard)) {
                    editLoginPhone.setText(null);
                } else {
                    editLoginPhone.setText(accountCard);
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * 检查版本
     */
    private void getVersionData() {
        // versionNo must be set before the reply arrives, because checkUpdate and the update
        // dialog compare against it.
        versionNo = CommonUtils.getVersionCode();
        Map<String, String> params = MyApplication.getmParamMap();
        params.put("versionNo", versionNo + "");
        // type "P" and platform "1" are fixed values sent with every check.
        params.put("type", "P");
        params.put("platform", "1");
        NetWork.postRetrofit(this, TAG, "api/app/v1/update/check", params, this);
    }

    /**
     * 获取验证码
     */
    private void getCode() {
        // Keeps the trimmed phone number in loginUser; sendSMSRequest sends this value later, once
        // the puzzle is solved.
        loginUser = editLoginPhone.getText().toString().trim();
        if (TextUtils.isEmpty(loginUser)) {
            ToastUtils.showShort(getResources().getString(R.string.epvuser_account_login_user_non_empty));
            return;
        }
        // An empty number or one of the wrong length stops here with a toast, and the puzzle is
        // not shown.
        if (ValidatorUtils.isWrongMobileLength(loginUser)) {
            ToastUtils.showShort(getResources().getString(R.string.epvuser_account_login_user_validator));
            return;
        }
        blockPuzzleDialog.setCode("SMS");
        blockPuzzleDialog.show();
    }

    /**
     * Called only from the puzzle result listener, with the verification token that the listener
     * passes in.
     */
    private void sendSMSRequest(final String captcha) {
        LoadingDialog.show(mContext, "");
        Map<String, String> params = MyApplication.getmParamMap();
        params.put("phone", loginUser);
        params.put("captchaVerification", captcha);
        NetWork.postRetrofit(this, TAG, "api/app/v1/sms/send/login/blockPuzzle", params, this);
    }

    /**
     * 登录
     */
    private void login() {
        // In code mode the checks run in this order: empty phone, phone length, empty code, code
        // length exactly 6. The first failure shows its toast and nothing is sent.
        switch (loginType) {
            case 1: {
                // 验证码登录
                loginUser = editLoginPhone.getText().toString().trim();
                String loginCode = editLoginPwd.getText().toString().trim();

                if (TextUtils.isEmpty(loginUser)) {
                    ToastUtils.showShort(getResources().getString(R.string.epvuser_account_login_user_non_empty));
                    return;
                } else if (ValidatorUtils.isWrongMobileLength(loginUser)) {
                    ToastUtils.showShort(getResources().getString(R.string.epvuser_account_login_user_validator));
                    return;
                }
                if (TextUtils.isEmpty(loginCode)) {
                    ToastUtils.showShort(getResources().getString(R.string.epvuser_common_code_non_empty));
                    return;
                }
                if (loginCode.length() != 6) {
                    ToastUtils.showShort(getResources().getString(R.string.epvuser_common_code_validator));
                    return;
                }
                //登录按钮点击
                Map<String, String> params = MyApplication.getmParamMap();
                params.put("phone", loginUser);
                params.put("smsCaptcha", loginCode);
                NetWork.postRetrofit(this, TAG, "api/app/v1/login", params, this);
                break;
            }
            // Password mode only checks that both fields are non-empty; the values stay in
            // loginUser and loginPwd for sendPwdLoginRequest, which runs when the puzzle is
            // solved.
            case 2: {
                loginUser = editLoginPhone.getText().toString().trim();
                loginPwd = editLoginPwd.getText().toString().trim();
                if (TextUtils.isEmpty(loginUser)) {
                    ToastUtils.showShort(getResources().getString(R.string.epvuser_common_id_card_non_empty));
                    return;
                }
                if (TextUtils.isEmpty(loginPwd)) {
                    ToastUtils.showShort(getResources().getString(R.string.epvuser_account_login_pwd_non_empty));
                    return;
                }
                blockPuzzleDialog.setCode("LOGIN");
                blockPuzzleDialog.show();
                break;
            }
            default:
                break;
        }
    }

    /**
     * Sends the account as certificateNo together with the password and the puzzle token; the
     * reply comes back under tag 2.
     */
    private void sendPwdLoginRequest(final String captcha) {
        LoadingDialog.show(mContext);
        Map<String, String> params = MyApplication.getmParamMap();
        params.put("certificateNo", loginUser);
        params.put("password", loginPwd);
        params.put("captchaVerification", captcha);
        NetWork.postRetrofit(this, TAG, "api/app/v1/login/idNum/blockPuzzle", params, this);
    }

    /**
     * 60s 倒计时
     */
    private void startReSend() {
        // Disabled while counting, so no second code can be requested.
        btnLoginGetCode.setEnabled(false);
        btnLoginGetCode.setText(MessageFormat.format("{0}s", time));
        timer = new Timer();
        // The first tick runs at once (delay 0), then once every 1000 ms. Trace from 60: ticks
        // lower time to 59, 58 and so on down to 1, each posting message 1; the tick that finds
        // time at 1 posts message 2, about 59 seconds after the start.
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

    /**
     * 停止定时器
     */
    private void stopTimer() {
        // Does nothing when no timer is running, so both the handler and onDestroy can call it.
        if (null != timer) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * 是否是CHR用户
     *
     * @param isChr 是否是CHR用户
     */
    private void isChrUser(final boolean isChr) {
        // A flagged user must confirm the CheckEhrDialog before reaching MainActivity; others go
        // there at once. Both paths pass the account and updateFlag false, then finish this
        // activity.
        if (isChr) {
            CheckEhrDialog dialog = new CheckEhrDialog(this, R.style.Theme_AppCompat_Dialog);
            dialog.setYesOnclickListener("确定", () -> {
                Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                intent.putExtra(USER_NAME, loginUser);
                intent.putExtra("updateFlag", false);
                startActivity(intent);
                dialog.dismiss();
                // finish removes the login screen, so pressing back in MainActivity does not
                // return here.
                finish();
            });
            dialog.show();
        } else {
            Intent intent = new Intent(LoginActivity.this, MainActivity.class);
            intent.putExtra(USER_NAME, loginUser);
            intent.putExtra("updateFlag", false);
            startActivity(intent);
            finish();
        }
    }

    private void checkUpdate() {
        // Does nothing unless the last check reported needUpdate.
        if (needUpdate) {
            String url = appUrl;
            String title = "";
            String content = memo;
            DownloadBuilder builder = AllenVersionChecker.getInstance().downloadOnly(crateUIData(title, content, url));

            if (forcedUpdate) {
                // Forced only when the installed version is at or below forcedUpdateDown, or when
                // that value is -1. Example: version 12 with forcedUpdateDown 15 is forced, but
                // version 20 with 15 is not. When forced, the force-update callback finishes this
                // activity.
                if (versionNo <= forcedUpdateDown || forcedUpdateDown == -1) {
                    builder.setForceUpdateListener(() -> finish());
                }
            }
            builder.setShowDownloadingDialog(true);// 是否显示下载中对话框,默认显示true
            builder.setForceRedownload(true);//强制重新下载apk，不管本地是否已经下载
            builder.setDownloadingCancelListener(() -> Log.e(TAG, "setDownloadingCancelListener"));// 下载中取消的回调
            builder.setOnCancelListener(() -> Log.e(TAG, "setOnCancelListener"));// 版本更新弹窗取消的回调
            builder.setDownloadFailedCancelListener(() -> Log.e(TAG, "setDownloadFailedCancelListener"));// 下载失败取消的回调

            builder.setCustomVersionDialogListener(createCustomDialogOne());
            builder.setCustomDownloadFailedListener(createCustomDownloadFailedDialog());
            builder.setCustomDownloadingDialogListener(new CustomDownloadingDialogListener() {
                @Override
                public Dialog getCustomDownloadingDialog(Context context, int progress, UIData versionBundle) {
                    // Builds the progress dialog view; updateUI then fills it on each progress
                    // change.
                    return new BaseDialog(context, R.style.UpdateDialog, R.layout.dialog_download_layout);
                }

                @Override
                public void updateUI(Dialog dialog, int progress, UIData versionBundle) {
                    TextView tvProgress = dialog.findViewById(R.id.tv_progress);
                    ProgressBar pb = dialog.findViewById(R.id.pb);
                    // A progress value of 42 sets the bar to 42 and the label to "42%".
                    pb.setProgress(progress);
                    tvProgress.setText(MessageFormat.format("{0}%", progress));
                }

            });
            builder.executeMission(getApplicationContext());
        }
    }

    /**
     * Packs the title, text and download URL into the UIData that the version library reads.
     */
    private UIData crateUIData(String title, String content, String url) {
        UIData uiData = UIData.create();
        uiData.setTitle(title);
        uiData.setDownloadUrl(url);
        uiData.setContent(content);
        return uiData;
    }

    private void initBoldFont() {
        Utils.setTextBold(textTitleDes, true);
        Utils.setTextBold(btnLoginLogin, true);
        Utils.setTextBold(textLoginRegisterNow, true);
    }

    /**
     * 使用自定义的更新提示界面一
     */
    private CustomVersionDialogListener createCustomDialogOne() {
        // Builds the update prompt. The key listener returns needUpdate, so while that is true
        // every key event, Back included, is consumed and cannot close the dialog. The cancel
        // button follows the same forced-version rule as checkUpdate.
        return (context, versionBundle) -> {
            BaseDialog baseDialog = new BaseDialog(context, R.style.UpdateDialog, R.layout.dialog_layout_custom_check);
            TextView title = baseDialog.findViewById(R.id.text_title);
            TextView text_msg = baseDialog.findViewById(R.id.text_msg);
            TextView cancelBtn = baseDialog.findViewById(R.id.versionchecklib_version_dialog_cancel);
            // 需要更新时拦截所有按键
            baseDialog.setOnKeyListener((dialogInterface, keyCode, event) -> needUpdate);
            if (forcedUpdate) {
                if (versionNo <= forcedUpdateDown || forcedUpdateDown == -1) {
                    cancelBtn.setVisibility(View.GONE);
                } else {
                    cancelBtn.setVisibility(View.VISIBLE);
                }
            } else {
                cancelBtn.setVisibility(View.VISIBLE);
            }
            title.setText(getResources().getString(R.string.epvuser_common_version_update));
            text_msg.setText(memo);
            return baseDialog;
        };
    }

    /**
     * 自定义下载失败弹窗
     */
    private CustomDownloadFailedListener createCustomDownloadFailedDialog() {
        // The failure dialog uses its own layout, and no data is filled into it.
        return (context, versionBundle) -> {
            BaseDialog baseDialog = new BaseDialog(context, R.style.UpdateDialog, R.layout.dialog_layout_custom_download_failed);
            return baseDialog;
        };
    }
}
