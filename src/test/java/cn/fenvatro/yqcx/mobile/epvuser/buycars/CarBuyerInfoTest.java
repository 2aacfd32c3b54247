package cn.fenvatro.yqcx.mobile.epvuser.buycars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import cn.fenvatro.yqcx.mobile.epvuser.R;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.activity.CarBuyerInfoActivity;

public class CarBuyerInfoTest extends OrderTestBase {

    /** Opens the city picker once the city tree has arrived. */
    private static void openCityPicker(Activity screen) {
        waitFor(() -> {
            tap(screen, R.id.text_city);
            return !find(latestDialog().getWindow().getDecorView(), NumberPicker.class, new ArrayList<>()).isEmpty();
        });
    }

    /** Standby phone, a city from the tree, that city's dealer; the caller gets them back. */
    @Test
    public void buyerInfoReturnsCityAndDealer() {
        loggedInUser();
        CarBuyerInfoActivity screen = start(CarBuyerInfoActivity.class, buyerInfo("FAW", "H5-2024-2.0T", "13800138000"));
        waitFor(() -> "张三".equals(text(screen, R.id.text_buyers)));
        ((EditText) screen.findViewById(R.id.edit_phone_second)).setText("13900139000");
        openCityPicker(screen);
        pick(1, 0);
        assertEquals("沈阳市", text(screen, R.id.text_city));
        assertEquals("外地代交车", text(screen, R.id.text_delivery_of_vehicle_way));

        tap(screen, R.id.text_dealer);
        waitFor(() -> latestDialog().findViewById(R.id.rv_dealer) != null);
        RecyclerView dealers = latestDialog().findViewById(R.id.rv_dealer);
        assertEquals(2, dealers.getAdapter().getItemCount());
        tapItem(dealers, 1);
        tap(latestDialog().findViewById(R.id.text_dialog_confrim));
        assertEquals("沈阳红旗和平4S店", text(screen, R.id.text_dealer));
        tap(screen, R.id.btn_next);

        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals("沈阳市", result.getStringExtra("bookingCity"));
        assertEquals("102", result.getStringExtra("dealerId"));
        assertEquals("13900139000", result.getStringExtra("standbyMobile"));
        assertEquals("外地代交车", result.getStringExtra("deliveryVehicleWay"));
    }

    /** Changchun means local pickup without a dealer; a city with no dealer says so; the standby phone is checked. */
    @Test
    public void cityAndPhoneRules() {
        loggedInUser();
        CarBuyerInfoActivity screen = start(CarBuyerInfoActivity.class, buyerInfo("FAW", "H5-2024-2.0T", "13800138000"));
        waitFor(() -> "张三".equals(text(screen, R.id.text_buyers)));
        openCityPicker(screen);
        pick(3, 0);
        tap(screen, R.id.text_dealer);
        waitFor(() -> "暂无可选经销商".equals(ShadowToast.getTextOfLatestToast()));

        openCityPicker(screen);
        pick(2, 0);
        assertEquals("本地提车", text(screen, R.id.text_delivery_of_vehicle_way));
        assertEquals(View.GONE, screen.findViewById(R.id.ll_dealer).getVisibility());
        tap(screen, R.id.btn_next);
        assertEquals("请输入备用手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.edit_phone_second)).setText("13800138000");
        tap(screen, R.id.btn_next);
        assertEquals("备用手机号不能与注册手机号相同", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }
}
