package cn.fenvatro.yqcx.mobile.epvuser.boutique.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;

import cn.fenvatro.yqcx.mobile.epvuser.R;
import cn.fenvatro.yqcx.mobile.epvuser.boutique.BoutiqueTestBase;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.activity.MainActivity;
import cn.fenvatro.yqcx.mobile.epvuser.myorder.activity.BoutiqueOrderStateActivity;

public class BoutiquePayResultActivityTest extends BoutiqueTestBase {

    /** Opened as the order page opens it after paying. */
    private static BoutiquePayResultActivity open(String payState) {
        return Robolectric.buildActivity(BoutiquePayResultActivity.class, new Intent()
                .putExtra(BoutiquePayResultActivity.PAYSTATE, payState)
                .putExtra(BoutiquePayResultActivity.ORDERNO, "BQ20240101120000001")).setup().get();
    }

    /** A paid order shows success and leads to its order detail. */
    @Test
    public void successLeadsToTheOrder() {
        loggedInUser();
        BoutiquePayResultActivity result = open("1");
        assertEquals("支付成功", text(result, R.id.text_title_bar_name));
        assertEquals(View.VISIBLE, result.findViewById(R.id.layout_pay_success).getVisibility());

        SystemClock.sleep(600);
        tap(result, R.id.btn_order_detail);
        Intent detail = shadowOf(result).getNextStartedActivity();
        assertEquals(BoutiqueOrderStateActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("BQ20240101120000001", detail.getStringExtra(BoutiqueOrderStateActivity.ORDER_NUMBER));
        assertEquals("20", detail.getStringExtra(BoutiqueOrderStateActivity.TYPE));
        assertTrue(result.isFinishing());
    }

    /** An unpaid order shows failure; its button and the back key lead home. */
    @Test
    public void failureLeadsHome() {
        loggedInUser();
        BoutiquePayResultActivity result = open("0");
        assertEquals("支付失败", text(result, R.id.text_title_bar_name));
        assertEquals(View.VISIBLE, result.findViewById(R.id.layout_pay_fail).getVisibility());

        SystemClock.sleep(600);
        tap(result, R.id.btn_return_home_fail);
        assertEquals(MainActivity.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());
        result.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());
    }

    /** The failure's "重新支付" opens the order as unpaid, where it is paid again. */
    @Test
    public void failurePaysAgain() {
        loggedInUser();
        BoutiquePayResultActivity result = open("2");
        SystemClock.sleep(600);
        tap(result, R.id.btn_order_pay_immedia);
        Intent order = shadowOf(result).getNextStartedActivity();
        assertEquals(BoutiqueOrderStateActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("10", order.getStringExtra(BoutiqueOrderStateActivity.TYPE));
        assertTrue(result.isFinishing());
    }
}
