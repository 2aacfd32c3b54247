package cn.fenvatro.yqcx.mobile.epvuser.buycars.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import backend.CatalogRoutes;
import backend.Store;
import cn.fenvatro.yqcx.mobile.epvuser.AppTestBase;
import cn.fenvatro.yqcx.mobile.epvuser.usercenter.activity.BuyCarsInterestsActivity;

public class ModelDisplayActivityTest extends AppTestBase {

    /** The Intent a model row of BrandDisplayActivity sends. */
    private static ModelDisplayActivity open(String activeFlag, String seriesCode, String modelCode) {
        Intent intent = new Intent().putExtra("activeFlag", activeFlag).putExtra("seriesCode", seriesCode)
                .putExtra("model", "").putExtra("modelCode", modelCode).putExtra("brandCode", "HQ");
        return Robolectric.buildActivity(ModelDisplayActivity.class, intent).setup().get();
    }

    /**
     * Prices, gifts, boutique items and introduction of a model; buy now opens the model and
     * colour choice, which loads the series' models.
     */
    @Test
    public void showsTheModelAndBuysIt() {
        loggedInUser();
        ModelDisplayActivity activity = open("0", "HQ-H9", "H9-2024-2.0T");
        waitFor(() -> activity.btnBuyNow.getVisibility() == View.VISIBLE);
        assertEquals("红旗H9 2024款 2.0T 智联旗享版", activity.textVehicleModel.getText().toString());
        assertEquals("¥279,800", activity.textEmployeePrice.getText().toString());
        assertEquals("¥309,800", activity.textMarketPrice.getText().toString());
        assertEquals("3万", activity.textDownPrice.getText().toString());
        assertEquals("2", activity.textCarsOnSale.getText().toString());
        assertEquals("不占用员工购车名额", activity.textStaffQuota.getText().toString());
        assertEquals("行车记录仪", ((TextView) activity.llGiveGiftBag.getChildAt(1)).getText().toString());
        assertEquals(View.VISIBLE, activity.rlModelIntroduce.getVisibility());
        BrandDisplayActivityTest.click(activity.imageCompetitiveProducts);
        assertEquals(View.VISIBLE, activity.llCompetitiveProducts.getVisibility());
        assertEquals("红旗定制脚垫", ((TextView) activity.llCompetitiveProducts.getChildAt(0)).getText().toString());
        assertEquals(View.GONE, activity.rlBuyCarsNoRight.getVisibility());

        BrandDisplayActivityTest.click(activity.btnBuyNow);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewCarReservationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("H9-2024-2.0T", next.getStringExtra("modelCode"));
        NewCarReservationActivity reservation = Robolectric.buildActivity(NewCarReservationActivity.class, next).setup().get();
        waitFor(() -> reservation.textCarsOnSale.getText().toString().equals("2"));
    }

    /** A quota model the user has no quota left for shows the "no right" row, which opens the quota page. */
    @Test
    public void usedQuotaShowsNoRight() {
        Store.User user = loggedInUser();
        CatalogRoutes.useQuota(backend, user, "HQ");
        ModelDisplayActivity activity = open("0", "HQ-H9", "H9-2024-3.0T");
        waitFor(() -> activity.rlBuyCarsNoRight.getVisibility() == View.VISIBLE);
        assertEquals("占用员工购车名额", activity.textStaffQuota.getText().toString());
        BrandDisplayActivityTest.click(activity.btnBuyNow);
        assertNull(shadowOf(activity).getNextStartedActivity());
        BrandDisplayActivityTest.click(activity.rlBuyCarsNoRight);
        assertEquals(BuyCarsInterestsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** The discount offer shows its price and gift value; a sold-out model cannot be bought; an unknown one is refused. */
    @Test
    public void discountSoldOutAndUnknownModels() {
        loggedInUser();
        ModelDisplayActivity discount = open("1", "HQ-H9", "H9-2024-2.0T");
        waitFor(() -> discount.btnBuyNow.getVisibility() == View.VISIBLE);
        assertEquals("259,800", discount.textEmployeePriceGift.getText().toString());
        assertEquals("5000", discount.textGiftBag.getText().toString());

        ModelDisplayActivity soldOut = open("0", "HQ-EHS9", "EHS9-2024-6S");
        waitFor(() -> soldOut.btnBuyNow.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, soldOut.textSellOutDes.getVisibility());
        BrandDisplayActivityTest.click(soldOut.btnBuyNow);
        assertNull(shadowOf(soldOut).getNextStartedActivity());

        open("0", "HQ-H9", "H9-1999");
        waitFor(() -> "车型不存在".equals(ShadowToast.getTextOfLatestToast()));
    }
}
