package cn.fenvatro.yqcx.mobile.epvuser.buycars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.OrderRoutes;
import backend.Store;
import cn.fenvatro.yqcx.mobile.epvuser.R;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.activity.ConfirmOrderActivity;

public class CompleteOrderInfoTest extends OrderTestBase {

    /** ConfirmOrderActivity in complete mode, as OrderFragment opens it from the order's detail. */
    private static ConfirmOrderActivity complete(OrderRoutes.Order order) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConfirmOrderActivity.class);
        intent.putExtra("activeFlag", order.activeFlag);
        intent.putExtra("brandCode", order.brandCode);
        intent.putExtra("modelCode", order.modelCode);
        intent.putExtra("promotionNo", order.promotionNo);
        intent.putExtra("orderNo", order.orderNo);
        intent.putExtra("completeflag", true);
        intent.putExtra("financialOrganization", order.financialOrganization);
        intent.putExtra("markup", (double) 0);
        intent.putExtra("saleAmount", (double) 0);
        intent.putExtra("loanServiceFee", order.loanServiceFee + "");
        intent.putExtra("appearanceColor", order.appearanceColor + "");
        intent.putExtra("interiorColor", order.interiorColor + "");
        intent.putExtra("loanFirstPayment", order.loanFirstPayment + "");
        intent.putExtra("loanAmount", order.loanAmount + "");
        intent.putExtra("loanTerm", order.loanTerm + "个月");
        intent.putExtra("loanPerMonth", order.loanPerMonth + "");
        intent.putExtra("marketPrice", order.marketPrice);
        intent.putExtra("depositAmount", order.depositAmount);
        intent.putExtra("purchasePrice", order.purchaseTaxAmount);
        intent.putExtra("totalPrices", order.totalPrices);
        intent.putExtra("customerMobile", order.customerMobile);
        return start(ConfirmOrderActivity.class, intent);
    }

    private static OrderRoutes.Order paidWithoutBuyerInfo(Store.User user) {
        OrderRoutes.Order order = placedOrder(user, "CO7001", "FAWTOYOTA", "COROLLA-2024-1.5L", 3000, OrderRoutes.PAID);
        order.updateFlag = false;
        order.totalPrices = 105800;
        order.appearanceColor = "珍珠白";
        order.interiorColor = "黑色内饰";
        return order;
    }

    /** The buyer info of a paid order is completed: "完善信息成功", and the server holds it. */
    @Test
    public void completesTheBuyerInfoOfAnOrder() {
        Store.User user = loggedInUser();
        documentsUploaded(user);
        OrderRoutes.Order order = paidWithoutBuyerInfo(user);
        ConfirmOrderActivity screen = complete(order);
        waitFor(() -> "卡罗拉 2024款 1.5L 先锋版".equals(text(screen, R.id.text_model_name)));
        assertEquals("完善信息", text(screen, R.id.btn_reservations_now));
        assertEquals("¥ 105,800.00", text(screen, R.id.text_payable_accounts));
        completeBuyerInfo(screen, false);
        tap(screen, R.id.btn_reservations_now);
        waitFor(screen::isFinishing);
        assertEquals("完善信息成功", ShadowToast.getTextOfLatestToast());
        assertTrue(order.updateFlag);
        assertEquals("13900139000", order.standbyMobile);
        assertEquals("长春市", order.bookingCity);
    }

    /** A voided order cannot be completed; the screen says why and stays. */
    @Test
    public void voidOrderIsNotCompleted() {
        Store.User user = loggedInUser();
        documentsUploaded(user);
        OrderRoutes.Order order = paidWithoutBuyerInfo(user);
        order.orderStatus = OrderRoutes.VOID;
        ConfirmOrderActivity screen = complete(order);
        completeBuyerInfo(screen, false);
        tap(screen, R.id.btn_reservations_now);
        waitFor(() -> "订单已作废，无法完善信息".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
        assertFalse(order.updateFlag);
    }
}
