// Stand-in for hongyang flowlayout-lib 1.0.3 (not served by Maven Central): only the members this
// app calls, written from the app's calls.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * A FlowLayout of tags made by a TagAdapter. Tapping a tag toggles its selection: the adapter's
 * onSelected or unSelected is called with the tag's position and view. Any number of tags can be
 * selected.
 */
public class TagFlowLayout extends FlowLayout {
    private TagAdapter<?> mTagAdapter;
    private final Set<Integer> mSelectedPositions = new HashSet<>();

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter<?> adapter) {
        mTagAdapter = adapter;
        adapter.mTagFlowLayout = this;
        mSelectedPositions.clear();
        changeAdapter();
    }

    void changeAdapter() {
        removeAllViews();
        int count = mTagAdapter.getCount();
        for (Iterator<Integer> it = mSelectedPositions.iterator(); it.hasNext(); ) {
            if (it.next() >= count) {
                it.remove();
            }
        }
        for (int i = 0; i < count; i++) {
            View tagView = tagView(mTagAdapter, i);
            final int position = i;
            tagView.setOnClickListener(v -> toggle(position, v));
            addView(tagView);
        }
    }

    private <T> View tagView(TagAdapter<T> adapter, int position) {
        return adapter.getView(this, position, adapter.getItem(position));
    }

    private void toggle(int position, View view) {
        if (mSelectedPositions.remove(position)) {
            mTagAdapter.unSelected(position, view);
        } else {
            mSelectedPositions.add(position);
            mTagAdapter.onSelected(position, view);
        }
    }
}
