package cn.fenvatro.yqcx.mobile.epvuser.boutique.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

import cn.fenvatro.yqcx.mobile.epvuser.boutique.BoutiqueTestBase;
import cn.fenvatro.yqcx.mobile.epvuser.R;
import cn.fenvatro.yqcx.mobile.epvuser.boutique.model.BoutiqueDetailBean;

public class BoutiqueDetailActivityTest extends BoutiqueTestBase {

    private static String text(BoutiqueDetailActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** An item with a video shows its type, prices and detail pictures; buying opens the order page. */
    @Test
    public void showsTheItemAndBuysIt() {
        loggedInUser();
        BoutiqueDetailActivity detail = Robolectric.buildActivity(BoutiqueDetailActivity.class,
                new Intent().putExtra(BoutiqueDetailActivity.BOUTIQUE_CODE, "B003")).setup().get();
        RecyclerView pictures = detail.findViewById(R.id.rv_detail_product_introduce);
        waitFor(() -> pictures.getAdapter().getItemCount() == 2);
        assertEquals("电子精品-行车记录仪", text(detail, R.id.text_title_bar_name));
        assertEquals("高清行车记录仪", text(detail, R.id.text_detail_product_title));
        assertEquals("¥999.00", text(detail, R.id.text_detail_premium_price));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.rl_boutique_product_video_logo).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.rl_boutique_product_logo).getVisibility());

        detail.findViewById(R.id.btn_detail_buy_now).performClick();
        Intent order = shadowOf(detail).getNextStartedActivity();
        assertEquals(BoutiqueOrderDetailActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(1, order.getIntExtra(BoutiqueOrderDetailActivity.TYPE, -1));
        assertEquals("B003", ((BoutiqueDetailBean) order.getSerializableExtra(
                BoutiqueOrderDetailActivity.BOUTIQUE_DETAIL_INFO)).getBoutiqueCode());
    }
}
