/*
 * Connects CarApplicationUploadActivity's view fields to its layout and forwards clicks on the
 * back icon, the image view, the commit button and a frame to onViewClicked. unbind clears each
 * field and listener.
 */
package cn.fenvatro.yqcx.mobile.epvuser.buycars.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fenvatro.yqcx.mobile.epvuser.R;

public class CarApplicationUploadActivity_ViewBinding implements Unbinder {
  private CarApplicationUploadActivity target;

  private View imageTitleBarBackView;

  private View imageCarApplicationView;

  private View btnCommitView;

  private View flBuycarQuView;

  public CarApplicationUploadActivity_ViewBinding(CarApplicationUploadActivity target) {
    // With only an activity given, the views are looked up under its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CarApplicationUploadActivity_ViewBinding(final CarApplicationUploadActivity target,
      View source) {
    this.target = target;

    View view;
    // Each findRequiredView throws with the quoted description when the id is absent, so the
    // layout must contain all five ids.
    view = Utils.findRequiredView(source, R.id.image_title_bar_back, "field 'imageTitleBarBack' and method 'onViewClicked'");
    target.imageTitleBarBack = Utils.castView(view, R.id.image_title_bar_back, "field 'imageTitleBarBack'", ImageView.class);
    imageTitleBarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textTitleBarName = Utils.findRequiredViewAsType(source, R.id.text_title_bar_name, "field 'textTitleBarName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.image_car_application, "field 'imageCarApplication' and method 'onViewClicked'");
    target.imageCarApplication = Utils.castView(view, R.id.image_car_application, "field 'imageCarApplication'", ImageView.class);
    imageCarApplicationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    btnCommitView = view;
    // The commit button reaches onViewClicked only through this debounced listener, and the
    // activity's own setClickable calls decide whether taps get through.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvUploadData = Utils.findRequiredViewAsType(source, R.id.rv_upload_data, "field 'rvUploadData'", RecyclerView.class);
    // The frame is looked up only to attach its listener; no activity field holds it, so unbind
    // clears only the kept reference.
    view = Utils.findRequiredView(source, R.id.fl_buycar_qu, "method 'onViewClicked'");
    flBuycarQuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CarApplicationUploadActivity target = this.target;
    // target is cleared first, so a second unbind throws rather than repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageTitleBarBack = null;
    target.textTitleBarName = null;
    target.imageCarApplication = null;
    target.btnCommit = null;
    target.rvUploadData = null;

    // Each kept view loses its listener so none keeps the activity reachable after unbinding.
    imageTitleBarBackView.setOnClickListener(null);
    imageTitleBarBackView = null;
    imageCarApplicationView.setOnClickListener(null);
    imageCarApplicationView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
    flBuycarQuView.setOnClickListener(null);
    flBuycarQuView = null;
  }
}
