package cn.fenvatro.yqcx.mobile.epvuser.myorder.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import backend.OrderRoutes;
import backend.Store;
import cn.fenvatro.yqcx.mobile.epvuser.R;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.activity.ConfirmOrderActivity;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.activity.MainActivity;
import cn.fenvatro.yqcx.mobile.epvuser.global.ChangeCarUtils;
import cn.fenvatro.yqcx.mobile.epvuser.myorder.MyOrderTestBase;
import cn.fenvatro.yqcx.mobile.epvuser.myorder.activity.OrderDetailsActivity;

public class OrderFragmentTest extends MyOrderTestBase {

    /** The orders tab as MainActivity opens it (tagFlag 2), once the car orders have arrived. */
    private static MainActivity ordersTab(int orders) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("tagFlag", 2)).setup().get();
        waitFor(() -> cars(main).getData().size() == orders);
        return main;
    }

    private static BaseQuickAdapter<?, ?> cars(MainActivity main) {
        return (BaseQuickAdapter<?, ?>) ((RecyclerView) main.findViewById(R.id.rv_my_order)).getAdapter();
    }

    private static View card(MainActivity main, int i) {
        return row(main.findViewById(R.id.rv_my_order), i);
    }

    private static String text(View card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    /** The user's car orders, newest first; pulling the list down loads it again. */
    @Test
    public void listsCarOrdersAndRefreshes() {
        Store.User user = loggedInUser();
        carOrder(user, "CO1", "0", 10, OrderRoutes.PAID, 60);
        carOrder(backend.store.addUser("王五", "13700137000", "220102199202021234", "abc123"), "CO9", "0", 10, 9, 1);
        MainActivity main = ordersTab(1);
        assertEquals("CO1", text(card(main, 0), R.id.text_order_no));
        assertEquals("普通购车", text(card(main, 0), R.id.text_order_type));
        assertEquals("已提交", text(card(main, 0), R.id.text_status));
        assertEquals("¥ 166,800.00", text(card(main, 0), R.id.text_total_price));

        carOrder(user, "CO2", "0", 10, OrderRoutes.UNPAID, 1);
        SwipeRefreshLayout swipe = main.findViewById(R.id.sw_order);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swipe, "mListener")).onRefresh();
        waitFor(() -> cars(main).getData().size() == 2);
        assertEquals("CO2", text(card(main, 0), R.id.text_order_no));
        assertEquals("继续支付", text(card(main, 0), R.id.text_detail));
    }

    /**
     * The card's "支付保证金" (which no card state shows) asks for the order's payment; for a
     * paid order the server refuses and no payment or result page follows.
     */
    @Test
    public void payDepositOfAPaidOrderOpensNothing() {
        Store.User user = loggedInUser();
        carOrder(user, "CO1", "0", 10, OrderRoutes.PAID, 60);
        MainActivity main = ordersTab(1);
        assertEquals(View.GONE, card(main, 0).findViewById(R.id.text_pay_deposit).getVisibility());
        tap(card(main, 0).findViewById(R.id.text_pay_deposit));
        runFor(1500);
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(OrderRoutes.PAID, order("CO1").depositStatus);
    }

    /** "完善信息" on a paid order without buyer details opens ConfirmOrder in complete mode. */
    @Test
    public void completeInfoOpensConfirmOrder() {
        Store.User user = loggedInUser();
        carOrder(user, "CO1", "0", 10, OrderRoutes.PAID, 60).updateFlag = false;
        MainActivity main = ordersTab(1);
        tap(card(main, 0).findViewById(R.id.text_complete_info));
        Intent next = next(main);
        assertEquals(ConfirmOrderActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("completeflag", false));
        assertEquals("CO1", next.getStringExtra("orderNo"));
        assertEquals("H5-2024-2.0T", next.getStringExtra("modelCode"));
    }

    /** "完善信息" of a discount order, its detail not opened before, keeps the order's activeFlag. */
    @Test
    public void completeInfoKeepsTheOrdersActiveFlag() {
        Store.User user = loggedInUser();
        carOrder(user, "CO1", "1", 10, OrderRoutes.PAID, 60).updateFlag = false;
        MainActivity main = ordersTab(1);
        tap(card(main, 0).findViewById(R.id.text_complete_info));
        assertEquals("1", next(main).getStringExtra("activeFlag"));
    }

    /** The deposit of a lost lottery order is refunded: the order becomes void and the list shows it so. */
    @Test
    public void refundDepositVoidsTheOrder() {
        Store.User user = loggedInUser();
        carOrder(user, "LO1", "2", 23, OrderRoutes.PAID, 600);
        MainActivity main = ordersTab(1);
        assertEquals("未中签", text(card(main, 0), R.id.text_status));
        tap(card(main, 0).findViewById(R.id.text_refund_deposit));
        assertEquals("确定要退还保证金吗？", ((TextView) latestDialog().findViewById(R.id.tv_dialog_des)).getText().toString());
        tapInDialog(R.id.text_dialog_ok);
        waitFor(() -> order("LO1").orderStatus == OrderRoutes.VOID);
        waitFor(() -> "已作废".equals(text(card(main, 0), R.id.text_status)));
        assertEquals(OrderRoutes.VOID, order("LO1").payStatus);
    }

    /** "变更车型" saves the order for the next order's deposit and goes back to the home tab. */
    @Test
    public void changeModelSavesTheOrderAndGoesHome() {
        Store.User user = loggedInUser();
        carOrder(user, "LO1", "2", 23, OrderRoutes.PAID, 600);
        MainActivity main = ordersTab(1);
        tap(card(main, 0).findViewById(R.id.text_change_model));
        waitFor(() -> latestDialog() != null && latestDialog().isShowing());
        tapInDialog(R.id.text_dialog_ok);
        assertEquals("LO1", ChangeCarUtils.getInstance().getChart());
        Intent home = next(main);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(0, home.getIntExtra("tagFlag", -1));
    }

    /** An unpaid order elsewhere blocks the change of model. */
    @Test
    public void unpaidOrderBlocksChangeOfModel() {
        Store.User user = loggedInUser();
        carOrder(user, "LO1", "2", 23, OrderRoutes.PAID, 600);
        carOrder(user, "CO2", "0", 10, OrderRoutes.UNPAID, 1);
        MainActivity main = ordersTab(2);
        tap(card(main, 1).findViewById(R.id.text_change_model));
        waitFor(() -> "有未支付订单，不可变更".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals("", ChangeCarUtils.getInstance().getChart());
    }

    /**
     * An unpaid order past its 15 minutes is cancelled when tapped (dialog, then
     * cancleOrderPay); one within its window opens its detail.
     */
    @Test
    public void expiredUnpaidOrderIsCancelledWhenOpened() {
        Store.User user = loggedInUser();
        carOrder(user, "CO1", "0", 10, OrderRoutes.UNPAID, 20);
        carOrder(user, "CO2", "0", 10, OrderRoutes.UNPAID, 5);
        MainActivity main = ordersTab(2);
        tap(card(main, 0).findViewById(R.id.text_detail));
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(OrderDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("CO2", detail.getStringExtra("orderNo"));
        assertEquals("0", detail.getStringExtra("activeFlag"));

        tap(card(main, 1).findViewById(R.id.text_detail));
        assertNull(shadowOf(main).getNextStartedActivity());
        tapInDialog(R.id.text_confirm);
        waitFor(() -> order("CO1").orderStatus == OrderRoutes.VOID);
        assertEquals(OrderRoutes.UNPAID, order("CO2").depositStatus);
    }
}
