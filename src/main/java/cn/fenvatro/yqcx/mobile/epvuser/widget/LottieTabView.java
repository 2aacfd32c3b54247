package cn.fenvatro.yqcx.mobile.epvuser.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.fenvatro.yqcx.mobile.epvuser.R;

/**
 * 底部导航的一个标签：图标 + 文字。
 * The label is the view's android:contentDescription from the layout (首页 / 活动 / 订单 / 我的).
 * selected() and unSelected() switch the icon and text between the master and hint colors.
 */
public class LottieTabView extends LinearLayout {

    private ImageView imageTabIcon;
    private TextView textTabName;
    private GradientDrawable iconDrawable;

    public LottieTabView(Context context) {
        this(context, null);
    }

    public LottieTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);

        int iconSize = dp2px(22);
        iconDrawable = new GradientDrawable();
        iconDrawable.setShape(GradientDrawable.OVAL);
        iconDrawable.setSize(iconSize, iconSize);
        imageTabIcon = new ImageView(context);
        imageTabIcon.setImageDrawable(iconDrawable);
        addView(imageTabIcon, new LayoutParams(iconSize, iconSize));

        textTabName = new TextView(context);
        textTabName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        textTabName.setGravity(Gravity.CENTER);
        // The content description is read here, after the layout attributes were applied.
        textTabName.setText(getContentDescription());
        LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textParams.topMargin = dp2px(3);
        addView(textTabName, textParams);

        unSelected();
    }

    /**
     * 选中状态
     */
    public void selected() {
        setTabColor(ContextCompat.getColor(getContext(), R.color.master));
        setSelected(true);
    }

    /**
     * 未选中状态
     */
    public void unSelected() {
        setTabColor(ContextCompat.getColor(getContext(), R.color.ts_hint));
        setSelected(false);
    }

    private void setTabColor(int color) {
        iconDrawable.setColor(color);
        textTabName.setTextColor(color);
    }

    private int dp2px(float dpVal) {
        return (int) (dpVal * getResources().getDisplayMetrics().density + 0.5f);
    }
}
