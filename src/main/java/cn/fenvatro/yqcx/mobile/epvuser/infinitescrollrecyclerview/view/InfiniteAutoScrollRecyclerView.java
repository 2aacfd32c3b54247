package cn.fenvatro.yqcx.mobile.epvuser.infinitescrollrecyclerview.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.fenvatro.yqcx.mobile.epvuser.R;
import cn.fenvatro.yqcx.mobile.epvuser.infinitescrollrecyclerview.adapter.InfiniteAutoScrollAdapter;
import cn.fenvatro.yqcx.mobile.epvuser.infinitescrollrecyclerview.model.QuotaGroupCustomerOccupied;

import java.util.List;

/**
 * 无限自动滚动列表（我的权益：品牌组额度）。
 * A horizontal list of brand-group cards that scrolls slowly and without end: the adapter reports
 * Int.MAX_VALUE items and wraps positions onto the data. Scrolling runs while the view is attached
 * and stops when it is detached.
 */
public class InfiniteAutoScrollRecyclerView extends RecyclerView {

    private static final long SCROLL_INTERVAL = 16;

    private InfiniteAutoScrollAdapter adapter;
    private final int scrollStep;
    private boolean isScrolling;

    private final Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            scrollBy(scrollStep, 0);
            postDelayed(this, SCROLL_INTERVAL);
        }
    };

    public InfiniteAutoScrollRecyclerView(Context context) {
        this(context, null);
    }

    public InfiniteAutoScrollRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        scrollStep = Math.max(1, (int) getResources().getDisplayMetrics().density);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
    }

    /**
     * Shows the groups and starts the endless scrolling. An empty list shows nothing, since the
     * adapter would otherwise fill the row with blank cards.
     */
    public void startScrolling(List<QuotaGroupCustomerOccupied> list) {
        removeCallbacks(scrollRunnable);
        isScrolling = !list.isEmpty();
        if (!isScrolling) {
            setAdapter(null);
            return;
        }
        if (adapter == null) {
            adapter = new InfiniteAutoScrollAdapter(R.layout.item_epvuser_buycars_interests_band, getContext());
        }
        adapter.notifyData(list);
        if (getAdapter() != adapter) {
            setAdapter(adapter);
        }
        if (isAttachedToWindow()) {
            postDelayed(scrollRunnable, SCROLL_INTERVAL);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (isScrolling) {
            postDelayed(scrollRunnable, SCROLL_INTERVAL);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(scrollRunnable);
        super.onDetachedFromWindow();
    }
}
