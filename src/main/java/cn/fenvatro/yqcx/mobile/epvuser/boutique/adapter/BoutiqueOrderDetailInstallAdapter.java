/*
 * Lists installation options on the order detail screen, styling each row by the item's select
 * flag so the chosen option stands out from the rest.
 */
package cn.fenvatro.yqcx.mobile.epvuser.boutique.adapter;

import android.content.res.Resources;

import cn.fenvatro.yqcx.mobile.epvuser.R;
import cn.fenvatro.yqcx.mobile.epvuser.boutique.model.BoutiqueOrderInstallBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 用品安装
 */
public class BoutiqueOrderDetailInstallAdapter extends BaseQuickAdapter<BoutiqueOrderInstallBean, BaseViewHolder> {

    public BoutiqueOrderDetailInstallAdapter(int layoutResId, List<BoutiqueOrderInstallBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BoutiqueOrderInstallBean item) {
        Resources resources = mContext.getResources();
        // One isSelect check drives both styles: true gives the blue border and master text color,
        // false gives the baby-blue border on white with ts_second text; the name is set on every
        // bind because rows are reused.
        helper.setBackgroundRes(R.id.ll_epvuser_boutique_order_detail_model_item, item.isSelect() ? R.drawable.bg_boder_corner4_blue : R.drawable.bg_boder_corner4_baby_blue_whitebg)
                .setTextColor(R.id.text_epvuser_boutique_order_detail_model_unselect_name, item.isSelect() ? resources.getColor(R.color.master) : resources.getColor(R.color.ts_second))
                .setText(R.id.text_epvuser_boutique_order_detail_model_unselect_name, item.getName());
    }
}
