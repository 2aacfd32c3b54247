/*
 * Connects the example activity's image view, two text views and back-button handler to views
 * under a root view, and undoes this on unbind. The one-argument constructor uses the window's
 * decor view as the root. Back-button clicks reach onViewClicked through a
 * DebouncingOnClickListener. The button is kept in a field so unbind can detach its listener, and
 * unbind nulls the activity's bound fields.
 */
package cn.fenvatro.yqcx.mobile.epvuser.myorder.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fenvatro.yqcx.mobile.epvuser.R;

public class OrderUploadReturnDespositExampleActivity_ViewBinding implements Unbinder {
    private OrderUploadReturnDespositExampleActivity target;

    /**
     * Holds the view bound to image_title_bar_back, so unbind can clear its listener.
     */
    private View view7f0901d0;

    @UiThread
    public OrderUploadReturnDespositExampleActivity_ViewBinding(OrderUploadReturnDespositExampleActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderUploadReturnDespositExampleActivity_ViewBinding(final OrderUploadReturnDespositExampleActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing from the layout or the view has the wrong type.
        target.textTitleBarName = Utils.findRequiredViewAsType(source, R.id.text_title_bar_name, "field 'textTitleBarName'", TextView.class);
        target.imageExplain = Utils.findRequiredViewAsType(source, R.id.image_explain, "field 'imageExplain'", ImageView.class);
        target.textLoadFail = Utils.findRequiredViewAsType(source, R.id.text_load_fail, "field 'textLoadFail'", TextView.class);
        view = Utils.findRequiredView(source, R.id.image_title_bar_back, "method 'onViewClicked'");
        view7f0901d0 = view;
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
        OrderUploadReturnDespositExampleActivity target = this.target;
        // A second call to unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textTitleBarName = null;
        target.imageExplain = null;
        target.textLoadFail = null;

        view7f0901d0.setOnClickListener(null);
        view7f0901d0 = null;
    }
}
