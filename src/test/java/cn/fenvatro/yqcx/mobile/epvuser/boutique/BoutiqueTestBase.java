package cn.fenvatro.yqcx.mobile.epvuser.boutique;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;

import java.time.Duration;

import cn.fenvatro.yqcx.mobile.epvuser.AppTestBase;
import cn.fenvatro.yqcx.mobile.epvuser.R;
import cn.fenvatro.yqcx.mobile.epvuser.boutique.activity.BoutiqueDetailActivity;
import cn.fenvatro.yqcx.mobile.epvuser.boutique.activity.BoutiqueOrderDetailActivity;
import cn.fenvatro.yqcx.mobile.epvuser.utils.Utils;

/** Helpers of the boutique screens' tests. */
public abstract class BoutiqueTestBase extends AppTestBase {

    /**
     * Utils.isFastClick keeps the time of the last click across tests: this click of no view
     * leaves it at most now, so a tap 600 ms on always counts.
     */
    @Before
    public void clickGuard() {
        Utils.isFastClick();
    }

    /** ButterKnife takes a tap only after the main looper ran the one before: let it run before the next test. */
    @After
    public void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap on a view of the screen, then the main looper runs (as between two taps of a user). */
    protected static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps a row of a list, laid out first (a dialog's window is not laid out by itself). */
    protected static void tapRow(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The order page as the item's detail page opens it ("购买"), once it shows the total. */
    protected static BoutiqueOrderDetailActivity orderPage(String boutiqueCode, String total) {
        BoutiqueDetailActivity detail = Robolectric.buildActivity(BoutiqueDetailActivity.class,
                new Intent().putExtra(BoutiqueDetailActivity.BOUTIQUE_CODE, boutiqueCode)).setup().get();
        RecyclerView pictures = detail.findViewById(R.id.rv_detail_product_introduce);
        waitFor(() -> pictures.getAdapter().getItemCount() > 0);
        tap(detail, R.id.btn_detail_buy_now);
        BoutiqueOrderDetailActivity page = Robolectric.buildActivity(BoutiqueOrderDetailActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        waitFor(() -> total.equals(text(page, R.id.text_epvuser_boutique_order_bottom_product_total_price)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return page;
    }
}
