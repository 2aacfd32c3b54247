package cn.fenvatro.yqcx.mobile.epvuser.myorder.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.necer.calendar.BaseCalendar;
import com.sellelio.paysdk.common.AppConstants;

import org.joda.time.LocalDate;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import backend.BoutiqueRoutes;
import backend.MyOrderRoutes;
import backend.Store;
import cn.fenvatro.yqcx.mobile.epvuser.R;
import cn.fenvatro.yqcx.mobile.epvuser.boutique.activity.BoutiqueDetailActivity;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.activity.MainActivity;
import cn.fenvatro.yqcx.mobile.epvuser.myorder.MyOrderTestBase;

public class BoutiqueOrderStateActivityTest extends MyOrderTestBase {

    /** The detail as the boutique list opens it, once the order has arrived. */
    private static BoutiqueOrderStateActivity state(String no, String type, boolean ended) {
        Bundle extras = new Bundle();
        extras.putString(BoutiqueOrderStateActivity.ORDER_NUMBER, no);
        extras.putString(BoutiqueOrderStateActivity.TYPE, type);
        extras.putBoolean(BoutiqueOrderStateActivity.ISEND, ended);
        BoutiqueOrderStateActivity screen = Robolectric.buildActivity(BoutiqueOrderStateActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BoutiqueOrderStateActivity.class).putExtras(extras)).setup().get();
        waitFor(() -> no.equals(text(screen, R.id.text_epvuser_boutique_order_code)));
        return screen;
    }

    private static View line(Activity screen) {
        return row(screen.findViewById(R.id.recycleview_boutique_detail), 0);
    }

    /**
     * The "精品" radio lists the boutique orders; a pending one opens its detail with the
     * 30-minute pay countdown, and its item opens the item's page.
     */
    @Test
    public void boutiqueOrdersListAndDetail() {
        Store.User user = loggedInUser();
        boutiqueOrder(user, "BQ1", "10", 2);
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("tagFlag", 2)).setup().get();
        tap(main, R.id.rb_order_product);
        RecyclerView list = main.findViewById(R.id.rv_my_order_boutique);
        waitFor(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 1);
        tap(row(list, 0));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals("BQ1", intent.getStringExtra(BoutiqueOrderStateActivity.ORDER_NUMBER));
        assertEquals("10", intent.getStringExtra(BoutiqueOrderStateActivity.TYPE));
        assertFalse(intent.getBooleanExtra(BoutiqueOrderStateActivity.ISEND, true));

        BoutiqueOrderStateActivity screen = state("BQ1", "10", false);
        assertEquals("待支付", text(screen, R.id.text_title_bar_name));
        assertEquals("¥999.00", text(screen, R.id.text_epvuser_buycars_order_boutique_order_money));
        waitFor(() -> text(screen, R.id.text_title_order_count_down).matches("剩余支付时间 00:2[78]:\\d\\d"));
        tap(line(screen));
        Intent item = shadowOf(screen).getNextStartedActivity();
        assertEquals(BoutiqueDetailActivity.class.getName(), item.getComponent().getClassName());
        assertEquals("B003", item.getStringExtra(BoutiqueDetailActivity.BOUTIQUE_CODE));
    }

    /** A pending order past its 30 minutes shows the end dialog, whose button goes back to the list. */
    @Test
    public void endedOrderGoesBack() {
        Store.User user = loggedInUser();
        boutiqueOrder(user, "BQ1", "10", 31);
        BoutiqueOrderStateActivity screen = state("BQ1", "10", true);
        assertEquals("剩余支付时间 00:00:00", text(screen, R.id.text_title_order_count_down));
        tapInDialog(R.id.text_confirm);
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    /** Paying a pending order is turned down by the billing (it stays pending); cancelling closes the detail. */
    @Test
    public void payStaysPendingAndCancelCloses() {
        Store.User user = loggedInUser();
        BoutiqueRoutes.Order order = boutiqueOrder(user, "BQ1", "10", 2);
        BoutiqueOrderStateActivity screen = state("BQ1", "10", false);
        tap(screen, R.id.rl_detail_buy_now);
        waitFor(() -> "6310".equals(AppConstants.mReturnBean.getReturnCode()));
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals("10", order.orderStatus);

        tap(screen, R.id.btn_detail_cancel);
        tapInDialog(R.id.text_dialog_ok);
        waitFor(screen::isFinishing);
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
    }

    /**
     * A paid item to be installed: "预约" shows the month with its free days and slots, the
     * first free slot is booked; another line is declined ("不安装").
     */
    @Test
    public void booksOrDeclinesInstallation() {
        Store.User user = loggedInUser();
        boutiqueOrder(user, "BQ1", "20", 60);
        BoutiqueOrderStateActivity screen = state("BQ1", "20", false);
        tap(line(screen).findViewById(R.id.text_loans_title));
        // the calendar, not a loading dialog shown after it
        Dialog[] shown = new Dialog[1];
        waitFor(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && d.findViewById(R.id.monthCalendar) != null) {
                    shown[0] = d;
                }
            }
            return shown[0] != null;
        });
        Dialog calendar = shown[0];

        LocalDate day = LocalDate.now().plusDays(1);
        while (day.getDayOfWeek() > 5) {
            day = day.plusDays(1);
        }
        if (day.getMonthOfYear() != LocalDate.now().getMonthOfYear()) {
            tap(calendar.findViewById(R.id.image_next_month));
            runFor(1000);
        }
        BaseCalendar month = calendar.findViewById(R.id.monthCalendar);
        month.onClickDate(day, true);
        assertEquals(View.VISIBLE, calendar.findViewById(R.id.layout_time_picker).getVisibility());
        tap(calendar.findViewById(R.id.text_dialog_confrim));
        String date = day.toString("yyyy-MM-dd");
        waitFor(() -> "已预约".equals(((TextView) line(screen).findViewById(R.id.text_status)).getText().toString()));
        MyOrderRoutes.Booking booking = backend.store.area(MyOrderRoutes.State.class).bookings.get("BQ1-01");
        assertEquals(date + " 09:00:00", booking.preInstallStartTime);
        assertEquals(day.toString("MM-dd") + " 09:00-11:00",
                ((TextView) line(screen).findViewById(R.id.text_epvuser_buycars_order_boutique_install_book_time)).getText().toString());

        boutiqueOrder(user, "BQ2", "20", 60);
        BoutiqueOrderStateActivity other = state("BQ2", "20", false);
        tap(line(other).findViewById(R.id.text_total_payment_title));
        waitFor(() -> "确认不安装".equals(((TextView) line(other).findViewById(R.id.text_status)).getText().toString()));
        assertEquals(4, backend.store.area(MyOrderRoutes.State.class).bookings.get("BQ2-01").installMethod);
    }
}
