/*
 * Binds the view fields of BoutiqueOrderDetailActivity to views found under a root view, and
 * routes eight clickable views to the activity's single onViewClicked handler. The constructor
 * finds each required view by ID, casts it to the field's declared type and stores it in the
 * target. Views that also get a click listener are kept in this binder's own view7f… fields, so
 * unbind can detach their listeners later. unbind clears every bound field on the target and
 * removes those listeners, and it may run only once per binding.
 */
package cn.fenvatro.yqcx.mobile.epvuser.boutique.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fenvatro.yqcx.mobile.epvuser.R;

/**
 * Held by the activity for as long as its views are bound; calling unbind is the only way to
 * release them.
 */
public class BoutiqueOrderDetailActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses null here to detect a second call.
     */
    private BoutiqueOrderDetailActivity target;

    /**
     * One field per view that gets a click listener, eight in all, each set in the constructor and
     * cleared in unbind. The target's typed fields are also nulled, so these are the only
     * references left through which unbind can reach the views to remove their listeners.
     */
    private View view7f0901d0;
    private View view7f0904a5;
    private View view7f09047e;
    private View view7f090256;
    private View view7f090254;
    private View view7f090257;
    private View view7f090359;
    private View view7f090092;

    /**
     * Uses the window's decor view as the search root, so every ID is looked up across the whole
     * window. It must run after the activity's content view is set, or the required lookups below
     * fail.
     */
    public BoutiqueOrderDetailActivity_ViewBinding(BoutiqueOrderDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final because each anonymous click listener below captures it and calls back into
     * it. Every lookup here is required: if an ID is absent under source, ButterKnife throws. The
     * exception message uses the description string, such as "field 'imageTitleBarBack'", to name
     * what is missing.
     */
    public BoutiqueOrderDetailActivity_ViewBinding(final BoutiqueOrderDetailActivity target, View source) {
        this.target = target;

        View view;
        // A view that is both a field and a click source is found with findRequiredView and cast
        // in a separate step, because the untyped View is also needed to attach the listener and
        // to store it in a view7f… field.
        view = Utils.findRequiredView(source, R.id.image_title_bar_back, "field 'imageTitleBarBack' and method 'onViewClicked'");
        target.imageTitleBarBack = Utils.castView(view, R.id.image_title_bar_back, "field 'imageTitleBarBack'", ImageView.class);
        view7f0901d0 = view;
        // ButterKnife's DebouncingOnClickListener suppresses rapid repeat clicks, so one double
        // tap reaches doClick once. The activity may add its own throttling on top of this.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All eight listeners call the same method with the clicked view, so the activity
                // must tell the sources apart by p0.getId().
                target.onViewClicked(p0);
            }
        });
        // Views that are never clicked are found and cast in one call, and no extra reference to
        // them is kept here.
        target.textTitleBarName = Utils.findRequiredViewAsType(source, R.id.text_title_bar_name, "field 'textTitleBarName'", TextView.class);
        target.textTitleBarConfirm = Utils.findRequiredViewAsType(source, R.id.text_title_bar_confirm, "field 'textTitleBarConfirm'", TextView.class);
        target.llBoutiqueAddressInfo = Utils.findRequiredViewAsType(source, R.id.linear_boutique_address_info, "field 'llBoutiqueAddressInfo'", LinearLayout.class);
        // The field is prefixed ll but is cast to RelativeLayout. The layout element with this ID
        // must be a RelativeLayout, or a subclass of it, or binding throws when the cast fails.
        target.llEpvuserOrderBuyAddress = Utils.findRequiredViewAsType(source, R.id.rl_epvuser_boutique_order_buy_address, "field 'llEpvuserOrderBuyAddress'", RelativeLayout.class);
        target.textEpvuserBoutiqueOrderBuyAddress = Utils.findRequiredViewAsType(source, R.id.text_epvuser_boutique_order_buy_address, "field 'textEpvuserBoutiqueOrderBuyAddress'", TextView.class);
        target.textEpvuserBoutiqueOrderAddressNameAndPhone = Utils.findRequiredViewAsType(source, R.id.text_epvuser_boutique_order_address_name_and_phone, "field 'textEpvuserBoutiqueOrderAddressNameAndPhone'", TextView.class);
        target.textEpvuserBoutiqueOrderAddressArea = Utils.findRequiredViewAsType(source, R.id.text_epvuser_boutique_order_address_area, "field 'textEpvuserBoutiqueOrderAddressArea'", TextView.class);
        target.textEpvuserBoutiqueOrderAddressDetailAddress = Utils.findRequiredViewAsType(source, R.id.text_epvuser_boutique_order_address_detail_address, "field 'textEpvuserBoutiqueOrderAddressDetailAddress'", TextView.class);
        target.imageEpvuserBoutiqueOrderProductImg = Utils.findRequiredViewAsType(source, R.id.image_epvuser_boutique_order_product_img, "field 'imageEpvuserBoutiqueOrderProductImg'", ImageView.class);
        target.textEpvuserBoutiqueOrderProductName = Utils.findRequiredViewAsType(source, R.id.text_epvuser_boutique_order_product_name, "field 'textEpvuserBoutiqueOrderProductName'", TextView.class);
        target.textEpvuserBoutiqueOrderProductPrice = Utils.findRequiredViewAsType(source, R.id.text_epvuser_boutique_order_product_price, "field 'textEpvuserBoutiqueOrderProductPrice'", TextView.class);
        // Same pattern as the back button: the view is stored in the field, kept in view7f0904a5
        // and wired to onViewClicked.
        view = Utils.findRequiredView(source, R.id.text_epvuser_boutique_order_sub, "field 'textEpvuserBoutiqueOrderSub' and method 'onViewClicked'");
        target.textEpvuserBoutiqueOrderSub = Utils.castView(view, R.id.text_epvuser_boutique_order_sub, "field 'textEpvuserBoutiqueOrderSub'", TextView.class);
        view7f0904a5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Cast to EditText, so the count shown between the two clickable views above and below is
        // an editable field, not a plain label.
        target.textEpvuserBoutiqueOrderProductCount = Utils.findRequiredViewAsType(source, R.id.text_epvuser_boutique_order_product_count, "field 'textEpvuserBoutiqueOrderProductCount'", EditText.class);
        view = Utils.findRequiredView(source, R.id.text_epvuser_boutique_order_add, "field 'textEpvuserBoutiqueOrderAdd' and method 'onViewClicked'");
        target.textEpvuserBoutiqueOrderAdd = Utils.castView(view, R.id.text_epvuser_boutique_order_add, "field 'textEpvuserBoutiqueOrderAdd'", TextView.class);
        view7f09047e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // A RecyclerView is bound only here; its adapter and layout manager must be set by the
        // activity before it shows any rows.
        target.rvEpvuserBoutiqueOrderProductList = Utils.findRequiredViewAsType(source, R.id.rv_epvuser_boutique_order_product_list, "field 'rvEpvuserBoutiqueOrderProductList'", RecyclerView.class);
        target.boutiqueLinear = Utils.findRequiredViewAsType(source, R.id.ll_boutique_linear, "field 'boutiqueLinear'", RelativeLayout.class);
        target.rlUpdate = Utils.findRequiredViewAsType(source, R.id.rl_update, "field 'rlUpdate'", RelativeLayout.class);
        // The pairing is by ID only: the ID ends in fit_model, while the field ends in
        // FitModelSelected. Renaming either side has to keep this line in step.
        target.textEpvuserBoutiqueOrderProductFitModelSelected = Utils.findRequiredViewAsType(source, R.id.text_epvuser_boutique_order_product_fit_model, "field 'textEpvuserBoutiqueOrderProductFitModelSelected'", TextView.class);
        target.textEpvuserBoutiqueOrderProductFitModelSelectedText = Utils.findRequiredViewAsType(source, R.id.text_epvuser_boutique_order_product_fit_model_selected_text, "field 'textEpvuserBoutiqueOrderProductFitModelSelectedText'", TextView.class);
        target.textModelSelected = Utils.findRequiredViewAsType(source, R.id.text_model_selected, "field 'textModelSelected'", TextView.class);
        // This clickable row is cast to RelativeLayout even though its ID and field start with ll.
        view = Utils.findRequiredView(source, R.id.ll_epvuser_boutique_order_product_fit_model_select, "field 'llEpvuserBoutiqueOrderProductFitModelSelect' and method 'onViewClicked'");
        target.llEpvuserBoutiqueOrderProductFitModelSelect = Utils.castView(view, R.id.ll_epvuser_boutique_order_product_fit_model_select, "field 'llEpvuserBoutiqueOrderProductFitModelSelect'", RelativeLayout.class);
        view7f090256 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.imageModelSelect = Utils.findRequiredViewAsType(source, R.id.image_model_selected, "field 'imageModelSelect'", ImageView.class);
        target.textEpvuserOrderInstall = Utils.findRequiredViewAsType(source, R.id.text_epvuser_boutique_order_install, "field 'textEpvuserOrderInstall'", TextView.class);
        target.rvEpvuserBoutiqueOrderInstallList = Utils.findRequiredViewAsType(source, R.id.rv_epvuser_boutique_order_install_list, "field 'rvEpvuserBoutiqueOrderInstallList'", RecyclerView.class);
        // ID and field names keep the spelling "delvery" next to "delivery" below. Each must match
        // the layout resource exactly, or the required lookup fails.
        target.linearProductDelvery = Utils.findRequiredViewAsType(source, R.id.linear_product_delvery, "field 'linearProductDelvery'", LinearLayout.class);
        target.textEpvuserProductDelvery = Utils.findRequiredViewAsType(source, R.id.text_epvuser_boutique_order_product_delvery, "field 'textEpvuserProductDelvery'", TextView.class);
        target.textEpvuserBoutiqueOrderProductDelivery = Utils.findRequiredViewAsType(source, R.id.text_epvuser_boutique_order_product_delivery, "field 'textEpvuserBoutiqueOrderProductDelivery'", TextView.class);
        target.textEpvuserBoutiqueOrderProductDeliverySelected = Utils.findRequiredViewAsType(source, R.id.text_epvuser_boutique_order_product_delivery_selected, "field 'textEpvuserBoutiqueOrderProductDeliverySelected'", TextView.class);
        // The clickable delivery row uses the "delvery" spelling, while the two text views just
        // above use "delivery".
        view = Utils.findRequiredView(source, R.id.ll_epvuser_boutique_order_product_delvery, "field 'llEpvuserBoutiqueOrderProductDelvery' and method 'onViewClicked'");
        target.llEpvuserBoutiqueOrderProductDelvery = Utils.castView(view, R.id.ll_epvuser_boutique_order_product_delvery, "field 'llEpvuserBoutiqueOrderProductDelvery'", RelativeLayout.class);
        view7f090254 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The IDs here are spelled "relvance". The field imageRelvanceSelectedIcon is bound to an
        // ID without "Icon", again pairing by ID.
        target.textEpvuserBoutiqueOrderProductRelvanceSelected = Utils.findRequiredViewAsType(source, R.id.text_epvuser_boutique_order_product_relvance_selected, "field 'textEpvuserBoutiqueOrderProductRelvanceSelected'", TextView.class);
        target.imageRelvanceSelectedIcon = Utils.findRequiredViewAsType(source, R.id.image_epvuser_boutique_order_product_relvance_selected, "field 'imageRelvanceSelectedIcon'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_epvuser_boutique_order_product_relvance, "field 'llEpvuserBoutiqueOrderProductRelvance' and method 'onViewClicked'");
        target.llEpvuserBoutiqueOrderProductRelvance = Utils.castView(view, R.id.ll_epvuser_boutique_order_product_relvance, "field 'llEpvuserBoutiqueOrderProductRelvance'", RelativeLayout.class);
        view7f090257 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.textEpvuserBoutiqueOrderBottomProductPrice = Utils.findRequiredViewAsType(source, R.id.text_epvuser_boutique_order_bottom_product_price, "field 'textEpvuserBoutiqueOrderBottomProductPrice'", TextView.class);
        target.mailBoxLiear = Utils.findRequiredViewAsType(source, R.id.ll_mail_box, "field 'mailBoxLiear'", RelativeLayout.class);
        // A field named …PriceTips is bound to the relvance_tips ID, so it shows whatever that
        // layout element holds, not necessarily a price.
        target.textEpvuserBoutiqueOrderBottomProductPriceTips = Utils.findRequiredViewAsType(source, R.id.text_epvuser_boutique_order_product_relvance_tips, "field 'textEpvuserBoutiqueOrderBottomProductPriceTips'", TextView.class);
        target.textEpvuserBoutiqueOrderProductRelvance = Utils.findRequiredViewAsType(source, R.id.text_epvuser_boutique_order_product_relvance, "field 'textEpvuserBoutiqueOrderProductRelvance'", TextView.class);
        target.textEpvuserBoutiqueOrderBottomProductPayModel = Utils.findRequiredViewAsType(source, R.id.text_epvuser_boutique_order_bottom_product_pay_model, "field 'textEpvuserBoutiqueOrderBottomProductPayModel'", TextView.class);
        target.llIsBoutque = Utils.findRequiredViewAsType(source, R.id.ll_is_boutique, "field 'llIsBoutque'", LinearLayout.class);
        // The field rlBoutiueActive keeps its spelling. Activity code must use that exact name,
        // because the assignment targets it directly.
        view = Utils.findRequiredView(source, R.id.rl_boutique_active, "field 'rlBoutiueActive' and method 'onViewClicked'");
        target.rlBoutiueActive = Utils.castView(view, R.id.rl_boutique_active, "field 'rlBoutiueActive'", RelativeLayout.class);
        view7f090359 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.textEpvuserBoutiqueOrderBottomProductActive = Utils.findRequiredViewAsType(source, R.id.text_epvuser_boutique_order_bottom_product_active, "field 'textEpvuserBoutiqueOrderBottomProductActive'", TextView.class);
        // The ID is spelled rl_boitique_sale, while the field is rlBoutiqueSale; the gift ID below
        // uses the same "boitique" spelling.
        target.rlBoutiqueSale = Utils.findRequiredViewAsType(source, R.id.rl_boitique_sale, "field 'rlBoutiqueSale'", RelativeLayout.class);
        target.llEpvuserBoutiqueOrderBottomProductSale = Utils.findRequiredViewAsType(source, R.id.ll_epvuser_boutique_order_bottom_product_sale, "field 'llEpvuserBoutiqueOrderBottomProductSale'", LinearLayout.class);
        target.rlBoitiqueGift = Utils.findRequiredViewAsType(source, R.id.rl_boitique_gift, "field 'rlBoitiqueGift'", RelativeLayout.class);
        target.llEpvuserBoutiqueOrderBottomProductGift = Utils.findRequiredViewAsType(source, R.id.ll_epvuser_boutique_order_bottom_product_gift, "field 'llEpvuserBoutiqueOrderBottomProductGift'", LinearLayout.class);
        target.textEpvuserBoutiqueOrderBottomProductTotalPrice = Utils.findRequiredViewAsType(source, R.id.text_epvuser_boutique_order_bottom_product_total_price, "field 'textEpvuserBoutiqueOrderBottomProductTotalPrice'", TextView.class);
        target.textBoutiqueTotalPrice = Utils.findRequiredViewAsType(source, R.id.text_detail_total_price, "field 'textBoutiqueTotalPrice'", TextView.class);
        target.llEpvuserBottomTab = Utils.findRequiredViewAsType(source, R.id.ll_epvuser_bottom_tab, "field 'llEpvuserBottomTab'", LinearLayout.class);
        // The eighth and last clickable view. Its Button cast requires the layout element to be a
        // Button or a subclass.
        view = Utils.findRequiredView(source, R.id.btn_detail_buy_now, "field 'btnDetailBuyNow' and method 'onViewClicked'");
        target.btnDetailBuyNow = Utils.castView(view, R.id.btn_detail_buy_now, "field 'btnDetailBuyNow'", Button.class);
        view7f090092 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // From here to the end of the constructor every view is still required. A layout variant
        // that leaves out any of them fails binding, even if the activity hides that view.
        target.layoutRemark = Utils.findRequiredViewAsType(source, R.id.layout_remark, "field 'layoutRemark'", LinearLayout.class);
        target.textOrderRemarkTips = Utils.findRequiredViewAsType(source, R.id.text_order_remark_tips, "field 'textOrderRemarkTips'", TextView.class);
        target.editOrderRemark = Utils.findRequiredViewAsType(source, R.id.edit_order_remark, "field 'editOrderRemark'", EditText.class);
        target.llSetupMessage = Utils.findRequiredViewAsType(source, R.id.ll_epvuser_boutique_order_setup_message, "field 'llSetupMessage'", LinearLayout.class);
        target.textSetupMessage = Utils.findRequiredViewAsType(source, R.id.text_epvuser_boutique_order_setup_message, "field 'textSetupMessage'", TextView.class);
        target.llProductFitModel = Utils.findRequiredViewAsType(source, R.id.ll_epvuser_boutique_order_product_fit_model, "field 'llProductFitModel'", LinearLayout.class);
        target.rlDiscountcoupon = Utils.findRequiredViewAsType(source, R.id.rl_discountcoupon, "field 'rlDiscountcoupon'", RelativeLayout.class);
        target.textNoDiscountcoupon = Utils.findRequiredViewAsType(source, R.id.text_no_discountcoupon, "field 'textNoDiscountcoupon'", TextView.class);
        target.textSelectDiscountcoupon = Utils.findRequiredViewAsType(source, R.id.text_select_discountcoupon, "field 'textSelectDiscountcoupon'", TextView.class);
    }

    /**
     * Must be called at most once. It leaves the target's bound fields null, so activity code that
     * runs after it must not touch those views.
     */
    @Override
    public void unbind() {
        // The field is copied to a local and nulled before any other work. A second call then
        // finds null and throws at once instead of repeating the clearing.
        BoutiqueOrderDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field assigned in the constructor is set back to null, so the activity no longer
        // holds the views after unbind. The list must grow with the constructor, or the new field
        // keeps its view alive.
        target.imageTitleBarBack = null;
        target.textTitleBarName = null;
        target.textTitleBarConfirm = null;
        target.llBoutiqueAddressInfo = null;
        target.llEpvuserOrderBuyAddress = null;
        target.textEpvuserBoutiqueOrderBuyAddress = null;
        target.textEpvuserBoutiqueOrderAddressNameAndPhone = null;
        target.textEpvuserBoutiqueOrderAddressArea = null;
        target.textEpvuserBoutiqueOrderAddressDetailAddress = null;
        target.imageEpvuserBoutiqueOrderProductImg = null;
        target.textEpvuserBoutiqueOrderProductName = null;
        target.textEpvuserBoutiqueOrderProductPrice = null;
        target.textEpvuserBoutiqueOrderSub = null;
        target.textEpvuserBoutiqueOrderProductCount = null;
        target.textEpvuserBoutiqueOrderAdd = null;
        target.rvEpvuserBoutiqueOrderProductList = null;
        target.boutiqueLinear = null;
        target.rlUpdate = null;
        target.textEpvuserBoutiqueOrderProductFitModelSelected = null;
        target.textEpvuserBoutiqueOrderProductFitModelSelectedText = null;
        target.textModelSelected = null;
        target.llEpvuserBoutiqueOrderProductFitModelSelect = null;
        target.imageModelSelect = null;
        target.textEpvuserOrderInstall = null;
        target.rvEpvuserBoutiqueOrderInstallList = null;
        target.linearProductDelvery = null;
        target.textEpvuserProductDelvery = null;
        target.textEpvuserBoutiqueOrderProductDelivery = null;
        target.textEpvuserBoutiqueOrderProductDeliverySelected = null;
        target.llEpvuserBoutiqueOrderProductDelvery = null;
        target.textEpvuserBoutiqueOrderProductRelvanceSelected = null;
        target.imageRelvanceSelectedIcon = null;
        target.llEpvuserBoutiqueOrderProductRelvance = null;
        target.textEpvuserBoutiqueOrderBottomProductPrice = null;
        target.mailBoxLiear = null;
        target.textEpvuserBoutiqueOrderBottomProductPriceTips = null;
        target.textEpvuserBoutiqueOrderProductRelvance = null;
        target.textEpvuserBoutiqueOrderBottomProductPayModel = null;
        target.llIsBoutque = null;
        target.rlBoutiueActive = null;
        target.textEpvuserBoutiqueOrderBottomProductActive = null;
        target.rlBoutiqueSale = null;
        target.llEpvuserBoutiqueOrderBottomProductSale = null;
        target.rlBoitiqueGift = null;
        target.llEpvuserBoutiqueOrderBottomProductGift = null;
        target.textEpvuserBoutiqueOrderBottomProductTotalPrice = null;
        target.textBoutiqueTotalPrice = null;
        target.llEpvuserBottomTab = null;
        target.btnDetailBuyNow = null;
        target.layoutRemark = null;
        target.textOrderRemarkTips = null;
        target.editOrderRemark = null;
        target.llSetupMessage = null;
        target.textSetupMessage = null;
        target.llProductFitModel = null;
        target.rlDiscountcoupon = null;
        target.textNoDiscountcoupon = null;
        target.textSelectDiscountcoupon = null;

        // Listeners are removed because each anonymous listener captures target. A view still
        // holding one would keep the activity reachable from the view.
        view7f0901d0.setOnClickListener(null);
        view7f0901d0 = null;
        view7f0904a5.setOnClickListener(null);
        view7f0904a5 = null;
        view7f09047e.setOnClickListener(null);
        view7f09047e = null;
        view7f090256.setOnClickListener(null);
        view7f090256 = null;
        view7f090254.setOnClickListener(null);
        view7f090254 = null;
        view7f090257.setOnClickListener(null);
        view7f090257 = null;
        view7f090359.setOnClickListener(null);
        view7f090359 = null;
        view7f090092.setOnClickListener(null);
        view7f090092 = null;
    }
}
