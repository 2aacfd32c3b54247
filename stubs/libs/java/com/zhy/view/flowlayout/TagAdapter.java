// Stand-in for hongyang flowlayout-lib 1.0.3 (not served by Maven Central): only the members this
// app calls, written from the app's calls.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.List;

/**
 * Gives TagFlowLayout one view per item and hears which tags the user selects.
 */
public abstract class TagAdapter<T> {
    private final List<T> mTagDatas;
    /** The layout showing this adapter; it rebuilds its tags on notifyDataChanged. */
    TagFlowLayout mTagFlowLayout;

    public TagAdapter(List<T> datas) {
        mTagDatas = datas;
    }

    int getCount() {
        return mTagDatas.size();
    }

    T getItem(int position) {
        return mTagDatas.get(position);
    }

    /**
     * Makes every tag view again from the current list; the selected positions stay selected.
     */
    public void notifyDataChanged() {
        if (mTagFlowLayout != null) {
            mTagFlowLayout.changeAdapter();
        }
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /**
     * Called when a tap selects the tag at position.
     */
    public void onSelected(int position, View view) {
    }

    /**
     * Called when a tap on a selected tag unselects it.
     */
    public void unSelected(int position, View view) {
    }
}
