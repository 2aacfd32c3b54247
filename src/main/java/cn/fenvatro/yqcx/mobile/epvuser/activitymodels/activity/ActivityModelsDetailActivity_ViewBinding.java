/*
 * Connects an ActivityModelsDetailActivity to its layout: the constructor looks up eleven required
 * views by id and stores them in the activity's fields, then routes clicks on the title-bar back
 * image to the activity's onViewClicked. unbind reverses both steps, so it may run only once per
 * binding.
 */
package cn.fenvatro.yqcx.mobile.epvuser.activitymodels.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fenvatro.yqcx.mobile.epvuser.R;

public class ActivityModelsDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private ActivityModelsDetailActivity target;

  /**
   * Held only so unbind can remove the listener installed here, since the activity keeps no field
   * for this view.
   */
  private View imageTitleBarBackView;

  /**
   * Searches the window's decor view, so the activity's content view must already be set or the
   * required lookups throw.
   */
  public ActivityModelsDetailActivity_ViewBinding(ActivityModelsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous click listener captures it. Each required lookup throws
   * if the id is absent or the view has the wrong type, so a layout mismatch fails here rather
   * than at first use.
   */
  public ActivityModelsDetailActivity_ViewBinding(final ActivityModelsDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.textTitleBarName = Utils.findRequiredViewAsType(source, R.id.text_title_bar_name, "field 'textTitleBarName'", TextView.class);
    target.textEpvuserBuycarsActivityTitle = Utils.findRequiredViewAsType(source, R.id.text_epvuser_buycars_activity_title, "field 'textEpvuserBuycarsActivityTitle'", TextView.class);
    target.textEpvuserBuycarsActivityTime = Utils.findRequiredViewAsType(source, R.id.text_epvuser_buycars_activity_time, "field 'textEpvuserBuycarsActivityTime'", TextView.class);
    target.textActivityTime = Utils.findRequiredViewAsType(source, R.id.text_activity_time, "field 'textActivityTime'", TextView.class);
    target.textActivityHour = Utils.findRequiredViewAsType(source, R.id.text_epvuser_buycars_activity_time_hour, "field 'textActivityHour'", TextView.class);
    target.textActivityMin = Utils.findRequiredViewAsType(source, R.id.text_epvuser_buycars_activity_time_min, "field 'textActivityMin'", TextView.class);
    target.textActivitySec = Utils.findRequiredViewAsType(source, R.id.text_epvuser_buycars_activity_time_sec, "field 'textActivitySec'", TextView.class);
    target.rvActivityModel = Utils.findRequiredViewAsType(source, R.id.rv_activity_model, "field 'rvActivityModel'", RecyclerView.class);
    target.rlActivityTime = Utils.findRequiredViewAsType(source, R.id.rl_activity_time, "field 'rlActivityTime'", RelativeLayout.class);
    target.textActivityEnd = Utils.findRequiredViewAsType(source, R.id.text_activity_end, "field 'textActivityEnd'", TextView.class);
    target.textActivityTitle = Utils.findRequiredViewAsType(source, R.id.text_activity_title, "field 'textActivityTitle'", TextView.class);
    // Found as a plain View because only its click is bound; the string only names the method in
    // the error message.
    view = Utils.findRequiredView(source, R.id.image_title_bar_back, "method 'onViewClicked'");
    imageTitleBarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the no-argument handler, so the handler cannot tell which view was clicked; only
        // this one view routes to it.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ActivityModelsDetailActivity target = this.target;
    // A second call fails loudly instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textTitleBarName = null;
    target.textEpvuserBuycarsActivityTitle = null;
    target.textEpvuserBuycarsActivityTime = null;
    target.textActivityTime = null;
    target.textActivityHour = null;
    target.textActivityMin = null;
    target.textActivitySec = null;
    target.rvActivityModel = null;
    target.rlActivityTime = null;
    target.textActivityEnd = null;
    target.textActivityTitle = null;

    // The listener captures the activity, so it is detached before the reference is dropped;
    // otherwise the view would still keep the activity reachable.
    imageTitleBarBackView.setOnClickListener(null);
    imageTitleBarBackView = null;
  }
}
