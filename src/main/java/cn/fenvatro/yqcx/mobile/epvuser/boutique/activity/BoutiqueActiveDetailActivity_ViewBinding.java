/*
 * Connects BoutiqueActiveDetailActivity's @BindView fields and @OnClick method to views. The
 * constructor looks up each id in the source view and assigns the matching field, and unbind
 * clears them again. ButterKnife.bind in BaseActivity.onCreate creates this binding and
 * BaseActivity.onDestroy calls unbind, so the fields stay set from layout setup until destroy.
 */
package cn.fenvatro.yqcx.mobile.epvuser.boutique.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fenvatro.yqcx.mobile.epvuser.R;

public class BoutiqueActiveDetailActivity_ViewBinding implements Unbinder {
  private BoutiqueActiveDetailActivity target;

  /**
   * The two clickable views are kept only so that unbind can detach their listeners.
   */
  private View backView;

  private View buyNowView;

  public BoutiqueActiveDetailActivity_ViewBinding(BoutiqueActiveDetailActivity target) {
    // The single-argument form searches the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public BoutiqueActiveDetailActivity_ViewBinding(final BoutiqueActiveDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, so the layout must contain every bound id; the
    // description string names the field in that error.
    view = Utils.findRequiredView(source, R.id.image_title_bar_back, "field 'imageTitleBarBack' and method 'onViewClicked'");
    target.imageTitleBarBack = Utils.castView(view, R.id.image_title_bar_back, "field 'imageTitleBarBack'", ImageView.class);
    backView = view;
    // Both clickable views route to the single onViewClicked, which switches on the view id; the
    // debouncing listener drops a repeat click that comes before the previous one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textTitleBarName = Utils.findRequiredViewAsType(source, R.id.text_title_bar_name, "field 'textTitleBarName'", TextView.class);
    target.imageBoutiqueActiveHead = Utils.findRequiredViewAsType(source, R.id.image_boutique_active_head, "field 'imageBoutiqueActiveHead'", ImageView.class);
    target.rvActiveGift = Utils.findRequiredViewAsType(source, R.id.rv_active_gift, "field 'rvActiveGift'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_detail_buy_now, "field 'btnDetailBuyNow' and method 'onViewClicked'");
    target.btnDetailBuyNow = Utils.castView(view, R.id.btn_detail_buy_now, "field 'btnDetailBuyNow'", Button.class);
    buyNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.giftPrice = Utils.findRequiredViewAsType(source, R.id.text_gift_price, "field 'giftPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    BoutiqueActiveDetailActivity target = this.target;
    // A second unbind throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageTitleBarBack = null;
    target.textTitleBarName = null;
    target.imageBoutiqueActiveHead = null;
    target.rvActiveGift = null;
    target.btnDetailBuyNow = null;
    target.giftPrice = null;

    // Removing the listeners stops the views from referencing the activity through the anonymous
    // listener classes.
    backView.setOnClickListener(null);
    backView = null;
    buyNowView.setOnClickListener(null);
    buyNowView = null;
  }
}
