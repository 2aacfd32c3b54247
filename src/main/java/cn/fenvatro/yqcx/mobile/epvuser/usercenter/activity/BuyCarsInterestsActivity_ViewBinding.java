/*
 * ButterKnife binding for BuyCarsInterestsActivity. It looks up every annotated view by id on the
 * given root and stores it in the activity's package-visible fields. It also wires the back image
 * to onViewClicked through a debouncing click listener. unbind reverses this work: it clears the
 * fields and detaches the listener, and it can run only once.
 */
package cn.fenvatro.yqcx.mobile.epvuser.usercenter.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fenvatro.yqcx.mobile.epvuser.R;
import cn.fenvatro.yqcx.mobile.epvuser.infinitescrollrecyclerview.view.InfiniteAutoScrollRecyclerView;

public class BuyCarsInterestsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private BuyCarsInterestsActivity target;

  /**
   * Held so that unbind can remove the click listener it set.
   */
  private View imageInterestsArrayBackView;

  /**
   * Uses the activity window's decor view as the root for every id lookup.
   */
  public BuyCarsInterestsActivity_ViewBinding(BuyCarsInterestsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BuyCarsInterestsActivity_ViewBinding(final BuyCarsInterestsActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from the layout, using the quoted text to
    // name the field in the error.
    target.rvMyRecords = Utils.findRequiredViewAsType(source, R.id.rv_my_records, "field 'rvMyRecords'", RecyclerView.class);
    View view;
    // The back view is looked up first as a plain View, so that one reference can both be stored
    // in the field and receive the listener.
    view = Utils.findRequiredView(source, R.id.image_interests_arrayback, "field 'imageInterestsArrayBack' and method 'onViewClicked'");
    target.imageInterestsArrayBack = Utils.castView(view, R.id.image_interests_arrayback, "field 'imageInterestsArrayBack'", ImageView.class);
    imageInterestsArrayBackView = view;
    // ButterKnife's debouncing listener drops repeat clicks that arrive while one is still being
    // handled, then forwards the view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.imageProprietaryBrand = Utils.findRequiredViewAsType(source, R.id.image_proprietary_brand, "field 'imageProprietaryBrand'", ImageView.class);
    target.textProprietaryBrand = Utils.findRequiredViewAsType(source, R.id.text_proprietary_brand, "field 'textProprietaryBrand'", TextView.class);
    target.textObmNum = Utils.findRequiredViewAsType(source, R.id.text_obm_num, "field 'textObmNum'", TextView.class);
    target.imageJointVentureBrand = Utils.findRequiredViewAsType(source, R.id.image_joint_venture_brand, "field 'imageJointVentureBrand'", ImageView.class);
    target.textJointVentureBrand = Utils.findRequiredViewAsType(source, R.id.text_joint_venture_brand, "field 'textJointVentureBrand'", TextView.class);
    target.textJvbNum = Utils.findRequiredViewAsType(source, R.id.text_jvb_num, "field 'textJvbNum'", TextView.class);
    target.swInterests = Utils.findRequiredViewAsType(source, R.id.sw_interests, "field 'swInterests'", SwipeRefreshLayout.class);
    target.bandList = Utils.findRequiredViewAsType(source, R.id.band_list, "field 'bandList'", InfiniteAutoScrollRecyclerView.class);
  }

  @Override
  public void unbind() {
    BuyCarsInterestsActivity target = this.target;
    // A second call fails fast instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMyRecords = null;
    target.imageInterestsArrayBack = null;
    target.textTitle = null;
    target.imageProprietaryBrand = null;
    target.textProprietaryBrand = null;
    target.textObmNum = null;
    target.imageJointVentureBrand = null;
    target.textJointVentureBrand = null;
    target.textJvbNum = null;
    target.swInterests = null;
    target.bandList = null;

    // Removing the listener releases the anonymous class's reference to the activity.
    imageInterestsArrayBackView.setOnClickListener(null);
    imageInterestsArrayBackView = null;
  }
}
