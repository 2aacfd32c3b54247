package cn.fenvatro.yqcx.mobile.epvuser.myorder;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

import com.sellelio.paysdk.bean.ReturnBean;
import com.sellelio.paysdk.common.AppConstants;

import backend.BoutiqueRoutes;
import backend.OrderRoutes;
import backend.PaymentRoutes;
import backend.Store;
import cn.fenvatro.yqcx.mobile.epvuser.AppTestBase;
import cn.fenvatro.yqcx.mobile.epvuser.UserClicks;
import cn.fenvatro.yqcx.mobile.epvuser.global.ChangeCarUtils;

/** What the my-orders tests share: the user's orders as the backend keeps them, taps and texts. */
public abstract class MyOrderTestBase extends AppTestBase {

    /** The change-model note and the pay SDK keep their state in statics; each test starts clean. */
    @Before
    public void freshStatics() {
        ChangeCarUtils.getInstance().deleteChart();
        AppConstants.mReturnBean = new ReturnBean();
        AppConstants.mCallBack = null;
        AppConstants.mWeb = null;
    }

    /** The main looper runs once more, so that ButterKnife takes the next test's first tap. */
    @After
    public void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A car order of the user, placed minutesAgo minutes ago (H5 2.0T, normal unless activeFlag says). */
    protected static OrderRoutes.Order carOrder(Store.User user, String orderNo, String activeFlag, int orderStatus,
                                                int depositStatus, long minutesAgo) {
        OrderRoutes.Order o = new OrderRoutes.Order();
        o.orderNo = orderNo;
        o.payNo = "PN" + orderNo;
        o.owner = user.id;
        o.customerId = Integer.parseInt(user.id);
        o.customerName = user.name;
        o.customerMobile = user.mobile;
        o.orderDate = System.currentTimeMillis() - minutesAgo * 60_000L;
        o.activeFlag = activeFlag;
        o.formalFlag = "2".equals(activeFlag) ? "0" : "1";
        o.orderStatus = orderStatus;
        o.depositStatus = depositStatus;
        o.brandCode = "FAW";
        o.seriesCode = "HQ-H5";
        o.modelCode = "H5-2024-2.0T";
        o.modelName = "红旗H5 2024款 2.0T";
        o.appearanceColor = "曜石黑";
        o.interiorColor = "棕色内饰";
        o.marketPrice = 186800;
        o.employeePrice = 166800;
        o.totalPrices = 166800;
        o.depositAmount = 5000;
        o.saleAdviserName = "李娜";
        o.saleAdviserPhone = "13600136000";
        OrderRoutes.add(backend, o);
        return o;
    }

    /** A boutique order of the user for one B003 dash camera (to be installed), placed minutesAgo minutes ago. */
    protected static BoutiqueRoutes.Order boutiqueOrder(Store.User user, String no, String status, long minutesAgo) {
        String date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - minutesAgo * 60_000L));
        BoutiqueRoutes.Order o = new BoutiqueRoutes.Order();
        o.boutiqueOrderNo = no;
        o.customerId = user.id;
        o.orderStatus = status;
        o.createDate = date;
        o.orderDate = date;
        o.installMethod = "1";
        o.totalPrice = 999;
        o.actualPayment = 999;
        BoutiqueRoutes.OrderItem item = new BoutiqueRoutes.OrderItem();
        item.boutiqueOrderNoSub = no + "-01";
        item.boutiqueCode = "B003";
        item.boutiqueName = "高清行车记录仪";
        item.itemPicStr = "img/boutique/B003.png";
        item.productCategory = "0";
        item.purchaseNum = "1";
        item.installMethod = 1;
        o.boutiqueDetailList.add(item);
        backend.store.area(BoutiqueRoutes.State.class).orders.put(no, o);
        PaymentRoutes.Order payable = new PaymentRoutes.Order();
        payable.orderNo = no;
        payable.owner = user;
        payable.amount = o.actualPayment;
        payable.kind = "boutique";
        PaymentRoutes.addOrder(backend, payable);
        return o;
    }

    protected static OrderRoutes.Order order(String orderNo) {
        return backend.store.area(OrderRoutes.State.class).order(orderNo);
    }

    protected static void tap(View view) {
        UserClicks.tap(view);
    }

    protected static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps a button of the dialog shown last. */
    protected static void tapInDialog(int id) {
        tap(latestDialog().findViewById(id));
    }

    /** Row i of a list, laid out first as a screen lays it out. */
    protected static View row(RecyclerView list, int i) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 720, 4000);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    /** Runs the main looper for ms of real time (replies that change nothing on screen). */
    protected static void runFor(long ms) {
        long end = System.currentTimeMillis() + ms;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    /** The screen the activity started next (waits for the reply that starts it). */
    protected static Intent next(Activity activity) {
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }
}
