/*
 * Binds the filter options, toggling two labels per row from the item's selected flag.
 */
package cn.fenvatro.yqcx.mobile.epvuser.boutique.adapter;

import cn.fenvatro.yqcx.mobile.epvuser.R;
import cn.fenvatro.yqcx.mobile.epvuser.boutique.model.BoutiqueNameBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 筛选Adapter
 */
public class BoutiqueScreenAdapter extends BaseQuickAdapter<BoutiqueNameBean, BaseViewHolder> {

    public BoutiqueScreenAdapter(int layoutResId, List<BoutiqueNameBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BoutiqueNameBean item) {
        // setGone shows a view when its flag is true and removes it from layout otherwise, so
        // exactly one of text_select and text_unselect is on screen.
        helper.setGone(R.id.text_select, item.isSelected())
                .setGone(R.id.text_unselect, !item.isSelected());
    }
}
