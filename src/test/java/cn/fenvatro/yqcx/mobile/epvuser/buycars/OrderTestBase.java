package cn.fenvatro.yqcx.mobile.epvuser.buycars;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sellelio.paysdk.bean.ReturnBean;
import com.sellelio.paysdk.common.AppConstants;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import backend.CatalogRoutes;
import backend.DocumentRoutes;
import backend.OrderRoutes;
import backend.PaymentRoutes;
import backend.Store;
import cn.fenvatro.yqcx.mobile.epvuser.AppTestBase;
import cn.fenvatro.yqcx.mobile.epvuser.R;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.activity.CarBuyerInfoActivity;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.activity.ChoosingNewCarActivity;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.activity.ConfirmOrderActivity;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.activity.NewCarReservationActivity;
import cn.fenvatro.yqcx.mobile.epvuser.global.ChangeCarUtils;
import cn.midelor.wftpay.wxapi.WXPayEntryActivity;

/** What the ordering screens' tests share: starting screens, taps, pickers and the orders' state. */
abstract class OrderTestBase extends AppTestBase {

    /** The pay SDK and the change-model note keep their state in statics; each test starts clean. */
    @Before
    public void freshPayment() {
        AppConstants.mReturnBean = new ReturnBean();
        AppConstants.mCallBack = null;
        AppConstants.mWeb = null;
        AppConstants.APP_ID = "YOUR_WECHAT_APP_ID";
        ChangeCarUtils.getInstance().deleteChart();
    }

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

    /** ConfirmOrderActivity as ChoosingNewCarActivity opens it: full payment of the model. */
    static Intent confirmOrder(String brandCode, String seriesCode, String modelCode, double price, double deposit) {
        ChoosingNewCarActivity plan = start(ChoosingNewCarActivity.class, plan(brandCode, seriesCode, modelCode, price, deposit, "1"));
        waitFor(() -> text(plan, R.id.text_payable_accounts_total).length() > 0);
        tap(plan, R.id.btn_reservations_now);
        shadowOf(plan).getNextStartedActivity();
        return shadowOf(plan).getNextStartedActivityForResult().intent;
    }

    /** The Corolla (local pickup, 3000 deposit) on ConfirmOrderActivity. */
    static ConfirmOrderActivity corolla() {
        return start(ConfirmOrderActivity.class, confirmOrder("FAWTOYOTA", "TY-COROLLA", "COROLLA-2024-1.5L", 105800, 3000));
    }

    /** An order the user placed earlier, as the backend keeps it (deposit paid or not). */
    static OrderRoutes.Order placedOrder(Store.User user, String orderNo, String brandCode, String modelCode,
                                         double deposit, int depositStatus) {
        OrderRoutes.Order order = new OrderRoutes.Order();
        order.orderNo = orderNo;
        order.payNo = "PN" + orderNo;
        order.owner = user.id;
        order.customerId = Integer.parseInt(user.id);
        order.customerMobile = user.mobile;
        order.orderDate = System.currentTimeMillis();
        order.activeFlag = "0";
        order.brandCode = brandCode;
        order.modelCode = modelCode;
        order.isQuota = "0";
        order.depositAmount = deposit;
        order.depositStatus = depositStatus;
        OrderRoutes.add(backend, order);
        return order;
    }

    /** The documents uploaded: ID card and bank card are on record. */
    static void documentsUploaded(Store.User user) {
        DocumentRoutes.profile(backend, user).idNumberIsShow = false;
        DocumentRoutes.profile(backend, user).idCardIsShow = false;
    }

    /**
     * "完善" on ConfirmOrderActivity: CarBuyerInfoActivity with a standby phone (and Changchun
     * picked where the brand lets the buyer pick a city), its result handed back.
     */
    static void completeBuyerInfo(ConfirmOrderActivity screen, boolean pickChangchun) {
        tap(screen, R.id.text_complete_info);
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        shadowOf(screen).getNextStartedActivity();
        CarBuyerInfoActivity info = start(CarBuyerInfoActivity.class, request.intent);
        waitFor(() -> text(info, R.id.text_buyers).length() > 0);
        if (pickChangchun) {
            waitFor(() -> {
                tap(info, R.id.text_city);
                return !find(latestDialog().getWindow().getDecorView(), NumberPicker.class, new ArrayList<>()).isEmpty();
            });
            pick(2, 0);
        }
        ((EditText) info.findViewById(R.id.edit_phone_second)).setText("13900139000");
        tap(info, R.id.btn_next);
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(info).getResultIntent());
    }

    /**
     * The WeChat app (which a phone would have) taking the payment: installed, and then answering
     * errCode to the app's WXPayEntryActivity with the intent its SDK builds.
     */
    static void weChatInstalled() {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.applicationInfo = new ApplicationInfo();
        weChat.applicationInfo.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
    }

    static WXPayEntryActivity weChatAnswers(int errCode) {
        Application app = RuntimeEnvironment.getApplication();
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = app.getPackageName() + ".wxapi.WXPayEntryActivity";
        args.token = "com.tencent.mm.openapi.token";
        args.content = "weixin://sendresp";
        args.bundle = bundle;
        MMessageActV2.send(app, args);
        Intent sent = shadowOf(app).getNextStartedActivity();
        while (!args.targetClassName.equals(sent.getComponent().getClassName())) {
            sent = shadowOf(app).getNextStartedActivity();
        }
        // the token WeChat itself adds to what it sends
        sent.putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        return start(WXPayEntryActivity.class, new Intent(app, WXPayEntryActivity.class).putExtras(sent));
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

    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** The screen the activity started next (waits for the reply that starts it). */
    static Intent next(Activity activity) {
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    static OrderRoutes.State orders() {
        return backend.store.area(OrderRoutes.State.class);
    }

    static PaymentRoutes.State payments() {
        return backend.store.area(PaymentRoutes.State.class);
    }

    /** Sets a model's stock in the catalogue. */
    static void stock(String modelCode, int remainder) {
        CatalogRoutes.model(backend, modelCode).addProperty("remainder", remainder);
    }

    /** Turns the shown picker's wheels to the given positions and confirms. */
    static void pick(int... positions) {
        View root = latestDialog().getWindow().getDecorView();
        int wheel = 0;
        for (NumberPicker picker : find(root, NumberPicker.class, new ArrayList<>())) {
            if (wheel < positions.length) {
                picker.setValue(positions[wheel]);
                // the stand-in refills the next wheel when one turns, as a user's swipe does
                shadowOf(picker).getOnValueChangeListener().onValueChange(picker, 0, positions[wheel]);
            }
            wheel++;
        }
        for (TextView view : find(root, TextView.class, new ArrayList<>())) {
            if ("确定".contentEquals(view.getText())) {
                tap(view);
                return;
            }
        }
    }

    static <V extends View> List<V> find(View view, Class<V> type, List<V> into) {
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
