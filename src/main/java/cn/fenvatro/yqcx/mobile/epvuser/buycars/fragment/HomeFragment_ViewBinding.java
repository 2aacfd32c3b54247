/*
 * Looks up the views of a home screen layout by resource id, stores them in a HomeFragment's
 * fields, and sends clicks on five of them to the fragment's single onViewClicked method. The
 * constructor does all the binding in one pass over source, using ButterKnife's Utils helpers,
 * which throw if a required view is missing or has the wrong type. The five clickable views are
 * also kept in this object's own fields so that unbind can still remove their listeners after it
 * has cleared the fragment's fields. unbind can succeed only once, because it clears target and
 * then treats a null target as already unbound.
 */
package cn.fenvatro.yqcx.mobile.epvuser.buycars.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.fenvatro.yqcx.mobile.epvuser.R;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.viewpager.DotViewPager;
import cn.fenvatro.yqcx.mobile.epvuser.view.MyNestedScrollView;

public class HomeFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which makes it the marker that blocks a second unbind.
     */
    private HomeFragment target;

    /**
     * Keeps the raw clickable view apart from the fragment's typed field, because unbind nulls the
     * fragment's fields before it detaches listeners and needs this reference to do so.
     */
    private View imageTitleSearchView;
    private View imageTitleMsgView;
    private View imageTitleSearchTopView;
    private View imageTitleMsgTopView;
    private View llBuyCarsNoRightView;

    /**
     * source is the root view that is searched; every id bound below must exist under it, or the
     * constructor throws before the rest of the fields are set.
     */
    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        // Scratch variable reused for each clickable view, so that one lookup can serve both the
        // typed field and the listener.
        View view;
        target.bannerBuyCars = Utils.findRequiredViewAsType(source, R.id.banner_buycars, "field 'bannerBuyCars'", BGABanner.class);
        target.rvBuyCars = Utils.findRequiredViewAsType(source, R.id.rv_buycars_cars, "field 'rvBuyCars'", RecyclerView.class);
        target.rvBrand = Utils.findRequiredViewAsType(source, R.id.rv_brand, "field 'rvBrand'", RecyclerView.class);
        target.editTitleSearch = Utils.findRequiredViewAsType(source, R.id.edit_title_search, "field 'editTitleSearch'", EditText.class);
        // Looks the view up untyped first, then casts it for the field, so the same untyped
        // instance can also receive the click listener and be saved for unbind.
        view = Utils.findRequiredView(source, R.id.image_title_search, "field 'imageTitleSearch' and method 'onViewClicked'");
        target.imageTitleSearch = Utils.castView(view, R.id.image_title_search, "field 'imageTitleSearch'", ImageView.class);
        imageTitleSearchView = view;
        // ButterKnife's debouncing listener drops a click that comes in before the previous
        // click's re-enable has run, which stops quick double taps from firing twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The same handler is used for all five views, so onViewClicked has to tell them
                // apart by v's id.
                target.onViewClicked(v);
            }
        });
        target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", MyNestedScrollView.class);
        view = Utils.findRequiredView(source, R.id.image_title_msg, "field 'imageTitleMsg' and method 'onViewClicked'");
        target.imageTitleMsg = Utils.castView(view, R.id.image_title_msg, "field 'imageTitleMsg'", ImageView.class);
        imageTitleMsgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.swBuyCars = Utils.findRequiredViewAsType(source, R.id.sw_buycars, "field 'swBuyCars'", SwipeRefreshLayout.class);
        target.rvBuyCarsNavigation = Utils.findRequiredViewAsType(source, R.id.rv_buycars_navigation, "field 'rvBuyCarsNavigation'", RecyclerView.class);
        target.rlLogo = Utils.findRequiredViewAsType(source, R.id.rl_logo, "field 'rlLogo'", RelativeLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", DotViewPager.class);
        target.rlBuyCarsTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_buycars_titlebar, "field 'rlBuyCarsTitleBar'", RelativeLayout.class);
        target.textTitleBarName = Utils.findRequiredViewAsType(source, R.id.text_title_bar_name, "field 'textTitleBarName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.image_title_search_top, "field 'imageTitleSearchTop' and method 'onViewClicked'");
        target.imageTitleSearchTop = Utils.castView(view, R.id.image_title_search_top, "field 'imageTitleSearchTop'", ImageView.class);
        imageTitleSearchTopView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.image_title_msg_top, "field 'imageTitleMsgTop' and method 'onViewClicked'");
        target.imageTitleMsgTop = Utils.castView(view, R.id.image_title_msg_top, "field 'imageTitleMsgTop'", ImageView.class);
        imageTitleMsgTopView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rlTopLogo = Utils.findRequiredViewAsType(source, R.id.rl_top_logo, "field 'rlTopLogo'", RelativeLayout.class);
        // Bound as a plain View with no cast, so this id accepts a view of any type.
        target.viewShadowBottom = Utils.findRequiredView(source, R.id.view_shadow_bottom, "field 'viewShadowBottom'");
        target.textBrandTitle = Utils.findRequiredViewAsType(source, R.id.text_brand_title, "field 'textBrandTitle'", TextView.class);
        target.textHotCarsTitle = Utils.findRequiredViewAsType(source, R.id.text_hot_cars_title, "field 'textHotCarsTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_buy_cars_no_right, "field 'llBuyCarsNoRight' and method 'onViewClicked'");
        target.llBuyCarsNoRight = Utils.castView(view, R.id.ll_buy_cars_no_right, "field 'llBuyCarsNoRight'", LinearLayout.class);
        llBuyCarsNoRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.textBuyCarsNoRight = Utils.findRequiredViewAsType(source, R.id.text_buy_cars_no_right, "field 'textBuyCarsNoRight'", TextView.class);
        // viewBottomDistance, like viewShadowBottom, is bound without a type check.
        target.viewBottomDistance = Utils.findRequiredView(source, R.id.view_bottom_distance, "field 'viewBottomDistance'");
    }

    @Override
    public void unbind() {
        HomeFragment target = this.target;
        // A second unbind call ends here with an exception instead of dereferencing the
        // already-cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before anything else, so that even a failure partway through still makes the
        // next call throw.
        this.target = null;

        target.bannerBuyCars = null;
        target.rvBuyCars = null;
        target.rvBrand = null;
        target.editTitleSearch = null;
        target.imageTitleSearch = null;
        target.scrollview = null;
        target.imageTitleMsg = null;
        target.swBuyCars = null;
        target.rvBuyCarsNavigation = null;
        target.rlLogo = null;
        target.viewPager = null;
        target.rlBuyCarsTitleBar = null;
        target.textTitleBarName = null;
        target.imageTitleSearchTop = null;
        target.imageTitleMsgTop = null;
        target.rlTopLogo = null;
        target.viewShadowBottom = null;
        target.textBrandTitle = null;
        target.textHotCarsTitle = null;
        target.llBuyCarsNoRight = null;
        target.textBuyCarsNoRight = null;
        target.viewBottomDistance = null;

        // Removing each listener drops the anonymous class, which captures target, so the views no
        // longer hold on to the fragment.
        imageTitleSearchView.setOnClickListener(null);
        imageTitleSearchView = null;
        imageTitleMsgView.setOnClickListener(null);
        imageTitleMsgView = null;
        imageTitleSearchTopView.setOnClickListener(null);
        imageTitleSearchTopView = null;
        imageTitleMsgTopView.setOnClickListener(null);
        imageTitleMsgTopView = null;
        llBuyCarsNoRightView.setOnClickListener(null);
        llBuyCarsNoRightView = null;
    }
}
