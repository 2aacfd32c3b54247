// Stand-in for XTabLayout 1.1.5 (not served by Maven Central): only the members this app calls,
// written from the app's calls.
package com.androidkun.xtablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of text tabs that scrolls sideways when it is wider than the view and otherwise shares
 * the width. The first tab added is selected; a tap selects a tab. The selected tab is drawn in
 * the theme's accent colour with a line under it.
 */
public class XTabLayout extends HorizontalScrollView {
    private static final int TEXT_COLOR_NORMAL = 0xFF666666;

    private final LinearLayout mTabStrip;
    private final List<Tab> mTabs = new ArrayList<>();
    private final Paint mIndicatorPaint = new Paint();
    private final int mSelectedColor;
    private final int mIndicatorHeight;
    private Tab mSelectedTab;
    private OnTabSelectedListener mOnTabSelectedListener;

    public XTabLayout(Context context) {
        this(context, null);
    }

    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        mTabStrip = new LinearLayout(context);
        mTabStrip.setOrientation(LinearLayout.HORIZONTAL);
        addView(mTabStrip, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));

        TypedValue accent = new TypedValue();
        mSelectedColor = context.getTheme().resolveAttribute(android.R.attr.colorAccent, accent, true)
                ? accent.data : Color.BLACK;
        mIndicatorHeight = (int) (2 * getResources().getDisplayMetrics().density);
        mIndicatorPaint.setColor(mSelectedColor);
    }

    public Tab newTab() {
        return new Tab(this);
    }

    /**
     * Adds the tab at the end; the first tab added becomes the selected one.
     */
    public void addTab(Tab tab) {
        tab.mPosition = mTabs.size();
        mTabs.add(tab);
        tab.mView.setOnClickListener(v -> selectTab(tab));
        mTabStrip.addView(tab.mView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        if (mSelectedTab == null) {
            selectTab(tab);
        } else {
            updateTabView(tab);
        }
    }

    public void setOnTabSelectedListener(OnTabSelectedListener onTabSelectedListener) {
        mOnTabSelectedListener = onTabSelectedListener;
    }

    private void selectTab(Tab tab) {
        Tab previous = mSelectedTab;
        if (previous == tab) {
            if (mOnTabSelectedListener != null) {
                mOnTabSelectedListener.onTabReselected(tab);
            }
            return;
        }
        mSelectedTab = tab;
        if (previous != null) {
            updateTabView(previous);
            if (mOnTabSelectedListener != null) {
                mOnTabSelectedListener.onTabUnselected(previous);
            }
        }
        updateTabView(tab);
        invalidate();
        if (mOnTabSelectedListener != null) {
            mOnTabSelectedListener.onTabSelected(tab);
        }
    }

    private void updateTabView(Tab tab) {
        boolean selected = tab == mSelectedTab;
        tab.mView.setSelected(selected);
        tab.mView.setTextColor(selected ? mSelectedColor : TEXT_COLOR_NORMAL);
        tab.mView.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
    }

    /**
     * Draws the line under the selected tab.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mSelectedTab != null) {
            View view = mSelectedTab.mView;
            int left = mTabStrip.getLeft() + view.getLeft();
            int bottom = mTabStrip.getTop() + view.getBottom();
            canvas.drawRect(left, bottom - mIndicatorHeight, left + view.getWidth(), bottom, mIndicatorPaint);
        }
    }

    public static class Tab {
        private final TextView mView;
        private int mPosition = -1;

        private Tab(XTabLayout parent) {
            mView = new TextView(parent.getContext());
            mView.setGravity(Gravity.CENTER);
            mView.setSingleLine(true);
            mView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            int padding = (int) (12 * parent.getResources().getDisplayMetrics().density);
            mView.setPadding(padding, 0, padding, 0);
        }

        public Tab setText(CharSequence text) {
            mView.setText(text);
            return this;
        }

        /**
         * Index among the tabs added, in the order addTab was called; -1 before it is added.
         */
        public int getPosition() {
            return mPosition;
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }
}
