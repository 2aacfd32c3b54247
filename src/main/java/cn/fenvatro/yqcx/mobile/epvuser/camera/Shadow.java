package cn.fenvatro.yqcx.mobile.epvuser.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 拍照取景遮罩。
 * Dims the whole view except a card-shaped window in the middle: 90% of the view's width, with
 * the 85.6:54 proportions of an ID or bank card, outlined in white. CameraActivity crops the
 * picture to this window, so the getters return it in this view's coordinates.
 */
public class Shadow extends View {

    private static final float CARD_RATIO = 54f / 85.6f;

    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path maskPath = new Path();
    private final RectF cardRect = new RectF();
    private int rectLeft;
    private int rectTop;
    private int rectRight;
    private int rectBottom;

    public Shadow(Context context) {
        this(context, null);
    }

    public Shadow(Context context, AttributeSet attrs) {
        super(context, attrs);
        maskPaint.setColor(Color.argb(153, 0, 0, 0));
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int cardWidth = (int) (w * 0.9f);
        int cardHeight = (int) (cardWidth * CARD_RATIO);
        rectLeft = (w - cardWidth) / 2;
        rectTop = (h - cardHeight) / 2;
        rectRight = rectLeft + cardWidth;
        rectBottom = rectTop + cardHeight;
        cardRect.set(rectLeft, rectTop, rectRight, rectBottom);
        maskPath.reset();
        maskPath.setFillType(Path.FillType.EVEN_ODD);
        maskPath.addRect(0, 0, w, h, Path.Direction.CW);
        maskPath.addRect(cardRect, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(maskPath, maskPaint);
        canvas.drawRect(cardRect, borderPaint);
    }

    public int getRectLeft() {
        return rectLeft;
    }

    public int getRectTop() {
        return rectTop;
    }

    public int getRectRight() {
        return rectRight;
    }

    public int getRectBottom() {
        return rectBottom;
    }

    public int getViewWidth() {
        return getWidth();
    }

    public int getViewHeight() {
        return getHeight();
    }
}
