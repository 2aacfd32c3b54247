package cn.fenvatro.yqcx.mobile.epvuser.buycars.viewpager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import cn.fenvatro.yqcx.mobile.epvuser.R;

/**
 * 带圆点指示器的ViewPager。
 * Draws one dot per page, centered near the bottom edge over the pages; the current page's dot
 * uses the master color. Nothing is drawn for fewer than two pages.
 */
public class DotViewPager extends ViewPager {

    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dotRadius;
    private final float dotSpacing;
    private final float dotBottomMargin;
    private final int selectedColor;
    private final int normalColor;

    public DotViewPager(Context context) {
        this(context, null);
    }

    public DotViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        dotRadius = 3 * density;
        dotSpacing = 8 * density;
        dotBottomMargin = 8 * density;
        selectedColor = ContextCompat.getColor(context, R.color.master);
        normalColor = ContextCompat.getColor(context, R.color.ts_hint);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                invalidate();
            }
        });
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int count = getAdapter() == null ? 0 : getAdapter().getCount();
        if (count < 2) {
            return;
        }
        // The canvas scrolls with the pages, so the dots are offset by the scroll position.
        float totalWidth = count * dotRadius * 2 + (count - 1) * dotSpacing;
        float startX = getScrollX() + (getWidth() - totalWidth) / 2 + dotRadius;
        float y = getHeight() - dotBottomMargin - dotRadius;
        for (int i = 0; i < count; i++) {
            dotPaint.setColor(i == getCurrentItem() ? selectedColor : normalColor);
            canvas.drawCircle(startX + i * (dotRadius * 2 + dotSpacing), y, dotRadius, dotPaint);
        }
    }
}
