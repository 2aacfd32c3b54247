package cn.fenvatro.yqcx.mobile.epvuser.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * 可指定尺寸的VideoView。
 * After setMeasure(width, height) the view measures to exactly that size instead of VideoView's
 * own aspect-fit size; until then VideoView's measuring applies.
 */
public class CustomVideoView extends VideoView {

    private int measureWidth = 0;
    private int measureHeight = 0;

    public CustomVideoView(Context context) {
        this(context, null);
    }

    public CustomVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMeasure(int width, int height) {
        this.measureWidth = width;
        this.measureHeight = height;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (measureWidth > 0 && measureHeight > 0) {
            setMeasuredDimension(measureWidth, measureHeight);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
