/*
 * Connects ModelDisplayActivity's layout to forty of its fields and gives five views a debounced
 * click listener that forwards to the activity's single onViewClicked. The constructor finds each
 * view by id in a source view, casts it to the field's type and assigns it on the target. The five
 * clickable views are also kept here, so unbind can remove their listeners; plain fields are only
 * nulled on the target. unbind must follow a successful construction and can run only once,
 * because a second call throws IllegalStateException.
 */
package cn.fenvatro.yqcx.mobile.epvuser.buycars.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.fenvatro.yqcx.mobile.epvuser.R;

public class ModelDisplayActivity_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and unbind; null afterwards, which marks the bindings as
     * cleared.
     */
    private ModelDisplayActivity target;

    /**
     * Holds the five views that carry listeners, kept only so unbind can detach them; views
     * without listeners need no slot.
     */
    private View view7f090194;
    private View view7f090089;
    private View view7f09035e;
    private View view7f090374;
    private View view7f0901d0;

    public ModelDisplayActivity_ViewBinding(ModelDisplayActivity target) {
        // Searches from the window's decor view, which requires the activity's content view to be
        // set first, or every required lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    public ModelDisplayActivity_ViewBinding(final ModelDisplayActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType both locates and casts. A missing id or a view of another class
        // raises IllegalStateException whose message names the field.
        target.bannerBuyCars = Utils.findRequiredViewAsType(source, R.id.banner_buycars, "field 'bannerBuyCars'", BGABanner.class);
        target.textVehicleModel = Utils.findRequiredViewAsType(source, R.id.text_vehicle_model, "field 'textVehicleModel'", TextView.class);
        target.textMarketPrice = Utils.findRequiredViewAsType(source, R.id.text_market_price, "field 'textMarketPrice'", TextView.class);
        target.textPurchaseTax = Utils.findRequiredViewAsType(source, R.id.text_purchase_tax, "field 'textPurchaseTax'", TextView.class);
        // Each clickable view is bound in three steps: find it, cast it to the field's type, then
        // keep the raw view for unbind. The lookup and the cast are split because the same view
        // also receives the listener.
        view = Utils.findRequiredView(source, R.id.image_competitive_products, "field 'imageCompetitiveProducts' and method 'onViewClicked'");
        target.imageCompetitiveProducts = Utils.castView(view, R.id.image_competitive_products, "field 'imageCompetitiveProducts'", ImageView.class);
        view7f090194 = view;
        // The listener uses the final target parameter captured from the constructor, not
        // this.target, so it keeps reaching the activity after unbind nulls this.target until the
        // listener itself is removed.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.llGiveGiftBag = Utils.findRequiredViewAsType(source, R.id.ll_give_gift_bag, "field 'llGiveGiftBag'", LinearLayout.class);
        target.llGiftBag = Utils.findRequiredViewAsType(source, R.id.ll_gift_bag, "field 'llGiftBag'", LinearLayout.class);
        target.llCompetitiveProducts = Utils.findRequiredViewAsType(source, R.id.ll_competitive_products, "field 'llCompetitiveProducts'", LinearLayout.class);
        // The buy button shares the one onViewClicked handler with the other clickable views here;
        // the only thing passed is the clicked view itself.
        view = Utils.findRequiredView(source, R.id.btn_buy_now, "field 'btnBuyNow' and method 'onViewClicked'");
        target.btnBuyNow = Utils.castView(view, R.id.btn_buy_now, "field 'btnBuyNow'", Button.class);
        view7f090089 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.rvModelIntroduce = Utils.findRequiredViewAsType(source, R.id.rv_model_introduce, "field 'rvModelIntroduce'", RecyclerView.class);
        target.textTitleBarName = Utils.findRequiredViewAsType(source, R.id.text_title_bar_name, "field 'textTitleBarName'", TextView.class);
        target.textCarsOnSale = Utils.findRequiredViewAsType(source, R.id.text_cars_on_sale, "field 'textCarsOnSale'", TextView.class);
        target.llStaffQuota = Utils.findRequiredViewAsType(source, R.id.ll_staff_quota, "field 'llStaffQuota'", LinearLayout.class);
        target.llPriceGift = Utils.findRequiredViewAsType(source, R.id.ll_price_gift, "field 'llPriceGift'", LinearLayout.class);
        target.llPrice = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'llPrice'", LinearLayout.class);
        target.textEmployeePrice = Utils.findRequiredViewAsType(source, R.id.text_employee_price, "field 'textEmployeePrice'", TextView.class);
        target.textLockTime = Utils.findRequiredViewAsType(source, R.id.text_locktime, "field 'textLockTime'", TextView.class);
        target.textEmployeePriceGift = Utils.findRequiredViewAsType(source, R.id.text_employee_price_gift, "field 'textEmployeePriceGift'", TextView.class);
        target.textMarketPriceGift = Utils.findRequiredViewAsType(source, R.id.text_market_price_gift, "field 'textMarketPriceGift'", TextView.class);
        target.llGiftBagDes = Utils.findRequiredViewAsType(source, R.id.ll_gift_bag_des, "field 'llGiftBagDes'", LinearLayout.class);
        target.textGiftBag = Utils.findRequiredViewAsType(source, R.id.text_gift_bag, "field 'textGiftBag'", TextView.class);
        target.textModelSelected = Utils.findRequiredViewAsType(source, R.id.text_model_selected, "field 'textModelSelected'", TextView.class);
        target.textDownPrice = Utils.findRequiredViewAsType(source, R.id.text_down_price, "field 'textDownPrice'", TextView.class);
        target.imgPriceDown = Utils.findRequiredViewAsType(source, R.id.img_price_down, "field 'imgPriceDown'", ImageView.class);
        // This layout is both a stored field and clickable, so it follows the same find-cast-store
        // pattern with its own listener slot.
        view = Utils.findRequiredView(source, R.id.rl_buy_cars_no_right, "field 'rlBuyCarsNoRight' and method 'onViewClicked'");
        target.rlBuyCarsNoRight = Utils.castView(view, R.id.rl_buy_cars_no_right, "field 'rlBuyCarsNoRight'", RelativeLayout.class);
        view7f09035e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.textDownPriceGift = Utils.findRequiredViewAsType(source, R.id.text_down_price_gift, "field 'textDownPriceGift'", TextView.class);
        target.textBrandType = Utils.findRequiredViewAsType(source, R.id.text_brand_type, "field 'textBrandType'", TextView.class);
        // Same pattern as above: stored on the target for display and clickable through the shared
        // handler.
        view = Utils.findRequiredView(source, R.id.rl_model_selected, "field 'rlModelSelected' and method 'onViewClicked'");
        target.rlModelSelected = Utils.castView(view, R.id.rl_model_selected, "field 'rlModelSelected'", RelativeLayout.class);
        view7f090374 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.textEmployeePriceDes = Utils.findRequiredViewAsType(source, R.id.text_employee_price_des, "field 'textEmployeePriceDes'", TextView.class);
        target.textStaffQuota = Utils.findRequiredViewAsType(source, R.id.text_staff_quota, "field 'textStaffQuota'", TextView.class);
        target.textPromotionFlagDes = Utils.findRequiredViewAsType(source, R.id.text_promotion_flag_des, "field 'textPromotionFlagDes'", TextView.class);
        target.textActivityTime = Utils.findRequiredViewAsType(source, R.id.text_activity_time, "field 'textActivityTime'", TextView.class);
        target.llPromotionFlagDes = Utils.findRequiredViewAsType(source, R.id.ll_promotion_flag_des, "field 'llPromotionFlagDes'", LinearLayout.class);
        target.textSellOutDes = Utils.findRequiredViewAsType(source, R.id.text_sell_out_des, "field 'textSellOutDes'", TextView.class);
        target.rlModelIntroduce = Utils.findRequiredViewAsType(source, R.id.rl_model_introduce, "field 'rlModelIntroduce'", RelativeLayout.class);
        target.textModelSelectTitle = Utils.findRequiredViewAsType(source, R.id.text_model_select_title, "field 'textModelSelectTitle'", TextView.class);
        target.textBottomDistance = Utils.findRequiredViewAsType(source, R.id.text_bottom_distance, "field 'textBottomDistance'", TextView.class);
        target.textGivePackageDes = Utils.findRequiredViewAsType(source, R.id.text_give_package_des, "field 'textGivePackageDes'", TextView.class);
        target.textPackageDes = Utils.findRequiredViewAsType(source, R.id.text_package_des, "field 'textPackageDes'", TextView.class);
        target.txtModelIntroduce = Utils.findRequiredViewAsType(source, R.id.text_model_introduce, "field 'txtModelIntroduce'", TextView.class);
        // The back button gets a listener but no field on the activity. The description names only
        // the method, there is no cast, and unbind clears only its listener slot.
        view = Utils.findRequiredView(source, R.id.image_title_bar_back, "method 'onViewClicked'");
        view7f0901d0 = view;
        // Because of debouncing, a fast double tap on back reaches onViewClicked once rather than
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        ModelDisplayActivity target = this.target;
        // Guards against a second unbind; the first call nulls this.target just below.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulled before any field, so the guard above trips on any repeat call even if a later
        // step throws.
        this.target = null;

        // Clears all forty view fields so the activity stops pointing at views of a torn-down
        // layout. The back button has no field, so it does not appear in this list.
        target.bannerBuyCars = null;
        target.textVehicleModel = null;
        target.textMarketPrice = null;
        target.textPurchaseTax = null;
        target.imageCompetitiveProducts = null;
        target.llGiveGiftBag = null;
        target.llGiftBag = null;
        target.llCompetitiveProducts = null;
        target.btnBuyNow = null;
        target.rvModelIntroduce = null;
        target.textTitleBarName = null;
        target.textCarsOnSale = null;
        target.llStaffQuota = null;
        target.llPriceGift = null;
        target.llPrice = null;
        target.textEmployeePrice = null;
        target.textLockTime = null;
        target.textEmployeePriceGift = null;
        target.textMarketPriceGift = null;
        target.llGiftBagDes = null;
        target.textGiftBag = null;
        target.textModelSelected = null;
        target.textDownPrice = null;
        target.imgPriceDown = null;
        target.rlBuyCarsNoRight = null;
        target.textDownPriceGift = null;
        target.textBrandType = null;
        target.rlModelSelected = null;
        target.textEmployeePriceDes = null;
        target.textStaffQuota = null;
        target.textPromotionFlagDes = null;
        target.textActivityTime = null;
        target.llPromotionFlagDes = null;
        target.textSellOutDes = null;
        target.rlModelIntroduce = null;
        target.textModelSelectTitle = null;
        target.textBottomDistance = null;
        target.textGivePackageDes = null;
        target.textPackageDes = null;
        target.txtModelIntroduce = null;

        // Removes each stored listener and drops the reference, so the views no longer keep the
        // anonymous listeners and through them the activity. view7f0901d0 is the back button,
        // reachable only through this slot.
        view7f090194.setOnClickListener(null);
        view7f090194 = null;
        view7f090089.setOnClickListener(null);
        view7f090089 = null;
        view7f09035e.setOnClickListener(null);
        view7f09035e = null;
        view7f090374.setOnClickListener(null);
        view7f090374 = null;
        view7f0901d0.setOnClickListener(null);
        view7f0901d0 = null;
    }
}
