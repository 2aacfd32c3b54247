/*
 * Binds a list of BoutiqueSortBean rows to the given layout.
 */
package cn.fenvatro.yqcx.mobile.epvuser.boutique.adapter;

import cn.fenvatro.yqcx.mobile.epvuser.boutique.model.BoutiqueSortBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class BoutiqueSortAdapter extends BaseQuickAdapter<BoutiqueSortBean, BaseViewHolder> {

    public BoutiqueSortAdapter(int layoutResId, List<BoutiqueSortBean> data) {
        super(layoutResId, data);
    }

    /**
     * Nothing is bound per item, so each row shows its layout as inflated.
     */
    @Override
    protected void convert(BaseViewHolder holder, BoutiqueSortBean bean) {
    }

}
