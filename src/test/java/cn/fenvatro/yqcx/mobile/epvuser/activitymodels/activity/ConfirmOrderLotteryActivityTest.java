package cn.fenvatro.yqcx.mobile.epvuser.activitymodels.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import backend.OrderRoutes;
import backend.Store;
import cn.fenvatro.yqcx.mobile.epvuser.R;
import cn.fenvatro.yqcx.mobile.epvuser.activitymodels.ActivityTestBase;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.activity.CarBuyerInfoActivity;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.activity.MainActivity;

public class ConfirmOrderLotteryActivityTest extends ActivityTestBase {

    /** The user's paid sign-up for the running lottery, at orderStatus (33 a winner within the publicity time). */
    private static OrderRoutes.Order signUp(Store.User user, int orderStatus) {
        OrderRoutes.Order o = new OrderRoutes.Order();
        o.orderNo = "LO202401010001";
        o.owner = user.id;
        o.orderDate = System.currentTimeMillis();
        o.activeFlag = "2";
        o.formalFlag = "0";
        o.promotionNo = LOTTERY;
        o.brandCode = "HQ";
        o.modelCode = "H9-2024-2.0T";
        o.employeePrice = 298000;
        o.depositAmount = 5000;
        o.depositStatus = OrderRoutes.PAID;
        o.orderStatus = orderStatus;
        o.raffleConfirmStatus = orderStatus == 33 ? "1" : "";
        o.publicityEndDate = System.currentTimeMillis() + 24 * 3600_000L;
        OrderRoutes.add(backend, o);
        return o;
    }

    /** The confirmation as the plan page opens it (full payment), with the buyer info handed back from CarBuyerInfoActivity. */
    private static ConfirmOrderLotteryActivity confirm() {
        ChoosingNewCarLotteryActivity plan = start(ChoosingNewCarLotteryActivity.class, choosing("LO202401010001"));
        waitFor(() -> text(plan, R.id.text_payable_accounts_total).length() > 0);
        tap(plan, R.id.btn_reservations_now);
        ConfirmOrderLotteryActivity screen = start(ConfirmOrderLotteryActivity.class, next(plan));
        waitFor(() -> text(screen, R.id.text_model_name).length() > 0);
        tap(screen, R.id.text_complete_info);
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        shadowOf(screen).getNextStartedActivity();
        CarBuyerInfoActivity info = start(CarBuyerInfoActivity.class, request.intent);
        waitFor(() -> text(info, R.id.text_buyers).length() > 0);
        waitFor(() -> {
            tap(info, R.id.text_city);
            return latestDialog() != null && changchun(latestDialog().getWindow().getDecorView());
        });
        ((EditText) info.findViewById(R.id.edit_phone_second)).setText("13900139000");
        tap(info, R.id.btn_next);
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(info).getResultIntent());
        return screen;
    }

    /** Picks Changchun (province 2, city 0) on the city picker's wheels and confirms, as a user does; false while none shows. */
    private static boolean changchun(View root) {
        int wheel = 0;
        TextView ok = null;
        for (View view : views(root, new java.util.ArrayList<>())) {
            if (view instanceof NumberPicker) {
                NumberPicker picker = (NumberPicker) view;
                picker.setValue(wheel++ == 0 ? 2 : 0);
                // the stand-in refills the next wheel when one turns, as a user's swipe does
                if (shadowOf(picker).getOnValueChangeListener() != null) {
                    shadowOf(picker).getOnValueChangeListener().onValueChange(picker, 0, picker.getValue());
                }
            } else if (view instanceof TextView && "确定".contentEquals(((TextView) view).getText())) {
                ok = (TextView) view;
            }
        }
        if (wheel == 0 || ok == null) {
            return false;
        }
        tap(ok);
        return true;
    }

    private static java.util.List<View> views(View view, java.util.List<View> into) {
        into.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                views(((ViewGroup) view).getChildAt(i), into);
            }
        }
        return into;
    }

    /** The winner confirms: the sign-up becomes an official order and the app goes to the orders tab. */
    @Test
    public void winnerConfirmsTheOfficialOrder() {
        OrderRoutes.Order order = signUp(loggedInUser(), 33);
        ConfirmOrderLotteryActivity screen = confirm();
        tap(screen, R.id.btn_reservations_now);
        assertEquals(MainActivity.class.getName(), next(screen).getComponent().getClassName());
        assertEquals("1", order.formalFlag);
        assertEquals("2", order.raffleConfirmStatus);
        assertEquals(10, order.orderStatus);
        assertEquals("1", order.settleType);
        assertEquals("13900139000", order.standbyMobile);
    }

    /** A sign-up not (or no longer) a pending winner: the screen shows the server's refusal and stays. */
    @Test
    public void notAPendingWinnerIsRefused() {
        OrderRoutes.Order order = signUp(loggedInUser(), 13);
        ConfirmOrderLotteryActivity screen = confirm();
        tap(screen, R.id.btn_reservations_now);
        waitFor(() -> "订单状态已变化，无法确认购车".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0", order.formalFlag);
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
    }
}
