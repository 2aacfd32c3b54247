package cn.fenvatro.yqcx.mobile.epvuser.buycars;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.HashMap;

import backend.OrderRoutes;
import cn.fenvatro.yqcx.mobile.epvuser.AppTestBase;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.activity.CarBuyerInfoActivity;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.activity.ChoosingNewCarActivity;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.activity.NewCarReservationActivity;

/** What the ordering screens' tests share: starting screens, taps, pickers and the orders' state. */
abstract class OrderTestBase extends AppTestBase {

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The reservation screen as ModelDisplayActivity opens it for a catalogue model. */
    static Intent reservation(String brandCode, String seriesCode, String modelCode) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewCarReservationActivity.class);
        intent.putExtra("activeFlag", "0");
        intent.putExtra("brandCode", brandCode);
        intent.putExtra("seriesCode", seriesCode);
        intent.putExtra("modelCode", modelCode);
        intent.putExtra("limitPayMethod", "0");
        intent.putExtra("promotionNo", "");
        intent.putExtra("startDate", 0L);
        intent.putExtra("endDate", 0L);
        return intent;
    }

    /** The plan screen as NewCarReservationActivity opens it for H5 2.0T in 曜石黑 with 棕色内饰. */
    static Intent plan(String limitPayMethod) {
        return plan("FAW", "HQ-H5", "H5-2024-2.0T", 166800, 5000, limitPayMethod);
    }

    static Intent plan(String brandCode, String seriesCode, String modelCode, double employeePrice, double deposit,
                       String limitPayMethod) {
        HashMap<String, String> colours = new HashMap<>();
        colours.put("appearanceColor", "曜石黑");
        colours.put("appearanceColorVal", "BLACK");
        colours.put("interiorColor", "棕色内饰");
        colours.put("interiorColorVal", "BROWN");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChoosingNewCarActivity.class);
        intent.putExtra("activeFlag", "0");
        intent.putExtra("map", colours);
        intent.putExtra("markup", 0.0);
        intent.putExtra("saleAmount", 0.0);
        intent.putExtra("brandCode", brandCode);
        intent.putExtra("seriesCode", seriesCode);
        intent.putExtra("modelCode", modelCode);
        intent.putExtra("promotionNo", "");
        intent.putExtra("limitPayMethod", limitPayMethod);
        intent.putExtra("marketPrice", employeePrice + 20000);
        intent.putExtra("employeePrice", employeePrice);
        intent.putExtra("depositAmount", deposit);
        intent.putExtra("startDate", 0L);
        intent.putExtra("endDate", 0L);
        intent.putExtra("type", 0);
        return intent;
    }

    /** The buyer-info screen as ConfirmOrderActivity's "完善" opens it for a new order. */
    static Intent buyerInfo(String brandCode, String modelCode, String mobile) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarBuyerInfoActivity.class);
        intent.putExtra("activeFlag", "0");
        intent.putExtra("brandCode", brandCode);
        intent.putExtra("modelCode", modelCode);
        intent.putExtra("promotionNo", "");
        intent.putExtra("orderNo", (String) null);
        intent.putExtra("customerMobile", mobile);
        intent.putExtra("completeflag", false);
        return intent;
    }

    /** Taps row i of a list the way a user does (the list laid out first). */
    static void tapItem(RecyclerView list, int i) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 720, 1280);
        tap(list.findViewHolderForAdapterPosition(i).itemView);
    }

    /** A tap a user makes: more than 500 ms after the last one (Utils.isFastClick). */
    static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The screen the activity started next (waits for the reply that starts it). */
    static Intent next(Activity activity) {
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    static OrderRoutes.State orders() {
        return backend.store.area(OrderRoutes.State.class);
    }

    static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Turns the shown picker's wheels to the given positions and confirms. */
    static void pick(int... positions) {
        View root = latestDialog().getWindow().getDecorView();
        int wheel = 0;
        for (NumberPicker picker : find(root, NumberPicker.class, new java.util.ArrayList<>())) {
            if (wheel < positions.length) {
                picker.setValue(positions[wheel]);
                // the stand-in refills the next wheel when one turns, as a user's swipe does
                shadowOf(picker).getOnValueChangeListener().onValueChange(picker, 0, positions[wheel]);
            }
            wheel++;
        }
        for (TextView view : find(root, TextView.class, new java.util.ArrayList<>())) {
            if ("确定".contentEquals(view.getText())) {
                tap(view);
                return;
            }
        }
    }

    static <V extends View> java.util.List<V> find(View view, Class<V> type, java.util.List<V> into) {
        if (type.isInstance(view)) {
            into.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                find(((ViewGroup) view).getChildAt(i), type, into);
            }
        }
        return into;
    }
}
