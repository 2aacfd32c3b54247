/*
 * Shows a fixed activity-ended notice with one image, one message line and a single confirm
 * button, while the second line and the cancel button stay hidden. Callers set the message, button
 * labels and listeners before the first show, because onCreate copies those fields into the views
 * only once: layout, then view lookups, data, and click handlers. Neither the back key nor an
 * outside tap closes it, so closing is left to the listeners or the caller.
 */
package cn.fenvatro.yqcx.mobile.epvuser.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenvatro.yqcx.mobile.epvuser.R;

/**
 * @desc 活动开启或者结束弹框
 */
public class ActivityStartOrEndActiveDialog extends Dialog {

    private TextView textConfirm;
    private TextView textCancel;
    private TextView textMessge;
    private TextView textMessgeSecond;
    private String yesStr;
    private String noStr;
    private String messageStr;
    private int status;
    private ImageView imageActivityStatus;
    private onNoOnclickListener noOnclickListener;
    private onYesOnclickListener yesOnclickListener;

    public ActivityStartOrEndActiveDialog(Context context, int themeResId, int status) {
        super(context, themeResId);
        this.status = status;
    }

    /**
     * Only stored; a call after the dialog has been created does not change the visible text.
     */
    public void setMessage(String str) {
        messageStr = str;
    }

    /**
     * Reads the view rather than messageStr, so onCreate must have run first; before the first
     * show textMessge is still null.
     */
    public String getMessage() {
        return textMessge.getText().toString();
    }

    /**
     * A null label keeps the earlier one, but the listener is always replaced, so passing null
     * clears it.
     */
    public void setNoOnclickListener(String str, onNoOnclickListener onNoOnclickListener) {
        if (str != null) {
            noStr = str;
        }
        this.noOnclickListener = onNoOnclickListener;
    }

    public void setYesOnclickListener(String str, onYesOnclickListener onYesOnclickListener) {
        if (str != null) {
            yesStr = str;
        }
        this.yesOnclickListener = onYesOnclickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_boutique_widget_activity_start_or_end);
        setCanceledOnTouchOutside(false);
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        imageActivityStatus = (ImageView) findViewById(R.id.image_activity_status);
        textConfirm = (TextView) findViewById(R.id.text_confirm);
        textCancel = (TextView) findViewById(R.id.text_cancel);
        textMessge = (TextView) findViewById(R.id.text_dialog_des);
        textMessgeSecond = (TextView) findViewById(R.id.text_dialog_des2);
    }

    /**
     * Defaults are applied first and then replaced by any non-null caller strings, so setMessage
     * or a yes label takes precedence over the built-in texts.
     */
    private void initData() {
        imageActivityStatus.setBackgroundResource(R.drawable.ic_epvuser_activity_end);
        textMessge.setText(getContext().getResources().getString(R.string.epvuser_activity_active_end));
        textMessgeSecond.setVisibility(View.GONE);
        textConfirm.setText(getContext().getResources().getString(R.string.epvuser_common_btn_return));
        textCancel.setVisibility(View.GONE);
        setCancelable(false);
        if (null != messageStr) {
            textMessge.setText(messageStr);
        }
        if (null != yesStr) {
            textConfirm.setText(yesStr);
        }
        if (null != noStr) {
            textCancel.setText(noStr);
        }
    }

    /**
     * The buttons only forward the click; neither dismisses the dialog itself.
     */
    private void initEvent() {
        textConfirm.setOnClickListener(v -> {
            if (null != yesOnclickListener) {
                yesOnclickListener.onYesOnclick();
            }
        });
        textCancel.setOnClickListener(view -> {
            if (noOnclickListener != null) {
                noOnclickListener.onNoClick();
            }
        });
    }

    public interface onYesOnclickListener {
        void onYesOnclick();
    }

    public interface onNoOnclickListener {
        void onNoClick();
    }
}
