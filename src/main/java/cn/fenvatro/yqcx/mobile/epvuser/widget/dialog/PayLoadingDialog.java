/*
 * Full-screen spinner without text, kept as one shared instance through static show and
 * dismissDialog calls. show returns early for a null or finishing activity and for an instance
 * already showing, and otherwise builds and shows a new one. dismissDialog dismisses and clears
 * the reference, or only clears it when the owning activity is finishing. The constructor starts
 * the rotation, which the overridden dismiss cancels.
 */
package cn.fenvatro.yqcx.mobile.epvuser.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import cn.fenvatro.yqcx.mobile.epvuser.R;

public class PayLoadingDialog extends Dialog {

    private static PayLoadingDialog loadDialog;

    private RotateAnimation rotateAnimation;

    /**
     * Set true and never changed in this class, so onKeyDown always defers to Dialog and the back
     * key can close the dialog.
     */
    private boolean cancelable = true;

    public PayLoadingDialog(Context context, int theme) {
        super(context, theme);
        cancelable = true;
        initView();
    }


    @Override
    public void dismiss() {
        rotateAnimation.cancel();
        super.dismiss();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return (keyCode == KeyEvent.KEYCODE_BACK && !cancelable) || super.onKeyDown(keyCode, event);
    }

    private void initView() {
        setContentView(R.layout.dialog_epvuser_widget_pay_loading);

        // Covers the whole screen, with the window drawn at 80% opacity.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.8f;
        getWindow().setAttributes(params);
        setCancelable(cancelable);

        ImageView iconImageView = findViewById(R.id.iv_loading);

        iconImageView.measure(0, 0);

        // RELATIVE_TO_SELF 0.5 pivots at the image's center whatever its size, e.g. (20px, 20px)
        // for a 40px icon.
        rotateAnimation = new RotateAnimation(0f,360f,Animation.RELATIVE_TO_SELF,0.5f, Animation.RELATIVE_TO_SELF,0.5f);
        LinearInterpolator interpolator = new LinearInterpolator();
        rotateAnimation.setInterpolator(interpolator);
        rotateAnimation.setDuration(1000);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        iconImageView.startAnimation(rotateAnimation);
    }

    public static void show(Context context) {
        if (null == context) {
            return;
        }
        if (context instanceof Activity) {
            if (((Activity) context).isFinishing()) {
                return;
            }
        }
        if (null != loadDialog) {
            if (loadDialog.isShowing()) {
                return;
            }
        }
        // Same R.style.LoadingDialog theme as LoadingDialog; no message or icon choice here.
        loadDialog = new PayLoadingDialog(context, R.style.LoadingDialog);
        loadDialog.show();
    }

    public static void dismissDialog() {
        if (null != loadDialog) {
            if (loadDialog.isShowing()) {
                Context ctx = loadDialog.getContext();
                if (ctx instanceof Activity) {
                    if (((Activity) ctx).isFinishing()) {
                        loadDialog = null;
                        return;
                    }
                }
                if (loadDialog.isShowing()) {
                    loadDialog.dismiss();
                    loadDialog = null;
                }
            }
        }
    }
}
