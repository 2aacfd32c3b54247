/*
 * Shows a bank notice with a title, a message and two buttons whose texts and click listeners are
 * set by the caller. The setters only store values before the first show. onCreate then binds the
 * views, copies each non-null value over the layout default, and hooks the buttons to the
 * listeners.
 */
package cn.fenvatro.yqcx.mobile.epvuser.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.fenvatro.yqcx.mobile.epvuser.R;

/**
 * @desc 银行提示弹框
 */
public class BankTipsDialog extends Dialog {

    private TextView yes;
    private TextView no;
    private TextView titleTV;
    private String yesStr;
    private String noStr;
    private String titleStr;
    private String messageStr;
    private TextView message;
    private onNoOnclickListener noOnclickListener;
    private onYesOnclickListener yesOnclickListener;

    public BankTipsDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Outside taps do not close it, but the back key still can, because setCancelable is left
        // at its default.
        setContentView(R.layout.dialog_epvuser_widget_bank_tips);
        setCanceledOnTouchOutside(false);
        initView();
        initData();
        initEvent();
    }

    /**
     * A null label keeps the earlier one; the listener is replaced even when null.
     */
    public void setNoOnclickListener(String str,onNoOnclickListener onNoOnclickListener) {
        if (str != null) {
            noStr = str;
        }
        this.noOnclickListener = onNoOnclickListener;
    }

    public void setYesOnclickListener(String str,onYesOnclickListener onYesOnclickListener) {
        if (str != null) {
            yesStr = str;
        }
        this.yesOnclickListener = onYesOnclickListener;
    }

    private void initView() {
        yes = (TextView) findViewById(R.id.text_dialog_ok);
        no = (TextView) findViewById(R.id.text_dialog_cancel);
        titleTV = (TextView) findViewById(R.id.tv_title);
        message = (TextView) findViewById(R.id.tv_dialog_des);
    }

    /**
     * A field left null keeps the text defined in the layout.
     */
    private void initData() {
        if (titleStr != null) {
            titleTV.setText(titleStr);
        }

        if (messageStr != null) {
            message.setText(messageStr);
        }
        if (yesStr != null) {
            yes.setText(yesStr);
        }
        if (noStr != null) {
            no.setText(noStr);
        }
    }

    /**
     * Clicks are only forwarded; neither button dismisses the dialog.
     */
    private void initEvent() {
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (yesOnclickListener != null) {
                    yesOnclickListener.onYesOnclick();
                }
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (noOnclickListener != null) {
                    noOnclickListener.onNoClick();
                }
            }
        });
    }

    /**
     * Overloads Dialog.setTitle with a String parameter, so a String argument only stores the text
     * for onCreate instead of setting the window title.
     */
    public void setTitle(String str) {
        titleStr = str;
    }

    /**
     * Reads the view, so onCreate must have run first.
     */
    public String getTitle() {
        return titleTV.getText().toString();
    }

    /**
     * Stored only; a call after the first show leaves the view unchanged.
     */
    public void setMessage(String str) {
        messageStr = str;
    }

    public String getMessage() {
        return message.getText().toString();
    }

    public interface onYesOnclickListener {
        void onYesOnclick();
    }

    public interface onNoOnclickListener {
        void onNoClick();
    }
}
