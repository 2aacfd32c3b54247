package cn.fenvatro.yqcx.mobile.epvuser.buycars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.sellelio.paysdk.common.AppConstants;

import org.junit.Test;

import java.time.Duration;

import backend.OrderRoutes;
import backend.Store;
import cn.fenvatro.yqcx.mobile.epvuser.R;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.activity.ConfirmOrderActivity;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.activity.PaySuccessActivity;
import cn.midelor.wftpay.wxapi.WXPayEntryActivity;

public class ConfirmOrderTest extends OrderTestBase {

    /**
     * C19, K1, K2: the order is placed and its deposit goes to the gateway and Alipay, which the
     * user leaves (cancelled): the order stays unpaid and the screen stays; paying again reuses
     * the same payment.
     */
    @Test
    public void placesTheOrderAndLeavesItUnpaidWhenAlipayIsCancelled() {
        Store.User user = loggedInUser();
        documentsUploaded(user);
        ConfirmOrderActivity screen = corolla();
        assertEquals("卡罗拉 2024款 1.5L 先锋版", text(screen, R.id.text_model_name));
        assertEquals("¥ 3,000.00", text(screen, R.id.text_order_deposit));
        completeBuyerInfo(screen, false);
        assertEquals("13900139000", text(screen, R.id.text_phone_second));
        assertEquals("本地提车", text(screen, R.id.text_delivery_of_vehicle_way));

        tap(screen, R.id.btn_reservations_now);
        waitFor(() -> "6310".equals(AppConstants.mReturnBean.getReturnCode()));
        OrderRoutes.Order order = orders().orders.get(0);
        assertEquals(OrderRoutes.UNPAID, order.depositStatus);
        assertEquals("13900139000", order.standbyMobile);
        assertEquals(1, order.transportMethod);
        assertEquals(1, orders().payments.size());
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals("立即支付", text(screen, R.id.btn_reservations_now));

        AppConstants.mReturnBean.setReturnCode(null);
        tap(screen, R.id.btn_reservations_now);
        waitFor(() -> "6310".equals(AppConstants.mReturnBean.getReturnCode()));
        assertEquals(1, orders().orders.size());
        assertEquals(1, orders().payments.size());
    }

    /**
     * K3, K4: paid with WeChat: the WeChat app answers WXPayEntryActivity, the server confirms
     * the payment (which only a test can make paid), PaySuccess opens with success and the order
     * is paid.
     */
    @Test
    public void weChatPaymentConfirmedByTheServerOpensSuccess() {
        Store.User user = loggedInUser();
        documentsUploaded(user);
        orders().bankId = "WECHAT";
        weChatInstalled();
        ConfirmOrderActivity screen = corolla();
        completeBuyerInfo(screen, false);
        tap(screen, R.id.btn_reservations_now);
        waitFor(() -> "wx0000000000000000".equals(AppConstants.APP_ID));

        orders().payments.values().iterator().next().paid = true;
        WXPayEntryActivity entry = weChatAnswers(0);
        assertTrue(entry.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent result = next(screen);
        assertEquals(PaySuccessActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("1", result.getStringExtra("payStatus"));
        assertEquals(OrderRoutes.PAID, orders().orders.get(0).depositStatus);
        assertEquals(11, orders().orders.get(0).payStatus);
    }
}
