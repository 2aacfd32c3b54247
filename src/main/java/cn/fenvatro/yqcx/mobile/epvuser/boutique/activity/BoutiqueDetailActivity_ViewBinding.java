/*
 * Connects BoutiqueDetailActivity's view fields to views found by id under a root view, and sends
 * clicks on the back image and the buy button to onViewClicked. The constructor looks up every
 * required view, and ButterKnife's helpers throw when an id is missing or the view has the wrong
 * type. It also keeps the two clickable views so that unbind can detach their listeners. unbind
 * nulls every field and listener and works only once; a second call throws.
 */
package cn.fenvatro.yqcx.mobile.epvuser.boutique.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fenvatro.yqcx.mobile.epvuser.R;
import cn.fenvatro.yqcx.mobile.epvuser.view.CustomVideoView;

public class BoutiqueDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a repeated unbind is detected.
   */
  private BoutiqueDetailActivity target;

  /**
   * Holds the back image so unbind can remove its click listener.
   */
  private View view7f0901d0;

  /**
   * Holds the buy button for the same cleanup in unbind.
   */
  private View view7f090092;

  public BoutiqueDetailActivity_ViewBinding(BoutiqueDetailActivity target) {
    // Uses the window's decor view as the root, so every id in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public BoutiqueDetailActivity_ViewBinding(final BoutiqueDetailActivity target, View source) {
    this.target = target;

    View view;
    // The description string only appears in the exception message when the view is missing.
    view = Utils.findRequiredView(source, R.id.image_title_bar_back, "field 'imageTitleBarBack' and method 'onViewClicked'");
    target.imageTitleBarBack = Utils.castView(view, R.id.image_title_bar_back, "field 'imageTitleBarBack'", ImageView.class);
    view7f0901d0 = view;
    // The debouncing listener ignores rapid repeated clicks before passing the view to
    // onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Finds the view and casts it to the requested type in one step; it fails on a missing view or
    // a mismatched type.
    target.textTitleBarName = Utils.findRequiredViewAsType(source, R.id.text_title_bar_name, "field 'textTitleBarName'", TextView.class);
    target.textDetailProductTitle = Utils.findRequiredViewAsType(source, R.id.text_detail_product_title, "field 'textDetailProductTitle'", TextView.class);
    target.textDetailPremiumPrice = Utils.findRequiredViewAsType(source, R.id.text_detail_premium_price, "field 'textDetailPremiumPrice'", TextView.class);
    target.textDetailMarketPrice = Utils.findRequiredViewAsType(source, R.id.text_detail_market_price, "field 'textDetailMarketPrice'", TextView.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", CustomVideoView.class);
    target.imageVideoThumbnail = Utils.findRequiredViewAsType(source, R.id.image_video_thumbnail, "field 'imageVideoThumbnail'", ImageView.class);
    target.imageVideoPause = Utils.findRequiredViewAsType(source, R.id.image_video_pause, "field 'imageVideoPause'", ImageView.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollview'", NestedScrollView.class);
    target.productTips = Utils.findRequiredViewAsType(source, R.id.text_epvuer_product_tips, "field 'productTips'", TextView.class);
    target.imageProductListPlaeHolder = Utils.findRequiredViewAsType(source, R.id.image_product_list_placeholder, "field 'imageProductListPlaeHolder'", ImageView.class);
    target.rvDetailProductIntroduce = Utils.findRequiredViewAsType(source, R.id.rv_detail_product_introduce, "field 'rvDetailProductIntroduce'", RecyclerView.class);
    target.rlBoutiqueProductVideoLogo = Utils.findRequiredViewAsType(source, R.id.rl_boutique_product_video_logo, "field 'rlBoutiqueProductVideoLogo'", RelativeLayout.class);
    target.rlBoutiqueProductLogo = Utils.findRequiredViewAsType(source, R.id.rl_boutique_product_logo, "field 'rlBoutiqueProductLogo'", RelativeLayout.class);
    target.imageBoutiqueProductLogo = Utils.findRequiredViewAsType(source, R.id.image_boutique_product_logo, "field 'imageBoutiqueProductLogo'", ImageView.class);
    target.rlDetailProductIntroduce = Utils.findRequiredViewAsType(source, R.id.rl_detail_product_introduce, "field 'rlDetailProductIntroduce'", RelativeLayout.class);
    target.bottomLinear = Utils.findRequiredViewAsType(source, R.id.bottom_linear, "field 'bottomLinear'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_detail_buy_now, "field 'btnDetailBuyNow' and method 'onViewClicked'");
    target.btnDetailBuyNow = Utils.castView(view, R.id.btn_detail_buy_now, "field 'btnDetailBuyNow'", Button.class);
    view7f090092 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BoutiqueDetailActivity target = this.target;
    // Guards against a second unbind, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the bindings count as released from this point on.
    this.target = null;

    target.imageTitleBarBack = null;
    target.textTitleBarName = null;
    target.textDetailProductTitle = null;
    target.textDetailPremiumPrice = null;
    target.textDetailMarketPrice = null;
    target.videoView = null;
    target.imageVideoThumbnail = null;
    target.imageVideoPause = null;
    target.scrollview = null;
    target.productTips = null;
    target.imageProductListPlaeHolder = null;
    target.rvDetailProductIntroduce = null;
    target.rlBoutiqueProductVideoLogo = null;
    target.rlBoutiqueProductLogo = null;
    target.imageBoutiqueProductLogo = null;
    target.rlDetailProductIntroduce = null;
    target.bottomLinear = null;
    target.btnDetailBuyNow = null;

    // Removing the listeners drops their references to target, so the anonymous click handlers no
    // longer keep the activity reachable.
    view7f0901d0.setOnClickListener(null);
    view7f0901d0 = null;
    view7f090092.setOnClickListener(null);
    view7f090092 = null;
  }
}
