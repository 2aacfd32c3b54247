/*
 * Shows the gifts inside a gift pack on the order detail screen: each row binds one promotion
 * item's name and its count from the list passed to the constructor.
 */
package cn.fenvatro.yqcx.mobile.epvuser.boutique.adapter;

import cn.fenvatro.yqcx.mobile.epvuser.R;
import cn.fenvatro.yqcx.mobile.epvuser.boutique.model.BoutiqueActiveBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 礼包中礼品列表
 */
public class BoutiqueOrderDetailGiftListAdapter extends BaseQuickAdapter<BoutiqueActiveBean.BoutiquePromotionItemListBean, BaseViewHolder> {

    public BoutiqueOrderDetailGiftListAdapter(int layoutResId, List<BoutiqueActiveBean.BoutiquePromotionItemListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BoutiqueActiveBean.BoutiquePromotionItemListBean item) {
        // The count gets an x prefix, so a promotion count of 3 reads x3.
        helper.setText(R.id.text_epvuser_boutique_order_detail_gift_name, item.getBoutiqueName())
                .setText(R.id.text_epvuser_boutique_order_detail_gift_count, "x" + item.getPromotionCount());
    }
}
