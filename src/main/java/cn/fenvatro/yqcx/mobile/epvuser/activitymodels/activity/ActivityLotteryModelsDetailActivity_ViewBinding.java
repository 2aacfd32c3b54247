/*
 * Connects ActivityLotteryModelsDetailActivity's thirteen view fields and two click sources to
 * views found under a source view, and undoes all of it in unbind. The constructor looks up each
 * required view in turn and fails at the first one that is missing. The lottery button is both a
 * field and a click source. The back image is only a click source. Both listeners forward the
 * clicked view to the same onViewClicked(View), so that method receives either view and must tell
 * them apart. After unbind, the activity's fields are null and neither view holds a listener.
 */
package cn.fenvatro.yqcx.mobile.epvuser.activitymodels.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fenvatro.yqcx.mobile.epvuser.R;

public class ActivityLotteryModelsDetailActivity_ViewBinding implements Unbinder {
  private ActivityLotteryModelsDetailActivity target;

  /**
   * Held so that unbind can remove the lottery button's listener. The field itself is nulled
   * separately.
   */
  private View view2131296409;

  /**
   * Holds the back image, which has no field on the activity, so this is the only reference unbind
   * can use.
   */
  private View view2131296720;

  public ActivityLotteryModelsDetailActivity_ViewBinding(ActivityLotteryModelsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The source may be any view that contains these ids, not only the decor view that the
   * one-argument constructor passes.
   */
  public ActivityLotteryModelsDetailActivity_ViewBinding(final ActivityLotteryModelsDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Lookups run in this order. If one throws, the fields after it are never assigned.
    target.textTitleBarName = Utils.findRequiredViewAsType(source, R.id.text_title_bar_name, "field 'textTitleBarName'", TextView.class);
    target.textEpvuserBuycarsActivityTitle = Utils.findRequiredViewAsType(source, R.id.text_epvuser_buycars_activity_title, "field 'textEpvuserBuycarsActivityTitle'", TextView.class);
    target.textEpvuserBuycarsActivityTime = Utils.findRequiredViewAsType(source, R.id.text_epvuser_buycars_activity_time, "field 'textEpvuserBuycarsActivityTime'", TextView.class);
    target.textActivityTime = Utils.findRequiredViewAsType(source, R.id.text_activity_time, "field 'textActivityTime'", TextView.class);
    target.textActivityEndTime = Utils.findRequiredViewAsType(source, R.id.text_activity_end_time, "field 'textActivityEndTime'", TextView.class);
    // Hour, minute and second are bound to three separate text views, each with its own id.
    target.textActivityHour = Utils.findRequiredViewAsType(source, R.id.text_epvuser_buycars_activity_time_hour, "field 'textActivityHour'", TextView.class);
    target.textActivityMin = Utils.findRequiredViewAsType(source, R.id.text_epvuser_buycars_activity_time_min, "field 'textActivityMin'", TextView.class);
    target.textActivitySec = Utils.findRequiredViewAsType(source, R.id.text_epvuser_buycars_activity_time_sec, "field 'textActivitySec'", TextView.class);
    target.rvActivityModel = Utils.findRequiredViewAsType(source, R.id.rv_activity_model, "field 'rvActivityModel'", RecyclerView.class);
    target.rlActivityTime = Utils.findRequiredViewAsType(source, R.id.rl_activity_time, "field 'rlActivityTime'", RelativeLayout.class);
    target.textActivityEnd = Utils.findRequiredViewAsType(source, R.id.text_activity_end, "field 'textActivityEnd'", TextView.class);
    target.textLimitedQuotas = Utils.findRequiredViewAsType(source, R.id.text_limited_quotas, "field 'textLimitedQuotas'", TextView.class);
    // One lookup supplies both the field and the click source. castView fails if the view is not a
    // Button.
    view = Utils.findRequiredView(source, R.id.btn_lottery_now, "field 'btnLotteryNow' and method 'onViewClicked'");
    target.btnLotteryNow = Utils.castView(view, R.id.btn_lottery_now, "field 'btnLotteryNow'", Button.class);
    view2131296409 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view through, so onViewClicked can tell this button apart from the
        // back image.
        target.onViewClicked(p0);
      }
    });
    // The back image is bound only for its click, and no activity field receives it.
    view = Utils.findRequiredView(source, R.id.image_title_bar_back, "method 'onViewClicked'");
    view2131296720 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This is the same target method as the lottery button, called with the back image
        // instead.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ActivityLotteryModelsDetailActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of nulling fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled, so the activity no longer holds its
    // views.
    target.textTitleBarName = null;
    target.textEpvuserBuycarsActivityTitle = null;
    target.textEpvuserBuycarsActivityTime = null;
    target.textActivityTime = null;
    target.textActivityEndTime = null;
    target.textActivityHour = null;
    target.textActivityMin = null;
    target.textActivitySec = null;
    target.rvActivityModel = null;
    target.rlActivityTime = null;
    target.textActivityEnd = null;
    target.textLimitedQuotas = null;
    target.btnLotteryNow = null;

    // Both held views lose their listeners and are then released, which breaks the listeners' link
    // back to the activity.
    view2131296409.setOnClickListener(null);
    view2131296409 = null;
    view2131296720.setOnClickListener(null);
    view2131296720 = null;
  }
}
