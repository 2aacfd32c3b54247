/*
 * Confirmation dialog with a title, a message and yes/no buttons whose texts and click callbacks
 * come from the caller. The setters only store values. onCreate inflates the layout, looks up the
 * views, copies every non-null stored string into them and then wires the clicks. Texts must
 * therefore be set before the first show to appear. Clicks only forward to the listeners, so
 * closing the dialog is up to the caller.
 */
package cn.fenvatro.yqcx.mobile.epvuser.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import cn.fenvatro.yqcx.mobile.epvuser.R;

public class CancelUploadDialog extends Dialog {

    private TextView yes, no;
    private TextView message;
    private TextView titleTV;
    private String yesStr, noStr;
    private CancelUploadDialog.onYesOnclickListener yesOnclickListener;
    private CancelUploadDialog.onNoOnclickListener noOnclickListener;
    /**
     * A null value means the layout's own text is kept.
     */
    private String titleStr, messageStr;


    public CancelUploadDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_epvuser_widget_cancel_upload);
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
        // For String arguments this overload is chosen over Dialog's CharSequence setTitle, so it
        // stores text for the custom title view instead of setting the window title.
        this.titleStr = title;
    }

    /**
     * 获取Title 信息
     *
     * @return
     */
    public String getTitle() {
        // Reads the view, so it throws if called before onCreate.
        return titleTV.getText().toString();
    }

    /**
     * 从外界 Activity 为 Dialog 设置 带回 string 信息
     *
     * @param message
     */
    public void setMessage(String message) {
        // Stored only, and applied in initData on first creation.
        this.messageStr = message;
    }

    /**
     * 获取 Message 信息
     *
     * @return
     */
    public String getMessage() {
        // Returns what the message view shows, including the layout default when no message was
        // set; it throws before onCreate.
        return message.getText().toString();
    }


    /**
     * 为取消按钮设置文字和监听事件
     *
     * @param str
     * @param onNoOnclickListener
     */
    public void setNoOnclickListener(String str, CancelUploadDialog.onNoOnclickListener onNoOnclickListener) {
        // A null label leaves any earlier label unchanged, but the listener is replaced every
        // time.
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
    public void setYesOnclickListener(String str, CancelUploadDialog.onYesOnclickListener onYesOnclickListener) {
        // Same rule as the cancel setter: a null label is skipped and the listener is always
        // overwritten.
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
        // Each null check keeps the layout's default text for that view.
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
            // The listener is looked up when the click happens, so replacing it after showing
            // takes effect.
            if (yesOnclickListener != null) {
                yesOnclickListener.onYesOnclick();
            }
        });
        //设置取消按钮被点击后，向外界提供监听
        no.setOnClickListener(view -> {
            // With no listener set, tapping this button does nothing, not even dismiss.
            if (noOnclickListener != null) {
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
