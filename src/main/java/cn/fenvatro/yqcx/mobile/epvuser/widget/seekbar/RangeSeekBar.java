package cn.fenvatro.yqcx.mobile.epvuser.widget.seekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import cn.fenvatro.yqcx.mobile.epvuser.R;

import java.text.DecimalFormat;

/**
 * 双向区间滑动条。
 * Two thumbs on one track from 0 to 70 (the range both price filters use), moving in whole steps;
 * the left thumb never passes the right one. While a thumb is dragged its value is shown above it,
 * formatted with the pattern given to setIndicatorTextDecimalFormat.
 */
public class RangeSeekBar extends View {

    private static final float MIN = 0;
    private static final float MAX = 70;

    /**
     * 一个滑块
     */
    public static class SeekBar {
        private float progress;

        public float getProgress() {
            return progress;
        }
    }

    private final SeekBar leftSeekBar = new SeekBar();
    private final SeekBar rightSeekBar = new SeekBar();
    private SeekBar touchingSeekBar;
    private DecimalFormat indicatorFormat = new DecimalFormat("0");
    private OnRangeChangedListener onRangeChangedListener;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float thumbRadius;
    private final float indicatorHeight;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        thumbRadius = 11 * density;
        trackPaint.setColor(ContextCompat.getColor(context, R.color.common_divider));
        trackPaint.setStrokeWidth(3 * density);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        rangePaint.setColor(ContextCompat.getColor(context, R.color.master));
        rangePaint.setStrokeWidth(3 * density);
        rangePaint.setStrokeCap(Paint.Cap.ROUND);
        thumbPaint.setColor(ContextCompat.getColor(context, R.color.white));
        thumbStrokePaint.setColor(ContextCompat.getColor(context, R.color.master));
        thumbStrokePaint.setStyle(Paint.Style.STROKE);
        thumbStrokePaint.setStrokeWidth(1.5f * density);
        textPaint.setColor(ContextCompat.getColor(context, R.color.master));
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        textPaint.setTextAlign(Paint.Align.CENTER);
        indicatorHeight = textPaint.getFontSpacing() + 4 * density;
        rightSeekBar.progress = MAX;
    }

    public SeekBar getLeftSeekBar() {
        return leftSeekBar;
    }

    public SeekBar getRightSeekBar() {
        return rightSeekBar;
    }

    public void setProgress(float leftValue, float rightValue) {
        float left = clamp(Math.min(leftValue, rightValue));
        float right = clamp(Math.max(leftValue, rightValue));
        leftSeekBar.progress = left;
        rightSeekBar.progress = right;
        invalidate();
        if (onRangeChangedListener != null) {
            onRangeChangedListener.onRangeChanged(this, left, right, false);
        }
    }

    public void setIndicatorTextDecimalFormat(String formatPattern) {
        indicatorFormat = new DecimalFormat(formatPattern);
        invalidate();
    }

    public void setOnRangeChangedListener(OnRangeChangedListener onRangeChangedListener) {
        this.onRangeChangedListener = onRangeChangedListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (getPaddingTop() + indicatorHeight + thumbRadius * 2 + getPaddingBottom() + 1);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getPaddingTop() + indicatorHeight + thumbRadius;
        float leftX = xOf(leftSeekBar.progress);
        float rightX = xOf(rightSeekBar.progress);
        canvas.drawLine(lineLeft(), centerY, lineRight(), centerY, trackPaint);
        canvas.drawLine(leftX, centerY, rightX, centerY, rangePaint);
        drawThumb(canvas, leftSeekBar, leftX, centerY);
        drawThumb(canvas, rightSeekBar, rightX, centerY);
    }

    private void drawThumb(Canvas canvas, SeekBar seekBar, float x, float centerY) {
        canvas.drawCircle(x, centerY, thumbRadius, thumbPaint);
        canvas.drawCircle(x, centerY, thumbRadius, thumbStrokePaint);
        if (seekBar == touchingSeekBar) {
            canvas.drawText(indicatorFormat.format(seekBar.progress), x,
                    getPaddingTop() + indicatorHeight - textPaint.descent(), textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float x = event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                float leftDistance = Math.abs(x - xOf(leftSeekBar.progress));
                float rightDistance = Math.abs(x - xOf(rightSeekBar.progress));
                if (leftDistance < rightDistance) {
                    touchingSeekBar = leftSeekBar;
                } else if (rightDistance < leftDistance) {
                    touchingSeekBar = rightSeekBar;
                } else {
                    // Both thumbs sit together: at the end only the left can move, elsewhere
                    // the side touched picks the thumb.
                    touchingSeekBar = rightSeekBar.progress >= MAX || x < xOf(leftSeekBar.progress)
                            ? leftSeekBar : rightSeekBar;
                }
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (onRangeChangedListener != null) {
                    onRangeChangedListener.onStartTrackingTouch(this, touchingSeekBar == leftSeekBar);
                }
                moveTouchingSeekBar(x);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (touchingSeekBar != null) {
                    moveTouchingSeekBar(x);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (touchingSeekBar != null) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        moveTouchingSeekBar(x);
                    }
                    boolean isLeft = touchingSeekBar == leftSeekBar;
                    touchingSeekBar = null;
                    invalidate();
                    if (onRangeChangedListener != null) {
                        onRangeChangedListener.onStopTrackingTouch(this, isLeft);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveTouchingSeekBar(float x) {
        float value = clamp(Math.round(MIN + (x - lineLeft()) / (lineRight() - lineLeft()) * (MAX - MIN)));
        if (touchingSeekBar == leftSeekBar) {
            value = Math.min(value, rightSeekBar.progress);
        } else {
            value = Math.max(value, leftSeekBar.progress);
        }
        if (value != touchingSeekBar.progress) {
            touchingSeekBar.progress = value;
            if (onRangeChangedListener != null) {
                onRangeChangedListener.onRangeChanged(this, leftSeekBar.progress, rightSeekBar.progress, true);
            }
        }
        invalidate();
    }

    private float clamp(float value) {
        return Math.max(MIN, Math.min(MAX, value));
    }

    private float lineLeft() {
        return getPaddingLeft() + thumbRadius;
    }

    private float lineRight() {
        return getWidth() - getPaddingRight() - thumbRadius;
    }

    private float xOf(float progress) {
        return lineLeft() + (progress - MIN) / (MAX - MIN) * (lineRight() - lineLeft());
    }
}
