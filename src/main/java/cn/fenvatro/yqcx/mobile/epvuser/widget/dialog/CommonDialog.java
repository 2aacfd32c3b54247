/*
 * Centered confirm/cancel dialog whose title, message and button labels are stored by setters and
 * copied into the views in onCreate. They must therefore be set before the dialog is first shown;
 * later calls only change the stored strings. onCreate runs initView, initData and initEvent in
 * that order because text and click handlers need the views found first. Neither button dismisses
 * the dialog; each only forwards to its listener if one is set. getTitle and getMessage read the
 * views, so they work only after creation.
 */
package cn.fenvatro.yqcx.mobile.epvuser.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.fenvatro.yqcx.mobile.epvuser.R;

public class CommonDialog extends Dialog {

    private TextView textCancel;
    private TextView textConfirm;
    private TextView titleTv;
    private TextView message;
    private onNoOnclickListener noOnclickListener;
    private onYesOnclickListener textConfirmOnclickListener;
    private String noStr;
    private String messageStr;
    private String textConfirmStr;
    private String titleStr;
    /**
     * When false, initView hides the cancel button and its separator, leaving confirm as the only
     * button.
     */
    private boolean showCancel = true;

    public CommonDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public CommonDialog(@NonNull Context context, int themeResId, boolean showCancel) {
        super(context, themeResId);
        this.showCancel = showCancel;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_epvuser_widget_common);
        // Outside taps no longer close the dialog; cancelability itself is untouched, so the back
        // key still can.
        setCanceledOnTouchOutside(false);
        initView();
        initData();
        initEvent();

    }

    /**
     * A null label keeps the earlier label or the layout default, while the listener is always
     * replaced, including by null.
     */
    public void setNoOnclickListener(String str, onNoOnclickListener onNoOnclickListener) {
        if (str != null) {
            noStr = str;
        }
        noOnclickListener = onNoOnclickListener;
    }

    public void setYesOnclickListener(String str, onYesOnclickListener onYesOnclickListener) {
        if (str != null) {
            textConfirmStr = str;
        }
        textConfirmOnclickListener = onYesOnclickListener;
    }

    /**
     * 初始化界面控件
     */
    private void initView() {
        //设置确定按钮
        textConfirm = (TextView) findViewById(R.id.text_dialog_ok);
        //设置取消按钮
        textCancel = (TextView) findViewById(R.id.text_dialog_cancel);
        titleTv = findViewById(R.id.tv_title);
        message = findViewById(R.id.tv_dialog_des);
        if (!showCancel) {
            textCancel.setVisibility(View.GONE);
            findViewById(R.id.view_seperator).setVisibility(View.GONE);
        }
    }


    /**
     * Each string still null leaves the layout's own text in place.
     */
    private void initData() {
        if (titleStr != null) {
            titleTv.setText(titleStr);
        }
        if (messageStr != null) {
            message.setText(messageStr);
        }
        if (textConfirmStr != null) {
            textConfirm.setText(textConfirmStr);
        }
        if (noStr != null) {
            textCancel.setText(noStr);
        }
    }


    /**
     * With no listener set, a tap does nothing and the dialog stays open.
     */
    private void initEvent() {
        //设置确定按钮被点击后，向外界提供监听
        textConfirm.setOnClickListener(view -> {
            if (textConfirmOnclickListener != null) {
                textConfirmOnclickListener.onYesOnclick();
            }
        });
        //设置取消按钮被点击后，向外界提供监听
        textCancel.setOnClickListener(view -> {
            if (noOnclickListener != null) {
                noOnclickListener.onNoClick();
            }
        });
    }

    /**
     * This overload takes String, so String arguments land here and fill the custom title view,
     * not the window title.
     */
    public void setTitle(String title) {
        this.titleStr = title;
    }

    /**
     * Reads the title view, which exists only after onCreate.
     */
    public String getTitle() {
        return titleTv.getText().toString();
    }

    public void setMessage(String message) {
        this.messageStr = message;
    }

    public String getMessage() {
        return message.getText().toString();
    }

    /**
     * 内部接口提供设置确定按钮被点击后的监听
     */
    public interface onYesOnclickListener {
        public void onYesOnclick();
    }

    /**
     * 内部接口提供设置取消按钮被点击后的监听
     */
    public interface onNoOnclickListener {
        public void onNoClick();
    }
}
