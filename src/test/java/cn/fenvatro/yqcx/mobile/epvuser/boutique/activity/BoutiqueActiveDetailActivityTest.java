package cn.fenvatro.yqcx.mobile.epvuser.boutique.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

import cn.fenvatro.yqcx.mobile.epvuser.boutique.BoutiqueTestBase;
import cn.fenvatro.yqcx.mobile.epvuser.R;
import cn.fenvatro.yqcx.mobile.epvuser.boutique.model.BoutiqueActiveBean;

public class BoutiqueActiveDetailActivityTest extends BoutiqueTestBase {

    /** Opened as the boutique home and the promotion list open it. */
    private static BoutiqueActiveDetailActivity open(String promotionNo, int flag, int type) {
        BoutiqueActiveDetailActivity a = Robolectric.buildActivity(BoutiqueActiveDetailActivity.class, new Intent()
                .putExtra(BoutiqueActiveDetailActivity.PORMOTION_NUMBER, promotionNo)
                .putExtra(BoutiqueActiveDetailActivity.ACTIVE_BEGIN, flag).putExtra("type", type)).setup().get();
        RecyclerView items = a.findViewById(R.id.rv_active_gift);
        waitFor(() -> items.getAdapter().getItemCount() > 0);
        return a;
    }

    /** A gift pack in progress shows its items and price; buying checks the stock and opens the order page. */
    @Test
    public void showsThePackAndBuysIt() {
        loggedInUser();
        BoutiqueActiveDetailActivity pack = open("LB001", 1, 0);
        assertEquals("新车精品礼包", ((TextView) pack.findViewById(R.id.text_title_bar_name)).getText().toString());
        assertEquals("¥1299.00", ((TextView) pack.findViewById(R.id.text_gift_price)).getText().toString());
        assertEquals(2, ((RecyclerView) pack.findViewById(R.id.rv_active_gift)).getAdapter().getItemCount());

        pack.findViewById(R.id.btn_detail_buy_now).performClick();
        waitFor(() -> shadowOf(pack).peekNextStartedActivity() != null);
        Intent order = shadowOf(pack).getNextStartedActivity();
        assertEquals(0, order.getIntExtra(BoutiqueOrderDetailActivity.TYPE, -1));
        assertEquals("PKG-LB001", ((BoutiqueActiveBean) order.getSerializableExtra(
                BoutiqueOrderDetailActivity.ACTIVE_DETAIL_INFO)).getBoutiqueCode());
    }

    /** Sold out and not started packs cannot be bought; an ended one says so; type 7 leads home. */
    @Test
    public void soldOutNotStartedEndedAndReturnHome() {
        loggedInUser();
        Button soldOut = open("LB002", 1, 0).findViewById(R.id.btn_detail_buy_now);
        waitFor(() -> "已售罄".equals(soldOut.getText().toString()));
        assertFalse(soldOut.isEnabled());

        Button notStarted = open("LB003", 2, 0).findViewById(R.id.btn_detail_buy_now);
        waitFor(() -> "活动暂未开始".equals(notStarted.getText().toString()));
        assertFalse(notStarted.isEnabled());

        BoutiqueActiveDetailActivity ended = open("LB004", 0, 0);
        Dialog dialog = latestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.text_confirm).performClick();
        assertTrue(ended.isFinishing());

        BoutiqueActiveDetailActivity fromOrder = open("LB004", 0, 7);
        fromOrder.findViewById(R.id.btn_detail_buy_now).performClick();
        assertEquals(BoutiqueActivity.class.getName(),
                shadowOf(fromOrder).getNextStartedActivity().getComponent().getClassName());
    }
}
