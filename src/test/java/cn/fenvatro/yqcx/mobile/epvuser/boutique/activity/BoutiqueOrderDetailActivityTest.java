package cn.fenvatro.yqcx.mobile.epvuser.boutique.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sellelio.paysdk.common.AppConstants;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.BoutiqueRoutes;
import backend.PaymentRoutes;
import backend.Store;
import cn.fenvatro.yqcx.mobile.epvuser.widget.dialog.CommonDialog;
import cn.fenvatro.yqcx.mobile.epvuser.boutique.BoutiqueTestBase;
import cn.fenvatro.yqcx.mobile.epvuser.R;

public class BoutiqueOrderDetailActivityTest extends BoutiqueTestBase {
    private Store.User user;
    private BoutiqueOrderDetailActivity page;

    @Before
    public void login() {
        user = loggedInUser();
        AppConstants.mReturnBean = null;
    }

    private void submit() {
        SystemClock.sleep(600);
        tap(page, R.id.btn_detail_buy_now);
    }

    private BoutiqueRoutes.Order onlyOrder() {
        waitFor(() -> backend.store.area(BoutiqueRoutes.State.class).orders.size() == 1);
        return backend.store.area(BoutiqueRoutes.State.class).orders.values().iterator().next();
    }

    /** An item to be installed, with its gift, on a chosen car model; the payment is cancelled. */
    @Test
    public void ordersAnInstalledItemOnAModelAndPays() {
        page = orderPage("B003", "¥999.00");
        assertEquals("记录仪满900赠晴雨挡", text(page, R.id.text_epvuser_boutique_order_bottom_product_active));
        ViewGroup gifts = page.findViewById(R.id.ll_epvuser_boutique_order_bottom_product_gift);
        assertEquals("不锈钢晴雨挡 ×1", ((TextView) gifts.getChildAt(0)).getText().toString());

        tapRow(page.findViewById(R.id.rv_epvuser_boutique_order_install_list), 0);
        assertEquals(View.GONE, page.findViewById(R.id.linear_product_delvery).getVisibility());
        tap(page, R.id.ll_epvuser_boutique_order_product_fit_model_select);
        Dialog models = latestDialog();
        RecyclerView tree = models.findViewById(R.id.recyclerview);
        tapRow(tree, 0);
        tapRow(tree, 0);
        tapRow(tree, 1);
        models.findViewById(R.id.text_dialog_confrim).performClick();
        assertEquals("红旗H5 2024款 2.0T 智联旗享版", text(page, R.id.text_model_selected));

        submit();
        BoutiqueRoutes.Order order = onlyOrder();
        waitFor(() -> AppConstants.mReturnBean != null && "6310".equals(AppConstants.mReturnBean.getReturnCode()));
        assertEquals("10", order.orderStatus);
        assertEquals(999, order.actualPayment, 0);
        assertEquals("H5-2024-2.0T", order.boutiqueDetailList.get(0).modelCode);
        assertEquals("B005", order.boutiqueDetailList.get(1).boutiqueCode);
        assertEquals(order.boutiqueOrderNo, backend.store.area(PaymentRoutes.State.class)
                .sessions.values().iterator().next().orderNo);
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    /** Once the billing reports the payment made, the polled result opens the success page. */
    @Test
    public void paidOrderOpensTheSuccessPage() {
        page = orderPage("B001", "¥649.00");
        submit();
        BoutiqueRoutes.Order order = onlyOrder();
        waitFor(() -> AppConstants.mReturnBean != null && "6310".equals(AppConstants.mReturnBean.getReturnCode()));

        backend.store.area(PaymentRoutes.State.class).sessions.values().iterator().next().paid = true;
        AppConstants.mCallBack.success("{\"returnCode\":\"0000\"}");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent result = shadowOf(page).getNextStartedActivity();
        assertEquals(BoutiquePayResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("1", result.getStringExtra(BoutiquePayResultActivity.PAYSTATE));
        assertEquals(order.boutiqueOrderNo, result.getStringExtra(BoutiquePayResultActivity.ORDERNO));
        assertEquals("20", order.orderStatus);
    }

    /** A coupon chosen on top of the full reduction covers the price, so nothing is paid. */
    @Test
    public void couponCoveringThePriceNeedsNoPayment() {
        BoutiqueRoutes.Coupon coupon = BoutiqueRoutes.grantCoupon(backend, user, "C1099");
        page = orderPage("B002", "¥1049.00");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        waitFor(() -> page.findViewById(R.id.text_select_discountcoupon).getVisibility() == View.VISIBLE);
        tap(page, R.id.rl_discountcoupon);
        Dialog coupons = latestDialog();
        tapRow(coupons.findViewById(R.id.recyclerview), 0);
        coupons.findViewById(R.id.text_dialog_confrim).performClick();
        waitFor(() -> "¥0.00".equals(text(page, R.id.text_epvuser_boutique_order_bottom_product_total_price)));

        submit();
        waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        assertEquals("1", shadowOf(page).getNextStartedActivity().getStringExtra(BoutiquePayResultActivity.PAYSTATE));
        assertEquals("20", onlyOrder().orderStatus);
        assertEquals("2", coupon.status);
    }

    /** An item to be installed needs a car model, and mail needs an address. */
    @Test
    public void missingModelOrAddress() {
        page = orderPage("B003", "¥999.00");
        submit();
        assertEquals("请选择适配车型", ShadowToast.getTextOfLatestToast());

        tap(page, R.id.ll_epvuser_boutique_order_product_delvery);
        Dialog delivery = latestDialog();
        tapRow(delivery.findViewById(R.id.recyclerview), 0);
        delivery.findViewById(R.id.text_dialog_confrim).performClick();
        assertEquals("邮寄", text(page, R.id.text_epvuser_boutique_order_product_delivery_selected));
        submit();
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());
    }

    /** A quantity typed but not yet priced makes the server's price differ; accepting orders at it. */
    @Test
    public void changedPriceIsAcceptedFirst() {
        page = orderPage("B004", "¥299.00");
        ((EditText) page.findViewById(R.id.text_epvuser_boutique_order_product_count)).setText("2");
        submit();
        Dialog[] shown = new Dialog[1];
        waitFor(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d instanceof CommonDialog && d.isShowing()) {
                    shown[0] = d;
                }
            }
            return shown[0] != null;
        });
        Dialog changed = shown[0];
        assertEquals("订单金额已变更为¥598，是否接受？",
                ((TextView) changed.findViewById(R.id.tv_dialog_des)).getText().toString());
        changed.findViewById(R.id.text_dialog_ok).performClick();
        assertEquals(598, onlyOrder().actualPayment, 0);
    }

    /** With the quantity field emptied, "+" counts on from the last quantity. */
    @Test
    public void plusAfterEmptiedQuantity() {
        page = orderPage("B004", "¥299.00");
        ((EditText) page.findViewById(R.id.text_epvuser_boutique_order_product_count)).setText("");
        tap(page, R.id.text_epvuser_boutique_order_add);
        assertEquals("2", text(page, R.id.text_epvuser_boutique_order_product_count));
    }

    /** A gift pack is ordered whole at its pack price, and takes one from its stock. */
    @Test
    public void giftPackOrderTakesStock() {
        BoutiqueActiveDetailActivity pack = Robolectric.buildActivity(BoutiqueActiveDetailActivity.class, new Intent()
                .putExtra(BoutiqueActiveDetailActivity.PORMOTION_NUMBER, "LB001")
                .putExtra(BoutiqueActiveDetailActivity.ACTIVE_BEGIN, 1)).setup().get();
        waitFor(() -> ((RecyclerView) pack.findViewById(R.id.rv_active_gift)).getAdapter().getItemCount() == 2);
        tap(pack, R.id.btn_detail_buy_now);
        waitFor(() -> shadowOf(pack).peekNextStartedActivity() != null);
        page = Robolectric.buildActivity(BoutiqueOrderDetailActivity.class, shadowOf(pack).getNextStartedActivity()).setup().get();
        waitFor(() -> ((RecyclerView) page.findViewById(R.id.rv_epvuser_boutique_order_product_list)).getAdapter().getItemCount() == 2);
        assertEquals("¥1299.00", text(page, R.id.text_epvuser_boutique_order_bottom_product_total_price));

        submit();
        BoutiqueRoutes.Order order = onlyOrder();
        assertEquals("PKG-LB001", order.boutiqueDetailList.get(0).boutiqueCode);
        assertEquals(1299, order.actualPayment, 0);
        assertEquals(19, (int) backend.store.area(BoutiqueRoutes.State.class).stock.get("LB001"));
        waitFor(() -> backend.store.area(PaymentRoutes.State.class).sessions.size() == 1);
    }
}
