package cn.fenvatro.yqcx.mobile.epvuser.account.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import backend.HomeRoutes;
import cn.fenvatro.yqcx.mobile.epvuser.AppTestBase;
import cn.fenvatro.yqcx.mobile.epvuser.R;

import com.allenliu.versionchecklib.v2.builder.VersionActivity;

public class LoginVersionCheckTest extends AppTestBase {

    /** LoginActivity as the splash opens it; it checks for a new version before anyone has logged in. */
    private static LoginActivity openWithUpdateDialog() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)).setup().get();
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VersionActivity.class.getName(), next.getComponent().getClassName());
        Robolectric.buildActivity(VersionActivity.class, next).setup();
        return login;
    }

    /** Login offers a newer release with its notes; "以后再说" closes the offer and Login stays. */
    @Test
    public void loginOffersNewerRelease() {
        HomeRoutes.state(backend).release.addProperty("versionCode", 2);
        HomeRoutes.state(backend).release.addProperty("memo", "新增购车计算器");
        LoginActivity login = openWithUpdateDialog();
        Dialog dialog = latestDialog();
        assertEquals("发现新版本", ((TextView) dialog.findViewById(R.id.text_title)).getText().toString());
        assertEquals("新增购车计算器", ((TextView) dialog.findViewById(R.id.text_msg)).getText().toString());

        dialog.findViewById(R.id.versionchecklib_version_dialog_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(login.isFinishing());
    }

    /** A forced update cannot be put off: stopping its download closes Login. */
    @Test
    public void stoppingForcedDownloadClosesLogin() {
        HomeRoutes.state(backend).release.addProperty("versionCode", 2);
        HomeRoutes.state(backend).release.addProperty("forcedUpdate", true);
        LoginActivity login = openWithUpdateDialog();
        Dialog dialog = latestDialog();
        assertEquals(View.GONE, dialog.findViewById(R.id.versionchecklib_version_dialog_cancel).getVisibility());

        dialog.findViewById(R.id.versionchecklib_version_dialog_commit).performClick();
        Dialog downloading = latestDialog();
        assertEquals("0%", ((TextView) downloading.findViewById(R.id.tv_progress)).getText().toString());
        downloading.cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(login.isFinishing());
    }

    /** With no newer release nothing is offered. */
    @Test
    public void currentVersionIsNotOffered() throws Exception {
        Robolectric.buildActivity(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)).setup();
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(30);
        }
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }
}
