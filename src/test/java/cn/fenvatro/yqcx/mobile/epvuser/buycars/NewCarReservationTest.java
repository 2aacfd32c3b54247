package cn.fenvatro.yqcx.mobile.epvuser.buycars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Map;

import backend.CatalogRoutes;
import backend.Store;
import cn.fenvatro.yqcx.mobile.epvuser.R;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.activity.ChoosingNewCarActivity;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.activity.MainActivity;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.activity.NewCarReservationActivity;
import cn.fenvatro.yqcx.mobile.epvuser.usercenter.activity.BuyCarsInterestsActivity;
import cn.fenvatro.yqcx.mobile.epvuser.widget.LineBreakLayout;

public class NewCarReservationTest extends OrderTestBase {

    private static NewCarReservationActivity open(Intent intent) {
        NewCarReservationActivity screen = start(NewCarReservationActivity.class, intent);
        RecyclerView models = screen.findViewById(R.id.rv_model_select);
        waitFor(() -> models.getAdapter().getItemCount() == 2 && screen.findViewById(R.id.btn_reservations_now).isEnabled());
        return screen;
    }

    /** The reservation screen as a running promotion's model page opens it for an H5 model. */
    private static Intent inPromotion(String modelCode, String promotionNo, long endDate) {
        return reservation("FAW", "HQ-H5", modelCode).putExtra("activeFlag", "3").putExtra("promotionNo", promotionNo)
                .putExtra("promotionFlag", 1).putExtra("endDate", endDate);
    }

    /** Model and colours picked, "预约" shows the agreement, agreeing opens the plan. */
    @Test
    public void reservesAModelWithColours() {
        loggedInUser();
        NewCarReservationActivity screen = open(reservation("FAW", "HQ-H5", "H5-2024-2.0T"));
        assertEquals("红旗H5 2024款 2.0T 智联旗享版", text(screen, R.id.text_epvuser_buycars_newcar_name));
        assertEquals("不占用员工购车名额", text(screen, R.id.text_staff_quota));
        assertEquals(2, ((RecyclerView) screen.findViewById(R.id.rv_gift_bag)).getAdapter().getItemCount());
        LineBreakLayout appearance = screen.findViewById(R.id.lbl_appearance);
        LineBreakLayout upholstery = screen.findViewById(R.id.lbl_upholstery);
        tap(appearance.getChildAt(1));
        tap(upholstery.getChildAt(1));
        tap(screen, R.id.btn_reservations_now);
        tap(latestDialog().findViewById(R.id.text_agree));

        Intent plan = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(ChoosingNewCarActivity.class.getName(), plan.getComponent().getClassName());
        Map<?, ?> colours = (Map<?, ?>) plan.getSerializableExtra("map");
        assertEquals("曜石黑", colours.get("appearanceColor"));
        assertEquals("BROWN", colours.get("interiorColorVal"));
        assertEquals(5000.0, plan.getDoubleExtra("depositAmount", 0), 0);
    }

    /** In a promotion its models sell at its activity price and stock, which the plan takes on. */
    @Test
    public void promotionModelSellsAtItsActivityPriceAndStock() {
        loggedInUser();
        NewCarReservationActivity screen = open(inPromotion("H5-2024-1.5T", "PM202401", 4102329600000L));
        RecyclerView models = screen.findViewById(R.id.rv_model_select);
        models.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
        models.layout(0, 0, 720, 1280);
        View first = models.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("仅剩 10 辆", ((TextView) first.findViewById(R.id.text_epvuser_buycars_model_num)).getText().toString());
        tap(((LineBreakLayout) screen.findViewById(R.id.lbl_appearance)).getChildAt(0));
        tap(((LineBreakLayout) screen.findViewById(R.id.lbl_upholstery)).getChildAt(0));
        tap(screen, R.id.btn_reservations_now);
        tap(latestDialog().findViewById(R.id.text_agree));
        assertEquals(135800.0, shadowOf(screen).getNextStartedActivityForResult().intent.getDoubleExtra("employeePrice", 0), 0);
    }

    /** Colours are required; the agreement page gets the "App" bridge and "不同意" only closes it. */
    @Test
    public void coloursAndAgreementAreRequired() {
        loggedInUser();
        NewCarReservationActivity screen = open(reservation("FAW", "HQ-H5", "H5-2024-2.0T"));
        tap(screen, R.id.btn_reservations_now);
        assertEquals("请选择外观颜色", ShadowToast.getTextOfLatestToast());

        tap(((LineBreakLayout) screen.findViewById(R.id.lbl_appearance)).getChildAt(0));
        tap(((LineBreakLayout) screen.findViewById(R.id.lbl_upholstery)).getChildAt(0));
        tap(screen, R.id.btn_reservations_now);
        Dialog agreement = latestDialog();
        WebView page = find(agreement.getWindow().getDecorView(), WebView.class, new ArrayList<>()).get(0);
        assertEquals("https://files.example/yuangonggou/policy.html", shadowOf(page).getLastLoadedUrl());
        assertTrue(shadowOf(page).getJavascriptInterface("App") != null);
        tap(agreement.findViewById(R.id.text_disagree));
        assertFalse(agreement.isShowing());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    /** A quota model without buy right shows the server's reason, linking to the interests screen; no stock hides the button. */
    @Test
    public void noQuotaOrStockStopsTheReservation() {
        Store.User user = loggedInUser();
        CatalogRoutes.useQuota(backend, user, "FAW");
        NewCarReservationActivity screen = start(NewCarReservationActivity.class, reservation("FAW", "HQ-H5", "H5-2024-1.5T"));
        waitFor(() -> screen.findViewById(R.id.rl_buy_cars_authority_right).getVisibility() == View.VISIBLE);
        assertEquals("您本年度该品牌的购车名额已用完", text(screen, R.id.text_buy_cars_authority_right));
        assertFalse(screen.findViewById(R.id.btn_reservations_now).isEnabled());
        tap(screen, R.id.rl_buy_cars_authority_right);
        assertEquals(BuyCarsInterestsActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        stock("H5-2024-1.5T", 0);
        stock("H5-2024-2.0T", 0);
        NewCarReservationActivity soldOut = start(NewCarReservationActivity.class, reservation("FAW", "HQ-H5", "H5-2024-2.0T"));
        RecyclerView models = soldOut.findViewById(R.id.rv_model_select);
        waitFor(() -> models.getAdapter().getItemCount() == 2);
        assertEquals(View.GONE, soldOut.findViewById(R.id.btn_reservations_now).getVisibility());
    }

    /** A promotion past its end shows the end dialog; "返回" opens the activities tab. */
    @Test
    public void endedPromotionReturnsToTheActivities() {
        loggedInUser();
        NewCarReservationActivity screen = start(NewCarReservationActivity.class,
                inPromotion("H5-2024-2.0T", "PM001", System.currentTimeMillis() - 1000));
        waitFor(() -> latestDialog() != null && latestDialog().findViewById(R.id.text_confirm) != null);
        assertEquals("返回", text(latestDialog(), R.id.text_confirm));
        tap(latestDialog().findViewById(R.id.text_confirm));
        Intent main = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(3, main.getIntExtra("tagFlag", 0));
        assertTrue(screen.isFinishing());
    }
}
