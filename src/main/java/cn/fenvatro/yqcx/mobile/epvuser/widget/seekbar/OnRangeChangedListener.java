package cn.fenvatro.yqcx.mobile.epvuser.widget.seekbar;

/**
 * 区间滑动条的监听
 */
public interface OnRangeChangedListener {

    /**
     * Called whenever a thumb moves, by a drag (isFromUser true) or by setProgress (false).
     */
    void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser);

    void onStartTrackingTouch(RangeSeekBar view, boolean isLeft);

    void onStopTrackingTouch(RangeSeekBar view, boolean isLeft);
}
