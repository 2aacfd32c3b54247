/*
 * Confirmation dialog for an EHR check, with a caller-supplied title, message and yes/no labels
 * plus click callbacks. Setters store values, and onCreate applies them once, in order: look up
 * views, copy the non-null strings, attach click handlers. Values set after the first show do not
 * reach the views, but listeners do, because they are read on each click. The dialog never closes
 * itself on a button press.
 */
package cn.fenvatro.yqcx.mobile.epvuser.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import cn.fenvatro.yqcx.mobile.epvuser.R;

public class CheckEhrDialog extends Dialog {

    private TextView yes, no;
    private TextView message;
    private TextView titleTV;
    private String yesStr, noStr;
    private CheckEhrDialog.onYesOnclickListener yesOnclickListener;
    private CheckEhrDialog.onNoOnclickListener noOnclickListener;
    /**
     * Null fields leave the texts from the check_ehr layout untouched.
     */
    private String titleStr, messageStr;


    public CheckEhrDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_epvuser_widget_check_ehr);
        this.setCanceledOnTouchOutside(false);
        initView();
        initData();
        initEvent();
    }

    /**
     * 从外界 Activity 为 Dialog 设置 带回 string 信息
     *
     * @param title
     */
    public void setTitle(String title) {
        // Called with a String, this overload wins over Dialog's CharSequence version, so only the
        // custom title view gets the text, and only at creation.
        this.titleStr = title;
    }

    /**
     * 获取Title 信息
     *
     * @return
     */
    public String getTitle() {
        // Valid only after onCreate has looked up the title view; before that it throws.
        return titleTV.getText().toString();
    }

    /**
     * 从外界 Activity 为 Dialog 设置 带回 string 信息
     *
     * @param message
     */
    public void setMessage(String message) {
        // Kept until initData copies it into the message view.
        this.messageStr = message;
    }

    /**
     * 获取 Message 信息
     *
     * @return
     */
    public String getMessage() {
        // Returns the displayed message, which is the layout default if none was set.
        return message.getText().toString();
    }


    /**
     * 为取消按钮设置文字和监听事件
     *
     * @param str
     * @param onNoOnclickListener
     */
    public void setNoOnclickListener(String str, CheckEhrDialog.onNoOnclickListener onNoOnclickListener) {
        // Passing null as the label keeps the previous label but still replaces the listener.
        if (str != null) {
            noStr = str;
        }
        this.noOnclickListener = onNoOnclickListener;
    }

    /**
     * 为确定按钮设置文字和监听事件
     *
     * @param str
     * @param onYesOnclickListener
     */
    public void setYesOnclickListener(String str, CheckEhrDialog.onYesOnclickListener onYesOnclickListener) {
        // The label is skipped when null; the listener is overwritten unconditionally.
        if (str != null) {
            yesStr = str;
        }
        this.yesOnclickListener = onYesOnclickListener;
    }

    /**
     * 初始化界面控件
     */
    private void initView() {
        yes = findViewById(R.id.text_dialog_ok);
        no = findViewById(R.id.text_dialog_cancel);
        titleTV = findViewById(R.id.tv_title);
        message = findViewById(R.id.tv_dialog_des);
    }

    /**
     * 从外界 Activity 为 Dialog 设置 文字信息
     */
    private void initData() {

        // Only non-null caller values override the layout defaults.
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
     * 初始化界面的确定和取消监听器
     */
    private void initEvent() {
        //设置确定按钮被点击后，向外界提供监听
        yes.setOnClickListener(view -> {
            // A listener added after the dialog is shown still fires, since the field is read per
            // click.
            if (yesOnclickListener != null) {
                yesOnclickListener.onYesOnclick();
            }
        });
        //设置取消按钮被点击后，向外界提供监听
        no.setOnClickListener(view -> {
            if (noOnclickListener != null) {
                // Without a listener the button does nothing and the dialog stays open.
                noOnclickListener.onNoClick();
            }
        });
    }


    /**
     * 设置按钮的显示内容和监听
     */
    public interface onYesOnclickListener {
        void onYesOnclick();
    }

    /**
     * 设置按钮的显示内容和监听
     */
    public interface onNoOnclickListener {
        void onNoClick();
    }
}
