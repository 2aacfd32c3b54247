package cn.fenvatro.yqcx.mobile.epvuser.usercenter.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import backend.OrderRoutes;
import backend.Store;
import cn.fenvatro.yqcx.mobile.epvuser.AppTestBase;
import cn.fenvatro.yqcx.mobile.epvuser.R;

public class BuyCarsInterestsActivityTest extends AppTestBase {

    private static BuyCarsInterestsActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BuyCarsInterestsActivity.class);
        return Robolectric.buildActivity(BuyCarsInterestsActivity.class, intent).setup().get();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * The cars the user ordered per brand type, their records (newest first) and, scrolling by,
     * the quota each brand group has left (the H5 1.5T takes its group's one car, the Sagitar none).
     */
    @Test
    public void showsEquitiesRecordsAndQuotaLeft() throws Exception {
        Store.User user = loggedInUser();
        placeOrder(user, "H5-2024-1.5T");
        placeOrder(user, "SAGITAR-2024-200TSI");
        List<OrderRoutes.Order> orders = backend.store.area(OrderRoutes.State.class).orders;
        orders.get(0).orderStatus = 30;
        orders.get(0).orderDate = 1767268800000L;
        orders.get(1).orderDate = 1769947200000L;
        BuyCarsInterestsActivity activity = open();
        RecyclerView quota = activity.findViewById(R.id.band_list);
        waitFor(() -> quota.getChildCount() > 0 && "x 1".equals(text(activity.getWindow().getDecorView(), R.id.text_jvb_num)));
        assertEquals("x 1", text(activity.getWindow().getDecorView(), R.id.text_obm_num));

        RecyclerView records = activity.findViewById(R.id.rv_my_records);
        assertEquals(2, records.getAdapter().getItemCount());
        View newest = records.getChildAt(0);
        assertEquals("速腾 2024款 200TSI 超越版", text(newest, R.id.text_vehicle_model));
        assertEquals("未提车", text(newest, R.id.text_vehicle_status));
        assertEquals("2026-02-01", text(newest, R.id.text_extraction_date));

        assertEquals("0", text(quota.getChildAt(0), R.id.group_count));
        assertEquals("1", text(quota.getChildAt(1), R.id.group_count));
        assertEquals("一汽-大众", text(quota.getChildAt(1), R.id.band1));
        assertEquals("一汽丰田", text(quota.getChildAt(1), R.id.band2));
        assertEquals(View.GONE, quota.getChildAt(1).findViewById(R.id.view3).getVisibility());

        int left = quota.getChildAt(0).getLeft();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(quota.getChildAt(0).getLeft() < left);
    }

    /** Without a login the screen only says so (it asks with the application context, so no login screen opens). */
    @Test
    public void withoutLoginOnlyTells() {
        BuyCarsInterestsActivity activity = open();
        waitFor(() -> "登录信息已失效，请重新登录！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }
}
