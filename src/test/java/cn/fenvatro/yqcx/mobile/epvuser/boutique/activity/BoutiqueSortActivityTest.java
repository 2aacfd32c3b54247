package cn.fenvatro.yqcx.mobile.epvuser.boutique.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import cn.fenvatro.yqcx.mobile.epvuser.boutique.BoutiqueTestBase;
import cn.fenvatro.yqcx.mobile.epvuser.R;

public class BoutiqueSortActivityTest extends BoutiqueTestBase {
    private BoutiqueSortActivity sort;
    private RecyclerView content;

    /** Opened as the boutique home's type grid opens it (the type 电子精品). */
    @Before
    public void open() {
        loggedInUser();
        sort = Robolectric.buildActivity(BoutiqueSortActivity.class, new Intent()
                .putExtra(BoutiqueSortActivity.POSITION, 2).putExtra(BoutiqueSortActivity.BOUTIQUE_CODE, "DZ")).setup().get();
        content = sort.findViewById(R.id.rv_boutique_sort_model);
        waitFor(() -> content.getAdapter().getItemCount() > 0);
    }

    private List<String> names() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        List<String> names = new ArrayList<>();
        for (int i = 0; i < content.getChildCount(); i++) {
            names.add(((TextView) content.getChildAt(i).findViewById(R.id.text_epvuser_buycars_buycars_item_name)).getText().toString());
        }
        return names;
    }

    /** Runs the action and waits for the list it asks for. */
    private void reload(Runnable action) {
        List<?> before = ((BaseQuickAdapter<?, ?>) content.getAdapter()).getData();
        action.run();
        waitFor(() -> ((BaseQuickAdapter<?, ?>) content.getAdapter()).getData() != before);
    }

    /** The type's items by sales, then by price, then one subtype; an item opens its detail. */
    @Test
    public void browsesATypeBySalesPriceAndSubtype() {
        assertEquals(List.of("车载无线充电器", "高清行车记录仪"), names());

        reload(() -> sort.findViewById(R.id.btn_boutique_sort_sales).performClick());
        assertEquals(List.of("高清行车记录仪", "车载无线充电器"), names());

        RecyclerView tags = sort.findViewById(R.id.rv_tag_layout);
        assertEquals("车载充电", ((TextView) tags.getChildAt(2).findViewById(R.id.text_flow_tag)).getText().toString());
        reload(() -> tags.getChildAt(2).performClick());
        assertEquals(List.of("车载无线充电器"), names());

        content.getChildAt(0).performClick();
        Intent detail = shadowOf(sort).getNextStartedActivity();
        assertEquals(BoutiqueDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("B004", detail.getStringExtra(BoutiqueDetailActivity.BOUTIQUE_CODE));
    }

    /** A price range with nothing in it shows the empty text. */
    @Test
    public void priceRangeWithoutItemsShowsEmpty() {
        sort.findViewById(R.id.ll_filter).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View bar = sort.findViewById(R.id.sb_range_price);
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 10, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, bar.getWidth(), 10, 0));
        assertEquals("7000以上", ((TextView) sort.findViewById(R.id.text_filter_price_range)).getText().toString());
        reload(() -> sort.findViewById(R.id.btn_confirm).performClick());
        assertEquals(View.VISIBLE, sort.findViewById(R.id.rv_boutique_sort_model_empty).getVisibility());
    }
}
