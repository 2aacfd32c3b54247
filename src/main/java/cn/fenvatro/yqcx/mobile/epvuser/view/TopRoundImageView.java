/*
 * Draws the image clipped to a rectangle whose top two corners are rounded and whose bottom two
 * stay square. Each onDraw rebuilds the path from the view's current width and height and clips
 * the canvas before the superclass paints, so the rounding follows any size change.
 */
package cn.fenvatro.yqcx.mobile.epvuser.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class TopRoundImageView extends AppCompatImageView {

    /**
     * 圆角半径：左上，右上，右下，左下（每角x、y两个值）
     */
    private float[] rids={dp2px(5),dp2px(5),dp2px(5),dp2px(5),0,0,0,0};

    private Path mPath;
    private RectF mRectF;

    public TopRoundImageView(Context context) {
        this(context, null);
    }

    public TopRoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopRoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mPath = new Path();
        mRectF = new RectF();
    }

    /**
     * Converts dp to whole pixels, rounding to the nearest: at density 3, dp2px(5) gives (int)(15
     * + 0.5) = 15. It reads getContext(), which the field initializer can use because initializers
     * run after the superclass constructor has set the context.
     */
    private int dp2px(float dpVal) {
        return (int) (dpVal * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        mRectF.set(0, 0, w, h);
        /**
         * Path.Direction.Cw:顺时针,CCW逆时针
         */
        mPath.reset();
        // The eight radii come in x,y pairs starting at top-left and going clockwise, so only the
        // first four values round anything. The reset above keeps earlier frames' shapes from
        // piling up in the path.
        mPath.addRoundRect(mRectF, rids, Path.Direction.CW);
        // Clipping must come before super.onDraw, or the drawable would paint outside the rounded
        // shape.
        canvas.clipPath(mPath);
        super.onDraw(canvas);
    }

}
