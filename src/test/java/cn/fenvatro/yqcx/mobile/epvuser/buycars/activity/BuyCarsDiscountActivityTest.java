package cn.fenvatro.yqcx.mobile.epvuser.buycars.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import cn.fenvatro.yqcx.mobile.epvuser.AppTestBase;
import cn.fenvatro.yqcx.mobile.epvuser.R;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.adpter.BrandSelectListAdapter;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.adpter.BuyCarsDiscountListAdapter;

public class BuyCarsDiscountActivityTest extends AppTestBase {

    /**
     * The brands with discounted cars; one opens its brand page with activeFlag "1", which
     * lists the offers, and whose brand switch offers only brands with discounts.
     */
    @Test
    public void discountBrandOpensItsDiscountedCars() {
        loggedInUser();
        BuyCarsDiscountActivity activity = Robolectric.buildActivity(BuyCarsDiscountActivity.class).setup().get();
        waitFor(() -> activity.rvCars.getChildCount() == 2);
        assertEquals("FAWVW", ((BuyCarsDiscountListAdapter) activity.rvCars.getAdapter()).getItem(1).getBrandCode());
        BrandDisplayActivityTest.click(activity.rvCars.getChildAt(1));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("1", next.getStringExtra("activeFlag"));

        BrandDisplayActivity brand = Robolectric.buildActivity(BrandDisplayActivity.class, next).setup().get();
        waitFor(() -> BrandDisplayActivityTest.models(brand).size() == 2 && brand.rvVehicleModel.getChildCount() == 2);
        assertEquals(List.of("速腾 2024款 200TSI 超越版", "迈腾 2024款 330TSI 领先型"), BrandDisplayActivityTest.models(brand));
        assertEquals("¥119,900", text(brand, R.id.text_epvuser_buycars_buycars_item_preferential_price));
        assertEquals("购车送价值5000元礼包", text(brand, R.id.text_epvuser_buycars_buycars_item_gift_bag));

        BrandDisplayActivityTest.click(brand.textBrandSwitch);
        Intent pick = shadowOf(brand).getNextStartedActivityForResult().intent;
        BrandListActivity list = Robolectric.buildActivity(BrandListActivity.class, pick).setup().get();
        waitFor(() -> list.rvBrand.getAdapter().getItemCount() == 2);
        assertEquals("红旗", ((BrandSelectListAdapter) list.rvBrand.getAdapter()).getItem(1).getBrandName());
    }

    private static String text(BrandDisplayActivity brand, int id) {
        return ((TextView) brand.rvVehicleModel.getChildAt(0).findViewById(id)).getText().toString();
    }
}
