package cn.fenvatro.yqcx.mobile.epvuser.buycars;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import java.util.Map;

import cn.fenvatro.yqcx.mobile.epvuser.R;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.activity.ChoosingNewCarActivity;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.activity.NewCarReservationActivity;
import cn.fenvatro.yqcx.mobile.epvuser.widget.LineBreakLayout;

public class NewCarReservationTest extends OrderTestBase {

    /** C15, D5: model and colours picked, "预约" shows the agreement, agreeing opens the plan. */
    @Test
    public void reservesAModelWithColours() {
        loggedInUser();
        NewCarReservationActivity screen = start(NewCarReservationActivity.class, reservation("FAW", "HQ-H5", "H5-2024-2.0T"));
        RecyclerView models = screen.findViewById(R.id.rv_model_select);
        waitFor(() -> models.getAdapter().getItemCount() == 2 && screen.findViewById(R.id.btn_reservations_now).isEnabled());
        assertEquals("红旗H5 2024款 2.0T 智联旗享版", text(screen, R.id.text_epvuser_buycars_newcar_name));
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
}
