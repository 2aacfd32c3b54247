/*
 * Shows an activity or order status notice whose picture, two text lines, confirm label and cancel
 * visibility are chosen by the status code passed to the constructor. Status 1 is the start case
 * with a visible cancel button; 2 to 5 show the end image with a single return button and differ
 * only in their texts. Any other code leaves the layout's own defaults in place. A message or
 * labels the caller sets before the first show are applied after the status texts and so replace
 * them, and clicks are forwarded to the optional listeners.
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
public class ActivityStartOrEndDialog extends Dialog {

    private TextView textConfirm;
    private TextView textCancel;
    private TextView textMessge;
    private TextView textMessgeSecond;
    private String yesStr;
    private String noStr;
    private String messageStr;
    /**
     * Read once in initData; there is no setter, so the code chosen at construction decides the
     * whole content.
     */
    private int status;
    private ImageView imageActivityStatus;
    private onNoOnclickListener noOnclickListener;
    private onYesOnclickListener yesOnclickListener;

    public ActivityStartOrEndDialog(Context context, int themeResId, int status) {
        super(context, themeResId);
        this.status = status;
    }

    public void setMessage(String str) {
        messageStr = str;
    }

    /**
     * Returns the on-screen text, which may be the status text or the setMessage override;
     * onCreate must have run first.
     */
    public String getMessage() {
        return textMessge.getText().toString();
    }

    /**
     * A null label keeps the status default, while the listener is replaced even when null.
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
        // The layout must be set before initView looks up the views, and initView must run before
        // initData and initEvent use them.
        setContentView(R.layout.dialog_epvuser_widget_activity_start_or_end);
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

    private void initData() {
        // For example, status 1 fills both lines with the start texts and shows cancel, so the no
        // label and its listener can be used.
        if (status == 1) {
            imageActivityStatus.setBackgroundResource(R.drawable.ic_epvuser_activity_start);
            textMessge.setText(getContext().getResources().getString(R.string.epvuser_activity_start_des_up));
            textMessgeSecond.setText(getContext().getResources().getString(R.string.epvuser_activity_start_des_down));
            textConfirm.setText(getContext().getResources().getString(R.string.epvuser_message_detail));
            textCancel.setVisibility(View.VISIBLE);
        } else if (status == 2) {
            imageActivityStatus.setBackgroundResource(R.drawable.ic_epvuser_activity_end);
            textMessge.setText(getContext().getResources().getString(R.string.epvuser_activity_end_des_up));
            textMessgeSecond.setText(getContext().getResources().getString(R.string.epvuser_activity_end_des_down));
            textConfirm.setText(getContext().getResources().getString(R.string.epvuser_common_btn_return));
            textCancel.setVisibility(View.GONE);
        } else if (status == 3) {
            imageActivityStatus.setBackgroundResource(R.drawable.ic_epvuser_activity_end);
            textMessge.setText(getContext().getResources().getString(R.string.epvuser_order_end_des_up));
            textMessgeSecond.setText(getContext().getResources().getString(R.string.epvuser_order_end_des_down));
            textConfirm.setText(getContext().getResources().getString(R.string.epvuser_common_btn_return));
            textCancel.setVisibility(View.GONE);
        } else if (status == 4) {
            imageActivityStatus.setBackgroundResource(R.drawable.ic_epvuser_activity_end);
            textMessge.setText(getContext().getResources().getString(R.string.epvuser_order_not_start_up));
            textMessgeSecond.setText(getContext().getResources().getString(R.string.epvuser_order_end_not_start_down));
            textConfirm.setText(getContext().getResources().getString(R.string.epvuser_common_btn_return));
            textCancel.setVisibility(View.GONE);
        } else if (status == 5) {
            // Same end image as statuses 2 to 4, set here as a background drawable object rather
            // than a resource id.
            imageActivityStatus.setBackground(getContext().getResources().getDrawable(R.drawable.ic_epvuser_activity_end));
            textMessge.setText(getContext().getResources().getString(R.string.epvuser_order_cancel_des_up));
            textMessgeSecond.setText(getContext().getResources().getString(R.string.epvuser_order_cancel_des_down));
            textConfirm.setText(getContext().getResources().getString(R.string.epvuser_common_btn_return));
            textCancel.setVisibility(View.GONE);
        }
        // Only the first line and the button labels can be overridden; the second line keeps
        // whatever the status branch set.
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
     * Each button only forwards the click; dismissing is left to the listener.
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
