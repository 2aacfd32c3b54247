package cn.fenvatro.yqcx.mobile.epvuser.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import cn.fenvatro.yqcx.mobile.epvuser.R;
import cn.fenvatro.yqcx.mobile.epvuser.account.activity.LoginActivity;
import cn.fenvatro.yqcx.mobile.epvuser.usercenter.activity.DataModificationActivity;
import cn.fenvatro.yqcx.mobile.epvuser.usercenter.activity.SettingActivity;
import cn.fenvatro.yqcx.mobile.epvuser.utils.SpUtils;

/** The end of a session: logging out, and a token the backend no longer accepts. */
public class SessionTest extends AccountTestBase {

    /** Setting "退出登录" and confirm → Login; the token is revoked and the app forgets the user. */
    @Test
    public void logoutFromSettingOpensLogin() {
        loggedInUser();
        String token = SpUtils.get("Access-Token", "");
        SettingActivity setting = start(SettingActivity.class, new Intent());
        tap(setting, R.id.ll_log_out);
        latestDialog().findViewById(R.id.text_dialog_ok).performClick();
        assertTrue(started(setting, LoginActivity.class));
        assertNull(backend.store.userOfToken(token));
        assertEquals("", SpUtils.get("Access-Token", ""));
        assertEquals("", SpUtils.get("name", ""));
        // the next start is a first entry again: SplashActivity does not post v1/active without a token
        assertTrue(SpUtils.get("isFristEnter", true));
    }

    /** A reply with 1006 (a token the backend no longer knows) → Login with the code's toast, the user forgotten. */
    @Test
    public void rejectedTokenLeadsToLogin() {
        loggedInUser();
        backend.store.tokens.clear();
        DataModificationActivity screen = start(DataModificationActivity.class, new Intent().putExtra("type", "password"));
        type(screen, R.id.edit_id_card, LoginActivityTest.ID);
        type(screen, R.id.edit_phone_or_password, "xyz789");
        type(screen, R.id.edit_code_or_password, "xyz789");
        tap(screen, R.id.btn_confirm);
        assertTrue(started(screen, LoginActivity.class));
        assertEquals("登录信息已失效，请重新登录！", ShadowToast.getTextOfLatestToast());
        assertEquals("", SpUtils.get("Access-Token", ""));
    }
}
