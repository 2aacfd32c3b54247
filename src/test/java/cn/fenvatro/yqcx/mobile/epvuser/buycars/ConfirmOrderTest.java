package cn.fenvatro.yqcx.mobile.epvuser.buycars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.sellelio.paysdk.common.AppConstants;

import org.junit.Test;

import backend.OrderRoutes;
import backend.Store;
import cn.fenvatro.yqcx.mobile.epvuser.R;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.activity.ConfirmOrderActivity;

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
}
