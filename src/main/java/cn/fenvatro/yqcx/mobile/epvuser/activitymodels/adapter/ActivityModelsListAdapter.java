/*
 * Binds each promotion row for one tab of a promotion list: title, start and end dates, a status
 * label, a banner image, and a colored strip chosen by row position. It also runs a live hours,
 * minutes and seconds countdown for the row. The tab value given to the constructor picks red
 * "ends in" text counting to the end date (flag 1), or green "starts in" text counting to the
 * start date (flag 2). Timers are kept in a map keyed by the row's countdown TextView, so a reused
 * row stops its old timer before starting a new one. When a countdown ends, or has already ended,
 * the adapter asks its OnRefreshListener to reload.
 */
package cn.fenvatro.yqcx.mobile.epvuser.activitymodels.adapter;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Html;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.fenvatro.yqcx.mobile.epvuser.R;
import cn.fenvatro.yqcx.mobile.epvuser.activitymodels.model.ActivityBean;
import cn.fenvatro.yqcx.mobile.epvuser.glide.GlideUtils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.DateUtils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.LogUtils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.TimeUtils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.Utils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.MessageFormat;
import java.util.List;

public class ActivityModelsListAdapter extends BaseQuickAdapter<ActivityBean, BaseViewHolder> {
    /**
     * 上下文环境
     */
    private Context mContext;
    /**
     *进行中:1 待开始:2
     */
    private int promotionFlag;
    /**
     * 刷新数据
     */
    private OnRefreshListener mOnRefreshListener;
    /**
     * Running countdowns keyed by the hash code of the countdown TextView they write to; convert
     * cancels the old timer for a view before starting a new one, and cancelAllTimers empties the
     * map.
     */
    private SparseArray<CountDownTimer> countDownCounters;

    /**
     * The data list is handed to the base adapter, so the caller can change the same list object
     * and then notify.
     */
    public ActivityModelsListAdapter(Context context, List<ActivityBean> data, int promotionFlag) {
        super(R.layout.item_epvuser_buycars_activity, data);
        this.mContext = context;
        this.promotionFlag = promotionFlag;
        countDownCounters = new SparseArray<>();
    }

    /**
     * Called for each bind, including rebinding a reused holder, so every view state set here must
     * be set in both branches of each choice.
     */
    @Override
    protected void convert(BaseViewHolder helper, ActivityBean item) {
        int position = helper.getAdapterPosition();
        LogUtils.d(TAG, "position:" + position);
        TextView tvActivityTime = helper.itemView.findViewById(R.id.text_epvuser_buycars_activity_item_time);
        TextView tvState = helper.itemView.findViewById(R.id.text_epvuser_buycars_activity_item_state);
        ImageView imgBack = helper.itemView.findViewById(R.id.image_epvuser_buycars_activity_item_car);
        TextView tvTitle = helper.itemView.findViewById(R.id.text_epvuser_buycars_activity_item_name);
        TextView tvTime = helper.itemView.findViewById(R.id.text_epvuser_buycars_activity_item_date);
        ImageView ivRush = helper.itemView.findViewById(R.id.image_epvuser_rush);
        ImageView ivColor = helper.itemView.findViewById(R.id.image_color);
        tvTitle.setText(item.getPromotionName());
        Utils.setTextBold(tvTitle, true);
        // Start and end dates are treated as epoch milliseconds, the same scale the countdown
        // below compares against System.currentTimeMillis().
        String startTime = DateUtils.timeStamp2Date(item.getStartDate() + "", "MM/dd HH:mm:ss");
        String endTime = DateUtils.timeStamp2Date(item.getEndDate() + "", "MM/dd HH:mm:ss");
        tvTime.setText(MessageFormat.format("{0} 至\n{1}", startTime, endTime));
        // Any flag other than 1 gets the "upcoming" look here, while the countdown below only
        // handles 1 and 2.
        if (promotionFlag == 1) {
            tvState.setTextColor(mContext.getResources().getColor(R.color.commen_red));
            tvState.setText(mContext.getString(R.string.epvuser_buycars_activity_item_inprogress));
            ivRush.setVisibility(View.VISIBLE);
        } else {
            tvState.setTextColor(mContext.getResources().getColor(R.color.master));
            tvState.setText(mContext.getString(R.string.epvuser_buycars_activity_item_upcoming));
            ivRush.setVisibility(View.GONE);
        }
        GlideUtils.loadImage(mContext, R.drawable.shape_placeholder_banner, item.getActiveImageUrl(), imgBack);
        // The strip art cycles every three rows, e.g. position 4 gives 4 % 3 = 1 and the type2
        // image; a holder without a position (-1) matches no branch and keeps whatever image it
        // had.
        if (helper.getAdapterPosition() % 3 == 0) {
            GlideUtils.loadImage(mContext, R.drawable.ic_epvuser_activity_underway_left_type1, "", ivColor);
        } else if (helper.getAdapterPosition() % 3 == 1) {
            GlideUtils.loadImage(mContext, R.drawable.ic_epvuser_activity_underway_left_type2, "", ivColor);
        } else if (helper.getAdapterPosition() % 3 == 2) {
            GlideUtils.loadImage(mContext, R.drawable.ic_epvuser_activity_underway_left_type3, "", ivColor);
        }
        // A reused holder still has the timer from its previous row; cancelling it stops two
        // timers from writing to the same TextView.
        CountDownTimer timer = countDownCounters.get(tvActivityTime.hashCode());
        if (timer != null) {
            timer.cancel();
        }
        // Remaining time is the target date minus now, e.g. an end date 90,000 ms ahead gives a
        // 90-second timer ticking once a second; a flag other than 1 or 2 keeps 0 and falls into
        // the expired branch.
        long countDown = 0;
        if (promotionFlag == 1) {
            countDown = item.getEndDate();
        } else if (promotionFlag == 2) {
            countDown = item.getStartDate();
        }
        countDown -= System.currentTimeMillis();
        if (countDown > 0) {
            // Each tick splits the remaining milliseconds into hour, minute and second parts
            // through TimeUtils and writes them as colored HTML text.
            timer = new CountDownTimer(countDown, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    String countTimeHour = TimeUtils.getCountTimeUse(millisUntilFinished, 0);
                    String countTimeMin = TimeUtils.getCountTimeUse(millisUntilFinished, 1);
                    String countTimeSec = TimeUtils.getCountTimeUse(millisUntilFinished, 2);
                    if (promotionFlag == 1) {
                        tvActivityTime.setText(Html.fromHtml("<font color = '#6981AF'>距结束</font> <font color= '#FE4938'>"
                                + countTimeHour + "</font> <font color = '#6981AF'>时</font> <font color= '#FE4938'>" + countTimeMin
                                + "</font>  <font color = '#6981AF'>分</font> <font color= '#FE4938'>" + countTimeSec + "</font> <font color = '#6981AF'>秒</font> "));
                    } else if (promotionFlag == 2) {
                        tvActivityTime.setText(Html.fromHtml("<font color = '#6981AF'>距开始</font> <font color= '#37BE4D'>"
                                + countTimeHour + "</font> <font color = '#6981AF'>时</font> <font color= '#37BE4D'>" + countTimeMin
                                + "</font>  <font color = '#6981AF'>分</font> <font color= '#37BE4D'>" + countTimeSec + "</font> <font color = '#6981AF'>秒</font> "));
                    }
                }

                @Override
                public void onFinish() {
                    // onTick may not run for the final second, so finish writes an explicit
                    // all-zero display.
                    if (promotionFlag == 1) {
                        tvActivityTime.setText(Html.fromHtml("<font color = '#6981AF'>距结束</font> <font color= '#FE4938'>00</font> <font color = '#6981AF'>时</font> <font color= '#FE4938'>00</font>  <font color = '#6981AF'>分</font> <font color= '#FE4938'>00</font> <font color = '#6981AF'>秒</font> "));
                    } else if (promotionFlag == 2) {
                        tvActivityTime.setText(Html.fromHtml("<font color = '#6981AF'>距开始</font> <font color= '#37BE4D'>00</font> <font color = '#6981AF'>时</font> <font color= '#37BE4D'>00</font>  <font color = '#6981AF'>分</font> <font color= '#37BE4D'>00</font> <font color = '#6981AF'>秒</font> "));
                    }
                    if (mOnRefreshListener != null) {
                        // The position is read when the timer fires rather than captured at bind
                        // time, because rows may have moved since; a holder that has left the list
                        // reports NO_POSITION and is skipped.
                        final int tempPosition = helper.getAdapterPosition();
                        // 倒计时结束自动刷新
                        if (tempPosition != RecyclerView.NO_POSITION) {
                            // The reload is posted 50 ms later instead of called inline, so it
                            // does not run inside the timer callback.
                            new Handler().postDelayed(() -> mOnRefreshListener.onRefresh(tempPosition), 50);
                        }
                    }
                }
            }.start();
            // Stored so a later rebind of this same view, or cancelAllTimers, can stop it.
            countDownCounters.put(tvActivityTime.hashCode(), timer);
        } else {
            // The target time has already passed, so no timer is started; the text is cleared and
            // a reload is requested the same way as when a countdown finishes.
            tvActivityTime.setText("");
            if (mOnRefreshListener != null) {
                final int tempPosition = helper.getAdapterPosition();
                // 倒计时结束自动刷新
                if (tempPosition != RecyclerView.NO_POSITION) {
                    new Handler().postDelayed(() -> mOnRefreshListener.onRefresh(tempPosition), 50);
                }
            }
        }
    }

    /**
     * Cancels every running countdown, for the screen that is going away.
     */
    public void cancelAllTimers() {
        // Iterates by index because SparseArray exposes values through valueAt, not an iterator.
        for (int i = 0; i < countDownCounters.size(); i++) {
            countDownCounters.valueAt(i).cancel();
        }
        // Clearing also drops the references, so a later convert finds no stale timer to cancel.
        countDownCounters.clear();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.mOnRefreshListener = listener;
    }

    /**
     * Implemented by the owner to reload the list; receives the adapter position of the row whose
     * countdown ran out.
     */
    public interface OnRefreshListener {
        void onRefresh(int position);
    }
}
