package cn.fenvatro.yqcx.mobile.epvuser.activitymodels.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;

import org.junit.Test;

import cn.fenvatro.yqcx.mobile.epvuser.R;
import cn.fenvatro.yqcx.mobile.epvuser.activitymodels.ActivityTestBase;

public class ModelDisplayLotteryActivityTest extends ActivityTestBase {

    /** The model page as the lottery detail's model row opens it. */
    private static ModelDisplayLotteryActivity open() {
        ActivityLotteryModelsDetailActivity lottery = start(ActivityLotteryModelsDetailActivity.class, lottery(LOTTERY));
        RecyclerView list = lottery.findViewById(R.id.rv_activity_model);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        tapItem(list, 0);
        Intent intent = next(lottery);
        assertEquals(ModelDisplayLotteryActivity.class.getName(), intent.getComponent().getClassName());
        ModelDisplayLotteryActivity screen = start(ModelDisplayLotteryActivity.class, intent);
        waitFor(() -> screen.findViewById(R.id.btn_buy_now).getVisibility() == View.VISIBLE);
        return screen;
    }

    /**
     * The lottery's model at its activity price, with banner, introduction, gifts and the competitive products panel;
     * a one-click lottery (raffleMethod 2) sends the user back to sign up there, a per-model one
     * (raffleMethod 1) signs up here.
     */
    @Test
    public void showsTheModelAndBuysAsTheRaffleMethodSays() {
        documentsUploaded(loggedInUser());
        ModelDisplayLotteryActivity screen = open();
        assertEquals("红旗H9 2024款 2.0T 智联旗享版", text(screen, R.id.text_vehicle_model));
        assertTrue(text(screen, R.id.text_employee_price_gift).startsWith("298,000"));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rl_model_introduce).getVisibility());
        assertEquals(2, ((RecyclerView) screen.findViewById(R.id.rv_model_introduce)).getAdapter().getItemCount());
        assertEquals(2, ((RecyclerView) screen.findViewById(R.id.rv_gift_bag)).getAdapter().getItemCount());
        int panel = screen.findViewById(R.id.ll_competitive_products).getVisibility();
        tap(screen, R.id.image_competitive_products);
        assertTrue(panel != screen.findViewById(R.id.ll_competitive_products).getVisibility());
        assertEquals("返回抽签", text(screen, R.id.btn_buy_now));
        tap(screen, R.id.btn_buy_now);
        assertTrue(screen.isFinishing());
        assertEquals(0, orders().size());

        for (JsonElement p : backend.store.seed("promotions").getAsJsonArray("promotions")) {
            if (LOTTERY.equals(p.getAsJsonObject().get("promotionNo").getAsString())) {
                p.getAsJsonObject().addProperty("raffleMethod", 1);
            }
        }
        ModelDisplayLotteryActivity perModel = open();
        tap(perModel, R.id.btn_buy_now);
        tap(latestDialog().findViewById(R.id.text_agree));
        waitFor(() -> orders().size() == 1);
        assertEquals("H9-2024-2.0T", orders().get(0).modelCode);
        assertEquals(LOTTERY, orders().get(0).promotionNo);
    }
}
