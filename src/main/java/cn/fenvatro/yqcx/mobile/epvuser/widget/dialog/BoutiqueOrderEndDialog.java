/*
 * Shows a fixed "countdown ended" notice for an order, with an end-status icon, two message lines
 * and a single confirm button, while the cancel button is hidden. Callers set the message, labels
 * and listeners before showing. onCreate then runs initView, initData and initEvent in that order,
 * so stored strings reach the views only once, at first creation. Listeners are read when a click
 * happens, so they can still be replaced later. Clicks only call the listeners; the dialog never
 * dismisses itself.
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
 * 倒计时已结束弹框
 */
public class BoutiqueOrderEndDialog extends Dialog {

    private TextView textConfirm, textCancel, textMessge, textMessgeSecond;
    private String yesStr, noStr;
    private ImageView imageActivityStatus;
    private BoutiqueOrderEndDialog.onYesOnclickListener yesOnclickListener;
    private BoutiqueOrderEndDialog.onNoOnclickListener noOnclickListener;
    private int status;
    /**
     * When non-null, replaces only the first message line; the second line always keeps its fixed
     * text.
     */
    private String messageStr;


    public BoutiqueOrderEndDialog(Context context, int theme, int status) {
        super(context, theme);
        this.status = status;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_epvuser_widget_activity_start_or_end);
        this.setCanceledOnTouchOutside(false);
        initView();
        initData();
        initEvent();
    }

    /**
     * 从外界 Activity 为 Dialog 设置 带回 string 信息
     *
     * @param message
     */
    public void setMessage(String message) {
        // Read once in initData, so a message set after the dialog was first shown is not
        // displayed.
        this.messageStr = message;
    }

    /**
     * 获取 Message 信息
     *
     * @return
     */
    public String getMessage() {
        // Returns the text currently shown, so it throws before onCreate has looked up the view.
        return textMessge.getText().toString();
    }


    /**
     * 为取消按钮设置文字和监听事件
     *
     * @param str
     * @param onNoOnclickListener
     */
    public void setNoOnclickListener(String str, BoutiqueOrderEndDialog.onNoOnclickListener onNoOnclickListener) {
        // A null label keeps the previously stored one, while the listener is always replaced,
        // even by null.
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
    public void setYesOnclickListener(String str, BoutiqueOrderEndDialog.onYesOnclickListener onYesOnclickListener) {
        // Same rule as the cancel setter: a null label is ignored and the listener is overwritten.
        if (str != null) {
            yesStr = str;
        }
        this.yesOnclickListener = onYesOnclickListener;
    }

    /**
     * 初始化界面控件
     */
    private void initView() {
        imageActivityStatus = findViewById(R.id.image_activity_status);
        textConfirm = findViewById(R.id.text_confirm);
        textCancel = findViewById(R.id.text_cancel);
        textMessge = findViewById(R.id.text_dialog_des);
        textMessgeSecond = findViewById(R.id.text_dialog_des2);
    }

    /**
     * 初始化界面的确定和取消监听器
     */
    private void initEvent() {
        //设置确定按钮被点击后，向外界提供监听
        textConfirm.setOnClickListener(view -> {
            // The listener field is read at click time, so a listener set after showing still
            // receives the click.
            if (yesOnclickListener != null) {
                yesOnclickListener.onYesOnclick();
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
     * 从外界 Activity 为 Dialog 设置 文字信息
     */
    private void initData() {

        // Fixed defaults are applied first, and any non-null caller value below then overwrites
        // them.
        imageActivityStatus.setBackgroundResource(R.drawable.ic_epvuser_activity_end);
        textMessge.setText("倒计时已结束");
        textMessgeSecond.setText("该订单将自动取消");
        textConfirm.setText(getContext().getResources().getString(R.string.epvuser_common_btn_return));
        // The cancel button stays hidden even when a label is set for it below, so noStr only
        // changes invisible text.
        textCancel.setVisibility(View.GONE);

        if (messageStr != null) {
            textMessge.setText(messageStr);
        }

        if (yesStr != null) {
            textConfirm.setText(yesStr);
        }

        if (noStr != null) {
            textCancel.setText(noStr);
        }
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
