// Stand-in for Android-PickerView 4.1.9 (not served by Maven Central): only the members this
// app calls, written from the app's calls.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.List;

/**
 * A picker panel: the title bar (or the caller's custom layout) above a row of wheels. The panel
 * is shown in a bottom dialog, or inside PickerOptions.decorView when one was given. Wheels are
 * platform NumberPickers holding item indexes and showing the item texts.
 */
public abstract class BasePickerView {
    protected final PickerOptions mPickerOptions;
    /** Subclasses add their wheels here, left to right. */
    protected final LinearLayout mWheelRow;
    /** The confirm button while its click is being delivered, otherwise null. */
    protected View clickView;
    private final LinearLayout mRootView;
    private Dialog mDialog;

    protected BasePickerView(PickerOptions pickerOptions) {
        mPickerOptions = pickerOptions;
        Context context = pickerOptions.context;
        mRootView = new LinearLayout(context);
        mRootView.setOrientation(LinearLayout.VERTICAL);
        mRootView.setBackgroundColor(Color.WHITE);
        if (pickerOptions.layoutRes != 0) {
            View customView = LayoutInflater.from(context).inflate(pickerOptions.layoutRes, mRootView, false);
            mRootView.addView(customView);
            pickerOptions.customListener.customLayout(customView);
        } else {
            mRootView.addView(createTitleBar(context));
        }
        mWheelRow = new LinearLayout(context);
        mWheelRow.setOrientation(LinearLayout.HORIZONTAL);
        mWheelRow.setGravity(Gravity.CENTER);
        mRootView.addView(mWheelRow, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        if (pickerOptions.decorView == null) {
            mDialog = new Dialog(context);
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mDialog.setContentView(mRootView);
            mDialog.setCanceledOnTouchOutside(pickerOptions.outSideCancelable);
            Window window = mDialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Hands the wheels' current selection to the select listener.
     */
    public abstract void returnData();

    public void show() {
        if (mDialog != null) {
            mDialog.show();
        } else if (mRootView.getParent() == null) {
            mPickerOptions.decorView.addView(mRootView);
        }
    }

    /**
     * This stand-in has no show animation, so both values show the picker the same way.
     */
    public void show(boolean withAnim) {
        show();
    }

    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        } else {
            mPickerOptions.decorView.removeView(mRootView);
        }
    }

    /** The panel that holds the title bar and the wheels. */
    public ViewGroup getDialogContainerLayout() {
        return mRootView;
    }

    /**
     * Cancel on the left, title in the middle, confirm on the right. Confirm delivers the
     * selection before closing; cancel calls the cancel listener, if any, before closing.
     */
    private View createTitleBar(Context context) {
        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setOrientation(LinearLayout.HORIZONTAL);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        titleBar.setBackgroundColor(mPickerOptions.bgColorTitle);
        titleBar.setMinimumHeight(dp(context, 44));

        TextView cancel = createBarText(context, mPickerOptions.textContentCancel,
                mPickerOptions.textColorCancel, mPickerOptions.textSizeSubmitCancel);
        cancel.setOnClickListener(v -> {
            if (mPickerOptions.cancelListener != null) {
                mPickerOptions.cancelListener.onClick(v);
            }
            dismiss();
        });
        TextView title = createBarText(context, mPickerOptions.textContentTitle,
                mPickerOptions.textColorTitle, mPickerOptions.textSizeTitle);
        title.setGravity(Gravity.CENTER);
        TextView confirm = createBarText(context, mPickerOptions.textContentConfirm,
                mPickerOptions.textColorConfirm, mPickerOptions.textSizeSubmitCancel);
        confirm.setOnClickListener(v -> {
            clickView = v;
            returnData();
            clickView = null;
            dismiss();
        });

        titleBar.addView(cancel);
        titleBar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        titleBar.addView(confirm);
        return titleBar;
    }

    private TextView createBarText(Context context, String text, int color, int sizeSp) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(color);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        int padding = dp(context, 12);
        textView.setPadding(padding, padding, padding, padding);
        return textView;
    }

    /**
     * Adds an empty wheel to the wheel row. Text size and colour follow setContentTextSize and
     * setTextColorCenter where the platform NumberPicker supports them (Android 10 and later).
     */
    protected NumberPicker addWheel() {
        Context context = mPickerOptions.context;
        NumberPicker wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                    mPickerOptions.textSizeContent, context.getResources().getDisplayMetrics()));
            wheel.setTextColor(mPickerOptions.textColorCenter);
        }
        setWheelItems(wheel, new String[0], 0);
        mWheelRow.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    /**
     * Puts the texts on the wheel and selects the given index, kept inside the list. An empty
     * list shows one blank row at index 0.
     */
    protected static void setWheelItems(NumberPicker wheel, String[] items, int selected) {
        if (items.length == 0) {
            items = new String[]{""};
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(items.length - 1);
        wheel.setDisplayedValues(items);
        wheel.setWrapSelectorWheel(false);
        wheel.setValue(Math.max(0, Math.min(selected, items.length - 1)));
    }

    /**
     * Wheel texts for a list of items: getPickerViewText() when the item has that method,
     * otherwise String.valueOf(item). A null list gives no texts.
     */
    protected static String[] itemTexts(List<?> items) {
        if (items == null) {
            return new String[0];
        }
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) {
            Object item = items.get(i);
            try {
                texts[i] = String.valueOf(item.getClass().getMethod("getPickerViewText").invoke(item));
            } catch (ReflectiveOperationException e) {
                texts[i] = String.valueOf(item);
            }
        }
        return texts;
    }

    private static int dp(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
