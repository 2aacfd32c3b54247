/*
 * Renders each selectable promotion in a bottom list as its name, coloured by whether the item is
 * selected.
 */
package cn.fenvatro.yqcx.mobile.epvuser.boutique.adapter;

import cn.fenvatro.yqcx.mobile.epvuser.R;
import cn.fenvatro.yqcx.mobile.epvuser.boutique.model.BoutiqueSelectActiveBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 商品活动
 */
public class BoutiqueActiveBottomListAdapter
    extends BaseQuickAdapter<BoutiqueSelectActiveBean, BaseViewHolder> {

  public BoutiqueActiveBottomListAdapter(int layoutResId,
      List<BoutiqueSelectActiveBean> data) {
    super(layoutResId, data);
  }

  @Override protected void convert(BaseViewHolder helper, BoutiqueSelectActiveBean item) {
    // setGone shows the check image only for selected items and removes it from layout otherwise,
    // so recycled rows never keep a stale mark.
    helper.setText(R.id.text_dealer, item.getPromotionName())
        .setTextColor(R.id.text_dealer, item.isSelected()?mContext.getResources().getColor(R.color.text_column_right) : mContext.getResources().getColor(R.color.tv_upload))
        .setGone(R.id.image_select, item.isSelected());
  }
}
