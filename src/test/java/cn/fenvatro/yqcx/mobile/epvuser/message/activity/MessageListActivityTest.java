package cn.fenvatro.yqcx.mobile.epvuser.message.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import backend.MessageRoutes;
import backend.Store;
import cn.fenvatro.yqcx.mobile.epvuser.AppTestBase;
import cn.fenvatro.yqcx.mobile.epvuser.R;
import cn.fenvatro.yqcx.mobile.epvuser.activitymodels.activity.ActivityModelsDetailActivity;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.activity.BrandDisplayActivity;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.activity.MainActivity;
import cn.fenvatro.yqcx.mobile.epvuser.myorder.activity.OrderDetailsActivity;
import cn.fenvatro.yqcx.mobile.epvuser.utils.SpUtils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.Utils;

public class MessageListActivityTest extends AppTestBase {
    private Store.User user;
    private MessageListActivity screen;

    @Before
    public void openFromHome() throws Exception {
        // Utils.isFastClick keeps its last click time across tests, while each test's clock starts anew
        Field lastClick = Utils.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.setLong(null, -500);
        user = loggedInUser();
        MessageRoutes.orderMessage(backend, user, "EO20240001", "普通", "待支付定金", "红旗H5 2024款 1.5T 智联旗畅版", "");
        // HomeFragment's message icon starts the screen with a plain intent
        screen = Robolectric.buildActivity(MessageListActivity.class, new Intent()).setup().get();
        waitFor(() -> rows() == 1 && text(R.id.text_msg_no_read_count).equals("6"));
    }

    private RecyclerView list() {
        return screen.findViewById(R.id.rv_message);
    }

    private int rows() {
        return list().getAdapter().getItemCount();
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private View row(int position) {
        list().measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list().layout(0, 0, 1080, 20000);
        return list().findViewHolderForAdapterPosition(position).itemView;
    }

    private String rowText(int position, int id) {
        return ((TextView) row(position).findViewById(id)).getText().toString();
    }

    private void openSystemTab() {
        screen.findViewById(R.id.rb_msg_system).performClick();
        waitFor(() -> rows() == 5);
    }

    /** Utils.isFastClick lets a click through only 500 ms after the last one. */
    private static void pause() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    private Intent started() {
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        return shadowOf(screen).getNextStartedActivity();
    }

    /** The order tab shows first, the system tab holds the seeded notices, long ones fold, pull refreshes. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void showsOrderAndSystemTabsWithUnreadCount() throws Exception {
        assertEquals("EO20240001", rowText(0, R.id.text_order_num));
        assertEquals("待支付定金", rowText(0, R.id.text_pay_status));
        openSystemTab();
        assertEquals("红旗H5 员工购车上线", rowText(0, R.id.text_message_title));
        assertEquals("系统通知", rowText(0, R.id.text_msg_type));
        // the long notice is folded to two lines, with the arrow to unfold it
        View arrow = row(0).findViewById(R.id.image_arrow_a_fold);
        waitFor(() -> arrow.getVisibility() == View.VISIBLE);
        arrow.performClick();
        assertEquals(Integer.MAX_VALUE, ((TextView) row(0).findViewById(R.id.expandTextView)).getMaxLines());
        // unfolding an unread notice marks it read
        waitFor(() -> MessageRoutes.list(backend, user).get(1).isRead());

        MessageRoutes.orderMessage(backend, user, "EO20240002", "普通", "已支付定金", "速腾", "");
        SwipeRefreshLayout swipe = screen.findViewById(R.id.sw_message);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        waitFor(() -> text(R.id.text_msg_no_read_count).equals("6"));
    }

    /** Tapping an unread notice marks it read on the server, and its row then says so. */
    @Test
    public void tappingUnreadMessageMarksItRead() {
        openSystemTab();
        assertEquals("未读", rowText(4, R.id.text_msg_detail));
        pause();
        row(4).performClick();
        waitFor(() -> text(R.id.text_msg_no_read_count).equals("5"));
        waitFor(() -> rowText(4, R.id.text_msg_detail).equals("已读"));
        assertTrue(MessageRoutes.list(backend, user).get(5).isRead());
    }

    /** "清除未读" marks every message read. */
    @Test
    public void clearUnreadMarksAllRead() {
        pause();
        screen.findViewById(R.id.text_msg_clear_unread).performClick();
        waitFor(() -> text(R.id.text_msg_no_read_count).equals("0"));
        for (MessageRoutes.Msg m : MessageRoutes.list(backend, user)) {
            assertTrue(m.isRead());
        }
    }

    /** "查看详情" of a running promotion's notice opens its detail page. */
    @Test
    public void promotionNoticeOpensPromotionDetail() {
        openSystemTab();
        pause();
        row(1).findViewById(R.id.ll_msg_detail).performClick();
        Intent intent = started();
        assertEquals(ActivityModelsDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("PM202401", intent.getStringExtra("promotionNo"));
        assertEquals(3, intent.getIntExtra("promotiontype", -1));
        assertEquals("3", intent.getStringExtra("activeFlag"));
    }

    /** A brand notice opens the brand page; an ended promotion only toasts; none opens the tab. */
    @Test
    public void otherNoticeTargets() {
        openSystemTab();
        pause();
        row(0).findViewById(R.id.ll_msg_detail).performClick();
        Intent brand = started();
        assertEquals(BrandDisplayActivity.class.getName(), brand.getComponent().getClassName());
        assertEquals("FAW", brand.getStringExtra("brandCode"));
        assertEquals("HQ-H5", brand.getStringExtra("seriesCode"));

        pause();
        row(2).findViewById(R.id.ll_msg_detail).performClick();
        waitFor(() -> "该活动已结束".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(shadowOf(screen).peekNextStartedActivity() != null);

        pause();
        row(3).findViewById(R.id.ll_msg_detail).performClick();
        Intent tab = started();
        assertEquals(MainActivity.class.getName(), tab.getComponent().getClassName());
        assertEquals(3, tab.getIntExtra("tagFlag", 0));
    }

    /** An order message's button opens that order's details. */
    @Test
    public void orderMessageOpensOrderDetails() {
        pause();
        row(0).findViewById(R.id.rl_msg_detail).performClick();
        Intent intent = started();
        assertEquals(OrderDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("EO20240001", intent.getStringExtra("orderNo"));
        assertFalse(intent.getBooleanExtra("isOrder", true));
        waitFor(() -> text(R.id.text_msg_no_read_count).equals("5"));
    }

    /** The server keeps each user's messages to that user. */
    @Test
    public void anotherUsersMessagesAreRefused() throws Exception {
        Store.User other = backend.store.addUser("李四", "13900139000", "220102199202021234", "abc123");
        List<MessageRoutes.Msg> theirs = MessageRoutes.list(backend, other);
        SpUtils.put("id", other.id);
        pause();
        screen.findViewById(R.id.text_msg_clear_unread).performClick();
        waitFor(() -> "无权查看该用户的消息".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(theirs.get(0).isRead());
    }
}
