package cn.fenvatro.yqcx.mobile.epvuser.welcome;

import static cn.fenvatro.yqcx.mobile.epvuser.UserClicks.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import backend.HomeRoutes;
import cn.fenvatro.yqcx.mobile.epvuser.AppTestBase;
import cn.fenvatro.yqcx.mobile.epvuser.R;
import cn.fenvatro.yqcx.mobile.epvuser.account.activity.LoginActivity;
import cn.fenvatro.yqcx.mobile.epvuser.activitymodels.activity.ActivityModelsDetailActivity;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.activity.BrandDisplayActivity;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.activity.MainActivity;
import cn.fenvatro.yqcx.mobile.epvuser.utils.SpUtils;
import cn.fenvatro.yqcx.mobile.epvuser.webview.WebViewActivity;

public class SplashAdvertTest extends AppTestBase {

    /** The skip entity of the seed's running splash advert (A301: brand FAW, promotion P2025001). */
    private static JsonObject awakenAdvert() {
        return HomeRoutes.state(backend).adverts.get(4).getAsJsonObject().getAsJsonObject("skipEntity");
    }

    /** The launcher start after consent, with the advert shown. */
    private static SplashActivity launch() {
        SpUtils.put("epv_agree_user_privacy", true);
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        waitFor(() -> splash.findViewById(R.id.text_count_down).getVisibility() == View.VISIBLE);
        return splash;
    }

    /** A returning user (logged in, past the first start): the advert can be tapped once "active" answers. */
    private static void returningUser() {
        loggedInUser();
        SpUtils.put("isFristEnter", false);
    }

    private static Intent tapAdvert() {
        SplashActivity splash = launch();
        waitFor(() -> splash.findViewById(R.id.image_splash).hasOnClickListeners());
        tap(splash.findViewById(R.id.image_splash));
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    /** The seed's advert picture replaces the logo and counts down from "3 跳过"; skip opens the login at once. */
    @Test
    public void advertCountsDownAndSkipOpensLogin() throws Exception {
        SplashActivity splash = launch();
        ImageView picture = splash.findViewById(R.id.image_splash);
        waitFor(() -> picture.getDrawable() != null && picture.getDrawable().getIntrinsicWidth() == 320);
        TextView countDown = splash.findViewById(R.id.text_count_down);
        assertEquals("3 跳过", countDown.getText().toString());
        assertEquals(View.GONE, splash.findViewById(R.id.image_splash_logo).getVisibility());
        Thread.sleep(1100);
        waitFor(() -> "2 跳过".equals(countDown.getText().toString()));

        tap(countDown);
        assertEquals(LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    /** Left alone, the advert gives way to the login after its 3 s; a first-start advert cannot be tapped. */
    @Test
    public void advertGivesWayAfterThreeSeconds() {
        SplashActivity splash = launch();
        assertFalse(splash.findViewById(R.id.image_splash).hasOnClickListeners());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    /** A brand advert opens the brand's page (checking for updates there) and the server counts the view. */
    @Test
    public void brandAdvertOpensBrandPage() {
        returningUser();
        Intent next = tapAdvert();
        assertEquals(BrandDisplayActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("FAW", next.getStringExtra("brandCode"));
        assertEquals("0", next.getStringExtra("activeFlag"));
        assertTrue(next.getBooleanExtra("updateFlag", false));
        waitFor(() -> Integer.valueOf(1).equals(HomeRoutes.state(backend).viewNum.get("A301")));
    }

    /** A promotion advert opens the promotion while it runs; once it has ended, the home tab says so. */
    @Test
    public void promotionAdvertOpensRunningPromotionOnly() {
        JsonObject skip = awakenAdvert();
        skip.addProperty("advertType", "3");
        skip.addProperty("promotionNo", "P2026001");
        returningUser();
        Intent next = tapAdvert();
        assertEquals(ActivityModelsDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("P2026001", next.getStringExtra("promotionNo"));
        assertEquals(4102358400000L, next.getLongExtra("endDate", 0));

        skip.addProperty("promotionNo", "P2025001");
        next = tapAdvert();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("isFinish", false));
    }

    /** An advert with a web address opens it in the app's web view. */
    @Test
    public void webAdvertOpensItsPage() {
        awakenAdvert().addProperty("advertUrl", "https://www.example.com/epv/spring.html");
        returningUser();
        Intent next = tapAdvert();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://www.example.com/epv/spring.html", next.getStringExtra("strLinkUrl"));
    }
}
