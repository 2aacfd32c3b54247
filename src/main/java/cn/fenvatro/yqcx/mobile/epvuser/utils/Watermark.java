package cn.fenvatro.yqcx.mobile.epvuser.utils;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.fenvatro.yqcx.mobile.epvuser.base.BaseActivity;

/**
 * Description: 页面水印
 * Draws the text repeatedly, rotated and semi-transparent, over the activity's content. The
 * overlay is not clickable or focusable, so touches reach the views below it.
 */
public class Watermark {
    private static Watermark sInstance;

    /**
     * 水印文字颜色（半透明灰）
     */
    private static final int TEXT_COLOR = Color.argb(40, 0, 0, 0);
    private static final float TEXT_SIZE_DP = 14f;
    private static final float ROTATION = -30f;

    public static synchronized Watermark getInstance() {
        if (sInstance == null) {
            sInstance = new Watermark();
        }
        return sInstance;
    }

    public void show(BaseActivity activity, String text) {
        ViewGroup rootView = activity.findViewById(android.R.id.content);
        FrameLayout layout = new FrameLayout(activity);
        layout.setBackground(new WatermarkDrawable(text, SizeTool.dp2px(activity, TEXT_SIZE_DP)));
        layout.setClickable(false);
        layout.setFocusable(false);
        layout.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
        rootView.addView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private static class WatermarkDrawable extends Drawable {
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final String[] mLines;

        WatermarkDrawable(String text, float textSize) {
            // A tab (between phone and date) has no glyph, so it is drawn as spaces.
            mLines = text.replace("\t", "    ").split("\n");
            mPaint.setColor(TEXT_COLOR);
            mPaint.setTextSize(textSize);
        }

        @Override
        public void draw(Canvas canvas) {
            Rect bounds = getBounds();
            float lineHeight = mPaint.getFontSpacing();
            float blockWidth = 0;
            for (String line : mLines) {
                blockWidth = Math.max(blockWidth, mPaint.measureText(line));
            }
            float stepX = blockWidth + lineHeight * 3;
            float stepY = lineHeight * (mLines.length + 4);
            // The rotated grid must still cover the corners, so it spans the diagonal.
            int diagonal = (int) Math.hypot(bounds.width(), bounds.height());

            canvas.save();
            canvas.rotate(ROTATION, bounds.exactCenterX(), bounds.exactCenterY());
            int row = 0;
            for (float y = bounds.centerY() - diagonal; y < bounds.centerY() + diagonal; y += stepY, row++) {
                // Every other row is shifted by half a block, like bricks.
                float offset = row % 2 == 0 ? 0 : stepX / 2;
                for (float x = bounds.centerX() - diagonal - offset; x < bounds.centerX() + diagonal; x += stepX) {
                    for (int i = 0; i < mLines.length; i++) {
                        canvas.drawText(mLines[i], x, y + i * lineHeight, mPaint);
                    }
                }
            }
            canvas.restore();
        }

        @Override
        public void setAlpha(int alpha) {
            mPaint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            mPaint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
