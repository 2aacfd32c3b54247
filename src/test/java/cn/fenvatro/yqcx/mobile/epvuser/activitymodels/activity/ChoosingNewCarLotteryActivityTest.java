package cn.fenvatro.yqcx.mobile.epvuser.activitymodels.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import cn.fenvatro.yqcx.mobile.epvuser.R;
import cn.fenvatro.yqcx.mobile.epvuser.activitymodels.ActivityTestBase;

public class ChoosingNewCarLotteryActivityTest extends ActivityTestBase {

    /** D7: a winner's "确认购车" (the Intent OrderDetailsActivity sends): full payment goes on to the confirmation. */
    @Test
    public void winnerChoosesFullPaymentAndGoesOnToConfirm() {
        loggedInUser();
        Map<String, String> colours = new HashMap<>();
        colours.put("appearanceColor", "珍珠白");
        colours.put("appearanceColorVal", "珍珠白");
        colours.put("interiorColor", "黑色内饰");
        colours.put("interiorColorVal", "黑色内饰");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChoosingNewCarLotteryActivity.class);
        intent.putExtra("activeFlag", "2");
        intent.putExtra("map", (Serializable) colours);
        intent.putExtra("markup", 0.0);
        intent.putExtra("saleAmount", 0.0);
        intent.putExtra("brandCode", "HQ");
        intent.putExtra("modelCode", "H9-2024-2.0T");
        intent.putExtra("promotionNo", LOTTERY);
        intent.putExtra("paymentMethod", "");
        intent.putExtra("marketPrice", 329800.0);
        intent.putExtra("employeePrice", 298000.0);
        intent.putExtra("depositAmount", 5000.0);
        intent.putExtra("startDate", 0L);
        intent.putExtra("endDate", 1617981153412L);
        intent.putExtra("type", 0);
        intent.putExtra("orderNo", "LO202401010001");
        ChoosingNewCarLotteryActivity screen = start(ChoosingNewCarLotteryActivity.class, intent);
        waitFor(() -> text(screen, R.id.text_payable_accounts_total).length() > 0);

        tap(screen, R.id.btn_reservations_now);
        Intent confirm = next(screen);
        assertEquals(ConfirmOrderLotteryActivity.class.getName(), confirm.getComponent().getClassName());
        assertEquals("LO202401010001", confirm.getStringExtra("orderNo"));
        Map<?, ?> map = (Map<?, ?>) confirm.getSerializableExtra("map");
        assertEquals("1", map.get("settleType"));
        assertEquals("H9-2024-2.0T", map.get("modelCode"));
    }
}
