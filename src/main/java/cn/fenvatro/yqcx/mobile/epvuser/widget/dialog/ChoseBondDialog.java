/*
 * Asks the user to choose between yes and no for an order, with a close icon as a third control.
 * setMessage stores the text and the order id, and it must be called before the first show,
 * because initView copies the text into the view once. Yes passes the stored order id to the
 * listener and no calls onNoClick. Each control dismisses the dialog only when a listener is set.
 */
package cn.fenvatro.yqcx.mobile.epvuser.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenvatro.yqcx.mobile.epvuser.R;

public class ChoseBondDialog extends Dialog {

    private TextView yes, no;
    private TextView content;
    private ImageView cancel;
    private String messageStr;
    /**
     * Passed unchanged to onYesOnclick when yes is tapped.
     */
    private String orderId;
    private onOnclickListener noClickListener;

    public ChoseBondDialog(Context context, int theme) {
        super(context, theme);
    }

    public void setNoClickListener( onOnclickListener listener) {
        noClickListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_epvuser_widget_chose_bond);
        this.setCanceledOnTouchOutside(false);
        initView();
        initEvent();
    }

    private void initView() {
        yes = findViewById(R.id.text_dialog_ok);
        no = findViewById(R.id.text_dialog_cancel);
        content = findViewById(R.id.tv_dialog_des);
        cancel =  findViewById(R.id.iv_dialog_cancel);
        // The message is read only here, during onCreate.
        content.setText(messageStr);
    }

    public void setMessage(String message,String orderId) {
        this.messageStr = message;
        this.orderId = orderId;
    }

    private void initEvent() {
        //设置确定按钮被点击后，向外界提供监听
        yes.setOnClickListener(view -> {
            // With a listener set, the callback runs and then the dialog closes; without one, the
            // tap does nothing.
            if (noClickListener != null) {
                noClickListener.onYesOnclick(orderId);
                dismiss();
            }
        });
        // The close icon dismisses without calling the listener, but still only when a listener is
        // set.
        cancel.setOnClickListener(view -> {
            if (noClickListener != null) {
                dismiss();
            }
        });
        no.setOnClickListener(view ->  {
            if (noClickListener != null) {
                noClickListener.onNoClick();
                dismiss();
            }
        });
    }

    public interface onOnclickListener {
        void onYesOnclick(String orderId);
        void onNoClick();
    }
}
