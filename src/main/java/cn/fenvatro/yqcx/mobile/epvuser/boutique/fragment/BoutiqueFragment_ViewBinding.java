/*
 * Binds a fragment's layout views to the fragment's fields and later releases them. The
 * constructor looks up each view under the given root by resource id, casts it to the field's type
 * and assigns it. The two message icons also get click listeners that forward to the fragment's
 * onViewClicked. unbind may succeed only once after construction: it nulls every field the
 * constructor set and detaches both listeners, so the fragment stops holding views once its view
 * is torn down.
 */
package cn.fenvatro.yqcx.mobile.epvuser.boutique.fragment;

import android.view.View;
import android.widget.ImageView;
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

/**
 * Implements ButterKnife's Unbinder, so the owner can drop all of these bindings with one unbind
 * call.
 */
public class BoutiqueFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. unbind sets it to null, and that null also marks the
   * bindings as already cleared.
   */
  private BoutiqueFragment target;

  /**
   * Kept only so unbind can remove the listener added in the constructor. The fragment's own field
   * would not do, because unbind nulls it before the listeners are cleared.
   */
  private View imageTitleMsgBlackView;

  private View imageTitleMsgView;

  /**
   * source is the root view that is searched. Each required lookup throws, with the quoted field
   * description in the message, if the id is missing or the view has the wrong type. A layout that
   * drops one of these ids therefore fails at bind time, not at first use.
   */
  public BoutiqueFragment_ViewBinding(final BoutiqueFragment target, View source) {
    this.target = target;

    // Reused holder for the views that need both a field and a click listener.
    View view;
    target.imageBoutiqueBack = Utils.findRequiredViewAsType(source, R.id.image_boutique_back, "field 'imageBoutiqueBack'", ImageView.class);
    target.textTitleBarName = Utils.findRequiredViewAsType(source, R.id.text_title_bar_name, "field 'textTitleBarName'", TextView.class);
    target.imageTitlebarBack = Utils.findRequiredViewAsType(source, R.id.image_back, "field 'imageTitlebarBack'", ImageView.class);
    // Bound as a plain View, so no type cast is applied.
    target.viewShadowBottom = Utils.findRequiredView(source, R.id.view_shadow_bottom, "field 'viewShadowBottom'");
    target.rlBuycarsTitlebar = Utils.findRequiredViewAsType(source, R.id.rl_buycars_titlebar, "field 'rlBuycarsTitlebar'", RelativeLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.sw_buycars, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.boutiqueBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'boutiqueBanner'", BGABanner.class);
    target.textBoutiqueTypeTips = Utils.findRequiredViewAsType(source, R.id.text_epvuser_boutique_type, "field 'textBoutiqueTypeTips'", TextView.class);
    target.textBoutiqueRecommendTips = Utils.findRequiredViewAsType(source, R.id.text_epvuser_boutique_recommend, "field 'textBoutiqueRecommendTips'", TextView.class);
    target.dotViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'dotViewPager'", DotViewPager.class);
    target.rvBoutiqueRecommend = Utils.findRequiredViewAsType(source, R.id.rv_boutique_recommend, "field 'rvBoutiqueRecommend'", RecyclerView.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", MyNestedScrollView.class);
    target.rlLogo = Utils.findRequiredViewAsType(source, R.id.rl_logo, "field 'rlLogo'", RelativeLayout.class);
    // Fetched uncast first because the same object is stored, cast and given a listener. The
    // description names both the field and the method, so a missing id reports both.
    view = Utils.findRequiredView(source, R.id.image_title_msg_black, "field 'imageTitleMsgBlack' and method 'onViewClicked'");
    target.imageTitleMsgBlack = Utils.castView(view, R.id.image_title_msg_black, "field 'imageTitleMsgBlack'", ImageView.class);
    imageTitleMsgBlackView = view;
    // DebouncingOnClickListener suppresses rapid repeated taps, so onViewClicked gets one call per
    // quick burst instead of several.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Same pattern as the black icon. Both icons call the same onViewClicked, which has to tell
    // them apart by the clicked view.
    view = Utils.findRequiredView(source, R.id.image_title_msg, "field 'imageTitleMsg' and method 'onViewClicked'");
    target.imageTitleMsg = Utils.castView(view, R.id.image_title_msg, "field 'imageTitleMsg'", ImageView.class);
    imageTitleMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.viewPlace = Utils.findRequiredView(source, R.id.view_placeholder, "field 'viewPlace'");
  }

  @Override
  public void unbind() {
    BoutiqueFragment target = this.target;
    // A second unbind call stops here instead of working on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the check above trips on any later call.
    this.target = null;

    target.imageBoutiqueBack = null;
    target.textTitleBarName = null;
    target.imageTitlebarBack = null;
    target.viewShadowBottom = null;
    target.rlBuycarsTitlebar = null;
    target.swipeRefreshLayout = null;
    target.boutiqueBanner = null;
    target.textBoutiqueTypeTips = null;
    target.textBoutiqueRecommendTips = null;
    target.dotViewPager = null;
    target.rvBoutiqueRecommend = null;
    target.scrollview = null;
    target.rlLogo = null;
    target.imageTitleMsgBlack = null;
    target.imageTitleMsg = null;
    target.viewPlace = null;

    // The kept view references are used here because the fragment's fields are already null at
    // this point.
    imageTitleMsgBlackView.setOnClickListener(null);
    imageTitleMsgBlackView = null;
    imageTitleMsgView.setOnClickListener(null);
    imageTitleMsgView = null;
  }
}
