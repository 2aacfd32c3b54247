package cn.fenvatro.yqcx.mobile.epvuser.buycars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.sellelio.paysdk.common.AppConstants;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import backend.OrderRoutes;
import backend.Store;
import cn.fenvatro.yqcx.mobile.epvuser.R;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.activity.MainActivity;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.activity.PaySuccessActivity;
import cn.fenvatro.yqcx.mobile.epvuser.myorder.activity.OrderDetailsActivity;

public class PaySuccessTest extends OrderTestBase {

    /** The result screen as ConfirmOrderActivity opens it for the order. */
    private static PaySuccessActivity result(String orderNo, String payStatus, String prePayId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaySuccessActivity.class);
        intent.putExtra("activeFlag", "0");
        intent.putExtra("promotionNo", "");
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("payNo", "PN" + orderNo);
        intent.putExtra("payStatus", payStatus);
        intent.putExtra("prePayId", prePayId);
        intent.putExtra("identity", "2");
        return start(PaySuccessActivity.class, intent);
    }

    /** A failed payment shows the fail layout; "立即支付" pays again, which Alipay leaves unpaid. */
    @Test
    public void failedPaymentIsPaidAgain() {
        Store.User user = loggedInUser();
        placedOrder(user, "CO5001", "FAWTOYOTA", "COROLLA-2024-1.5L", 3000, OrderRoutes.UNPAID);
        PaySuccessActivity screen = result("CO5001", "0", "");
        assertEquals("支付失败", text(screen, R.id.text_title_bar_name));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_pay_fail).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.layout_pay_success).getVisibility());

        tap(screen, R.id.btn_order_pay_immedia);
        waitFor(() -> "6310".equals(AppConstants.mReturnBean.getReturnCode()));
        assertEquals(1, payments().sessions.size());
        assertEquals(OrderRoutes.UNPAID, orders().order("CO5001").depositStatus);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_pay_fail).getVisibility());
    }

    /** Success offers the order's detail and the home tab; "3" is titled as processing. */
    @Test
    public void successLeadsToTheOrderOrHome() {
        loggedInUser();
        PaySuccessActivity screen = result("CO5002", "1", "PP1");
        assertEquals("支付成功", text(screen, R.id.text_title_bar_name));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_pay_success).getVisibility());
        tap(screen, R.id.btn_order_detail);
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(OrderDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("CO5002", detail.getStringExtra("orderNo"));
        assertTrue(screen.isFinishing());

        PaySuccessActivity home = result("CO5002", "1", "PP1");
        tap(home, R.id.btn_return_home);
        Intent main = shadowOf(home).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(0, main.getIntExtra("tagFlag", -1));

        assertEquals("支付处理中", text(result("CO5002", "3", "PP1"), R.id.text_title_bar_name));
    }

    /** WeChat reports paid but the server never confirms it: after the polls the payment shows failed. */
    @Test
    public void unconfirmedPaymentEndsAsFailed() {
        Store.User user = loggedInUser();
        placedOrder(user, "CO5003", "FAWTOYOTA", "COROLLA-2024-1.5L", 3000, OrderRoutes.UNPAID);
        payments().bankId = "WECHAT";
        weChatInstalled();
        PaySuccessActivity screen = result("CO5003", "0", "");
        tap(screen, R.id.btn_order_pay_immedia);
        waitFor(() -> "wx0000000000000000".equals(AppConstants.APP_ID));
        weChatAnswers(0);
        waitFor(() -> latestDialog() instanceof ProgressDialog && latestDialog().isShowing());
        assertEquals("正在查询支付结果…", shadowOf((ProgressDialog) latestDialog()).getMessage().toString());
        Dialog query = latestDialog();
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            return !query.isShowing();
        });
        assertEquals("支付失败", text(screen, R.id.text_title_bar_name));
        assertEquals(OrderRoutes.UNPAID, orders().order("CO5003").depositStatus);
    }
}
