/*
 * Connects the upload activity's annotated fields and click handler to views found under a root
 * view, and undoes this on unbind. The one-argument constructor uses the window's decor view as
 * the root. Clicks on the back button and on the example link both reach onViewClicked through a
 * DebouncingOnClickListener. Each clicked view is kept in a field so unbind can remove its
 * listener.
 */
package cn.fenvatro.yqcx.mobile.epvuser.myorder.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fenvatro.yqcx.mobile.epvuser.R;

public class OrderUploadReturnDepositActivity_ViewBinding implements Unbinder {
    private OrderUploadReturnDepositActivity target;

    /**
     * Holds the view bound to image_title_bar_back, so unbind can clear its listener.
     */
    private View view7f0901d0;
    /**
     * Holds the view bound to text_upload_example, for the same reason.
     */
    private View view7f09058a;

    @UiThread
    public OrderUploadReturnDepositActivity_ViewBinding(OrderUploadReturnDepositActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderUploadReturnDepositActivity_ViewBinding(final OrderUploadReturnDepositActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing from the layout or the view has the wrong type; the
        // description string names the field in that error.
        target.textTitleBarName = Utils.findRequiredViewAsType(source, R.id.text_title_bar_name, "field 'textTitleBarName'", TextView.class);
        target.recycleUploadData = Utils.findRequiredViewAsType(source, R.id.recycle_upload_data, "field 'recycleUploadData'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.image_title_bar_back, "method 'onViewClicked'");
        view7f0901d0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.text_upload_example, "method 'onViewClicked'");
        view7f09058a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderUploadReturnDepositActivity target = this.target;
        // A second call to unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textTitleBarName = null;
        target.recycleUploadData = null;

        view7f0901d0.setOnClickListener(null);
        view7f0901d0 = null;
        view7f09058a.setOnClickListener(null);
        view7f09058a = null;
    }
}
