package cn.fenvatro.yqcx.mobile.epvuser.widget.rating;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 带缩放动画的星级评分条：用户选中的那颗星放大后弹回。
 */
public class ScaleRatingBar extends BaseRatingBar {

    public ScaleRatingBar(Context context) {
        this(context, null);
    }

    public ScaleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onUserRatingChanged(ImageView star) {
        star.setScaleX(1.3f);
        star.setScaleY(1.3f);
        star.animate().scaleX(1f).scaleY(1f).setDuration(200).start();
    }
}
