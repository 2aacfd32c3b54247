package cn.fenvatro.yqcx.mobile.epvuser.buycars.fragment;

import static cn.fenvatro.yqcx.mobile.epvuser.UserClicks.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;


import backend.HomeRoutes;
import backend.Store;
import cn.fenvatro.yqcx.mobile.epvuser.AppTestBase;
import cn.fenvatro.yqcx.mobile.epvuser.R;
import cn.fenvatro.yqcx.mobile.epvuser.activitymodels.activity.ActivityModelsDetailActivity;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.activity.BrandDisplayActivity;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.activity.MainActivity;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.activity.ModelDisplayActivity;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.activity.SearchActivity;
import cn.fenvatro.yqcx.mobile.epvuser.message.activity.MessageListActivity;
import cn.fenvatro.yqcx.mobile.epvuser.usercenter.activity.BuyCarsInterestsActivity;
import cn.fenvatro.yqcx.mobile.epvuser.webview.WebViewActivity;
import cn.fenvatro.yqcx.mobile.epvuser.widget.dialog.AdvertisingDialog;

public class HomeFragmentTest extends AppTestBase {

    /** MainActivity on its home tab, with the home replies shown. */
    private static MainActivity home() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("tagFlag", 0);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        RecyclerView hot = main.findViewById(R.id.rv_buycars_cars);
        waitFor(() -> hot.getAdapter().getItemCount() > 0);
        return main;
    }

    private static String started(MainActivity main) {
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    /** The number the unread badge on the message icon draws. */
    private static String badge(MainActivity main) {
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.fl_main_container);
        return ReflectionHelpers.getField(ReflectionHelpers.getField(home, "badgeHelper"), "text");
    }

    /**
     * The home page shows the catalogue's brands with their pictures, its best-selling cars first and the unread
     * count; the banner, a brand, a hot car, the search and the message icons open their screens.
     */
    @Test
    public void homeShowsCatalogueAndOpensItsItems() {
        loggedInUser();
        MainActivity main = home();
        latestDialog().dismiss();
        assertEquals(View.GONE, main.findViewById(R.id.ll_buy_cars_no_right).getVisibility());
        waitFor(() -> "5".equals(badge(main)));

        RecyclerView brands = (RecyclerView) ((ViewGroup) main.findViewById(R.id.viewPager)).getChildAt(0);
        assertEquals(4, brands.getAdapter().getItemCount());
        View faw = brands.getChildAt(0);
        assertEquals("一汽解放", ((TextView) faw.findViewById(R.id.text_epvuser_brand)).getText().toString());
        ImageView logo = faw.findViewById(R.id.image_epvuser_brand);
        waitFor(() -> logo.getDrawable().getIntrinsicWidth() == 96);
        tap(faw);
        Intent brand = shadowOf(main).getNextStartedActivity();
        assertEquals(BrandDisplayActivity.class.getName(), brand.getComponent().getClassName());
        assertEquals("FAW", brand.getStringExtra("brandCode"));
        assertEquals("0", brand.getStringExtra("activeFlag"));

        RecyclerView hot = main.findViewById(R.id.rv_buycars_cars);
        assertEquals(9, hot.getAdapter().getItemCount());
        View top = hot.getChildAt(0);
        assertEquals("速腾 2024款 200TSI 超越版",
                ((TextView) top.findViewById(R.id.text_epvuser_buycars_buycars_item_name)).getText().toString());
        tap(top);
        Intent model = shadowOf(main).getNextStartedActivity();
        assertEquals(ModelDisplayActivity.class.getName(), model.getComponent().getClassName());
        assertEquals("SAGITAR-2024-200TSI", model.getStringExtra("modelCode"));

        ViewGroup bannerPages = (ViewGroup) ((ViewGroup) main.findViewById(R.id.banner_buycars)).getChildAt(0);
        tap(bannerPages.getChildAt(0));
        Intent advert = shadowOf(main).getNextStartedActivity();
        assertEquals(BrandDisplayActivity.class.getName(), advert.getComponent().getClassName());
        assertEquals("FAWVW", advert.getStringExtra("brandCode"));
        waitFor(() -> Integer.valueOf(1).equals(HomeRoutes.state(backend).viewNum.get("A101")));

        tap(main.findViewById(R.id.image_title_search));
        assertEquals(SearchActivity.class.getName(), started(main));
        tap(main.findViewById(R.id.image_title_msg));
        assertEquals(MessageListActivity.class.getName(), started(main));
    }

    /** The navigation grid: limited-time activities open the activity tab, customisation its web page. */
    @Test
    public void navigationGridOpensItsScreens() {
        Store.User user = loggedInUser();
        MainActivity main = home();
        RecyclerView navigation = main.findViewById(R.id.rv_buycars_navigation);
        tap(navigation.getChildAt(2));
        Intent tab = shadowOf(main).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), tab.getComponent().getClassName());
        assertEquals(3, tab.getIntExtra("tagFlag", 0));

        tap(navigation.getChildAt(3));
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("strLinkUrl").endsWith("otd/index.html?customerId=" + user.id));
    }

    /** Once the user's orders have used up every brand group's quota the "no right" row shows and opens the interests screen. */
    @Test
    public void usedUpQuotaShowsNoRightRow() throws Exception {
        Store.User user = loggedInUser();
        placeOrder(user, "H5-2024-1.5T");
        placeOrder(user, "MAGOTAN-2024-330TSI");
        MainActivity main = home();
        View row = main.findViewById(R.id.ll_buy_cars_no_right);
        waitFor(() -> row.getVisibility() == View.VISIBLE);
        assertEquals("暂无购车权益，点击查看", ((TextView) main.findViewById(R.id.text_buy_cars_no_right)).getText().toString());
        tap(row);
        assertEquals(BuyCarsInterestsActivity.class.getName(), started(main));
    }

    /** The popup advert of the home reply shows; tapping it opens the promotion it names and counts the view. */
    @Test
    public void popupAdvertOpensItsPromotion() {
        loggedInUser();
        MainActivity main = home();
        Dialog dialog = latestDialog();
        assertTrue(dialog instanceof AdvertisingDialog);
        assertTrue(dialog.isShowing());

        tap(dialog.findViewById(R.id.image_advertising));
        assertFalse(dialog.isShowing());
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ActivityModelsDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("P2026001", next.getStringExtra("promotionNo"));
        assertEquals(1, next.getIntExtra("promotionFlag", 0));
        waitFor(() -> Integer.valueOf(1).equals(HomeRoutes.state(backend).viewNum.get("A201")));
    }

    /** An advert whose promotion has ended only tells so; the close button just closes. */
    @Test
    public void endedPromotionAdvertOpensNothing() {
        loggedInUser();
        JsonObject popUp = HomeRoutes.state(backend).adverts.get(3).getAsJsonObject();
        popUp.getAsJsonObject("skipEntity").addProperty("promotionNo", "P2025001");
        MainActivity main = home();
        Dialog dialog = latestDialog();
        tap(dialog.findViewById(R.id.image_advertising));
        assertEquals("该活动已结束", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** With no popup advert running, none shows. */
    @Test
    public void noPopupWithoutRunningAdvert() {
        loggedInUser();
        HomeRoutes.state(backend).adverts.get(3).getAsJsonObject().addProperty("endDate", 1735689600000L);
        MainActivity main = home();
        RecyclerView hot = main.findViewById(R.id.rv_buycars_cars);
        assertTrue(hot.getAdapter().getItemCount() > 0);
        assertFalse(latestDialog() instanceof AdvertisingDialog);
    }
}
