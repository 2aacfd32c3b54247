// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served by Maven Central): only the members
// this app calls, written from the app's calls.
package com.chad.library.adapter.base;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Adapter over one item layout: inflates the layout id given to the constructor, creates the
 * holder class K named in the subclass's type arguments and hands each row to convert. It also
 * shows the empty view while the data is empty and, once a load-more listener is set, a footer
 * row that asks for the next page when it is bound (after a failed page, when it is tapped).
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    protected static final String TAG = BaseQuickAdapter.class.getSimpleName();

    private static final int ITEM_VIEW = 0;
    private static final int EMPTY_VIEW = 0x111;
    private static final int LOADING_VIEW = 0x222;

    protected Context mContext;
    protected List<T> mData;
    private final int mLayoutResId;

    private FrameLayout mEmptyLayout;
    private OnItemClickListener mOnItemClickListener;
    private OnItemChildClickListener mOnItemChildClickListener;
    private RequestLoadMoreListener mRequestLoadMoreListener;
    private RecyclerView mRecyclerView;
    private boolean mLoading;
    private boolean mLoadMoreEnd;
    private boolean mLoadMoreEndGone;
    private boolean mLoadMoreFail;

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    /** The list is kept as given (not copied), so the caller's list and the adapter share rows. */
    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.mLayoutResId = layoutResId;
        this.mData = data == null ? new ArrayList<>() : data;
    }

    protected abstract void convert(K helper, T item);

    public List<T> getData() {
        return mData;
    }

    /** Null when the position is outside the data. */
    public T getItem(int position) {
        if (position >= 0 && position < mData.size()) {
            return mData.get(position);
        }
        return null;
    }

    public void setNewData(List<T> data) {
        this.mData = data == null ? new ArrayList<>() : data;
        mLoading = false;
        mLoadMoreEnd = false;
        mLoadMoreEndGone = false;
        mLoadMoreFail = false;
        notifyDataSetChanged();
    }

    public void addData(Collection<? extends T> newData) {
        mData.addAll(newData);
        notifyDataSetChanged();
    }

    public void setEmptyView(View emptyView) {
        if (mEmptyLayout == null) {
            mEmptyLayout = new FrameLayout(emptyView.getContext());
            mEmptyLayout.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        mEmptyLayout.removeAllViews();
        if (emptyView.getParent() instanceof ViewGroup) {
            ((ViewGroup) emptyView.getParent()).removeView(emptyView);
        }
        mEmptyLayout.addView(emptyView);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
    }

    OnItemChildClickListener getOnItemChildClickListener() {
        return mOnItemChildClickListener;
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        mRequestLoadMoreListener = listener;
        mRecyclerView = recyclerView;
        notifyDataSetChanged();
    }

    /** 1 while a load-more footer row is shown, otherwise 0 (no listener, no data, or ended and gone). */
    public int getLoadMoreViewCount() {
        if (mRequestLoadMoreListener == null || mData.isEmpty()) {
            return 0;
        }
        if (mLoadMoreEnd && mLoadMoreEndGone) {
            return 0;
        }
        return 1;
    }

    /** The page asked for has arrived; the footer may ask for the next one. */
    public void loadMoreComplete() {
        mLoading = false;
        mLoadMoreFail = false;
        notifyDataSetChanged();
    }

    /** No more pages: gone=true removes the footer, false shows the "no more data" footer. */
    public void loadMoreEnd(boolean gone) {
        mLoading = false;
        mLoadMoreEnd = true;
        mLoadMoreEndGone = gone;
        mLoadMoreFail = false;
        notifyDataSetChanged();
    }

    /** The page asked for failed: the footer shows so and asks again only when tapped. */
    public void loadMoreFail() {
        mLoading = false;
        mLoadMoreFail = true;
        notifyDataSetChanged();
    }

    private boolean showEmptyView() {
        return mEmptyLayout != null && mData.isEmpty();
    }

    @Override
    public int getItemCount() {
        if (showEmptyView()) {
            return 1;
        }
        return mData.size() + getLoadMoreViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (showEmptyView()) {
            return EMPTY_VIEW;
        }
        if (position >= mData.size()) {
            return LOADING_VIEW;
        }
        return ITEM_VIEW;
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        if (viewType == EMPTY_VIEW) {
            if (mEmptyLayout.getParent() instanceof ViewGroup) {
                ((ViewGroup) mEmptyLayout.getParent()).removeView(mEmptyLayout);
            }
            return createHolder(mEmptyLayout);
        }
        if (viewType == LOADING_VIEW) {
            TextView loadMoreView = new TextView(mContext);
            loadMoreView.setGravity(Gravity.CENTER);
            int padding = (int) (16 * mContext.getResources().getDisplayMetrics().density);
            loadMoreView.setPadding(0, padding, 0, padding);
            loadMoreView.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // A tap on the failed footer clears the failure; binding it again asks for the page.
            loadMoreView.setOnClickListener(v -> {
                if (mLoadMoreFail) {
                    mLoadMoreFail = false;
                    notifyDataSetChanged();
                }
            });
            return createHolder(loadMoreView);
        }
        View itemView = LayoutInflater.from(mContext).inflate(mLayoutResId, parent, false);
        K holder = createHolder(itemView);
        itemView.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
                mOnItemClickListener.onItemClick(this, v, position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        holder.adapter = this;
        switch (holder.getItemViewType()) {
            case EMPTY_VIEW:
                break;
            case LOADING_VIEW:
                TextView loadMoreView = (TextView) holder.itemView;
                loadMoreView.setText(mLoadMoreEnd ? "没有更多数据" : mLoadMoreFail ? "加载失败，点击重试" : "正在加载中...");
                if (!mLoadMoreEnd && !mLoadMoreFail && !mLoading) {
                    mLoading = true;
                    // Asked after this layout pass, since the listener usually changes the data.
                    mRecyclerView.post(() -> mRequestLoadMoreListener.onLoadMoreRequested());
                }
                break;
            default:
                convert(holder, mData.get(position));
                break;
        }
    }

    /** Builds the K named in the subclass's type arguments through its (View) constructor. */
    @SuppressWarnings("unchecked")
    private K createHolder(View view) {
        Class<?> holderClass = BaseViewHolder.class;
        for (Class<?> c = getClass(); c != BaseQuickAdapter.class; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                for (Type arg : ((ParameterizedType) type).getActualTypeArguments()) {
                    if (arg instanceof Class && BaseViewHolder.class.isAssignableFrom((Class<?>) arg)) {
                        holderClass = (Class<?>) arg;
                    }
                }
            }
            if (holderClass != BaseViewHolder.class) {
                break;
            }
        }
        // An inner (non-static) holder class takes its adapter as the hidden first argument.
        boolean inner = holderClass.isMemberClass() && !Modifier.isStatic(holderClass.getModifiers());
        try {
            Constructor<?> constructor = inner
                    ? holderClass.getDeclaredConstructor(holderClass.getEnclosingClass(), View.class)
                    : holderClass.getDeclaredConstructor(View.class);
            constructor.setAccessible(true);
            return (K) (inner ? constructor.newInstance(this, view) : constructor.newInstance(view));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + holderClass.getName(), e);
        }
    }
}
