/*
 * Confirmation dialog for deleting one order. setMessage stores the text and order id, the layout
 * shows the text, and the confirm button hands the stored id back to the listener. initView runs
 * in onCreate and again in onStart, while initEvent wires the three buttons once. Every button,
 * the close icon included, does nothing unless a listener is set.
 */
package cn.fenvatro.yqcx.mobile.epvuser.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.fenvatro.yqcx.mobile.epvuser.R;

public class DeleteOrderDialog extends Dialog {

    private TextView no;
    private TextView yes;
    private TextView content;
    private ImageView cancel;
    private String orderId;
    private onOnclickListener noClickListener;
    private String messageStr;


    public DeleteOrderDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public void setNoClickListener(DeleteOrderDialog.onOnclickListener onOnclickListener) {
        noClickListener = onOnclickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_epvuser_widget_delete_order);
        // Outside taps do not close the dialog.
        setCanceledOnTouchOutside(false);
        initView();
        initEvent();

    }

    @Override
    protected void onStart() {
        // onStart runs on every show, so re-running initView puts a message set before a later
        // show into the text view; the views are the same objects, so the listeners from onCreate
        // stay attached.
        super.onStart();
        initView();
    }

    private void initView() {
        //设置确定按钮
        yes = (TextView) findViewById(R.id.text_dialog_ok);
        //设置取消按钮
        no = (TextView) findViewById(R.id.text_dialog_cancel);
        content = findViewById(R.id.tv_dialog_des);
        cancel = findViewById(R.id.iv_dialog_cancel);
        content.setText(messageStr);
    }

    /**
     * The id is kept until replaced and passed back unchanged to onYesOnclick.
     */
    public void setMessage(String message, String orderId) {
        messageStr = message;
        this.orderId = orderId;
    }

    private void initEvent() {
        //设置确定按钮被点击后，向外界提供监听
        yes.setOnClickListener(view -> {
            if (noClickListener != null) {
                noClickListener.onYesOnclick(orderId);
                dismiss();
            }
        });

        // The close icon dismisses without calling either listener method.
        cancel.setOnClickListener(view -> {
            if (noClickListener != null) {
                dismiss();
            }
        });
        no.setOnClickListener(view -> {
            if (noClickListener != null) {
                noClickListener.onNoClick();
                dismiss();
            }
        });
    }

    public interface onOnclickListener {
        public void onYesOnclick(String orderId);
        public void onNoClick();
    }
}
