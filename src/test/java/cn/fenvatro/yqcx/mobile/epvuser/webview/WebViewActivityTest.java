package cn.fenvatro.yqcx.mobile.epvuser.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import backend.PaymentRoutes;
import backend.Store;
import cn.fenvatro.yqcx.mobile.epvuser.AppTestBase;
import cn.fenvatro.yqcx.mobile.epvuser.R;
import cn.fenvatro.yqcx.mobile.epvuser.account.activity.LoginActivity;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.activity.PaySuccessActivity;
import cn.fenvatro.yqcx.mobile.epvuser.utils.SpUtils;
import cn.fenvatro.yqcx.mobile.epvuser.widget.WebViewWithProgress;
import cn.fenvatro.yqcx.mobile.epvuser.widget.dialog.PayLoadingDialog;

import com.sellelio.paysdk.common.AppConstants;
import com.sellelio.paysdk.util.Util;

public class WebViewActivityTest extends AppTestBase {
    private Store.User user;
    private String page;
    private WebViewActivity screen;

    @Before
    public void openPage() {
        user = loggedInUser();
        // LoginActivity's privacy link
        page = backend.url() + "protocol/privacy/index.html";
        screen = open(new Intent().putExtra("strLinkUrl", page));
    }

    private static WebViewActivity open(Intent intent) {
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }

    private ShadowWebView web(WebViewActivity activity) {
        return shadowOf(((WebViewWithProgress) activity.findViewById(R.id.webview)).getWebView());
    }

    private WebViewCallJavaObject app() {
        return (WebViewCallJavaObject) web(screen).getJavascriptInterface("App");
    }

    private Intent started() {
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        return shadowOf(screen).getNextStartedActivity();
    }

    /** The page loads with the app-agent header, its links stay inside, phone links open the dialer, back walks the history. */
    @Test
    public void loadsPageWithHeaderAndGoesBackThroughHistory() {
        assertEquals(page, web(screen).getLastLoadedUrl());
        assertTrue(web(screen).getLastAdditionalHttpHeaders().get("app-agent").startsWith("Adr|"));

        WebView view = ((WebViewWithProgress) screen.findViewById(R.id.webview)).getWebView();
        String next = backend.url() + "protocol/user/index.html";
        assertTrue(web(screen).getWebViewClient().shouldOverrideUrlLoading(view, next));
        assertEquals(next, web(screen).getLastLoadedUrl());
        assertTrue(web(screen).getLastAdditionalHttpHeaders().containsKey("app-agent"));

        assertTrue(web(screen).getWebViewClient().shouldOverrideUrlLoading(view, "tel:4001234567"));
        Intent dial = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:4001234567"), dial.getData());
        assertEquals(next, web(screen).getLastLoadedUrl());

        web(screen).pushEntryToHistory(page);
        web(screen).pushEntryToHistory(next);
        screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, web(screen).getGoBackInvocations());
        assertFalse(screen.isFinishing());
        screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(screen.isFinishing());
    }

    /**
     * A failed load is tried again with the header; the manual's PDF goes through the asset page, whose
     * script may not read other origins, and https pages load no http scripts.
     */
    @Test
    public void reloadsAfterErrorAndShowsPdfThroughAssetPage() throws Exception {
        WebView view = ((WebViewWithProgress) screen.findViewById(R.id.webview)).getWebView();
        String broken = backend.url() + "no/such/page.html";
        web(screen).getWebViewClient().onReceivedError(view, -2, "net::ERR_NAME_NOT_RESOLVED", broken);
        assertEquals(broken, web(screen).getLastLoadedUrl());
        assertTrue(web(screen).getLastAdditionalHttpHeaders().containsKey("app-agent"));

        // SettingActivity hands the manual's address on as pdfLinkUrl
        String pdf = backend.url() + "files/manual.pdf";
        WebViewActivity manual = open(new Intent().putExtra("pdfLinkUrl", pdf));
        assertEquals("file:///android_asset/pdf.html?" + pdf, web(manual).getLastLoadedUrl());
        try (InputStream in = manual.getAssets().open("pdf.html")) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("location.search"));
        }
        WebSettings settings = ((WebViewWithProgress) manual.findViewById(R.id.webview)).getWebView().getSettings();
        assertFalse(settings.getAllowUniversalAccessFromFileURLs());
        assertEquals(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE, settings.getMixedContentMode());
    }

    /** App.getToken() hands the page the login's Access-Token. */
    @Test
    public void getTokenReturnsAccessToken() {
        String token = app().getToken();
        assertEquals(user, backend.store.userOfToken(token));
    }

    /** App.quit() closes the page. */
    @Test
    public void quitClosesPage() {
        app().quit();
        assertTrue(screen.isFinishing());
    }

    /** App.logout() ends the session on the server and opens login. */
    @Test
    public void logoutOpensLogin() {
        String token = app().getToken();
        app().logout();
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
        assertNull(backend.store.userOfToken(token));
        assertEquals("", SpUtils.get("Access-Token", ""));
    }

    /**
     * App.payOrder(orderNo): the pay request goes through the SDK to the gateway and Alipay,
     * whose stand-ins leave it unpaid (the page stays). Once the test has set the payment paid and
     * plays Alipay reporting it, the bridge polls the result and opens PaySuccess.
     */
    @Test
    public void payOrderPaysThroughSdkAndOpensPaySuccess() {
        PaymentRoutes.Order order = new PaymentRoutes.Order();
        order.orderNo = "EO20240001";
        order.owner = user;
        order.amount = 5000;
        order.kind = "购车定金";
        PaymentRoutes.addOrder(backend, order);
        app().payOrder("EO20240001");
        waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d instanceof PayLoadingDialog && !d.isShowing();
        });
        PaymentRoutes.Session session = backend.store.area(PaymentRoutes.State.class).sessions.values().iterator().next();
        assertFalse(order.paid);
        assertNull(shadowOf(screen).peekNextStartedActivity());

        session.paid = true;
        Util.payResult(AppConstants.PAY_RESULT_SUCCESS, screen);
        for (int i = 0; i < 20 && shadowOf(screen).peekNextStartedActivity() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            waitFor(() -> true);
        }
        Intent intent = started();
        assertEquals(PaySuccessActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("1", intent.getStringExtra("payStatus"));
        assertEquals("EO20240001", intent.getStringExtra("orderNo"));
        assertEquals(session.prePayId, intent.getStringExtra("prePayId"));
    }

    /** An order that is not the user's gets no payment. */
    @Test
    public void payOrderOfUnknownOrderIsRefused() {
        app().payOrder("EO99999999");
        waitFor(() -> "订单不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(backend.store.area(PaymentRoutes.State.class).sessions.isEmpty());
    }
}
