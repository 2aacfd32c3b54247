package cn.fenvatro.yqcx.mobile.epvuser.activitymodels;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.DocumentRoutes;
import backend.OrderRoutes;
import backend.Store;
import cn.fenvatro.yqcx.mobile.epvuser.AppTestBase;
import cn.fenvatro.yqcx.mobile.epvuser.UserClicks;
import cn.fenvatro.yqcx.mobile.epvuser.activitymodels.activity.ActivityLotteryModelsDetailActivity;
import cn.fenvatro.yqcx.mobile.epvuser.activitymodels.activity.ChoosingNewCarLotteryActivity;

/** What the promotion and lottery screens' tests share: screens, taps and the sign-ups the server keeps. */
public abstract class ActivityTestBase extends AppTestBase {
    /** The running lottery of promotions.json (H9 2.0T, one-click sign-up, 1 car to draw). */
    protected static final String LOTTERY = "PM202402";

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The lottery detail as the Activity tab opens it for a running lottery. */
    protected static Intent lottery(String promotionNo) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityLotteryModelsDetailActivity.class);
        intent.putExtra("promotionFlag", 1);
        intent.putExtra("promotionName", "红旗H9员工抽签购");
        intent.putExtra("promotiontype", 2);
        intent.putExtra("promotionNo", promotionNo);
        intent.putExtra("startDate", 1704038400000L);
        intent.putExtra("endDate", 4102329600000L);
        intent.putExtra("title", "活动详情");
        intent.putExtra("activeFlag", "2");
        return intent;
    }

    /** A winner's "确认购车" on the sign-up orderNo of the running lottery (the Intent OrderDetailsActivity sends). */
    protected static Intent choosing(String orderNo) {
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
        intent.putExtra("orderNo", orderNo);
        return intent;
    }

    protected static void tap(View view) {
        UserClicks.tap(view);
    }

    protected static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    /** Taps row i of a list the way a user does (the list laid out first). */
    protected static void tapItem(RecyclerView list, int i) {
        layOut(list);
        tap(list.findViewHolderForAdapterPosition(i).itemView);
    }

    protected static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 720, view.getMeasuredHeight());
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The screen the activity started next (waits for the reply that starts it). */
    protected static Intent next(Activity activity) {
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The texts of all TextViews under the view, in order. */
    protected static List<String> texts(View view, List<String> into) {
        if (view instanceof TextView) {
            into.add(((TextView) view).getText().toString());
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                texts(((android.view.ViewGroup) view).getChildAt(i), into);
            }
        }
        return into;
    }

    protected static List<OrderRoutes.Order> orders() {
        return backend.store.area(OrderRoutes.State.class).orders;
    }

    /** The user's ID card and bank card are on record. */
    protected static void documentsUploaded(Store.User user) {
        DocumentRoutes.profile(backend, user).idNumberIsShow = false;
        DocumentRoutes.profile(backend, user).idCardIsShow = false;
    }

    protected static List<String> list() {
        return new ArrayList<>();
    }
}
