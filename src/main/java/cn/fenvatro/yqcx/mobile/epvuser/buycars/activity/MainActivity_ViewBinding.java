/*
 * Binds MainActivity's four bottom tabs and the tab bar layout from a view tree into the
 * activity's fields, and sends every tab click to the activity's single onViewClicked. The
 * constructor finds each tab by id, casts it to LottieTabView and stores it on the target. It also
 * keeps the raw view in a view7f... slot so unbind can later detach that view's listener. unbind
 * may run only once after construction; a second call throws because target is already null.
 */
package cn.fenvatro.yqcx.mobile.epvuser.buycars.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fenvatro.yqcx.mobile.epvuser.R;
import cn.fenvatro.yqcx.mobile.epvuser.widget.LottieTabView;

public class MainActivity_ViewBinding implements Unbinder {
    /**
     * Held from construction until unbind and null afterwards, which is how a repeated unbind is
     * detected.
     */
    private MainActivity target;

    private View view7f0903f1;
    private View view7f0903f0;
    private View view7f0903f3;
    private View view7f0903f2;

    public MainActivity_ViewBinding(MainActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent; the description string only feeds that
        // error message.
        view = Utils.findRequiredView(source, R.id.tab_view_home, "field 'tabViewHome' and method 'onViewClicked'");
        target.tabViewHome = Utils.castView(view, R.id.tab_view_home, "field 'tabViewHome'", LottieTabView.class);
        view7f0903f1 = view;
        // All four tabs share one handler that receives only the clicked view.
        // DebouncingOnClickListener drops a second click that arrives before its reset runs, so a
        // quick double tap acts once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tab_view_activity, "field 'tabViewActivity' and method 'onViewClicked'");
        target.tabViewActivity = Utils.castView(view, R.id.tab_view_activity, "field 'tabViewActivity'", LottieTabView.class);
        view7f0903f0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tab_view_order, "field 'tabViewOrder' and method 'onViewClicked'");
        target.tabViewOrder = Utils.castView(view, R.id.tab_view_order, "field 'tabViewOrder'", LottieTabView.class);
        view7f0903f3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tab_view_mine, "field 'tabViewMine' and method 'onViewClicked'");
        target.tabViewMine = Utils.castView(view, R.id.tab_view_mine, "field 'tabViewMine'", LottieTabView.class);
        view7f0903f2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The tab bar layout gets no listener, so it needs no slot for unbind.
        target.llTabLayout = Utils.findRequiredViewAsType(source, R.id.ll_tab_layout, "field 'llTabLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first so any later call trips the check above.
        this.target = null;

        target.tabViewHome = null;
        target.tabViewActivity = null;
        target.tabViewOrder = null;
        target.tabViewMine = null;
        target.llTabLayout = null;

        // Detaching the listeners stops the views from holding the anonymous listeners, and
        // through them the activity.
        view7f0903f1.setOnClickListener(null);
        view7f0903f1 = null;
        view7f0903f0.setOnClickListener(null);
        view7f0903f0 = null;
        view7f0903f3.setOnClickListener(null);
        view7f0903f3 = null;
        view7f0903f2.setOnClickListener(null);
        view7f0903f2 = null;
    }
}
