package cn.fenvatro.yqcx.mobile.epvuser.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import backend.Store;
import cn.fenvatro.yqcx.mobile.epvuser.R;
import cn.fenvatro.yqcx.mobile.epvuser.account.activity.LoginActivity;
import cn.fenvatro.yqcx.mobile.epvuser.account.activity.RegisterActivity;
import cn.fenvatro.yqcx.mobile.epvuser.account.activity.RegisterFailActivity;
import cn.fenvatro.yqcx.mobile.epvuser.account.activity.RegisterSuccessActivity;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.activity.MainActivity;
import cn.fenvatro.yqcx.mobile.epvuser.utils.SpUtils;

public class RegisterActivityTest extends AccountTestBase {
    private static final String ID = LoginActivityTest.ID;
    private static final String PHONE = LoginActivityTest.PHONE;

    /** Register as Login's "立即注册" opens it. */
    private static RegisterActivity register() {
        LoginActivity login = LoginActivityTest.login();
        tap(login, R.id.text_login_register_now);
        return start(RegisterActivity.class, next(login));
    }

    private static void fill(RegisterActivity register, String code, String id) {
        type(register, R.id.edit_register_phone, PHONE);
        type(register, R.id.edit_register_code, code);
        type(register, R.id.edit_register_name, "张三");
        type(register, R.id.edit_register_id_card, id);
        type(register, R.id.edit_register_pwd, "abc123");
    }

    /** SMS code, name, ID card, password and consent → RegisterSuccess; the new account is logged in. */
    @Test
    public void registerOpensSuccessAndLogsIn() {
        RegisterActivity register = register();
        type(register, R.id.edit_register_phone, PHONE);
        tap(register, R.id.btn_register_code_get);
        waitFor(() -> account().smsCodes.containsKey(PHONE));
        fill(register, account().smsCodes.get(PHONE), ID);
        ((CheckBox) register.findViewById(R.id.check_register_privacy_policy)).setChecked(true);
        tap(register, R.id.btn_register);
        assertTrue(started(register, RegisterSuccessActivity.class));
        Store.User user = backend.store.userByCertificate(ID);
        assertEquals(PHONE, user.mobile);
        assertEquals("abc123", user.password);
        assertSame(user, backend.store.userOfToken(SpUtils.get("Access-Token", "")));
    }

    /** A person the HR records list as outside the company is registered as an external user (identity 3). */
    @Test
    public void externalPersonRegistersAsExternalUser() {
        RegisterActivity register = register();
        type(register, R.id.edit_register_phone, PHONE);
        tap(register, R.id.btn_register_code_get);
        waitFor(() -> account().smsCodes.containsKey(PHONE));
        fill(register, account().smsCodes.get(PHONE), "220105198506120021");
        ((CheckBox) register.findViewById(R.id.check_register_privacy_policy)).setChecked(true);
        tap(register, R.id.btn_register);
        assertTrue(started(register, RegisterSuccessActivity.class));
        assertEquals("3", backend.store.userByCertificate("220105198506120021").identity);
        assertEquals("3", SpUtils.get("identity", ""));
    }

    /** Fields are checked before anything is sent; a registered mobile or number → RegisterFail (3415). */
    @Test
    public void registerRefusals() {
        backend.store.addUser("李四", PHONE, "11010519491231002X", "abc123");
        RegisterActivity register = register();
        tap(register, R.id.btn_register);
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        fill(register, "123456", "220102199001011230");
        tap(register, R.id.btn_register);
        assertEquals("请输入正确的身份证号", ShadowToast.getTextOfLatestToast());
        type(register, R.id.edit_register_id_card, ID);
        tap(register, R.id.btn_register);
        assertEquals("请先阅读并同意用户协议和隐私政策", ShadowToast.getTextOfLatestToast());

        account().smsCodes.put(PHONE, "123456");
        ((CheckBox) register.findViewById(R.id.check_register_privacy_policy)).setChecked(true);
        tap(register, R.id.btn_register);
        Intent fail = next(register);
        assertEquals(RegisterFailActivity.class.getName(), fail.getComponent().getClassName());
        assertEquals(3415, fail.getIntExtra(RegisterActivity.ERROR_CODE, 0));
    }

    /** Success shows the name and leads to Main; failure shows "already registered" (3415) or failed, then Login. */
    @Test
    public void resultScreensLeadOn() {
        loggedInUser();
        RegisterSuccessActivity success = start(RegisterSuccessActivity.class, new Intent());
        assertEquals("张三", ((TextView) success.findViewById(R.id.text_name)).getText().toString());
        tap(success, R.id.btn_register_success_next);
        assertTrue(started(success, MainActivity.class));

        RegisterFailActivity registered = start(RegisterFailActivity.class, new Intent().putExtra("ErrorCode", 3415));
        assertEquals(View.VISIBLE, registered.findViewById(R.id.layout_regist_registed).getVisibility());
        tap(registered, R.id.btn_register_success_next);
        assertTrue(started(registered, LoginActivity.class));
        RegisterFailActivity failed = start(RegisterFailActivity.class, new Intent().putExtra("ErrorCode", 3414));
        assertEquals(View.VISIBLE, failed.findViewById(R.id.layout_regist_failed).getVisibility());
    }
}
