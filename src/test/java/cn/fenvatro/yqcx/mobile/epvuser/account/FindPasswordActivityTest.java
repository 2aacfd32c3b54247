package cn.fenvatro.yqcx.mobile.epvuser.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import backend.Store;
import cn.fenvatro.yqcx.mobile.epvuser.R;
import cn.fenvatro.yqcx.mobile.epvuser.account.activity.FindPasswordActivity;
import cn.fenvatro.yqcx.mobile.epvuser.account.activity.ForgotPasswordConfirmMobileActivity;
import cn.fenvatro.yqcx.mobile.epvuser.account.activity.ForgotPasswordResetActivity;
import cn.fenvatro.yqcx.mobile.epvuser.account.activity.LoginActivity;
import cn.fenvatro.yqcx.mobile.epvuser.account.activity.LoginProblemActivity;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.activity.MainActivity;
import cn.fenvatro.yqcx.mobile.epvuser.usercenter.activity.DataModificationActivity;

public class FindPasswordActivityTest extends AccountTestBase {
    private static final String ID = LoginActivityTest.ID;
    private static final String PHONE = LoginActivityTest.PHONE;

    /** FindPassword as LoginProblem's "找回密码" opens it. */
    private static FindPasswordActivity findPassword() {
        return start(FindPasswordActivity.class, new Intent().putExtra("title", "找回密码"));
    }

    private static void fill(FindPasswordActivity find, String code, String password, String again) {
        type(find, R.id.edit_input_code, code);
        type(find, R.id.edit_input_password, password);
        type(find, R.id.edit_confirm_password, again);
    }

    /** Login's "遇到问题" → help screen → "找回密码" or changing the mobile (DataModificationActivity, phone). */
    @Test
    public void loginProblemLeadsOn() {
        LoginActivity login = LoginActivityTest.login();
        tap(login, R.id.text_login_problem);
        LoginProblemActivity problem = start(LoginProblemActivity.class, next(login));
        tap(problem, R.id.problem_find_password);
        Intent find = next(problem);
        assertEquals(FindPasswordActivity.class.getName(), find.getComponent().getClassName());
        assertEquals("找回密码", find.getStringExtra(FindPasswordActivity.TITLE));
        tap(problem, R.id.problem_change_phone);
        Intent change = next(problem);
        assertEquals(DataModificationActivity.class.getName(), change.getComponent().getClassName());
        assertEquals("phone", change.getStringExtra("type"));
    }

    /** Puzzle, a code to the account's phone, a new password: the screen closes and the backend holds it. */
    @Test
    public void resetPasswordBySmsCode() {
        Store.User user = backend.store.addUser("张三", PHONE, ID, "abc123");
        FindPasswordActivity find = findPassword();
        type(find, R.id.edit_id_card, ID);
        tap(find, R.id.btn_change_mobile_get_code);
        slidePuzzle(2);
        waitFor(() -> account().smsCodes.containsKey(ID));
        fill(find, account().smsCodes.get(ID), "xyz789", "xyz789");
        tap(find, R.id.btn_find_password_next);
        waitFor(find::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("xyz789", user.password);
    }

    /** Mismatched passwords stay on the screen; an unknown number, a wrong code, a password breaking the rule get the backend's msg. */
    @Test
    public void resetPasswordRefusals() {
        backend.store.addUser("张三", PHONE, ID, "abc123");
        FindPasswordActivity find = findPassword();
        type(find, R.id.edit_id_card, "110105194912310021");
        tap(find, R.id.btn_change_mobile_get_code);
        slidePuzzle(0);
        waitFor(() -> "该证件号码未注册".equals(ShadowToast.getTextOfLatestToast()));

        type(find, R.id.edit_id_card, ID);
        fill(find, "123456", "xyz789", "xyz788");
        tap(find, R.id.btn_find_password_next);
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        account().smsCodes.put(ID, "123456");
        fill(find, "654321", "xyz789", "xyz789");
        tap(find, R.id.btn_find_password_next);
        waitFor(() -> "验证码错误或已失效".equals(ShadowToast.getTextOfLatestToast()));
        fill(find, "123456", "123456", "123456");
        tap(find, R.id.btn_find_password_next);
        waitFor(() -> "密码格式不正确，请重新输入".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("abc123", backend.store.userByCertificate(ID).password);
    }

    /** Login's "忘记密码": a code to the mobile, then a new password typed twice; a wrong code is refused, the right one sets the password, which then logs in. */
    @Test
    public void forgotPasswordByMobileTwoSteps() {
        Store.User user = backend.store.addUser("张三", PHONE, ID, "abc123");
        LoginActivity login = LoginActivityTest.login();
        tap(login, R.id.text_forgot_pwd);
        ForgotPasswordConfirmMobileActivity confirm = start(ForgotPasswordConfirmMobileActivity.class, next(login));
        type(confirm, R.id.edit_input_mobile, PHONE);
        tap(confirm, R.id.btn_reset_get_code);
        waitFor(() -> account().smsCodes.containsKey(PHONE));
        tap(confirm, R.id.btn_confirm_mobile_next);
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
        String code = account().smsCodes.get(PHONE);

        ForgotPasswordResetActivity wrong = reset(confirm, code.equals("000000") ? "111111" : "000000", "xyz788");
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        type(wrong, R.id.edit_confirm_password, "xyz789");
        tap(wrong, R.id.btn_reset_password_next);
        waitFor(() -> "验证码错误或已失效".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("abc123", user.password);

        ForgotPasswordResetActivity reset = reset(confirm, code, "xyz789");
        waitFor(reset::isFinishing);
        assertEquals("密码重置成功，请重新登录", ShadowToast.getTextOfLatestToast());
        assertTrue(confirm.isFinishing());
        type(login, R.id.edit_login_phone, ID);
        type(login, R.id.edit_login_pwd, "xyz789");
        tap(login, R.id.btn_login_login);
        slidePuzzle(0);
        assertTrue(started(login, MainActivity.class));
    }

    /** Step 1 with the code, then step 2 with the new password "xyz789" and its repetition. */
    private static ForgotPasswordResetActivity reset(ForgotPasswordConfirmMobileActivity confirm, String code, String again) {
        type(confirm, R.id.edit_input_code, code);
        tap(confirm, R.id.btn_confirm_mobile_next);
        ForgotPasswordResetActivity reset = start(ForgotPasswordResetActivity.class, next(confirm));
        type(reset, R.id.edit_input_password, "xyz789");
        type(reset, R.id.edit_confirm_password, again);
        tap(reset, R.id.btn_reset_password_next);
        return reset;
    }
}
