/*
 * Attaches the views of a LotteryDataUploadActivity layout to that activity's fields and sends
 * clicks on five of them to the activity's single onViewClicked method. The constructor looks up
 * each view by resource id under a root view and casts it to the field's type. It keeps each
 * clickable view in a field of its own so that unbind can later take its listener off again.
 * unbind sets every bound field and listener back to null and can run only once, because a second
 * call throws.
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

public class LotteryDataUploadActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind runs; a null here marks the bindings as already cleared.
   */
  private LotteryDataUploadActivity target;

  /**
   * This field and the four like it keep the clickable views, because unbind needs them again to
   * remove their click listeners.
   */
  private View view2131296720;

  private View view2131297132;

  private View view2131297110;

  private View view2131297120;

  private View view2131296398;

  public LotteryDataUploadActivity_ViewBinding(LotteryDataUploadActivity target) {
    // Uses the window's decor view as the root, so each id is searched for across the activity's
    // whole window.
    this(target, target.getWindow().getDecorView());
  }

  public LotteryDataUploadActivity_ViewBinding(final LotteryDataUploadActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string names both the field and the click method, so a failed lookup reports
    // which binding needed the view.
    view = Utils.findRequiredView(source, R.id.image_title_bar_back, "field 'imageTitleBarBack' and method 'onViewClicked'");
    target.imageTitleBarBack = Utils.castView(view, R.id.image_title_bar_back, "field 'imageTitleBarBack'", ImageView.class);
    view2131296720 = view;
    // A DebouncingOnClickListener lets rapid repeat clicks through as a single doClick call, which
    // keeps double taps from running the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All five clickable views call the same onViewClicked, so the activity has to tell them
        // apart by the clicked view's id.
        target.onViewClicked(clickedView);
      }
    });
    // Fields without a click handler are looked up and cast in one call, and no extra view field
    // is kept for them.
    target.textTitleBarName = Utils.findRequiredViewAsType(source, R.id.text_title_bar_name, "field 'textTitleBarName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_id_number, "field 'rlIdNumber' and method 'onViewClicked'");
    target.rlIdNumber = Utils.castView(view, R.id.rl_id_number, "field 'rlIdNumber'", RelativeLayout.class);
    view2131297132 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bank_card, "field 'rlBankCard' and method 'onViewClicked'");
    target.rlBankCard = Utils.castView(view, R.id.rl_bank_card, "field 'rlBankCard'", RelativeLayout.class);
    view2131297110 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_car_application, "field 'rlCarApplication' and method 'onViewClicked'");
    target.rlCarApplication = Utils.castView(view, R.id.rl_car_application, "field 'rlCarApplication'", RelativeLayout.class);
    view2131297120 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    view2131296398 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.textUploadId = Utils.findRequiredViewAsType(source, R.id.text_upload_id, "field 'textUploadId'", TextView.class);
    target.textUploadBank = Utils.findRequiredViewAsType(source, R.id.text_upload_bank, "field 'textUploadBank'", TextView.class);
    target.textUploadCar = Utils.findRequiredViewAsType(source, R.id.text_upload_car, "field 'textUploadCar'", TextView.class);
    target.textIdNumber = Utils.findRequiredViewAsType(source, R.id.text_id_number, "field 'textIdNumber'", TextView.class);
    target.textBankCard = Utils.findRequiredViewAsType(source, R.id.text_bank_card, "field 'textBankCard'", TextView.class);
    target.textCarApplication = Utils.findRequiredViewAsType(source, R.id.text_car_application, "field 'textCarApplication'", TextView.class);
  }

  @Override
  public void unbind() {
    LotteryDataUploadActivity target = this.target;
    // A second unbind fails here, because the first call has already cleared target.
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

    // The anonymous listeners hold the final target, so taking them off the views drops those
    // references to the activity.
    view2131296720.setOnClickListener(null);
    view2131296720 = null;
    view2131297132.setOnClickListener(null);
    view2131297132 = null;
    view2131297110.setOnClickListener(null);
    view2131297110 = null;
    view2131297120.setOnClickListener(null);
    view2131297120 = null;
    view2131296398.setOnClickListener(null);
    view2131296398 = null;
  }
}
