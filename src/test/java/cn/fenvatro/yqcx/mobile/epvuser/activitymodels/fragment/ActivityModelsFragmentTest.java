package cn.fenvatro.yqcx.mobile.epvuser.activitymodels.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import cn.fenvatro.yqcx.mobile.epvuser.R;
import cn.fenvatro.yqcx.mobile.epvuser.activitymodels.ActivityTestBase;
import cn.fenvatro.yqcx.mobile.epvuser.activitymodels.activity.ActivityLotteryModelsDetailActivity;
import cn.fenvatro.yqcx.mobile.epvuser.activitymodels.activity.ActivityModelsDetailActivity;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.activity.MainActivity;

public class ActivityModelsFragmentTest extends ActivityTestBase {

    private static List<String> names(RecyclerView list) {
        layOut(list);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            names.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView
                    .findViewById(R.id.text_epvuser_buycars_activity_item_name)).getText().toString());
        }
        return names;
    }

    /** The Activity tab lists the running promotions; the lottery opens its detail, another the model detail. */
    @Test
    public void listsRunningPromotionsAndOpensTheirDetails() {
        loggedInUser();
        MainActivity main = start(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("tagFlag", 3));
        RecyclerView list = main.findViewById(R.id.rv_activity_model);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        List<String> names = names(list);
        assertEquals("[年终员工特惠, 红旗员工专享季, 红旗H9员工抽签购]", names.toString());

        tapItem(list, 2);
        Intent lottery = next(main);
        assertEquals(ActivityLotteryModelsDetailActivity.class.getName(), lottery.getComponent().getClassName());
        assertEquals("PM202402", lottery.getStringExtra("promotionNo"));
        assertEquals("2", lottery.getStringExtra("activeFlag"));
        tapItem(list, 1);
        Intent detail = next(main);
        assertEquals(ActivityModelsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(3, detail.getIntExtra("promotiontype", 0));
    }

    /** "即将开始" lists the promotions not started yet; within 10 s a tab is served from its cache. */
    @Test
    public void upcomingTabAndTenSecondCache() {
        loggedInUser();
        MainActivity main = start(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("tagFlag", 3));
        RecyclerView list = main.findViewById(R.id.rv_activity_model);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        tap(main, R.id.rb_activity_list_tab_upcoming);
        waitFor(() -> list.getAdapter().getItemCount() == 1 && names(list).contains("卡罗拉新春抽签购"));

        // a promotion that ends now is still listed from the cache when the user goes back within 10 s
        backend.store.seed("promotions").getAsJsonArray("promotions").get(3).getAsJsonObject()
                .addProperty("endDate", System.currentTimeMillis() - 1000);
        tap(main, R.id.rb_activity_list_tab_inprogress);
        assertTrue(names(list).contains("红旗H9员工抽签购"));
    }

    /** Leaving the screen stops the promotions' countdowns. */
    @Test
    public void leavingStopsTheCountdowns() {
        loggedInUser();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("tagFlag", 3)).setup();
        RecyclerView list = controller.get().findViewById(R.id.rv_activity_model);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        layOut(list);
        TextView time = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.text_epvuser_buycars_activity_item_time);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        String shown = time.getText().toString();
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(shown, time.getText().toString());
    }
}
