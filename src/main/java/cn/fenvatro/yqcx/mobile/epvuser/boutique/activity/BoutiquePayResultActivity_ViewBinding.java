/*
 * Binds BoutiquePayResultActivity's views and clicks. The constructor finds the back image, title
 * text and the success and failure layouts under the given root view and writes them into the
 * activity's fields. It then gives six clickable views a debouncing listener, and each listener
 * calls the activity's single onViewClicked(View), which must tell them apart by view id. Those
 * six views are also kept here so unbind() can detach their listeners. Every lookup is required,
 * so each id must exist under the root, and unbind() may run only once.
 */
package cn.fenvatro.yqcx.mobile.epvuser.boutique.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fenvatro.yqcx.mobile.epvuser.R;

/**
 * 精品购支付结果UI绑定类
 */

public class BoutiquePayResultActivity_ViewBinding implements Unbinder {
    /**
     * The activity being filled. unbind() sets it to null and uses that null to detect a repeated
     * call.
     */
    private BoutiquePayResultActivity target;

    /**
     * Views that get a click listener, kept only so unbind() can remove it; most of them have no
     * field in the activity.
     */
    private View view2131296720;
    private View view2131296423;
    private View view2131296411;
    private View view2131296422;
    private View view2131296412;
    private View view2131296424;

    /**
     * Searches from the window's decor view, so the whole view tree of the window is covered.
     */
    public BoutiquePayResultActivity_ViewBinding(BoutiquePayResultActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BoutiquePayResultActivity_ViewBinding(final BoutiquePayResultActivity target, View source) {
        this.target = target;

        View view;
        // The back image is both an activity field and a click target, so it is found once, cast
        // to ImageView for the field, and that same view gets the listener.
        view = Utils.findRequiredView(source, R.id.image_title_bar_back, "field 'imageTitleBarBack' and method 'onViewClicked'");
        target.imageTitleBarBack = Utils.castView(view, R.id.image_title_bar_back, "field 'imageTitleBarBack'", ImageView.class);
        view2131296720 = view;
        // DebouncingOnClickListener drops a click that follows another too quickly, so a double
        // tap runs onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.textTitleBarName = Utils.findRequiredViewAsType(source, R.id.text_title_bar_name, "field 'textTitleBarName'", TextView.class);
        target.layoutPaySuccess = Utils.findRequiredViewAsType(source, R.id.layout_pay_success, "field 'layoutPaySuccess'", LinearLayout.class);
        target.layoutPayFail = Utils.findRequiredViewAsType(source, R.id.layout_pay_fail, "field 'layoutPayFail'", LinearLayout.class);
        // The remaining five buttons have only click handlers and no activity field, which is why
        // the description string names just the method.
        view = Utils.findRequiredView(source, R.id.btn_return_home, "method 'onViewClicked'");
        view2131296423 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_order_detail, "method 'onViewClicked'");
        view2131296411 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_return_cancel, "method 'onViewClicked'");
        view2131296422 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_order_pay_immedia, "method 'onViewClicked'");
        view2131296412 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_return_home_fail, "method 'onViewClicked'");
        view2131296424 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Reads target and sets it to null before clearing anything, so a second call throws
        // IllegalStateException instead of touching views that are already released.
        BoutiquePayResultActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageTitleBarBack = null;
        target.textTitleBarName = null;
        target.layoutPaySuccess = null;
        target.layoutPayFail = null;

        // Removing each listener drops the anonymous listener objects, which keep a reference to
        // the activity.
        view2131296720.setOnClickListener(null);
        view2131296720 = null;
        view2131296423.setOnClickListener(null);
        view2131296423 = null;
        view2131296411.setOnClickListener(null);
        view2131296411 = null;
        view2131296422.setOnClickListener(null);
        view2131296422 = null;
        view2131296412.setOnClickListener(null);
        view2131296412 = null;
        view2131296424.setOnClickListener(null);
        view2131296424 = null;
    }
}
