/*
 * Fills the annotated view fields of a fragment from an inflated root view by resource id, and
 * clears them again when unbinding. The constructor must run before the fragment reads any of
 * these fields, and after unbind they are all null.
 */
package cn.fenvatro.yqcx.mobile.epvuser.activitymodels.fragment;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.fenvatro.yqcx.mobile.epvuser.R;

public class ActivityModelsFragment_ViewBinding implements Unbinder {
    private ActivityModelsFragment target;

    /**
     * Each view is looked up by id and cast to the field's type; the quoted field name is used in
     * the error message when a view is missing.
     */
    public ActivityModelsFragment_ViewBinding(ActivityModelsFragment target, View source) {
        this.target = target;

        target.textActivityModelTitle = Utils.findRequiredViewAsType(source, R.id.text_activity_model_title, "field 'textActivityModelTitle'", TextView.class);
        target.rvActivityModel = Utils.findRequiredViewAsType(source, R.id.rv_activity_model, "field 'rvActivityModel'", RecyclerView.class);
        target.textActivityTime = Utils.findRequiredViewAsType(source, R.id.text_activity_time, "field 'textActivityTime'", TextView.class);
        target.rgActivityListTab = Utils.findRequiredViewAsType(source, R.id.rg_activity_list_tab, "field 'rgActivityListTab'", RadioGroup.class);
        target.rbActivityListTabInprogress = Utils.findRequiredViewAsType(source, R.id.rb_activity_list_tab_inprogress, "field 'rbActivityListTabInprogress'", RadioButton.class);
        target.rbActivityListTabUpcoming = Utils.findRequiredViewAsType(source, R.id.rb_activity_list_tab_upcoming, "field 'rbActivityListTabUpcoming'", RadioButton.class);
        target.swActivity = Utils.findRequiredViewAsType(source, R.id.sw_activity, "field 'swActivity'", SwipeRefreshLayout.class);
    }

    /**
     * Clears the fragment's view fields so they stop referring to views that are gone; it can run
     * only once for each binding.
     */
    @Override
    public void unbind() {
        ActivityModelsFragment target = this.target;
        // A second call finds target already null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textActivityModelTitle = null;
        target.rvActivityModel = null;
        target.textActivityTime = null;
        target.rgActivityListTab = null;
        target.rbActivityListTabInprogress = null;
        target.rbActivityListTabUpcoming = null;
        target.swActivity = null;
    }
}
