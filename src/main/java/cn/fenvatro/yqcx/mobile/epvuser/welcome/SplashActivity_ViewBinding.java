/*
 * Connects SplashActivity's annotated fields and its skip click to the layout, and reports a
 * missing or mistyped view by the field name it is given. The constructor looks up the views under
 * source, assigns them to the activity, and sends clicks on the counter through a debouncing
 * listener to onViewClicked. unbind clears those references and the listener, and it works only
 * once.
 */
package cn.fenvatro.yqcx.mobile.epvuser.welcome;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fenvatro.yqcx.mobile.epvuser.R;

public class SplashActivity_ViewBinding implements Unbinder {
    private SplashActivity target;

    /**
     * Kept so that unbind can remove the click listener.
     */
    private View viewTextCountDown;

    public SplashActivity_ViewBinding(SplashActivity target) {
        // Uses the window's decor view as the root for all lookups.
        this(target, target.getWindow().getDecorView());
    }

    public SplashActivity_ViewBinding(final SplashActivity target, View source) {
        this.target = target;

        View view;
        target.imageSplash = Utils.findRequiredViewAsType(source, R.id.image_splash, "field 'imageSplash'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.text_count_down, "field 'textCountDown' and method 'onViewClicked'");
        target.textCountDown = Utils.castView(view, R.id.text_count_down, "field 'textCountDown'", TextView.class);
        viewTextCountDown = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.imageSplashLogo = Utils.findRequiredViewAsType(source, R.id.image_splash_logo, "field 'imageSplashLogo'", ImageView.class);
    }

    @Override
    public void unbind() {
        SplashActivity target = this.target;
        // A second call throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageSplash = null;
        target.textCountDown = null;
        target.imageSplashLogo = null;

        viewTextCountDown.setOnClickListener(null);
        viewTextCountDown = null;
    }
}
