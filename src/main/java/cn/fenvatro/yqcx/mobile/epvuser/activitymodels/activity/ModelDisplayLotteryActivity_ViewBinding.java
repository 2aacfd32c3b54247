/*
 * Binds the views of a ModelDisplayLotteryActivity layout to that activity's fields and sends
 * clicks on seven of those views to its single onViewClicked method. unbind undoes all of this.
 * The two-argument constructor finds each view by resource id under a given root and casts it to
 * the field's declared type. The one-argument constructor uses the activity window's decor view as
 * that root. Views that get a click listener are also kept in this class's own fields so unbind
 * can detach their listeners later. unbind may run only once, and the target's view fields are
 * null afterwards.
 */
package cn.fenvatro.yqcx.mobile.epvuser.activitymodels.activity;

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

public class ModelDisplayLotteryActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields receive the views. Set in the constructor and nulled by unbind, so a
     * null value here means the bindings are already cleared and makes a second unbind throw.
     */
    private ModelDisplayLotteryActivity target;

    /**
     * Each clickable view is kept here so unbind can remove its listener. The title bar back image
     * is only reachable through its field, because the activity has no field for it.
     */
    private View viewBtnBuyNow;
    private View viewImageTitleBarBack;
    private View viewImageCompetitiveProducts;
    private View viewTextSelectTabDesc;
    private View viewImageGiftArrow;
    private View viewRlBuyCarsNoRight;
    private View viewRlModelSelected;

    /**
     * Searches the whole window, so the activity's layout must already be set. Otherwise the
     * required lookups below throw instead of leaving fields null.
     */
    public ModelDisplayLotteryActivity_ViewBinding(ModelDisplayLotteryActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final because the anonymous click listeners capture it. Every lookup here is
     * required: a missing id or a view of the wrong class throws, and binding stops partway.
     */
    public ModelDisplayLotteryActivity_ViewBinding(final ModelDisplayLotteryActivity target, View source) {
        this.target = target;

        // Reused holder for each view that needs both a field and a listener. It is reassigned
        // before every use, so its earlier value never matters.
        View view;
        // findRequiredViewAsType does the lookup and the cast in one step. The quoted description
        // is used only to build the error message when the view is missing or has the wrong class.
        target.bannerBuycars = Utils.findRequiredViewAsType(source, R.id.banner_buycars, "field 'bannerBuycars'", BGABanner.class);
        target.textVehicleModel = Utils.findRequiredViewAsType(source, R.id.text_vehicle_model, "field 'textVehicleModel'", TextView.class);
        target.textMarketPrice = Utils.findRequiredViewAsType(source, R.id.text_market_price, "field 'textMarketPrice'", TextView.class);
        target.textPurchaseTax = Utils.findRequiredViewAsType(source, R.id.text_purchase_tax, "field 'textPurchaseTax'", TextView.class);
        // Clickable views use a separate find and cast because the uncast view is also needed for
        // the listener and for the field that unbind clears. The description names both the field
        // and the method, so a failure shows which binding broke.
        view = Utils.findRequiredView(source, R.id.image_competitive_products, "field 'imageCompetitiveProducts' and method 'onViewClicked'");
        target.imageCompetitiveProducts = Utils.castView(view, R.id.image_competitive_products, "field 'imageCompetitiveProducts'", ImageView.class);
        viewImageCompetitiveProducts = view;
        // DebouncingOnClickListener filters out rapid repeat clicks and forwards only the accepted
        // one to doClick. Fast double taps therefore reach onViewClicked once instead of twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All seven listeners call the same method with the clicked view. onViewClicked
                // has to tell the buttons apart by the view's id, not by which listener fired.
                target.onViewClicked(p0);
            }
        });
        target.llGiveGiftBag = Utils.findRequiredViewAsType(source, R.id.ll_give_gift_bag, "field 'llGiveGiftBag'", LinearLayout.class);
        target.llGiftBag = Utils.findRequiredViewAsType(source, R.id.ll_gift_bag, "field 'llGiftBag'", LinearLayout.class);
        target.llCompetitiveProducts = Utils.findRequiredViewAsType(source, R.id.ll_competitive_products, "field 'llCompetitiveProducts'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_buy_now, "field 'btnBuyNow' and method 'onViewClicked'");
        // Same pattern as the competitive products image. The view is found once, cast for the
        // activity's field, kept here for unbind, then given the shared click handler.
        target.btnBuyNow = Utils.castView(view, R.id.btn_buy_now, "field 'btnBuyNow'", Button.class);
        viewBtnBuyNow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rvModelIntroduce = Utils.findRequiredViewAsType(source, R.id.rv_model_introduce, "field 'rvModelIntroduce'", RecyclerView.class);
        target.textTitleBarName = Utils.findRequiredViewAsType(source, R.id.text_title_bar_name, "field 'textTitleBarName'", TextView.class);
        target.textCarsOnSale = Utils.findRequiredViewAsType(source, R.id.text_cars_on_sale, "field 'textCarsOnSale'", TextView.class);
        target.llStaffQuota = Utils.findRequiredViewAsType(source, R.id.ll_staff_quota, "field 'llStaffQuota'", LinearLayout.class);
        target.llPriceGift = Utils.findRequiredViewAsType(source, R.id.ll_price_gift, "field 'llPriceGift'", LinearLayout.class);
        target.llPrice = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'llPrice'", LinearLayout.class);
        target.textEmployeePrice = Utils.findRequiredViewAsType(source, R.id.text_employee_price, "field 'textEmployeePrice'", TextView.class);
        target.textLocktime = Utils.findRequiredViewAsType(source, R.id.text_locktime, "field 'textLocktime'", TextView.class);
        target.textEmployeePriceGift = Utils.findRequiredViewAsType(source, R.id.text_employee_price_gift, "field 'textEmployeePriceGift'", TextView.class);
        target.textMarketPriceGift = Utils.findRequiredViewAsType(source, R.id.text_market_price_gift, "field 'textMarketPriceGift'", TextView.class);
        target.llGiftBagDes = Utils.findRequiredViewAsType(source, R.id.ll_gift_bag_des, "field 'llGiftBagDes'", LinearLayout.class);
        target.textGiftBag = Utils.findRequiredViewAsType(source, R.id.text_gift_bag, "field 'textGiftBag'", TextView.class);
        target.textModelSelected = Utils.findRequiredViewAsType(source, R.id.text_model_selected, "field 'textModelSelected'", TextView.class);
        target.textDownPrice = Utils.findRequiredViewAsType(source, R.id.text_down_price, "field 'textDownPrice'", TextView.class);
        target.imgPriceDown = Utils.findRequiredViewAsType(source, R.id.img_price_down, "field 'imgPriceDown'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_buy_cars_no_right, "field 'rlBuyCarsNoRight' and method 'onViewClicked'");
        // The layout container itself is clickable here, so the whole relative layout area
        // forwards to onViewClicked, not only a child view.
        target.rlBuyCarsNoRight = Utils.castView(view, R.id.rl_buy_cars_no_right, "field 'rlBuyCarsNoRight'", RelativeLayout.class);
        viewRlBuyCarsNoRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.textDownPriceGift = Utils.findRequiredViewAsType(source, R.id.text_down_price_gift, "field 'textDownPriceGift'", TextView.class);
        target.textBrandType = Utils.findRequiredViewAsType(source, R.id.text_brand_type, "field 'textBrandType'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_model_selected, "field 'rlModelSelected' and method 'onViewClicked'");
        // The model selection row follows the same find, cast, store and listen order. Dropping
        // the store step would leave unbind unable to detach this listener.
        target.rlModelSelected = Utils.castView(view, R.id.rl_model_selected, "field 'rlModelSelected'", RelativeLayout.class);
        viewRlModelSelected = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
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
        // topView is declared as a plain View, so it uses findRequiredView with no cast. Any view
        // class in the layout is accepted for this id.
        target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
        target.textGivePackageDes = Utils.findRequiredViewAsType(source, R.id.text_give_package_des, "field 'textGivePackageDes'", TextView.class);
        target.textPackageDes = Utils.findRequiredViewAsType(source, R.id.text_package_des, "field 'textPackageDes'", TextView.class);
        target.llGift = Utils.findRequiredViewAsType(source, R.id.ll_gift, "field 'llGift'", LinearLayout.class);
        target.imageGiftLeft = Utils.findRequiredViewAsType(source, R.id.image_gift_left, "field 'imageGiftLeft'", ImageView.class);
        target.imageGiftCenter = Utils.findRequiredViewAsType(source, R.id.image_gift_center, "field 'imageGiftCenter'", ImageView.class);
        target.imageGiftRight = Utils.findRequiredViewAsType(source, R.id.image_gift_right, "field 'imageGiftRight'", ImageView.class);
        target.rvGiftBag = Utils.findRequiredViewAsType(source, R.id.rv_gift_bag, "field 'rvGiftBag'", RecyclerView.class);
        target.rvGiftDesc = Utils.findRequiredViewAsType(source, R.id.rv_gift_desc, "field 'rvGiftDesc'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.text_select_tab_desc, "field 'textSelectTabDesc' and method 'onViewClicked'");
        // The tab description text is bound both as a TextView field and as a click source.
        // Changing its class in the layout to a non-TextView would make castView throw.
        target.textSelectTabDesc = Utils.castView(view, R.id.text_select_tab_desc, "field 'textSelectTabDesc'", TextView.class);
        viewTextSelectTabDesc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlGiftDesc = Utils.findRequiredViewAsType(source, R.id.rl_gift_desc, "field 'rlGiftDesc'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.image_gift_arrow, "field 'imageGiftArrow' and method 'onViewClicked'");
        // The gift arrow image is another click source. The activity's handler receives this image
        // view and can match it by its id.
        target.imageGiftArrow = Utils.castView(view, R.id.image_gift_arrow, "field 'imageGiftArrow'", ImageView.class);
        viewImageGiftArrow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.textSelectGiftTab = Utils.findRequiredViewAsType(source, R.id.text_select_gift_tab, "field 'textSelectGiftTab'", TextView.class);
        target.textCarApplication = Utils.findRequiredViewAsType(source, R.id.text_car_application, "field 'textCarApplication'", TextView.class);
        target.imgBuyCarsModelSelect = Utils.findRequiredViewAsType(source, R.id.img_buy_cars_model_select, "field 'imgBuyCarsModelSelect'", ImageView.class);
        // Bound for its click only. The description mentions just the method, and no activity
        // field receives this view, so the local field below is the only reference to it.
        view = Utils.findRequiredView(source, R.id.image_title_bar_back, "method 'onViewClicked'");
        viewImageTitleBarBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied to a local and the field is nulled before any clearing. If clearing
        // fails partway, a retry still reports the bindings as cleared instead of running twice.
        ModelDisplayLotteryActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every activity field drops the activity's references to the view tree. Code that
        // reads these fields after unbind sees null, so any late callbacks in the activity must
        // check for it.
        target.bannerBuycars = null;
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
        target.textLocktime = null;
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
        target.topView = null;
        target.textGivePackageDes = null;
        target.textPackageDes = null;
        target.llGift = null;
        target.imageGiftLeft = null;
        target.imageGiftCenter = null;
        target.imageGiftRight = null;
        target.rvGiftBag = null;
        target.rvGiftDesc = null;
        target.textSelectTabDesc = null;
        target.rlGiftDesc = null;
        target.imageGiftArrow = null;
        target.textSelectGiftTab = null;
        target.textCarApplication = null;
        target.imgBuyCarsModelSelect = null;

        // The listeners hold the activity, so removing them stops the views from keeping it
        // reachable. No null checks are needed: the constructor either sets all seven fields or
        // throws before this object exists.
        viewImageCompetitiveProducts.setOnClickListener(null);
        viewImageCompetitiveProducts = null;
        viewBtnBuyNow.setOnClickListener(null);
        viewBtnBuyNow = null;
        viewRlBuyCarsNoRight.setOnClickListener(null);
        viewRlBuyCarsNoRight = null;
        viewRlModelSelected.setOnClickListener(null);
        viewRlModelSelected = null;
        viewTextSelectTabDesc.setOnClickListener(null);
        viewTextSelectTabDesc = null;
        viewImageGiftArrow.setOnClickListener(null);
        viewImageGiftArrow = null;
        // The back image is cleared last, only because it was bound last. Order does not matter
        // among these pairs, but each view must be detached before its field is nulled.
        viewImageTitleBarBack.setOnClickListener(null);
        viewImageTitleBarBack = null;
    }
}
