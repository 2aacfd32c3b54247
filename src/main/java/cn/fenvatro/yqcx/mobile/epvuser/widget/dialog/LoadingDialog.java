/*
 * Rotating spinner dialog with an optional message, shown and hidden through static show and
 * dismissDialog calls that share one instance in loadDialog. show returns early for a null or
 * finishing activity and for an instance already on screen; otherwise it builds and shows a new
 * dialog. The constructor builds the view at once, so the rotate animation exists before dismiss
 * cancels it. dismissDialog clears the shared reference; if the owning activity is finishing, it
 * drops the reference without calling dismiss.
 */
package cn.fenvatro.yqcx.mobile.epvuser.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import cn.fenvatro.yqcx.mobile.epvuser.R;
import cn.fenvatro.yqcx.mobile.epvuser.utils.SizeTool;

public class LoadingDialog extends Dialog {
    /**
     * Static, so it holds the dialog and its context until dismissDialog clears it.
     */
    private static LoadingDialog loadDialog;

    private RotateAnimation rotateAnimation;

    /**
     * Used by both setCancelable and onKeyDown; the static show calls always pass false.
     */
    private boolean cancelable;

    private int imageId;

    private String message;

    public LoadingDialog(Context context, String message, @DrawableRes int imageId) {
        // Uses the R.style.LoadingDialog theme and is not cancelable.
        this(context, R.style.LoadingDialog, message, imageId, false);
    }

    public LoadingDialog(Context context, String message, @DrawableRes int imageId, boolean cancelable) {
        this(context, R.style.LoadingDialog, message, imageId, cancelable);
    }

    public LoadingDialog(Context context, int theme, String message, @DrawableRes int iconId, boolean cancelable) {
        super(context, theme);
        this.message = message;
        this.imageId = iconId;
        this.cancelable = cancelable;
        initView();
    }

    @Override
    public void dismiss() {
        // Stops the endless rotation before the window goes away.
        rotateAnimation.cancel();
        super.dismiss();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A non-cancelable dialog consumes the back key; other cases go to Dialog.
        return (keyCode == KeyEvent.KEYCODE_BACK && !cancelable) || super.onKeyDown(keyCode, event);
    }

    private void initView() {
        setContentView(R.layout.dialog_epvuser_widget_loading);
        getWindow().getWindowManager().getDefaultDisplay().getWidth();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // The whole window, content included, is drawn at 30% opacity.
        params.alpha = 0.3f;
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
        setCancelable(cancelable);
        TextView msgTextView = findViewById(R.id.tv_loading);
        ImageView iconImageView = findViewById(R.id.iv_loading);
        // A null or empty message hides the text view; show(context) passes null.
        if (TextUtils.isEmpty(message)) {
            msgTextView.setVisibility(View.GONE);
        } else {
            msgTextView.setVisibility(View.VISIBLE);
            msgTextView.setText(message);
        }
        iconImageView.setImageResource(imageId);
        iconImageView.measure(0, 0);
        // Pivot fixed 15dp right and 15dp down from the image's top-left corner, converted to
        // pixels by SizeTool; for a 30dp square icon that point is its center.
        rotateAnimation = new RotateAnimation(0f, 360f, SizeTool.dp2px(getContext(), 15f), SizeTool.dp2px(getContext(), 15f));
        LinearInterpolator interpolator = new LinearInterpolator();
        rotateAnimation.setInterpolator(interpolator);
        // 1000 ms per turn with a linear interpolator and infinite repeats gives a steady 360
        // degrees per second until dismiss cancels it.
        rotateAnimation.setDuration(1000);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        iconImageView.startAnimation(rotateAnimation);
    }

    public static void show(Context context) {
        show(context, null, false);
    }

    public static void show(Context context, String msg) {
        show(context, msg, false);
    }

    /**
     * Both public overloads pass false for cancel.
     */
    private static void show(Context context, String msg, boolean cancel) {
        if (null == context) {
            return;
        }
        if (context instanceof Activity) {
            if (((Activity) context).isFinishing()) {
                return;
            }
        }
        // A dialog already showing wins even if msg differs, so its old message stays on screen.
        if (null != loadDialog) {
            if (loadDialog.isShowing()) {
                return;
            }
        }
        loadDialog = new LoadingDialog(context, msg, R.drawable.ic_epvuser_widget_dialog_loading_white, cancel);
        loadDialog.show();
    }

    public static void dismissDialog() {
        if (null != loadDialog) {
            if (loadDialog.isShowing()) {
                // The context the dialog was built with, the one passed to show.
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
