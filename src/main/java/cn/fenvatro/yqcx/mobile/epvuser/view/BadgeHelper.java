package cn.fenvatro.yqcx.mobile.epvuser.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import cn.fenvatro.yqcx.mobile.epvuser.R;

/**
 * 红点/数字角标。
 * Drawn in the target view's overlay at its top-right corner. Badge type 0 is a plain red dot,
 * type 1 a red circle (a pill for longer text) with white text. A count of 0 or an empty text
 * hides the badge. With overlap false the target gets extra top and right padding so its image
 * is not covered; ignoreTargetPadding puts the badge at the view's corner instead of the
 * content's corner.
 */
public class BadgeHelper extends Drawable {

    private static final int TYPE_POINT = 0;

    private final float density;
    private final Paint badgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF badgeRect = new RectF();

    private int badgeType = TYPE_POINT;
    private boolean isOverlap = true;
    private boolean ignoreTargetPadding;
    private String text = "";
    private ImageView target;

    public BadgeHelper(Context context) {
        density = context.getResources().getDisplayMetrics().density;
        badgePaint.setColor(ContextCompat.getColor(context, R.color.common_red));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(10 * context.getResources().getDisplayMetrics().scaledDensity);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public BadgeHelper setBadgeType(int badgeType) {
        this.badgeType = badgeType;
        return this;
    }

    public BadgeHelper setBadgeOverlap(boolean isOverlap, boolean ignoreTargetPadding) {
        this.isOverlap = isOverlap;
        this.ignoreTargetPadding = ignoreTargetPadding;
        return this;
    }

    /**
     * Attaches the badge to the target. Binding the same target again changes nothing.
     */
    public void bindToTargetView(ImageView target) {
        if (this.target == target) {
            return;
        }
        if (this.target != null) {
            this.target.getOverlay().remove(this);
        }
        this.target = target;
        if (!isOverlap) {
            int size = (int) badgeSize();
            target.setPadding(target.getPaddingLeft(), target.getPaddingTop() + size,
                    target.getPaddingRight() + size, target.getPaddingBottom());
        }
        setBounds(0, 0, target.getWidth(), target.getHeight());
        target.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> {
            if (v == this.target) {
                setBounds(0, 0, r - l, b - t);
            }
        });
        target.getOverlay().add(this);
    }

    public void setBadgeNumber(int number) {
        text = number > 0 ? String.valueOf(number) : "";
        invalidateSelf();
    }

    public void setBadgeCircle(String text) {
        this.text = text == null ? "" : text;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        if (target == null || TextUtils.isEmpty(text)) {
            return;
        }
        float right = getBounds().right;
        float top = getBounds().top;
        if (!ignoreTargetPadding) {
            right -= isOverlap ? target.getPaddingRight() : target.getPaddingRight() - badgeSize();
            top += isOverlap ? target.getPaddingTop() : target.getPaddingTop() - badgeSize();
        }
        if (badgeType == TYPE_POINT) {
            float radius = 4 * density;
            canvas.drawCircle(right - radius, top + radius, radius, badgePaint);
            return;
        }
        float height = badgeSize();
        float width = Math.max(height, textPaint.measureText(text) + 8 * density);
        badgeRect.set(right - width, top, right, top + height);
        canvas.drawRoundRect(badgeRect, height / 2, height / 2, badgePaint);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        canvas.drawText(text, badgeRect.centerX(), badgeRect.centerY() - (fm.ascent + fm.descent) / 2, textPaint);
    }

    private float badgeSize() {
        return badgeType == TYPE_POINT ? 8 * density : 16 * density;
    }

    @Override
    public void setAlpha(int alpha) {
        badgePaint.setAlpha(alpha);
        textPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        badgePaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
