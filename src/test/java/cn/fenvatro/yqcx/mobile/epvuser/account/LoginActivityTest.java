package cn.fenvatro.yqcx.mobile.epvuser.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import backend.Store;
import cn.fenvatro.yqcx.mobile.epvuser.R;
import cn.fenvatro.yqcx.mobile.epvuser.account.activity.FindPasswordActivity;
import cn.fenvatro.yqcx.mobile.epvuser.account.activity.LoginActivity;
import cn.fenvatro.yqcx.mobile.epvuser.account.activity.RegisterActivity;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.activity.MainActivity;
import cn.fenvatro.yqcx.mobile.epvuser.utils.SpUtils;
import cn.fenvatro.yqcx.mobile.epvuser.webview.WebViewActivity;
import cn.fenvatro.yqcx.mobile.epvuser.widget.dialog.CheckEhrDialog;

public class LoginActivityTest extends AccountTestBase {
    static final String ID = "220102199001011239";
    static final String PHONE = "13800138000";

    /** Login as SplashActivity opens it. */
    static LoginActivity login() {
        return start(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
    }

    private static String text(LoginActivity login, int id) {
        return ((TextView) login.findViewById(id)).getText().toString();
    }

    /** Certificate number and password, the puzzle, the EHR notice (checkFlag), then Main with the session kept. */
    @Test
    public void passwordLoginWithPuzzleOpensMain() {
        Store.User user = backend.store.addUser("张三", PHONE, ID, "abc123");
        user.checkFlag = true;
        LoginActivity login = login();
        type(login, R.id.edit_login_phone, ID);
        type(login, R.id.edit_login_pwd, "abc123");
        tap(login, R.id.btn_login_login);
        slidePuzzle(4);
        waitFor(() -> latestDialog() instanceof CheckEhrDialog);
        assertEquals("请在个人信息中完成EHR认证", ((TextView) latestDialog().findViewById(R.id.tv_dialog_des)).getText().toString());
        assertEquals(View.GONE, latestDialog().findViewById(R.id.text_dialog_cancel).getVisibility());
        latestDialog().findViewById(R.id.text_dialog_ok).performClick();
        assertTrue(started(login, MainActivity.class));
        assertSame(user, backend.store.userOfToken(SpUtils.get("Access-Token", "")));
        assertFalse(SpUtils.get("isFristEnter", true));
    }

    /** An empty field stops before the puzzle; a wrong password gets the backend's msg; 7001 leads to changing it. */
    @Test
    public void passwordLoginRefusals() {
        backend.store.addUser("张三", PHONE, ID, "123456");
        LoginActivity login = login();
        type(login, R.id.edit_login_phone, ID);
        tap(login, R.id.btn_login_login);
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());

        type(login, R.id.edit_login_pwd, "abc123");
        tap(login, R.id.btn_login_login);
        slidePuzzle(0);
        waitFor(() -> "证件号码或密码错误".equals(ShadowToast.getTextOfLatestToast()));

        type(login, R.id.edit_login_pwd, "123456");
        tap(login, R.id.btn_login_login);
        slidePuzzle(0);
        Intent change = next(login);
        assertEquals(FindPasswordActivity.class.getName(), change.getComponent().getClassName());
        assertEquals("修改密码", change.getStringExtra("title"));
        assertEquals("密码不符合安全要求，请修改密码", ShadowToast.getTextOfLatestToast());
    }

    /** The toggle switches between certificate number and phone, each mode keeping its last entry. */
    @Test
    public void switchingModesKeepsEachAccount() {
        LoginActivity login = login();
        type(login, R.id.edit_login_phone, ID);
        tap(login, R.id.text_login_by_pwd);
        assertEquals("密码登录", text(login, R.id.text_login_by_pwd));
        assertEquals("", text(login, R.id.edit_login_phone));
        type(login, R.id.edit_login_phone, PHONE);
        tap(login, R.id.text_login_by_pwd);
        assertEquals(ID, text(login, R.id.edit_login_phone));
        tap(login, R.id.text_login_by_pwd);
        assertEquals(PHONE, text(login, R.id.edit_login_phone));
    }

    /** In SMS mode the puzzle comes first; then the backend keeps a new code and the countdown runs. */
    @Test
    public void smsCodeAfterPuzzleStartsCountdown() {
        LoginActivity login = login();
        tap(login, R.id.text_login_by_pwd);
        type(login, R.id.edit_login_phone, PHONE);
        tap(login, R.id.btn_login_get_code);
        slidePuzzle(-4);
        TextView getCode = login.findViewById(R.id.btn_login_get_code);
        waitFor(() -> !getCode.isEnabled());
        assertTrue(getCode.getText().toString().endsWith("s"));
        assertEquals(6, account().smsCodes.get(PHONE).length());
    }

    /** No phone, no puzzle; a slide more than 5 px off is refused and sends nothing. */
    @Test
    public void smsCodeRefusals() {
        LoginActivity login = login();
        tap(login, R.id.text_login_by_pwd);
        tap(login, R.id.btn_login_get_code);
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        type(login, R.id.edit_login_phone, PHONE);
        tap(login, R.id.btn_login_get_code);
        String refused = slidePuzzle(20);
        // refused: the dialog stays and loads a new puzzle
        waitFor(() -> account().puzzles.size() == 1 && !account().puzzles.containsKey(refused));
        assertNull(account().smsCodes.get(PHONE));
    }

    /** The kept SMS code logs the user in; the next Login opens on that phone. */
    @Test
    public void smsLoginOpensMain() {
        Store.User user = backend.store.addUser("张三", PHONE, ID, "abc123");
        account().smsCodes.put(PHONE, "123456");
        LoginActivity login = login();
        tap(login, R.id.text_login_by_pwd);
        type(login, R.id.edit_login_phone, PHONE);
        type(login, R.id.edit_login_pwd, "123456");
        tap(login, R.id.btn_login_login);
        assertTrue(started(login, MainActivity.class));
        assertSame(user, backend.store.userOfToken(SpUtils.get("Access-Token", "")));
        assertEquals(PHONE, text(login(), R.id.edit_login_phone));
    }

    /** A short code is refused on the screen, a wrong or used one by the backend with its msg. */
    @Test
    public void smsLoginRefusesWrongOrUsedCode() {
        backend.store.addUser("张三", PHONE, ID, "abc123");
        account().smsCodes.put(PHONE, "123456");
        LoginActivity login = login();
        tap(login, R.id.text_login_by_pwd);
        type(login, R.id.edit_login_phone, PHONE);
        type(login, R.id.edit_login_pwd, "12345");
        tap(login, R.id.btn_login_login);
        assertEquals("请输入6位验证码", ShadowToast.getTextOfLatestToast());
        type(login, R.id.edit_login_pwd, "654321");
        tap(login, R.id.btn_login_login);
        waitFor(() -> "验证码错误或已失效".equals(ShadowToast.getTextOfLatestToast()));
        type(login, R.id.edit_login_pwd, "123456");
        tap(login, R.id.btn_login_login);
        assertTrue(started(login, MainActivity.class));

        LoginActivity again = login();
        type(again, R.id.edit_login_pwd, "123456");
        ShadowToast.reset();
        tap(again, R.id.btn_login_login);
        waitFor(() -> "验证码错误或已失效".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The agreements open in WebViewActivity from Login and Register; the backend serves both pages. */
    @Test
    public void agreementsOpenInWebView() throws Exception {
        LoginActivity login = login();
        tap(login, R.id.text_privacy_clause);
        Intent privacy = next(login);
        assertEquals(WebViewActivity.class.getName(), privacy.getComponent().getClassName());
        assertTrue(fetch(privacy.getStringExtra("strLinkUrl")).contains("隐私政策"));
        RegisterActivity register = start(RegisterActivity.class, new Intent(login, RegisterActivity.class));
        tap(register, R.id.text_register_service_policy);
        assertTrue(fetch(next(register).getStringExtra("strLinkUrl")).contains("用户协议"));
    }

    private static String fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
