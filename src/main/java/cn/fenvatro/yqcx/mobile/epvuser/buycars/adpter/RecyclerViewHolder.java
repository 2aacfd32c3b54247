/*
 * ViewHolder that caches child views by id in a SparseArray, so findViewById runs once per id for
 * each holder rather than on every bind, with small helpers for setting a TextView's text and
 * color.
 */
package cn.fenvatro.yqcx.mobile.epvuser.buycars.adpter;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewHolder extends RecyclerView.ViewHolder {

    private View mItemView;
    private final SparseArray<View> mViews;

    public RecyclerViewHolder(View itemView) {
        super(itemView);
        this.mViews = new SparseArray<>();
        mItemView = itemView;
    }

    public View getItemView() {
        return mItemView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            // A null result is cached too, but the next call reads it as a miss and searches
            // again.
            view = mItemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // The cast is unchecked. If the id belongs to a view of another type, ClassCastException
        // is thrown where the caller assigns the result.
        return (T) view;
    }

    public void setText(int viewId, String text) {
        TextView textView = getView(viewId);
        textView.setText(text);
    }

    public void setTextColor(int viewId, int color) {
        TextView textView = getView(viewId);
        textView.setTextColor(color);
    }
}
