/*
 * Binds each boutique detail entry into the gift content item layout as one line of text built
 * from the entry's boutique name and its purchase number.
 */
package cn.fenvatro.yqcx.mobile.epvuser.myorder.adapter;

import cn.fenvatro.yqcx.mobile.epvuser.R;
import cn.fenvatro.yqcx.mobile.epvuser.myorder.model.BoutiqueDetailBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class BoutiqueGiftContentAdapter extends BaseQuickAdapter<BoutiqueDetailBean.BoutiqueDetailListBean, BaseViewHolder> {

    public BoutiqueGiftContentAdapter(List<BoutiqueDetailBean.BoutiqueDetailListBean> data) {
        super(R.layout.item_epvuser_boutique_gift_content, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, BoutiqueDetailBean.BoutiqueDetailListBean item) {
        // The multiplication sign joins the two fields, so a purchase number of 2 renders as the
        // name followed by " × 2".
        helper.setText(R.id.text_epvuser_buycars_order_gift_content,
                item.getBoutiqueName() + " × " + item.getPurchaseNum());

    }


}
