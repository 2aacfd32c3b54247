package cn.fenvatro.yqcx.mobile.epvuser.boutique.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import backend.BoutiqueRoutes;
import cn.fenvatro.yqcx.mobile.epvuser.R;
import cn.fenvatro.yqcx.mobile.epvuser.boutique.BoutiqueTestBase;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.activity.MainActivity;

public class EvaluateActivityTest extends BoutiqueTestBase {
    private RecyclerView options;

    /** A boutique order of the user in the given status (the order area moves it there). */
    private static BoutiqueRoutes.Order order(String status) {
        BoutiqueRoutes.Order order = new BoutiqueRoutes.Order();
        order.boutiqueOrderNo = "BQ20240101120000001";
        order.customerId = loggedInUser().id;
        order.orderStatus = status;
        backend.store.area(BoutiqueRoutes.State.class).orders.put(order.boutiqueOrderNo, order);
        return order;
    }

    /** Opened as the boutique order's detail opens it to write an evaluation. */
    private static EvaluateActivity start(BoutiqueRoutes.Order order) {
        return Robolectric.buildActivity(EvaluateActivity.class, new Intent()
                .putExtra(EvaluateActivity.TYPE, "0").putExtra(EvaluateActivity.BOUTIQUE_SUB_CODE, order.boutiqueOrderNo)
                .putExtra(EvaluateActivity.BOUTIQUE_TRANSPORT_METHOD, "1")
                .putExtra(EvaluateActivity.BOUTIQUE_INSTALL_METHOD, "2")).setup().get();
    }

    /** Started, with its three options listed. */
    private EvaluateActivity open(BoutiqueRoutes.Order order) {
        EvaluateActivity evaluate = start(order);
        options = evaluate.findViewById(R.id.rl_ealuate_options);
        waitFor(() -> options.getAdapter().getItemCount() == 3);
        shadowOf(Looper.getMainLooper()).idle();
        return evaluate;
    }

    /** Taps the given star of the first option. */
    private void rateFirst(int stars) {
        View bar = options.getChildAt(0).findViewById(R.id.rb_evaluate_service_attitude);
        float x = ((android.view.ViewGroup) bar).getChildAt(stars - 1).getLeft() + 1;
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 1, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 1, 0));
    }

    /** Stars and a comment for a received order are saved; the result page turns it into the saved view. */
    @Test
    public void ratesAReceivedOrder() {
        BoutiqueRoutes.Order order = order("40");
        EvaluateActivity evaluate = open(order);
        rateFirst(4);
        ((EditText) evaluate.findViewById(R.id.edit_evaluate_content)).setText("安装师傅很专业");
        tap(evaluate, R.id.text_title_bar_confirm);
        waitFor(() -> shadowOf(evaluate).peekNextStartedActivity() != null);
        assertEquals("1", order.appraisesStatus);
        assertEquals("4", order.appraisals.get(0).get("evaluateLevel").getAsString());
        assertEquals("安装师傅很专业", order.appraisals.get(2).get("evaluationDetails").getAsString());

        EvaluateResultActivity result = Robolectric.buildActivity(EvaluateResultActivity.class,
                shadowOf(evaluate).getNextStartedActivity()).setup().get();
        assertEquals("评价成功", text(result, R.id.text_title_bar_name));
        waitFor(() -> "查看评价".equals(text(evaluate, R.id.text_title_bar_name))
                && options.getAdapter().getItemCount() == 3);
        assertEquals("安装师傅很专业", text(evaluate, R.id.edit_evaluate_content));

        SystemClock.sleep(600);
        tap(result, R.id.btn_return_home);
        assertEquals(MainActivity.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());
    }

    /** Fewer than five stars need a comment; an order not yet received cannot be evaluated. */
    @Test
    public void lowRatingNeedsACommentAndUnreceivedOrderIsRefused() {
        EvaluateActivity evaluate = open(order("10"));
        rateFirst(2);
        tap(evaluate, R.id.text_title_bar_confirm);
        assertEquals("请填写评论", ShadowToast.getTextOfLatestToast());

        ((EditText) evaluate.findViewById(R.id.edit_evaluate_content)).setText("还没收到货");
        tap(evaluate, R.id.text_title_bar_confirm);
        waitFor(() -> "订单未完成，暂不能评价".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The options are asked for with the order's transport and install methods (none are listed back). */
    @Test
    public void asksForTheOptionsOfTheOrdersMethods() {
        JsonObject[] asked = new JsonObject[1];
        backend.route("api/app/epv-order/appraise/setting/queryAppraiseByMethod", r -> {
            asked[0] = r.json.getAsJsonObject();
            return new ArrayList<>();
        });
        start(order("40"));
        waitFor(() -> asked[0] != null);
        assertEquals("1", asked[0].get("transportMethod").getAsString());
        assertEquals("2", asked[0].get("installMethod").getAsString());
    }
}
