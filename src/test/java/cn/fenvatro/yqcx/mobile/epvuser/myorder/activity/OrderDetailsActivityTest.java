package cn.fenvatro.yqcx.mobile.epvuser.myorder.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.sellelio.paysdk.common.AppConstants;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

import backend.OrderRoutes;
import backend.PaymentRoutes;
import backend.Store;
import cn.fenvatro.yqcx.mobile.epvuser.R;
import cn.fenvatro.yqcx.mobile.epvuser.activitymodels.activity.ChoosingNewCarLotteryActivity;
import cn.fenvatro.yqcx.mobile.epvuser.myorder.MyOrderTestBase;

public class OrderDetailsActivityTest extends MyOrderTestBase {

    /** The detail as OrderFragment opens it for the order, once the order has arrived. */
    private static OrderDetailsActivity detail(OrderRoutes.Order o) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailsActivity.class)
                .putExtra("activeFlag", o.activeFlag)
                .putExtra("orderNo", o.orderNo)
                .putExtra("showButton", o.showButton)
                .putExtra("orderType", "2".equals(o.activeFlag) ? "抽签购车" : "普通购车")
                .putExtra("promotionNo", o.promotionNo)
                .putExtra("brandCode", o.brandCode)
                .putExtra("modelCode", o.modelCode);
        OrderDetailsActivity screen = Robolectric.buildActivity(OrderDetailsActivity.class, intent).setup().get();
        waitFor(() -> o.modelName.equals(text(screen, R.id.text_model_name)));
        return screen;
    }

    /**
     * An unpaid order: status, prices, gifts, the change-model notice and its 15-minute
     * countdown, which cancels the order at its end; the sales advisor is dialled.
     */
    @Test
    public void showsUnpaidOrderCountsDownAndCancels() {
        Store.User user = loggedInUser();
        OrderRoutes.Order o = carOrder(user, "CO1", "0", 10, OrderRoutes.UNPAID, 1);
        o.giftPackageDetailed.addAll(Arrays.asList("精品", "保养"));
        OrderDetailsActivity screen = detail(o);
        assertEquals("待支付", text(screen, R.id.text_order_status));
        assertEquals("¥ 5,000.00", text(screen, R.id.text_order_deposit));
        assertEquals("订单已提报", text(screen, R.id.text_pay_status));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rv_gift_bag).getVisibility());
        waitFor(() -> text(screen, R.id.text_other_description).contains("2000元"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(text(screen, R.id.text_order_status_des).matches("1[34]分\\d+秒后自动取消"));

        tap(screen, R.id.text_sales_name);
        Intent dial = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13600136000", dial.getDataString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(15));
        waitFor(() -> order("CO1").orderStatus == OrderRoutes.VOID);
        assertEquals("返回", ((android.widget.TextView) latestDialog().findViewById(R.id.text_confirm)).getText().toString());
    }

    /** A lottery order has 5 minutes to pay its deposit. */
    @Test
    public void lotteryOrderHasFiveMinutes() {
        Store.User user = loggedInUser();
        OrderRoutes.Order o = carOrder(user, "LO1", "2", 13, OrderRoutes.UNPAID, 1);
        OrderDetailsActivity screen = detail(o);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(text(screen, R.id.text_order_status_des).matches("0[34]分\\d+秒后自动取消"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        waitFor(() -> order("LO1").orderStatus == OrderRoutes.VOID);
    }

    /** An unpaid order is cancelled there (confirmed), a lost lottery's deposit refunded; both close the screen. */
    @Test
    public void cancelsOrRefundsAndCloses() {
        Store.User user = loggedInUser();
        OrderDetailsActivity unpaid = detail(carOrder(user, "CO1", "0", 10, OrderRoutes.UNPAID, 1));
        tap(unpaid, R.id.text_cancel_order);
        tapInDialog(R.id.text_dialog_ok);
        waitFor(unpaid::isFinishing);
        assertEquals("订单已取消", ShadowToast.getTextOfLatestToast());
        assertEquals(OrderRoutes.VOID, order("CO1").orderStatus);

        OrderDetailsActivity lost = detail(carOrder(user, "LO1", "2", 23, OrderRoutes.PAID, 600));
        assertEquals(View.VISIBLE, lost.findViewById(R.id.text_change_model).getVisibility());
        tap(lost, R.id.text_refund_deposit);
        tapInDialog(R.id.text_dialog_ok);
        waitFor(lost::isFinishing);
        assertEquals(OrderRoutes.VOID, order("LO1").orderStatus);
    }

    /** "支付保证金" opens a payment session that the Alipay stand-in turns down (billing): no result page opens and the order stays unpaid. */
    @Test
    public void payDepositStaysUnpaid() {
        Store.User user = loggedInUser();
        OrderDetailsActivity screen = detail(carOrder(user, "CO1", "0", 10, OrderRoutes.UNPAID, 1));
        AppConstants.mReturnBean = null;
        tap(screen, R.id.text_pay_deposit);
        waitFor(() -> AppConstants.mReturnBean != null && "6310".equals(AppConstants.mReturnBean.getReturnCode()));
        assertEquals("CO1", backend.store.area(PaymentRoutes.State.class).sessions.get(order("CO1").prePayId).orderNo);
        runFor(3000);
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals(OrderRoutes.UNPAID, order("CO1").depositStatus);
    }

    /** Once its lottery's enrolment has closed the sign-up is drawn a winner; "确认购车" opens the plan screen with the order. */
    @Test
    public void winnerConfirmsPurchase() {
        Store.User user = loggedInUser();
        OrderRoutes.Order o = carOrder(user, "LO1", "2", 13, OrderRoutes.PAID, 600);
        o.promotionNo = "PM202402";
        o.modelCode = "H9-2024-2.0T";
        backend.store.seed("promotions").getAsJsonArray("promotions").get(3).getAsJsonObject()
                .addProperty("enrollEndDate", System.currentTimeMillis() - 1000);
        OrderDetailsActivity screen = detail(o);
        tap(screen, R.id.text_confirm_order);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(ChoosingNewCarLotteryActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("LO1", next.getStringExtra("orderNo"));
        assertEquals("H9-2024-2.0T", next.getStringExtra("modelCode"));
        assertEquals(1617981153412L, next.getLongExtra("endDate", 0));
    }
}
