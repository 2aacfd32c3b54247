/*
 * Builds and shows modal dialogs from a Context: an AppCompat single-choice or multi-choice list,
 * and a custom dialog inflated from dialog_common_layout with an optional title, an optional
 * content text and a row of buttons built from ButtonInfo entries. Each show method creates its
 * dialog, stores it in the alertDialog or dialog field, shows it and returns it. Choices reach the
 * caller through listener interfaces. The single-choice listener and the static button listener
 * must be set before the user taps. The custom dialogs report the tapped button's index to the
 * onOperateClickListener passed in, and since back and outside touch cannot close them, the caller
 * must dismiss them.
 */
package cn.fenvatro.yqcx.mobile.epvuser.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import cn.fenvatro.yqcx.mobile.epvuser.R;

import java.util.ArrayList;
import java.util.List;

public class DialogUtils {

    /**
     * Current list dialog. Both list methods dismiss and drop the previous one before building a
     * new one, so one instance shows at most one list dialog at a time.
     */
    AlertDialog alertDialog;

    /**
     * Custom dialog built by the most recent showAlertDialog or showAlertHtmlDialog call. Button
     * clicks hand this field to the listener.
     */
    Dialog dialog;

    List<ButtonInfo> buttonList;

    /**
     * Button types read from ButtonInfo.getButtonType(). When there are two or more buttons,
     * CANCEL gets the button_gray text color and OPERATE and CONFIRM get the master color. Any
     * other value keeps the Button's default text color.
     */
    public static final int CANCEL = 0;
    public static final int OPERATE = 1;
    public static final int CONFIRM = 2;
    private OnDialogItemSelectListener onDialogItemSelectListener;
    /**
     * Static, so one listener is shared by every DialogUtils instance, and the last
     * setOnButtonClickListener call wins for all of them.
     */
    private static OnButtonClickListener onButtonClickListener;


    /**
     * Receives the tapped row index of a single-choice dialog, plus the alertDialog field so the
     * listener can dismiss it.
     */
    public interface OnDialogItemSelectListener {
        void onSingleItemSelect(AlertDialog alertDialog, int which);
    }

    /**
     * The positive callback receives the checked row indexes in the order they were checked, not
     * sorted.
     */
    public interface OnButtonClickListener {
        void onNegativeButtonClick(AlertDialog alertDialog);
        void onPositiveButtonClick(AlertDialog alertDialog,List<Integer> which);
    }

    /**
     * 单选菜单
     * @param context
     * @param title
     * @param strings
     * @return
     */
    public AlertDialog showSingleAlertDialog(Context context, String title, String[] strings) {
        // A previous list dialog still on screen is dismissed first, so it is not left visible
        // once the field is overwritten.
        if (alertDialog != null) {
            if (alertDialog.isShowing()) {
                alertDialog.dismiss();
            }
            alertDialog = null;
        }
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        dialog.setTitle(title);
        // Passing -1 starts with no row checked. Each tap calls the item listener at once without
        // closing the dialog, so that listener must be set before the user taps.
        dialog.setSingleChoiceItems(strings, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                onDialogItemSelectListener.onSingleItemSelect(alertDialog, which);
            }
        });

        // Both buttons get null text and empty handlers, so no positive or negative action is
        // wired for this dialog.
        dialog.setPositiveButton(null, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        dialog.setNegativeButton(null, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        alertDialog = dialog.create();

        alertDialog.show();

        return alertDialog;
    }

    /**
     * 多选菜单
     * @param context 上下文对象
     * @param title 菜单标题
     * @param negative 取消按钮
     * @param positiveButton 确定按钮
     * @param strings 数据
     * @return
     */
    public AlertDialog showMutilAlertDialog(Context context, String title, String negative, final String positiveButton, String[] strings) {
        // Checked indexes for this dialog only. The list is created per call, captured by the
        // listeners and handed to the positive listener.
        final List<Integer> selectedList = new ArrayList<>();
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        if (alertDialog != null) {
            if (alertDialog.isShowing()) {
                alertDialog.dismiss();
            }
            alertDialog = null;
        }

        dialog.setTitle(title);
        // A null checked array means every row starts unchecked.
        dialog.setMultiChoiceItems(strings, null, new DialogInterface.OnMultiChoiceClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                if (isChecked) {
                    // The contains guard keeps each index in the list at most once.
                    if (!selectedList.contains(which))
                        selectedList.add(which);
                } else {
                    // The cast to Integer selects List.remove(Object), which removes by value.
                    // remove(int) would remove by position instead: with [2, 0] and row 0
                    // unchecked, it would drop 2 instead of 0.
                    try {
                        if (selectedList.contains(which))
                            selectedList.remove((Integer) which);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        });
        // An empty or null label falls back to the string resource. The same applies to the
        // negative button below.
        dialog.setPositiveButton(TextUtils.isEmpty(positiveButton) ? context.getString(R.string.button_alert_dialog_ok) : positiveButton, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The listener is read from the static field at click time. The dialog is
                // dismissed only after the listener returns.
                onButtonClickListener.onPositiveButtonClick(alertDialog,selectedList);
                alertDialog.dismiss();
            }
        });

        dialog.setNegativeButton(TextUtils.isEmpty(negative) ? context.getString(R.string.button_alert_dialog_cancel) : negative, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                alertDialog.dismiss();
            }
        });

        alertDialog = dialog.create();
        alertDialog.show();

        return alertDialog;
    }

    public void setOnDialogItemSelectListener(OnDialogItemSelectListener onDialogItemSelectListener) {
        this.onDialogItemSelectListener = onDialogItemSelectListener;
    }

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        DialogUtils.onButtonClickListener = onButtonClickListener;
    }

    /**
     * 菜单列表点击事件
     */
    public interface onMenuClickListener {
        void onMenuClick(Dialog dialg, int position, OperateInfo item);
    }


    /**
     * 操作事件监听
     */
    public interface onOperateClickListener {
        void onOperateClick(Dialog dialog, int position);
    }

    /**
     * 显示含有高亮和多个按钮的警示对话框
     */
    public Dialog showAlertDialog(final Context context, String title, String content, List<DialogHighBean> clickableSpanList, List<ButtonInfo> buttonList, final onOperateClickListener clickListener) {
        // A new Dialog replaces the field without dismissing any dialog stored there earlier.
        dialog = new Dialog(context, R.style.CommonDialogStyle);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_common_layout, null);
        final TextView titleTextView = (TextView) view.findViewById(R.id.text_title);
        final TextView contentTextView = (TextView) view.findViewById(R.id.text_content);

        LinearLayout ll_layout = (LinearLayout) view.findViewById(R.id.ll_layout);
        this.buttonList = buttonList;
        // The button row spans the dialog width and wraps its height.
        ll_layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        //添加按钮
        for (int i = 0; i < buttonList.size(); i++) {
            // A final copy of i for the click listener, which reports this index as the position.
            final int position = i;
            Button button = new Button(context);
            button.setText(buttonList.get(i).getText());
            // Clears the button's state list animator. That property only exists from API 21,
            // hence the version check.
            if (Build.VERSION.SDK_INT >= 21) {
                button.setStateListAnimator(null);
            }

            button.setTextSize(15);
            button.setGravity(Gravity.CENTER);
            //设置按钮背景
            if (buttonList.size() > 1 && i == 0) {
                // Backgrounds depend on position. With three buttons, index 0 gets the bottom-left
                // drawable, index 1 a plain white color and index 2 the bottom-right drawable.
                // With two buttons, the first gets the left drawable and the second the right.
                button.setBackground(context.getResources().getDrawable(R.drawable.bg_circular_corner_bottom_left));
            } else if (buttonList.size() > 0 && i == buttonList.size() - 1) {
                button.setBackground(context.getResources().getDrawable(R.drawable.bg_circular_corner_bottom_right));
            } else {
                button.setBackgroundColor(context.getResources().getColor(R.color.white));
            }
            // A single button first receives the bottom-right drawable from the branch above. It
            // is then overridden here with the bottom drawable and the master color, whatever its
            // type.
            if (buttonList.size() == 1) {
                button.setTextColor(context.getResources().getColor(R.color.master));
                button.setBackground(context.getResources().getDrawable(R.drawable.bg_circular_corner_bottom));
            } else {
                switch (buttonList.get(i).getButtonType()) {
                    case CANCEL:
                        button.setTextColor(context.getResources().getColor(R.color.button_gray));
                        break;
                    case OPERATE:
                    case CONFIRM:
                        button.setTextColor(context.getResources().getColor(R.color.master));
                        break;
                }
            }
            //设置按钮点击事件
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            // The click only reports the index. Because the dialog is not cancelable, closing it
            // is left to the listener.
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onOperateClick(dialog, position);
                }
            });
            //设置按钮属性
            if (i != 0)
                params.setMargins(DisplayUtil.dip2px(context, 1), 0, 0, 0);
            // Every button after the first has a left margin of DisplayUtil.dip2px(context, 1).
            // All buttons share the same weight of 1.
            button.setLayoutParams(params);
            //添加按钮到视图
            ll_layout.addView(button);
        }
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_white_circular_corner);
        if (!TextUtils.isEmpty(content)) {
            // When content is non-empty, clickableSpanList must be non-null. Each bean's start and
            // end must also fall inside content, or setSpan throws.
            contentTextView.setText(getClickableSpan(clickableSpanList, content));
            contentTextView.setMovementMethod(LinkMovementMethod.getInstance());//不设置没有连接点击事件
            // Line count is only known after layout, so the check is posted to run once the view
            // has been laid out. Text that wraps to two or more lines becomes left-aligned, and a
            // single line keeps the layout's gravity.
            contentTextView.post(new Runnable() {
                @Override
                public void run() {
                    if (contentTextView.getLineCount() > 1) {
                        contentTextView.setGravity(Gravity.LEFT);
                    }
                }
            });
        }
        // The title view's text and visibility change only when title is non-empty; otherwise it
        // stays as inflated.
        if (!TextUtils.isEmpty(title)) {
            titleTextView.setText(title);
            titleTextView.setVisibility(View.VISIBLE);
        }
        // Neither an outside touch nor the back key cancels the dialog, so only code, such as the
        // listener calling dismiss on the dialog it receives, closes it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setContentView(view);
        //自定义dialog宽度
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);

        // Width is the screen width minus DisplayUtil.dip2px(context, 72). For example, on a 1080
        // px wide screen where that call returns 216, the width is 864 px. Setting lp.y to 0
        // leaves no vertical offset from the centered gravity.
        WindowManager m = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics d = new DisplayMetrics();
        m.getDefaultDisplay().getMetrics(d);
        int width = d.widthPixels;
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = width - DisplayUtil.dip2px(context,72);
        lp.y = 0;
        dialogWindow.setAttributes(lp);
        dialog.show();


        return dialog;
    }

    /**
     * 显示含有多个按钮的警示对话框
     */
    public Dialog showAlertDialog(final Context context, String title, String content, List<ButtonInfo> buttonList, final onOperateClickListener clickListener) {
        // Same build as the overload above, except the content is set as plain text, with no spans
        // and no link movement method.
        dialog = new Dialog(context, R.style.CommonDialogStyle);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_common_layout, null);
        final TextView titleTextView = (TextView) view.findViewById(R.id.text_title);
        final TextView contentTextView = (TextView) view.findViewById(R.id.text_content);

        LinearLayout ll_layout = (LinearLayout) view.findViewById(R.id.ll_layout);
        this.buttonList = buttonList;
        ll_layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        //添加按钮
        for (int i = 0; i < buttonList.size(); i++) {
            final int position = i;
            Button button = new Button(context);
            button.setText(buttonList.get(i).getText());
            if (Build.VERSION.SDK_INT >= 21) {
                button.setStateListAnimator(null);
            }

            button.setTextSize(15);
            button.setGravity(Gravity.CENTER);
            //设置按钮背景
            if (buttonList.size() > 1 && i == 0) {
                button.setBackground(context.getResources().getDrawable(R.drawable.bg_circular_corner_bottom_left));
            } else if (buttonList.size() > 0 && i == buttonList.size() - 1) {
                button.setBackground(context.getResources().getDrawable(R.drawable.bg_circular_corner_bottom_right));
            } else {
                button.setBackgroundColor(context.getResources().getColor(R.color.white));
            }
            if (buttonList.size() == 1) {
                button.setTextColor(context.getResources().getColor(R.color.master));
                button.setBackground(context.getResources().getDrawable(R.drawable.bg_circular_corner_bottom));
            } else {
                switch (buttonList.get(i).getButtonType()) {
                    case CANCEL:
                        button.setTextColor(context.getResources().getColor(R.color.button_gray));
                        break;
                    case OPERATE:
                    case CONFIRM:
                        button.setTextColor(context.getResources().getColor(R.color.master));
                        break;
                }
            }
            //设置按钮点击事件
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onOperateClick(dialog, position);
                }
            });
            //设置按钮属性
            if (i != 0)
                params.setMargins(DisplayUtil.dip2px(context, 1), 0, 0, 0);
            button.setLayoutParams(params);
            //添加按钮到视图
            ll_layout.addView(button);
        }
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_white_circular_corner);
        if (!TextUtils.isEmpty(content)) {
            contentTextView.setText(content);
            contentTextView.post(new Runnable() {
                @Override
                public void run() {
                    if (contentTextView.getLineCount() > 1) {
                        contentTextView.setGravity(Gravity.LEFT);
                    }
                }
            });
        }
        if (!TextUtils.isEmpty(title)) {
            titleTextView.setText(title);
            titleTextView.setVisibility(View.VISIBLE);
        }
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setContentView(view);
        //自定义dialog宽度
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);

        WindowManager m = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics d = new DisplayMetrics();
        m.getDefaultDisplay().getMetrics(d);
        int width = d.widthPixels;
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = width - DisplayUtil.dip2px(context,72);
        lp.y = 0;
        dialogWindow.setAttributes(lp);
        dialog.show();


        return dialog;
    }

    /*********************************************************************************
     * 描述：显示含有多个按钮的警示对话框，标题和内容按HTML解析
     *
     * @param context
     * @param title           标题
     * @param content         内容
     * @param gravity         字体对齐方式
     * @param buttonList      按钮集合
     * @param clickListener   点击监听
     * @return Dialog
     ********************************************************************************/
    public Dialog showAlertHtmlDialog(final Context context, String title, String content,int gravity, List<ButtonInfo> buttonList, final onOperateClickListener clickListener) {
        dialog = new Dialog(context, R.style.CommonDialogStyle);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_common_layout, null);
        final TextView titleTextView = (TextView) view.findViewById(R.id.text_title);
        final TextView contentTextView = (TextView) view.findViewById(R.id.text_content);
        // The content gravity comes from the argument. Unlike the other overloads, no line-count
        // check changes it later.
        contentTextView.setGravity(gravity);

        LinearLayout ll_layout = (LinearLayout) view.findViewById(R.id.ll_layout);
        this.buttonList = buttonList;
        ll_layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        //添加按钮
        for (int i = 0; i < buttonList.size(); i++) {
            final int position = i;
            Button button = new Button(context);
            button.setText(buttonList.get(i).getText());
            if (Build.VERSION.SDK_INT >= 21) {
                button.setStateListAnimator(null);
            }

            button.setTextSize(15);
            button.setGravity(Gravity.CENTER);
            //设置按钮背景
            if (buttonList.size() > 1 && i == 0) {
                button.setBackground(context.getResources().getDrawable(R.drawable.bg_circular_corner_bottom_left));
            } else if (buttonList.size() > 0 && i == buttonList.size() - 1) {
                button.setBackground(context.getResources().getDrawable(R.drawable.bg_circular_corner_bottom_right));
            } else {
                button.setBackgroundColor(context.getResources().getColor(R.color.white));
            }
            if (buttonList.size() == 1) {
                button.setTextColor(context.getResources().getColor(R.color.master));
                button.setBackground(context.getResources().getDrawable(R.drawable.bg_circular_corner_bottom));
            } else {
                switch (buttonList.get(i).getButtonType()) {
                    case CANCEL:
                        button.setTextColor(context.getResources().getColor(R.color.button_gray));
                        break;
                    case OPERATE:
                    case CONFIRM:
                        button.setTextColor(context.getResources().getColor(R.color.master));
                        break;
                }
            }
            //设置按钮点击事件
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onOperateClick(dialog, position);
                }
            });
            //设置按钮属性
            if (i != 0)
                params.setMargins(DisplayUtil.dip2px(context, 1), 0, 0, 0);
            button.setLayoutParams(params);
            //添加按钮到视图
            ll_layout.addView(button);
        }
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_white_circular_corner);
        if (!TextUtils.isEmpty(content)) {
            // Html.fromHtml turns markup into styled spans: for example, content "<b>Note</b>"
            // shows a bold Note. The title below is parsed the same way.
            contentTextView.setText(Html.fromHtml(content));
        }
        if (!TextUtils.isEmpty(title)) {
            titleTextView.setText(Html.fromHtml(title));
            titleTextView.setVisibility(View.VISIBLE);
        }
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setContentView(view);
        //自定义dialog宽度
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);

        WindowManager m = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics d = new DisplayMetrics();
        m.getDefaultDisplay().getMetrics(d);
        int width = d.widthPixels;
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = width - DisplayUtil.dip2px(context,72);
        lp.y = 0;
        dialogWindow.setAttributes(lp);
        dialog.show();


        return dialog;
    }

    /**
     * 高亮点击
     *
     * @param spannable 全部文字
     * @return
     */
    private SpannableString getClickableSpan(List<DialogHighBean> clickableSpanList, String spannable) {
        // Each bean adds two spans over start to end. Its own clickable span handles the tap, and
        // a NoLineClickSpan applies the bean's color with no underline. The inclusive or exclusive
        // flags only matter when text is inserted at span edges, which never happens with a
        // SpannableString's fixed text. An empty list returns the text with no spans.
        SpannableString spanStr = new SpannableString(spannable);
        for (DialogHighBean item : clickableSpanList) {
            //设置高亮样式一
            spanStr.setSpan(item.getClickableSpan(), item.getStart(), item.getEnd(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            //设置高亮样式二
            spanStr.setSpan(new NoLineClickSpan(item.getColor()), item.getStart(), item.getEnd(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return spanStr;
    }

    /**
     * 去掉点击事件的下划线
     */
    private class NoLineClickSpan extends ClickableSpan {

        /**
         * Text color applied to the highlighted range.
         */
        int mColor;

        public NoLineClickSpan(int color) {
            mColor = color;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(mColor);
            ds.setUnderlineText(false);
        }

        /**
         * Left empty, so a tap does nothing through this span; the bean's own clickable span on
         * the same range handles the click.
         */
        @Override
        public void onClick(View widget) {
        }
    }
}
