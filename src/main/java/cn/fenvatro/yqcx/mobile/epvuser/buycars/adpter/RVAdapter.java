/*
 * Splits a flat data list into pages of pageSize items for a ViewPager, with each page shown as
 * its own grid RecyclerView. The constructor works out the page count and builds every page's
 * RecyclerView up front. Each page gets an inner adapter that copies its slice of the list. When a
 * row is bound or clicked, its index within the page is turned back into an index in the whole
 * list as pageSize * page + index. That whole-list index goes to the subclass's onBindView and to
 * the optional click listener, and subclasses supply the row layout and the binding.
 */
package cn.fenvatro.yqcx.mobile.epvuser.buycars.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class RVAdapter<TH> extends PagerAdapter {
    private int pageSize;
    private List<TH> dataList;
    private int pageCount;
    private Context mContext;
    private List<RecyclerView> mRecyclerViews;    //PagerView里面的RecyclerView
    private int mChildCount = 0;    //子条目控件的数量

    /**
     * 每页RecycleView的点击事件
     */
    private OnItemClickListener<TH> mOnItemClickListener;

    /**
     * @param context    上下文
     * @param dataList   数据集合
     * @param pageSize   每页显示多少条
     * @param spanCount  一行显示多少列
     */
    public RVAdapter(Context context, List<TH> dataList, int pageSize, int spanCount) {
        this.mContext = context;
        this.dataList = dataList;
        this.pageSize = pageSize;
        mRecyclerViews = new ArrayList<>();
        // 简单的判断用户传过来的数据有几页
        if (this.dataList == null || this.dataList.size() == 0) {
            pageCount = 0;
        } else {
            // Ceiling division that rounds the page count up. For example, 10 items with pageSize
            // 4 gives (10 - 1) / 4 + 1 = 3 pages. pageSize must be positive, because 0 throws
            // ArithmeticException here.
            pageCount = (this.dataList.size() - 1) / this.pageSize + 1;
        }
        // All pages and their data slices are fixed at this point, so later changes to dataList do
        // not change pageCount or the rows a page shows.
        for (int i = 0; i < pageCount; i++) {
            RecyclerView recyclerView = new RecyclerView(this.mContext);
            recyclerView.setLayoutManager(new GridLayoutManager(this.mContext, spanCount));//设置一行显示多少列
            recyclerView.setHasFixedSize(true);//RecyclerView大小不随内容变化
            // The inner adapter reads pageCount, pageSize and dataList in its constructor, so
            // those fields must be set before this loop runs.
            recyclerView.setAdapter(new RecyclerViewListAdapter(i));
            recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);//去掉滑动到底/顶部时的阴影
            mRecyclerViews.add(recyclerView);
        }
    }

    @Override
    public void notifyDataSetChanged() {
        mChildCount = getCount();
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page's RecyclerView itself as the key, so an identity check
        // is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The same prebuilt RecyclerView is reused for each position. destroyItem only detaches it
        // from the container, and it stays in mRecyclerViews so it can be added again later.
        container.addView(mRecyclerViews.get(position));
        return mRecyclerViews.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(mRecyclerViews.get(position));
    }

    /**
     * 每页RecycleView的点击事件
     */
    public interface OnItemClickListener<P> {
        void onItemClick(RecyclerViewHolder holder, int postion, P titleBean);
    }

    public void setOnItemClickListener(OnItemClickListener<TH> onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    //返回POSITION_NONE，notifyDataSetChanged时所有页面都会重新加载

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    /**
     * 设置你的实体布局
     */
    protected abstract int getLayoutId();

    /**
     * RecyclerViewHolde会返回出去，外部实现对控件赋值 等操作
     */
    protected abstract void onBindView(RecyclerViewHolder holder, int realPosition, TH data);

    class RecyclerViewListAdapter extends RecyclerView.Adapter<RecyclerViewHolder> {
        private LayoutInflater inflater;

        //区别是这是一页的
        private List<TH> mList;
        private int pagePosition;   //第几页

        public RecyclerViewListAdapter(int pagePosition) {
            this.pagePosition = pagePosition;
            this.inflater = LayoutInflater.from(mContext);
            mList = new ArrayList<>();
            int ps = pageSize;
            // The last page can be partly filled. With 10 items and pageSize 4, the last page is
            // page 2, which holds (10 - 1) % 4 + 1 = 2 items, indexes 8 and 9.
            if (pagePosition == pageCount - 1) {
                //这是最后一页了
                ps = (dataList.size() - 1) % pageSize + 1;
            }
            //该page在总数据里的起始位置
            int startIndex = pageSize * pagePosition;
            //从总数据中截取一页的数据
            for (int i = startIndex; i < startIndex + ps; i++) {
                mList.add(dataList.get(i));
            }
        }

        @Override
        public RecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = inflater.inflate(getLayoutId(), viewGroup, false);
            return new RecyclerViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerViewHolder holder, int i) {
            // A new click listener replaces the old one on every bind. The field is read at click
            // time, so a listener set after construction still takes effect.
            holder.getItemView().setOnClickListener(v -> {
                if (mOnItemClickListener != null) {
                    // For example, page 2 with pageSize 4 and row 1 gives index 9 in the whole
                    // list.
                    int trueI = pageSize * pagePosition + i;
                    mOnItemClickListener.onItemClick(holder, trueI, mList.get(i));
                }
            });
            onBindView(holder, pageSize * pagePosition + i, mList.get(i));
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }

    }

}
