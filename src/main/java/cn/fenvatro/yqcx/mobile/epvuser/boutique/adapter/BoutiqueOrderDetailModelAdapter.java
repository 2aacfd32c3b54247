/*
 * Renders the model choices on the order detail screen, switching each row between a selected and
 * an unselected look based on the item's select flag.
 */
package cn.fenvatro.yqcx.mobile.epvuser.boutique.adapter;

import cn.fenvatro.yqcx.mobile.epvuser.R;
import cn.fenvatro.yqcx.mobile.epvuser.boutique.model.BoutiqueOrderAddressBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 订单详情选择车型
 */
public class BoutiqueOrderDetailModelAdapter extends BaseQuickAdapter<BoutiqueOrderAddressBean, BaseViewHolder> {

    public BoutiqueOrderDetailModelAdapter(int layoutResId, List<BoutiqueOrderAddressBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BoutiqueOrderAddressBean item) {
        // When selected, the row gets the blue border, the unselect label is gone and the select
        // label shows; when not, the select label only turns invisible, so it still takes up
        // space.
        helper.setBackgroundRes(R.id.ll_epvuser_boutique_order_detail_model_item, item.isSelect() ? R.drawable.bg_boder_corner4_blue : R.drawable.bg_boder_corner4_baby_blue_whitebg)
                .setGone(R.id.text_epvuser_boutique_order_detail_model_unselect_name, !item.isSelect())
                .setVisible(R.id.text_epvuser_boutique_order_detail_model_select_name, item.isSelect());
    }
}
