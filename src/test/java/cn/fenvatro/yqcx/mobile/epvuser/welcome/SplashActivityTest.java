package cn.fenvatro.yqcx.mobile.epvuser.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;
import backend.HomeRoutes;
import cn.fenvatro.yqcx.mobile.epvuser.AppTestBase;
import cn.fenvatro.yqcx.mobile.epvuser.R;
import cn.fenvatro.yqcx.mobile.epvuser.account.activity.LoginActivity;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.activity.MainActivity;
import cn.fenvatro.yqcx.mobile.epvuser.utils.SpUtils;
import cn.fenvatro.yqcx.mobile.epvuser.webview.WebViewActivity;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class SplashActivityTest extends AppTestBase {

    private static SplashActivity launch() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
    }

    /** Ends the seed's running splash advert, so that the splash goes on without one. */
    private static void noAdvert() {
        HomeRoutes.state(backend).adverts.get(4).getAsJsonObject().addProperty("endDate", 1738367999000L);
    }

    /** The first start asks for consent; agreeing stores it and, with no advert, goes on to login. */
    @Test
    public void firstStartAsksForConsentThenOpensLogin() {
        noAdvert();
        SplashActivity splash = launch();
        Dialog dialog = latestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("员工购使用提示", ((TextView) dialog.findViewById(R.id.text_title)).getText().toString());

        ((LinearLayout) dialog.findViewById(R.id.ll_layout)).getChildAt(1).performClick();
        assertTrue(SpUtils.get("epv_agree_user_privacy", false));
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    /** The highlighted policy title opens the privacy page, which the backend serves. */
    @Test
    public void highlightedTextOpensThePrivacyPage() throws Exception {
        SplashActivity splash = launch();
        TextView content = latestDialog().findViewById(R.id.text_content);
        Spanned text = (Spanned) content.getText();
        ClickableSpan[] spans = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals("《员工购APP用户隐私保护政策》",
                text.subSequence(text.getSpanStart(spans[0]), text.getSpanEnd(spans[0])).toString());
        spans[0].onClick(content);

        Intent web = shadowOf(splash).getNextStartedActivity();
        String url = backend.url() + "protocol/privacy/index.html";
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(url, web.getStringExtra("strLinkUrl"));
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("隐私政策"));
        }
    }

    /** A launch that only brings the running app to the front closes the new splash at once. */
    @Test
    public void secondLaunchClosesAndLeavesTheRunningApp() {
        SpUtils.put("epv_agree_user_privacy", true);
        Intent again = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName())
                .addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, again).setup().get();
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    /** Disagreeing closes the app and stores nothing, so the next start asks again. */
    @Test
    public void disagreeClosesWithoutConsent() {
        SplashActivity splash = launch();
        ((LinearLayout) latestDialog().findViewById(R.id.ll_layout)).getChildAt(0).performClick();
        assertTrue(splash.isFinishing());
        assertFalse(SpUtils.get("epv_agree_user_privacy", false));
    }

    /** A returning user (consent given, logged in before) passes v1/active and goes to Main. */
    @Test
    public void returningUserOpensMain() {
        noAdvert();
        SpUtils.put("epv_agree_user_privacy", true);
        loggedInUser();
        SplashActivity splash = launch();
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    /** When v1/active answers with an error, the returning user still leaves the splash, for login. */
    @Test
    public void failedActiveCallOpensLogin() {
        noAdvert();
        SpUtils.put("epv_agree_user_privacy", true);
        loggedInUser();
        backend.route("api/app/v1/active", r -> {
            throw new Backend.ApiError(500, "服务器繁忙");
        });
        SplashActivity splash = launch();
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
