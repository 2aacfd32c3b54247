/*
 * Connects DataUploadActivity's annotated fields to the views of its layout and routes clicks on
 * the back icon, the three upload rows and the commit button to onViewClicked. The constructor
 * looks up every view from a root view and keeps the clickable ones. unbind then detaches their
 * listeners and nulls every field, and it may run only once per instance.
 */
package cn.fenvatro.yqcx.mobile.epvuser.buycars.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fenvatro.yqcx.mobile.epvuser.R;

public class DataUploadActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; null marks the bindings as already released.
   */
  private DataUploadActivity target;

  private View imageTitleBarBackView;
  private View rlIdNumberView;
  private View rlBankCardView;
  private View rlCarApplicationView;
  private View btnCommitView;

  /**
   * Uses the activity window's decor view as the root, so the layout must already be set when this
   * runs.
   */
  public DataUploadActivity_ViewBinding(DataUploadActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DataUploadActivity_ViewBinding(final DataUploadActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception if the id is absent, and castView fails if the view
    // is not the named type; the description strings appear in those messages.
    view = Utils.findRequiredView(source, R.id.image_title_bar_back, "field 'imageTitleBarBack' and method 'onViewClicked'");
    target.imageTitleBarBack = Utils.castView(view, R.id.image_title_bar_back, "field 'imageTitleBarBack'", ImageView.class);
    imageTitleBarBackView = view;
    // Each clickable view gets a DebouncingOnClickListener that forwards to onViewClicked, where
    // the view id picks the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.textTitleBarName = Utils.findRequiredViewAsType(source, R.id.text_title_bar_name, "field 'textTitleBarName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_id_number, "field 'rlIdNumber' and method 'onViewClicked'");
    target.rlIdNumber = Utils.castView(view, R.id.rl_id_number, "field 'rlIdNumber'", RelativeLayout.class);
    rlIdNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bank_card, "field 'rlBankCard' and method 'onViewClicked'");
    target.rlBankCard = Utils.castView(view, R.id.rl_bank_card, "field 'rlBankCard'", RelativeLayout.class);
    rlBankCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_car_application, "field 'rlCarApplication' and method 'onViewClicked'");
    target.rlCarApplication = Utils.castView(view, R.id.rl_car_application, "field 'rlCarApplication'", RelativeLayout.class);
    rlCarApplicationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    btnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Display-only views are bound without listeners.
    target.textUploadId = Utils.findRequiredViewAsType(source, R.id.text_upload_id, "field 'textUploadId'", TextView.class);
    target.textUploadBank = Utils.findRequiredViewAsType(source, R.id.text_upload_bank, "field 'textUploadBank'", TextView.class);
    target.textUploadCar = Utils.findRequiredViewAsType(source, R.id.text_upload_car, "field 'textUploadCar'", TextView.class);
    target.textIdNumber = Utils.findRequiredViewAsType(source, R.id.text_id_number, "field 'textIdNumber'", TextView.class);
    target.textBankCard = Utils.findRequiredViewAsType(source, R.id.text_bank_card, "field 'textBankCard'", TextView.class);
    target.textCarApplication = Utils.findRequiredViewAsType(source, R.id.text_car_application, "field 'textCarApplication'", TextView.class);
  }

  @Override
  public void unbind() {
    DataUploadActivity target = this.target;
    // A second call throws instead of clearing again, because target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageTitleBarBack = null;
    target.textTitleBarName = null;
    target.rlIdNumber = null;
    target.rlBankCard = null;
    target.rlCarApplication = null;
    target.btnCommit = null;
    target.textUploadId = null;
    target.textUploadBank = null;
    target.textUploadCar = null;
    target.textIdNumber = null;
    target.textBankCard = null;
    target.textCarApplication = null;

    // Removing the listeners drops their reference to the activity, which each anonymous listener
    // holds through target.
    imageTitleBarBackView.setOnClickListener(null);
    imageTitleBarBackView = null;
    rlIdNumberView.setOnClickListener(null);
    rlIdNumberView = null;
    rlBankCardView.setOnClickListener(null);
    rlBankCardView = null;
    rlCarApplicationView.setOnClickListener(null);
    rlCarApplicationView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
  }
}
