package cn.fenvatro.yqcx.mobile.epvuser.widget.rating;

import android.content.Context;
import android.graphics.Path;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import cn.fenvatro.yqcx.mobile.epvuser.R;

/**
 * 星级评分条：一行5颗星。
 * The rating is a whole number of stars from 1 to 5. A tap sets it when the bar is clickable, and
 * a drag along the bar changes it when it is scrollable. The listener hears only changes made by
 * the user; setRating does not call it, so a recycled row cannot write into its previous item.
 */
public class BaseRatingBar extends LinearLayout {

    public interface OnRatingChangeListener {
        void onRatingChange(BaseRatingBar ratingBar, float rating, boolean fromUser);
    }

    private static final int NUM_STARS = 5;

    private final ImageView[] stars = new ImageView[NUM_STARS];
    private float rating;
    private boolean scrollable = true;
    private OnRatingChangeListener onRatingChangeListener;

    public BaseRatingBar(Context context) {
        this(context, null);
    }

    public BaseRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int size = dp2px(20);
        int padding = dp2px(3);
        for (int i = 0; i < NUM_STARS; i++) {
            ImageView star = new ImageView(context);
            star.setPadding(padding, padding, padding, padding);
            addView(star, new LayoutParams(size + padding * 2, size + padding * 2));
            stars[i] = star;
        }
        updateStars();
    }

    public void setRating(float rating) {
        this.rating = Math.max(0, Math.min(NUM_STARS, rating));
        updateStars();
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    public void setOnRatingChangeListener(OnRatingChangeListener onRatingChangeListener) {
        this.onRatingChangeListener = onRatingChangeListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isClickable() && !scrollable) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (scrollable && getParent() != null) {
                    // Keeps a surrounding list from taking over the drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (scrollable) {
                    changeRatingFromUser(ratingAt(event.getX()));
                }
                break;
            case MotionEvent.ACTION_UP:
                if (isClickable() || scrollable) {
                    changeRatingFromUser(ratingAt(event.getX()));
                }
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Called with the star that the user's new rating ends on.
     */
    protected void onUserRatingChanged(ImageView star) {
    }

    private void changeRatingFromUser(int newRating) {
        if (newRating == rating) {
            return;
        }
        setRating(newRating);
        onUserRatingChanged(stars[newRating - 1]);
        if (onRatingChangeListener != null) {
            onRatingChangeListener.onRatingChange(this, rating, true);
        }
    }

    private int ratingAt(float x) {
        for (int i = 0; i < NUM_STARS; i++) {
            if (x < stars[i].getRight()) {
                return i + 1;
            }
        }
        return NUM_STARS;
    }

    private void updateStars() {
        int filledColor = ContextCompat.getColor(getContext(), R.color.orange);
        int emptyColor = ContextCompat.getColor(getContext(), R.color.common_divider);
        for (int i = 0; i < NUM_STARS; i++) {
            stars[i].setImageDrawable(createStar(i < Math.round(rating) ? filledColor : emptyColor));
        }
    }

    private ShapeDrawable createStar(int color) {
        // A five-pointed star in a 100x100 box.
        Path path = new Path();
        for (int i = 0; i < 10; i++) {
            double angle = Math.PI / 2 + i * Math.PI / 5;
            float radius = i % 2 == 0 ? 50f : 20f;
            float x = (float) (50 + radius * Math.cos(angle));
            float y = (float) (52 - radius * Math.sin(angle));
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        path.close();
        ShapeDrawable drawable = new ShapeDrawable(new PathShape(path, 100, 100));
        drawable.getPaint().setColor(color);
        drawable.setIntrinsicWidth(dp2px(20));
        drawable.setIntrinsicHeight(dp2px(20));
        return drawable;
    }

    private int dp2px(float dpVal) {
        return (int) (dpVal * getResources().getDisplayMetrics().density + 0.5f);
    }
}
