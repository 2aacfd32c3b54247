package com.sellelio.paysdk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sellelio.paysdk.bean.ReturnBean;
import com.sellelio.paysdk.common.AppConstants;
import com.sellelio.paysdk.inter.GetDataCallBack;
import com.sellelio.paysdk.util.MobileGateWay;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import backend.Backend;
import backend.PaymentRoutes;
import cn.fenvatro.yqcx.mobile.epvuser.AppTestBase;

public class CashierTest extends AppTestBase {

    /** The H5 cashier operation opens the SDK's cashier page; leaving it reports a cancelled payment. */
    @Test
    public void cashierPageLeftReportsCancelled() {
        AppConstants.mReturnBean = new ReturnBean();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        String pay = "{\"operationType\":\"eigpay.esp.h5.cashier\",\"baseUrl\":\"" + backend.url() + "silverw/appPayCenter\","
                + "\"appId\":\"EPV\",\"sign\":\"s\",\"requestData\":{\"prePayId\":\"PP1\",\"version\":\"1.5.0\",\"bizTime\":\"20240101120000\"}}";
        List<String> results = new ArrayList<>();
        new MobileGateWay().invokePayment(caller, pay, new GetDataCallBack() {
            @Override
            public void success(String content) {
                results.add(content);
            }
        });

        Intent open = shadowOf(caller).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), open.getComponent().getClassName());
        WebViewActivity cashier = Robolectric.buildActivity(WebViewActivity.class, open).setup().get();
        assertEquals(backend.url() + "silverw/appPayCenter", AppConstants.mBaseUrl);
        assertTrue(AppConstants.mWeb instanceof WebView);
        cashier.onBackPressed();
        assertTrue(cashier.isFinishing());
        assertEquals("6310", JSON.parseObject(results.get(0)).getString("returnCode"));
    }

    /** The cashier opened after the pre-pay request names the caller's gateway and the current time. */
    @Test
    public void preparedCashierUsesCallersGatewayAndCurrentTime() {
        backend.openRoute("silverw/getPrePayId", r -> new Backend.Page("application/json; charset=utf-8",
                "{\"result\":\"{\\\"prePayId\\\":\\\"PP9\\\"}\"}".getBytes(StandardCharsets.UTF_8)));
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        String gateway = backend.url() + "silverw/getPrePayId";
        new MobileGateWay().toProWxPay(caller, gateway, "{\"orderNo\":\"EO1\"}", new GetDataCallBack() {
        });
        waitFor(() -> shadowOf(caller).peekNextStartedActivity() != null);
        JSONObject data = JSON.parseObject(shadowOf(caller).getNextStartedActivity().getStringExtra("data"));
        assertEquals(gateway, data.getString("baseUrl"));
        assertEquals("PP9", data.getJSONObject("requestData").getString("prePayId"));
        assertNotEquals("20190322142645", data.getJSONObject("requestData").getString("bizTime"));
    }

    /** An app payment that the gateway turns down (no such payment) is reported to the caller as failed. */
    @Test
    public void appPaymentTurnedDownReportsFailure() {
        AppConstants.mWeb = null;
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        String pay = "{\"operationType\":\"eigpay.esp.app.pay\",\"baseUrl\":\"" + backend.url() + "silverw/appPayCenter\","
                + "\"appId\":\"EPV\",\"sign\":\"s\",\"requestData\":{\"prePayId\":\"PP1\",\"bankId\":\"ALIPAY\",\"version\":\"1.5.0\"}}";
        List<String> results = new ArrayList<>();
        new MobileGateWay().invokePayment(caller, pay, new GetDataCallBack() {
            @Override
            public void success(String content) {
                results.add(content);
            }
        });
        waitFor(() -> !results.isEmpty());
        assertEquals("0001", JSON.parseObject(results.get(0)).getString("returnCode"));
    }

    /** The form gateway gets request data whose notify URL has a query, and hands the order to Alipay. */
    @Test
    public void formPaymentSendsANotifyUrlWithQuery() {
        AppConstants.mWeb = null;
        PaymentRoutes.Order order = new PaymentRoutes.Order();
        order.orderNo = "B1";
        order.amount = 99;
        order.kind = "boutique";
        PaymentRoutes.addOrder(backend, order);
        PaymentRoutes.Session session = new PaymentRoutes.Session();
        session.prePayId = "PP1";
        session.orderNo = "B1";
        backend.store.area(PaymentRoutes.State.class).sessions.put("PP1", session);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        String pay = "{\"operationType\":\"eigpay.esp.paytrans.pay\",\"baseUrl\":\"" + backend.url() + "silverw/appPayCenter\","
                + "\"appId\":\"EPV\",\"sign\":\"s\",\"requestData\":{\"prePayId\":\"PP1\","
                + "\"notifyUrl\":\"https://shop.example/notify?orderNo=B1&from=app\"}}";
        List<String> results = new ArrayList<>();
        new MobileGateWay().invokePayment(caller, pay, new GetDataCallBack() {
            @Override
            public void success(String content) {
                results.add(content);
            }
        });
        waitFor(() -> !results.isEmpty());
        // the Alipay stand-in never pays: the user cancels
        assertEquals("6310", JSON.parseObject(results.get(0)).getString("returnCode"));
    }

    /** The SDK's broadcast of a page whose URL has no query opens that page. */
    @Test
    public void broadcastPageWithoutQueryOpens() {
        new MobileGateWay().registBroad();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.sellelio.payment.broadcast")
                .putExtra("data", backend.url() + "silverw/appPayCenter"));
        shadowOf(Looper.getMainLooper()).idle();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(backend.url() + "silverw/appPayCenter", AppConstants.mBaseUrl);
    }

    /** The app is the SDK's BaseApplication: the context-free entry points run on its context. */
    @Test
    public void entryPointsUseTheAppContext() {
        new MobileGateWay().registBroad();
        new MobileGateWay().startToPayment(backend.url() + "silverw/appPayCenter");
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), open.getComponent().getClassName());
    }
}
