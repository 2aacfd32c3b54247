/*
 * Connects BuyCarsDiscountActivity's view fields to views in its layout and forwards back-icon
 * clicks to onViewClicked. unbind reverses every step.
 */
package cn.fenvatro.yqcx.mobile.epvuser.buycars.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fenvatro.yqcx.mobile.epvuser.R;

public class BuyCarsDiscountActivity_ViewBinding implements Unbinder {
  private BuyCarsDiscountActivity target;

  private View imageTitleBarBackView;

  public BuyCarsDiscountActivity_ViewBinding(BuyCarsDiscountActivity target) {
    // With only an activity given, the views are looked up under its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public BuyCarsDiscountActivity_ViewBinding(final BuyCarsDiscountActivity target, View source) {
    this.target = target;

    View view;
    // Throws with this description if the layout lacks the id, so the layout must contain every
    // bound view.
    view = Utils.findRequiredView(source, R.id.image_title_bar_back, "field 'imageTitleBarBack' and method 'onViewClicked'");
    target.imageTitleBarBack = Utils.castView(view, R.id.image_title_bar_back, "field 'imageTitleBarBack'", ImageView.class);
    imageTitleBarBackView = view;
    // ButterKnife's debouncing listener filters repeated clicks before forwarding the tap to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textTitleBarName = Utils.findRequiredViewAsType(source, R.id.text_title_bar_name, "field 'textTitleBarName'", TextView.class);
    target.rvCars = Utils.findRequiredViewAsType(source, R.id.rv_cars, "field 'rvCars'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BuyCarsDiscountActivity target = this.target;
    // target is cleared first, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageTitleBarBack = null;
    target.textTitleBarName = null;
    target.rvCars = null;

    // Removing the listener keeps the retained view from holding the activity after unbinding.
    imageTitleBarBackView.setOnClickListener(null);
    imageTitleBarBackView = null;
  }
}
