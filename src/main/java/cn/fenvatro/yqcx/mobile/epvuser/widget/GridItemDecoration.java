package cn.fenvatro.yqcx.mobile.epvuser.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格分割线。
 * Draws the divider drawable between cells: between rows and, with a GridLayoutManager, between
 * columns. Nothing is drawn after the last row or the last column. With a LinearLayoutManager each
 * item is one row (VERTICAL) or one column (HORIZONTAL).
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {

    private Drawable mDivider;
    private final int mOrientation;

    /**
     * @param orientation LinearLayoutManager.VERTICAL or HORIZONTAL, the direction the list runs
     */
    public GridItemDecoration(Context context, int orientation) {
        mOrientation = orientation;
        // Until setDrawable is called, the theme's list divider is used.
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        mDivider = a.getDrawable(0);
        a.recycle();
    }

    public void setDrawable(Drawable drawable) {
        mDivider = drawable;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        if (mDivider == null) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        int spanCount = getSpanCount(parent);
        boolean lastLine = position / spanCount == (count - 1) / spanCount;
        boolean lastInLine = position % spanCount == spanCount - 1 || position == count - 1;
        int lineGap = lastLine ? 0 : (mOrientation == LinearLayoutManager.VERTICAL
                ? dividerHeight() : dividerWidth());
        int cellGap = lastInLine ? 0 : (mOrientation == LinearLayoutManager.VERTICAL
                ? dividerWidth() : dividerHeight());
        if (mOrientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, cellGap, lineGap);
        } else {
            outRect.set(0, 0, lineGap, cellGap);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (mDivider == null) {
            return;
        }
        int count = state.getItemCount();
        int spanCount = getSpanCount(parent);
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int left = child.getLeft() - params.leftMargin;
            int top = child.getTop() - params.topMargin;
            int right = child.getRight() + params.rightMargin;
            int bottom = child.getBottom() + params.bottomMargin;
            boolean lastLine = position / spanCount == (count - 1) / spanCount;
            boolean lastInLine = position % spanCount == spanCount - 1 || position == count - 1;
            boolean vertical = mOrientation == LinearLayoutManager.VERTICAL;
            // The divider below (vertical) or right of (horizontal) the cell's line.
            if (!lastLine) {
                if (vertical) {
                    mDivider.setBounds(left, bottom, right + (lastInLine ? 0 : dividerWidth()),
                            bottom + dividerHeight());
                } else {
                    mDivider.setBounds(right, top, right + dividerWidth(),
                            bottom + (lastInLine ? 0 : dividerHeight()));
                }
                mDivider.draw(c);
            }
            // The divider between this cell and the next one in the same line.
            if (!lastInLine) {
                if (vertical) {
                    mDivider.setBounds(right, top, right + dividerWidth(), bottom);
                } else {
                    mDivider.setBounds(left, bottom, right, bottom + dividerHeight());
                }
                mDivider.draw(c);
            }
        }
    }

    /**
     * A color drawable has no size of its own; it is drawn 1px thick.
     */
    private int dividerHeight() {
        return Math.max(1, mDivider.getIntrinsicHeight());
    }

    private int dividerWidth() {
        return Math.max(1, mDivider.getIntrinsicWidth());
    }

    private int getSpanCount(RecyclerView parent) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            return ((GridLayoutManager) layoutManager).getSpanCount();
        }
        return 1;
    }
}
