package cn.fenvatro.yqcx.mobile.epvuser.activitymodels.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;

import java.util.Map;

import cn.fenvatro.yqcx.mobile.epvuser.R;
import cn.fenvatro.yqcx.mobile.epvuser.activitymodels.ActivityTestBase;

public class ChoosingNewCarLotteryActivityTest extends ActivityTestBase {

    /** A winner's "确认购车" (the Intent OrderDetailsActivity sends): full payment goes on to the confirmation. */
    @Test
    public void winnerChoosesFullPaymentAndGoesOnToConfirm() {
        loggedInUser();
        ChoosingNewCarLotteryActivity screen = start(ChoosingNewCarLotteryActivity.class, choosing("LO202401010001"));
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
