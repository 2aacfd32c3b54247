/*
 * Connects SettingActivity's title, version text and manual row to its fields and sends clicks
 * from five views to its onViewClicked. Only the manual row is both stored on the activity and
 * clickable. The back, change-phone, change-password and logout views get a listener but are held
 * only here. unbind clears the three activity fields and detaches all five listeners.
 */
package cn.fenvatro.yqcx.mobile.epvuser.usercenter.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fenvatro.yqcx.mobile.epvuser.R;

/**
 * @类描述: SettingActivity的视图绑定类
 */

public class SettingActivity_ViewBinding implements Unbinder {
    private SettingActivity target;

    /**
     * The five kept clickable views; unbind detaches their listeners through these.
     */
    private View view2131296878;
    private View view2131296720;
    private View view2131296836;
    private View view2131296837;
    private View view2131296876;

    public SettingActivity_ViewBinding(SettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;

        View view;
        target.textTitleBarName = Utils.findRequiredViewAsType(source, R.id.text_title_bar_name, "field 'textTitleBarName'", TextView.class);
        target.textVersionNumber = Utils.findRequiredViewAsType(source, R.id.text_verson_number, "field 'textVersionNumber'", TextView.class);
        // The description names both the field and the method, so a lookup failure message covers
        // both uses.
        target.manualView = Utils.findRequiredView(source, R.id.ll_manual, "field 'manualView' and method 'onViewClicked'");
        // The already-bound manualView is reused instead of a second lookup, so the field and the
        // click target are the same instance.
        view = target.manualView;
        view2131296878 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Click-only view: it is not stored on the activity, and this binding holds the only
        // reference used to remove its listener.
        view = Utils.findRequiredView(source, R.id.image_title_bar_back, "method 'onViewClicked'");
        view2131296720 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_change_phone, "method 'onViewClicked'");
        view2131296836 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_change_pwd, "method 'onViewClicked'");
        view2131296837 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_log_out, "method 'onViewClicked'");
        view2131296876 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Same one-shot rule as other bindings: the target is nulled first, so a second call throws.
     */
    @Override
    public void unbind() {
        SettingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textTitleBarName = null;
        target.textVersionNumber = null;
        target.manualView = null;

        // Listeners capture the activity, so removing them drops those references from the views.
        view2131296878.setOnClickListener(null);
        view2131296878 = null;
        view2131296720.setOnClickListener(null);
        view2131296720 = null;
        view2131296836.setOnClickListener(null);
        view2131296836 = null;
        view2131296837.setOnClickListener(null);
        view2131296837 = null;
        view2131296876.setOnClickListener(null);
        view2131296876 = null;
    }
}
