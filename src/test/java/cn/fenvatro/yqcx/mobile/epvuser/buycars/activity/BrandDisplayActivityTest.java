package cn.fenvatro.yqcx.mobile.epvuser.buycars.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import backend.Backend;
import backend.CatalogRoutes;
import cn.fenvatro.yqcx.mobile.epvuser.AppTestBase;
import cn.fenvatro.yqcx.mobile.epvuser.R;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.adpter.BuycarsListAdapter;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.adpter.SeriesListAdapter;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.model.BuycarsBean;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.model.SeriesBean;
import cn.fenvatro.yqcx.mobile.epvuser.utils.Utils;

public class BrandDisplayActivityTest extends AppTestBase {

    /** The Intent the home page's brand grid sends. */
    static BrandDisplayActivity open(String brand, String brandCode, String seriesCode, String activeFlag) {
        Intent intent = new Intent().putExtra("brand", brand).putExtra("brandCode", brandCode)
                .putExtra("seriesCode", seriesCode).putExtra("activeFlag", activeFlag);
        BrandDisplayActivity activity = Robolectric.buildActivity(BrandDisplayActivity.class, intent).setup().get();
        waitFor(() -> !models(activity).isEmpty());
        return activity;
    }

    static List<String> models(BrandDisplayActivity activity) {
        List<String> names = new ArrayList<>();
        for (BuycarsBean bean : ((BuycarsListAdapter) activity.rvVehicleModel.getAdapter()).getData()) {
            names.add(bean.getModelName());
        }
        return names;
    }

    /**
     * Clicks as a user does after a pause: long enough after the last click for Utils.isFastClick,
     * and with ButterKnife's one-click-per-frame guard open again (a test that ends right after a
     * click leaves it shut, as its re-opening is dropped with the looper).
     */
    static void click(View view) {
        try {
            Field last = Utils.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            long since = SystemClock.elapsedRealtime() - last.getLong(null);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(since < 0 || since > 600 ? 0 : 601 - since));
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Copies of the H9 2.0T (same price and colours) under codes of their own. */
    static void addH9Trims(int count) {
        JsonObject h9 = CatalogRoutes.model(backend, "H9-2024-2.0T");
        for (int i = 0; i < count; i++) {
            JsonObject trim = h9.deepCopy();
            trim.addProperty("modelCode", "H9-TRIM-" + i);
            trim.addProperty("saleCount", i);
            CatalogRoutes.state(backend).models.add(trim);
        }
    }

    /** The series column with counts and 20 models a page; scrolling to the end loads the rest. */
    @Test
    public void brandModelsComeTwentyAPage() {
        loggedInUser();
        addH9Trims(22);
        BrandDisplayActivity activity = open("红旗", "HQ", "", "0");

        assertEquals(20, models(activity).size());
        assertEquals("红旗H9 2024款 2.0T 智联旗享版", ((TextView) activity.rvVehicleModel.getChildAt(0)
                .findViewById(R.id.text_epvuser_buycars_buycars_item_name)).getText().toString());
        List<String> series = new ArrayList<>();
        for (SeriesBean s : ((SeriesListAdapter) activity.rvBrand.getAdapter()).getData()) {
            series.add(s.getSeriesName() + s.getModelCount());
        }
        assertEquals(List.of("全部25", "红旗H924", "红旗E-HS91"), series);

        RecyclerView list = activity.rvVehicleModel;
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitFor(() -> models(activity).size() == 25);
    }

    /** A series the brand has no models in falls back once to the whole brand. */
    @Test
    public void emptySeriesFallsBackToTheWholeBrand() {
        loggedInUser();
        BrandDisplayActivity activity = open("一汽-大众", "FAWVW", "TY-COROLLA", "0");
        assertEquals(List.of("速腾 2024款 200TSI 超越版", "迈腾 2024款 330TSI 领先型"), models(activity));
    }

    /** Price up, price down, and back to sales. */
    @Test
    public void sortsBySalesAndPrice() {
        loggedInUser();
        BrandDisplayActivity activity = open("红旗", "HQ", "", "0");
        String h920 = "红旗H9 2024款 2.0T 智联旗享版", h930 = "红旗H9 2024款 3.0T V6 旗悦版", ehs9 = "红旗E-HS9 2024款 六座旗享版";
        assertEquals(List.of(h920, ehs9, h930), models(activity));

        click(activity.btnShopDetailComprehensive);
        waitFor(() -> models(activity).equals(List.of(h920, h930, ehs9)));
        click(activity.btnShopDetailComprehensive);
        waitFor(() -> models(activity).equals(List.of(ehs9, h930, h920)));
        click(activity.btnShopDetailSales);
        waitFor(() -> models(activity).equals(List.of(h920, ehs9, h930)));
    }

    /** A colour chip and the price range filter the list; reset brings all back. */
    @Test
    public void filtersByColourAndPrice() {
        loggedInUser();
        BrandDisplayActivity activity = open("红旗", "HQ", "", "0");
        waitFor(() -> activity.filterLayout.getChildCount() == 2);
        click(activity.btnShopDetailNew);
        assertEquals(View.VISIBLE, activity.llFilter.getVisibility());
        ViewGroup chips = (ViewGroup) activity.filterLayout.getChildAt(1);
        assertEquals(3, chips.getChildCount());
        assertEquals("珍珠白", ((TextView) chips.getChildAt(2)).getText().toString());
        chips.getChildAt(2).performClick();
        click(activity.btnConfirm);
        waitFor(() -> models(activity).equals(List.of("红旗E-HS9 2024款 六座旗享版")));
        assertEquals(View.GONE, activity.llFilter.getVisibility());

        click(activity.btnReset);
        waitFor(() -> models(activity).size() == 3);
        click(activity.btnShopDetailNew);
        ShadowLooper.idleMainLooper();
        dragRightThumbTo(activity, 30);
        assertEquals("0~30万", activity.textFilterPriceRange.getText().toString());
        click(activity.btnConfirm);
        waitFor(() -> models(activity).equals(List.of("红旗H9 2024款 2.0T 智联旗享版")));
    }

    /** Clearing the filter after loading a second filtered page shows the first unfiltered page only. */
    @Test
    public void clearingTheFilterStartsAtTheFirstPage() {
        loggedInUser();
        addH9Trims(22);
        BrandDisplayActivity activity = open("红旗", "HQ", "", "0");
        click(activity.btnShopDetailNew);
        ShadowLooper.idleMainLooper();
        dragRightThumbTo(activity, 30);
        click(activity.btnConfirm);
        waitFor(() -> models(activity).size() == 20 && !models(activity).contains("红旗E-HS9 2024款 六座旗享版"));
        RecyclerView list = activity.rvVehicleModel;
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitFor(() -> models(activity).size() == 23);

        click(activity.btnShopDetailNew);
        ShadowLooper.idleMainLooper();
        dragRightThumbTo(activity, 70);
        assertEquals("不限", activity.textFilterPriceRange.getText().toString());
        click(activity.btnConfirm);
        waitFor(() -> models(activity).size() != 23);
        assertEquals(20, models(activity).size());
        assertTrue(models(activity).contains("红旗E-HS9 2024款 六座旗享版"));
    }

    /** A second page that fails shows so in the footer; a tap on it asks for the second page again. */
    @Test
    public void failedSecondPageIsAskedAgainOnTap() {
        loggedInUser();
        addH9Trims(22);
        String path = "api/app/v1/buyCar/allBrandShow";
        Backend.Handler brandShow = ReflectionHelpers.<Map<String, Backend.Handler>>getField(backend, "routes").get(path);
        List<String> pages = new CopyOnWriteArrayList<>();
        backend.route(path, r -> {
            pages.add(r.param("pageNum"));
            return pages.size() == 2 ? new Backend.Page("text/plain", new byte[0], 500) : brandShow.handle(r);
        });
        BrandDisplayActivity activity = open("红旗", "HQ", "", "0");
        RecyclerView list = activity.rvVehicleModel;
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitFor(() -> pages.size() == 2 && ((TextView) list.getChildAt(list.getChildCount() - 1))
                .getText().toString().equals("加载失败，点击重试"));
        click(list.getChildAt(list.getChildCount() - 1));
        waitFor(() -> models(activity).size() == 25);
        assertEquals(List.of("1", "2", "2"), pages);
    }

    /** The first list request still running when the screen goes to the background fills the list on return. */
    @Test
    public void listRequestedBeforeStopFillsAfterReturn() throws Exception {
        loggedInUser();
        String path = "api/app/v1/buyCar/allBrandShow";
        Backend.Handler brandShow = ReflectionHelpers.<Map<String, Backend.Handler>>getField(backend, "routes").get(path);
        CountDownLatch arrived = new CountDownLatch(1), stopped = new CountDownLatch(1);
        backend.route(path, r -> {
            arrived.countDown();
            stopped.await(10, TimeUnit.SECONDS);
            return brandShow.handle(r);
        });
        try {
            Intent intent = new Intent().putExtra("brand", "红旗").putExtra("brandCode", "HQ").putExtra("activeFlag", "0");
            ActivityController<BrandDisplayActivity> controller = Robolectric.buildActivity(BrandDisplayActivity.class, intent).setup();
            assertTrue(arrived.await(10, TimeUnit.SECONDS));
            controller.pause().stop();
            stopped.countDown();
            controller.restart().start().resume();
            waitFor(() -> models(controller.get()).size() == 3);
        } finally {
            stopped.countDown();
        }
    }

    private static void dragRightThumbTo(BrandDisplayActivity activity, int wan) {
        View bar = activity.sbRangePrice;
        float thumb = 11 * bar.getResources().getDisplayMetrics().density;
        float right = bar.getWidth() - thumb;
        float x = thumb + (right - thumb) * wan / 70f;
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, right, 10, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 10, 0));
    }

    /** The brand title opens the brand list; the brand picked there reloads this screen. */
    @Test
    public void switchesBrand() {
        loggedInUser();
        BrandDisplayActivity activity = open("红旗", "HQ", "", "0");
        click(activity.textBrandTitle);
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(BrandListActivity.class.getName(), pick.getComponent().getClassName());

        BrandListActivity list = Robolectric.buildActivity(BrandListActivity.class, pick).setup().get();
        RecyclerView brands = list.rvBrand;
        waitFor(() -> brands.getAdapter().getItemCount() == 4 && brands.getChildCount() == 4);
        assertEquals(View.VISIBLE, brands.getChildAt(3).findViewById(R.id.image_select).getVisibility());
        click(brands.getChildAt(1));
        assertTrue(list.isFinishing());

        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, shadowOf(list).getResultIntent());
        waitFor(() -> models(activity).equals(List.of("速腾 2024款 200TSI 超越版", "迈腾 2024款 330TSI 领先型")));
        assertEquals("一汽-大众", activity.textBrandTitle.getText().toString());
    }
}
