package cn.fenvatro.yqcx.mobile.epvuser.buycars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.sellelio.paysdk.common.AppConstants;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.OrderRoutes;
import backend.Store;
import cn.fenvatro.yqcx.mobile.epvuser.R;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.activity.ConfirmOrderActivity;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.activity.DataUploadActivity;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.activity.PayMarginExplainActivity;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.activity.PaySuccessActivity;
import cn.midelor.wftpay.wxapi.WXPayEntryActivity;

public class ConfirmOrderTest extends OrderTestBase {

    /**
     * The order is placed and its deposit goes to the gateway and Alipay, which the
     * user leaves (cancelled): the order stays unpaid and the screen stays; paying again reuses
     * the same payment until the deposit window has passed.
     */
    @Test
    public void placesTheOrderAndLeavesItUnpaidWhenAlipayIsCancelled() {
        Store.User user = loggedInUser();
        documentsUploaded(user);
        ConfirmOrderActivity screen = corolla();
        assertEquals("卡罗拉 2024款 1.5L 先锋版", text(screen, R.id.text_model_name));
        assertEquals("¥ 3,000.00", text(screen, R.id.text_order_deposit));
        waitFor(() -> text(screen, R.id.text_other_description).contains("须支付2000元违约金"));
        completeBuyerInfo(screen, false);
        assertEquals("13900139000", text(screen, R.id.text_phone_second));
        assertEquals("本地提车", text(screen, R.id.text_delivery_of_vehicle_way));

        tap(screen, R.id.btn_reservations_now);
        waitFor(() -> "6310".equals(AppConstants.mReturnBean.getReturnCode()));
        OrderRoutes.Order order = orders().orders.get(0);
        assertEquals(OrderRoutes.UNPAID, order.depositStatus);
        assertEquals("13900139000", order.standbyMobile);
        assertEquals(1, order.transportMethod);
        assertEquals(1, payments().sessions.size());
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals("立即支付", text(screen, R.id.btn_reservations_now));

        AppConstants.mReturnBean.setReturnCode(null);
        tap(screen, R.id.btn_reservations_now);
        waitFor(() -> "6310".equals(AppConstants.mReturnBean.getReturnCode()));
        assertEquals(1, orders().orders.size());
        assertEquals(1, payments().sessions.size());

        // past the 15-minute window the payment is no longer valid: a new order is placed
        orders().orders.get(0).orderDate -= 16 * 60_000;
        AppConstants.mReturnBean.setReturnCode(null);
        tap(screen, R.id.btn_reservations_now);
        waitFor(() -> "6310".equals(AppConstants.mReturnBean.getReturnCode()));
        assertEquals(2, orders().orders.size());
        assertEquals(2, payments().sessions.size());
    }

    /**
     * Paid with WeChat: the WeChat app answers WXPayEntryActivity, the server confirms
     * the payment (which only a test can make paid), PaySuccess opens with success and the order
     * is paid.
     */
    @Test
    public void weChatPaymentConfirmedByTheServerOpensSuccess() {
        Store.User user = loggedInUser();
        documentsUploaded(user);
        payments().bankId = "WECHAT";
        weChatInstalled();
        ConfirmOrderActivity screen = corolla();
        completeBuyerInfo(screen, false);
        tap(screen, R.id.btn_reservations_now);
        waitFor(() -> "wx0000000000000000".equals(AppConstants.APP_ID));

        payments().sessions.values().iterator().next().paid = true;
        WXPayEntryActivity entry = weChatAnswers(0);
        assertTrue(entry.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent result = next(screen);
        assertEquals(PaySuccessActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("1", result.getStringExtra("payStatus"));
        assertEquals(OrderRoutes.PAID, orders().orders.get(0).depositStatus);
        assertEquals(11, orders().orders.get(0).payStatus);
    }

    /** Buyer info first; missing documents offer the upload screen, which is told what is missing. */
    @Test
    public void buyerInfoAndDocumentsComeFirst() {
        loggedInUser();
        ConfirmOrderActivity screen = corolla();
        tap(screen, R.id.btn_reservations_now);
        assertEquals("请先完善购车人信息", ShadowToast.getTextOfLatestToast());
        completeBuyerInfo(screen, false);
        tap(screen, R.id.btn_reservations_now);
        assertEquals("您的购车资料尚未上传完整，是否现在去上传？", text(latestDialog(), R.id.tv_dialog_des));
        tap(latestDialog().findViewById(R.id.text_dialog_ok));
        Intent upload = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(DataUploadActivity.class.getName(), upload.getComponent().getClassName());
        assertTrue(upload.getBooleanExtra(ConfirmOrderActivity.ISIDNUMBERISSHOW, false));
        assertTrue(upload.getBooleanExtra(ConfirmOrderActivity.ISIDCARDISSHOW, false));
        assertTrue(orders().orders.isEmpty());
    }

    /** A model with a deposit notice shows PayMarginExplainActivity first; confirming it goes on to the order. */
    @Test
    public void depositNoticeComesBeforePaying() {
        Store.User user = loggedInUser();
        documentsUploaded(user);
        ConfirmOrderActivity screen = start(ConfirmOrderActivity.class,
                confirmOrder("FAW", "HQ-HS5", "HS5-2024-2.0T", 199800, 10000));
        completeBuyerInfo(screen, true);
        tap(screen, R.id.btn_reservations_now);
        ShadowActivity.IntentForResult notice = shadowOf(screen).getNextStartedActivityForResult();
        PayMarginExplainActivity explain = start(PayMarginExplainActivity.class, notice.intent);
        assertEquals("该车型保证金支付后，如因个人原因放弃购车，保证金不予退还。", text(explain, R.id.text_content));
        tap(explain, R.id.btn_confirm);
        shadowOf(screen).receiveResult(notice.intent, Activity.RESULT_OK, null);
        waitFor(() -> "6310".equals(AppConstants.mReturnBean.getReturnCode()));
        assertEquals("长春市", orders().orders.get(0).bookingCity);
        assertEquals(10000, orders().orders.get(0).depositAmount, 0);
    }

    /** Sold out while confirming: the server's reason, and the button turns into "back to the models". */
    @Test
    public void soldOutTurnsTheButtonBack() {
        Store.User user = loggedInUser();
        documentsUploaded(user);
        ConfirmOrderActivity screen = corolla();
        completeBuyerInfo(screen, false);
        stock("COROLLA-2024-1.5L", 0);
        tap(screen, R.id.btn_reservations_now);
        waitFor(() -> "车型已售罄，返回重选".equals(text(screen, R.id.btn_reservations_now)));
        assertEquals("该车型已售罄，请选择其他车型", ShadowToast.getTextOfLatestToast());
        tap(screen, R.id.btn_reservations_now);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());
    }

    /**
     * A paid lottery deposit is offered (ChoseBondDialog); an unpaid order blocks it; once
     * that is gone the deposit moves to the new order (advance/change) and the result shows paid.
     */
    @Test
    public void paidPreOrderDepositIsReused() {
        Store.User user = loggedInUser();
        documentsUploaded(user);
        OrderRoutes.Order lottery = placedOrder(user, "CO9001", "FAW", "H5-2024-2.0T", 5000, OrderRoutes.PAID);
        lottery.activeFlag = "2";
        lottery.orderStatus = 23;
        OrderRoutes.Order unpaid = placedOrder(user, "CO9002", "FAW", "H5-2024-2.0T", 5000, OrderRoutes.UNPAID);
        ConfirmOrderActivity screen = corolla();
        completeBuyerInfo(screen, false);
        tap(screen, R.id.btn_reservations_now);
        waitFor(() -> latestDialog().findViewById(R.id.text_dialog_ok) != null && latestDialog().isShowing());
        assertEquals("您有一笔已经支付了5000元保证金的预订单，是否用于本次购车？", text(latestDialog(), R.id.tv_dialog_des));
        tap(latestDialog().findViewById(R.id.text_dialog_ok));
        waitFor(() -> "有未支付订单，不可变更".equals(ShadowToast.getTextOfLatestToast()));

        unpaid.orderStatus = OrderRoutes.VOID;
        tap(screen, R.id.btn_reservations_now);
        waitFor(() -> latestDialog().isShowing());
        tap(latestDialog().findViewById(R.id.text_dialog_ok));
        Intent result = next(screen);
        assertEquals(PaySuccessActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("1", result.getStringExtra("payStatus"));
        OrderRoutes.Order order = orders().order(result.getStringExtra("orderNo"));
        assertEquals(OrderRoutes.PAID, order.depositStatus);
        assertEquals("CO9001", order.preOrderNo);
        assertEquals(OrderRoutes.VOID, lottery.orderStatus);
        assertTrue(payments().sessions.isEmpty());
    }
}
