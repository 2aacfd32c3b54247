package cn.fenvatro.yqcx.mobile.epvuser.activitymodels.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.fenvatro.yqcx.mobile.epvuser.R;
import cn.fenvatro.yqcx.mobile.epvuser.activitymodels.ActivityTestBase;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.activity.MainActivity;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.activity.NewCarReservationActivity;

public class ActivityModelsDetailActivityTest extends ActivityTestBase {

    /** The promotion detail as the Activity tab opens it. */
    private static Intent detail(String promotionNo, String type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityModelsDetailActivity.class);
        intent.putExtra("promotionFlag", 1);
        intent.putExtra("promotiontype", Integer.valueOf(type));
        intent.putExtra("promotionNo", promotionNo);
        intent.putExtra("title", "活动详情");
        intent.putExtra("activeFlag", type);
        return intent;
    }

    /** The running promotion's models with their stock; a model opens the reservation in the promotion. */
    @Test
    public void showsHotModelsAndReservesOne() {
        loggedInUser();
        ActivityModelsDetailActivity screen = start(ActivityModelsDetailActivity.class, detail("PM202401", "3"));
        RecyclerView list = screen.findViewById(R.id.rv_activity_model);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("红旗员工专享季", text(screen, R.id.text_epvuser_buycars_activity_title));
        assertEquals(screen.getString(R.string.epvuser_activity_end_time), text(screen, R.id.text_epvuser_buycars_activity_time));
        layOut(list);
        assertEquals("红旗H5 2024款 1.5T 智联旗畅版", ((TextView) list.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.text_epvuser_buycars_activity_detail_item_name)).getText().toString());

        tapItem(list, 0);
        Intent reservation = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(NewCarReservationActivity.class.getName(), reservation.getComponent().getClassName());
        assertEquals("PM202401", reservation.getStringExtra("promotionNo"));
        assertEquals("H5-2024-1.5T", reservation.getStringExtra("modelCode"));
        assertEquals("3", reservation.getStringExtra("activeFlag"));
    }

    /** Opened without an activeFlag (as a message may open it), the promotion's models still show. */
    @Test
    public void showsHotModelsWithoutActiveFlag() {
        loggedInUser();
        Intent intent = detail("PM202401", "3");
        intent.removeExtra("activeFlag");
        ActivityModelsDetailActivity screen = start(ActivityModelsDetailActivity.class, intent);
        RecyclerView list = screen.findViewById(R.id.rv_activity_model);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
    }

    /** An ended promotion shows the end dialog at once; "返回" leads to the Activity tab. */
    @Test
    public void endedPromotionLeadsBackToTheActivityTab() {
        loggedInUser();
        ActivityModelsDetailActivity screen = start(ActivityModelsDetailActivity.class, detail("P2025001", "3"));
        TextView[] back = new TextView[1];
        waitFor(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                back[0] = d.isShowing() ? findText(d.getWindow().getDecorView(), "返回") : null;
                if (back[0] != null) {
                    return true;
                }
            }
            return false;
        });
        tap(back[0]);
        Intent main = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(3, main.getIntExtra("tagFlag", 0));
        assertTrue(screen.isFinishing());
    }

    private static TextView findText(android.view.View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
