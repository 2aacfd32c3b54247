package cn.fenvatro.yqcx.mobile.epvuser.buycars.activity;

import static cn.fenvatro.yqcx.mobile.epvuser.UserClicks.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.HomeRoutes;
import backend.Store;
import cn.fenvatro.yqcx.mobile.epvuser.AppTestBase;
import cn.fenvatro.yqcx.mobile.epvuser.R;
import cn.fenvatro.yqcx.mobile.epvuser.activitymodels.fragment.ActivityModelsFragment;
import cn.fenvatro.yqcx.mobile.epvuser.boutique.fragment.BoutiqueFragment;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.fragment.HomeFragment;
import cn.fenvatro.yqcx.mobile.epvuser.global.MyApplication;
import cn.fenvatro.yqcx.mobile.epvuser.myorder.activity.OrderDetailsActivity;
import cn.fenvatro.yqcx.mobile.epvuser.myorder.fragment.OrderFragment;
import cn.fenvatro.yqcx.mobile.epvuser.usercenter.fragment.ExternalUserCenterFragment;
import cn.fenvatro.yqcx.mobile.epvuser.utils.SpUtils;

import com.allenliu.versionchecklib.v2.builder.VersionActivity;
import com.mob.pushsdk.MobPush;

public class MainActivityTest extends AppTestBase {

    private static Intent main(int tagFlag) {
        return new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("tagFlag", tagFlag);
    }

    private static Fragment shown(MainActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.fl_main_container && !f.isHidden()) {
                return f;
            }
        }
        return null;
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the one-second start task (push setup and version check). */
    private static void afterStart() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Home comes first, a tab opens its page, and tagFlag picks the page in onNewIntent too. */
    @Test
    public void tabsAndTagFlagSwitchPages() {
        loggedInUser();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, main(0)).setup();
        MainActivity activity = controller.get();
        assertTrue(shown(activity) instanceof HomeFragment);
        assertTrue(activity.findViewById(R.id.tab_view_home).isSelected());

        tap(activity.findViewById(R.id.tab_view_order));
        assertTrue(shown(activity) instanceof OrderFragment);
        assertFalse(activity.findViewById(R.id.tab_view_home).isSelected());

        controller.newIntent(main(3));
        assertTrue(shown(activity) instanceof ActivityModelsFragment);
        assertTrue(activity.findViewById(R.id.tab_view_activity).isSelected());

        MainActivity orders = Robolectric.buildActivity(MainActivity.class, main(2)).setup().get();
        assertTrue(shown(orders) instanceof OrderFragment);
    }

    /** An external user (identity "3") gets the boutique home and the user centre without the rights row. */
    @Test
    public void externalUserGetsBoutiqueAndExternalUserCentre() {
        loggedInUser().identity = "3";
        SpUtils.put("identity", "3");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main(0)).setup().get();
        assertTrue(shown(activity) instanceof BoutiqueFragment);

        tap(activity.findViewById(R.id.tab_view_mine));
        assertTrue(shown(activity) instanceof ExternalUserCenterFragment);
        assertEquals(View.GONE, activity.findViewById(R.id.rl_usercenter_rights).getVisibility());
    }

    /** The first back press only warns, a second one within 2 s sends the app to the background. */
    @Test
    public void backTwiceLeaves() {
        loggedInUser();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main(0)).setup().get();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(shadowOf(activity).isTaskMovedToBack());

        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(shadowOf(activity).isTaskMovedToBack());
    }

    /** The analytics session names the user; push gets the mobile as alias and the user's tags. */
    @Test
    public void startNamesAnalyticsUserAndRegistersPush() {
        Store.User user = loggedInUser();
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        int sessions = app.getTracker().getSessionCount();
        Robolectric.buildActivity(MainActivity.class, main(0)).setup();
        assertEquals(user.id + " " + user.name, app.getTracker().getUserId());
        assertEquals(sessions + 1, app.getTracker().getSessionCount());

        afterStart();
        assertEquals(user.mobile, MobPush.getAlias());
        assertTrue(MobPush.getTags().contains(MainActivity.TAGS_ALL));
        assertTrue(MobPush.getTags().contains(MainActivity.TAGS_LOCAL));
    }

    /** External users get no push alias. */
    @Test
    public void externalUserGetsNoPushAlias() {
        loggedInUser();
        SpUtils.put("identity", "3");
        MobPush.setAlias("before");
        Robolectric.buildActivity(MainActivity.class, main(0)).setup();
        afterStart();
        assertEquals("before", MobPush.getAlias());
    }

    /** A tapped notification's message opens the screen it names (here an order's details). */
    @Test
    public void tappedNotificationOpensItsScreen() {
        loggedInUser();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, main(0)).setup();
        controller.newIntent(new Intent().putExtra("msg", "{\"orderNo\":\"EO2026001\",\"orderType\":\"普通订单\"}"));
        Intent next = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(OrderDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("EO2026001", next.getStringExtra("orderNo"));
        assertFalse(next.getBooleanExtra(OrderDetailsActivity.ISORDER, true));

        controller.newIntent(new Intent().putExtra("msg", "{\"advertType\":\"1\",\"brandCode\":\"FAW\",\"brandName\":\"一汽解放\"}"));
        next = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(BrandDisplayActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("FAW", next.getStringExtra("brandCode"));
        assertEquals("0", next.getStringExtra("activeFlag"));
    }

    /** Extras that are no push message (an ordinary start, or text that is no JSON) open nothing. */
    @Test
    public void otherExtrasOpenNothing() {
        loggedInUser();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, main(0)).setup();
        controller.newIntent(new Intent().putExtra("msg", "hello"));
        controller.newIntent(new Intent().putExtra("tagFlag", 0));
        assertEquals(null, shadowOf(controller.get()).getNextStartedActivity());
    }

    private static Dialog versionDialog() {
        Application app = RuntimeEnvironment.getApplication();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(VersionActivity.class.getName(), next.getComponent().getClassName());
        Robolectric.buildActivity(VersionActivity.class, next).setup();
        return latestDialog();
    }

    /** A newer release shows its notes; "立即更新" downloads the package and hands it to the installer. */
    @Test
    public void newerReleaseIsOfferedAndDownloaded() {
        loggedInUser();
        HomeRoutes.state(backend).release.addProperty("versionCode", 2);
        HomeRoutes.state(backend).release.addProperty("memo", "修复已知问题");
        Robolectric.buildActivity(MainActivity.class, main(0)).setup();
        afterStart();
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Dialog dialog = versionDialog();
        assertEquals("修复已知问题", ((TextView) dialog.findViewById(R.id.text_msg)).getText().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.versionchecklib_version_dialog_cancel).getVisibility());

        dialog.findViewById(R.id.versionchecklib_version_dialog_commit).performClick();
        waitFor(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return next != null && Intent.ACTION_VIEW.equals(next.getAction());
        });
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    /** A forced update has no cancel button, swallows keys and comes back on every resume. */
    @Test
    public void forcedUpdateCannotBeDismissed() {
        loggedInUser();
        HomeRoutes.state(backend).release.addProperty("versionCode", 2);
        HomeRoutes.state(backend).release.addProperty("forcedUpdate", true);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, main(0)).setup();
        afterStart();
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Dialog dialog = versionDialog();
        assertEquals(View.GONE, dialog.findViewById(R.id.versionchecklib_version_dialog_cancel).getVisibility());
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(dialog.isShowing());

        controller.pause().resume();
        assertEquals(VersionActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    /** forcedUpdateDown limits the force to versions up to it; a newer installed version may cancel. */
    @Test
    public void forceAppliesOnlyUpToForcedUpdateDown() {
        loggedInUser();
        HomeRoutes.state(backend).release.addProperty("versionCode", 3);
        HomeRoutes.state(backend).release.addProperty("forcedUpdate", true);
        HomeRoutes.state(backend).release.addProperty("forcedUpdateDown", 0);
        Robolectric.buildActivity(MainActivity.class, main(0)).setup();
        afterStart();
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(View.VISIBLE, versionDialog().findViewById(R.id.versionchecklib_version_dialog_cancel).getVisibility());
    }

    /** Main opened right after login (updateFlag false) does not check again. */
    @Test
    public void noCheckRightAfterLogin() {
        loggedInUser();
        HomeRoutes.state(backend).release.addProperty("versionCode", 2);
        Robolectric.buildActivity(MainActivity.class, main(0).putExtra("updateFlag", false)).setup();
        afterStart();
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep(30);
        }
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }
}
