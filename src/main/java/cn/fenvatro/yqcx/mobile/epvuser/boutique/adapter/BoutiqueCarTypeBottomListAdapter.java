/*
 * Renders one level of a car-type tree in a bottom list. Rows with children show a right arrow,
 * while leaf rows show a green check only when selected.
 */
package cn.fenvatro.yqcx.mobile.epvuser.boutique.adapter;

import cn.fenvatro.yqcx.mobile.epvuser.R;
import cn.fenvatro.yqcx.mobile.epvuser.boutique.model.BoutiqueOrderDetailModelBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class BoutiqueCarTypeBottomListAdapter extends BaseQuickAdapter<BoutiqueOrderDetailModelBean, BaseViewHolder> {


  public BoutiqueCarTypeBottomListAdapter(int layoutResId,
      List<BoutiqueOrderDetailModelBean> data) {
    super(layoutResId, data);
  }

  @Override protected void convert(BaseViewHolder helper, BoutiqueOrderDetailModelBean item) {
    helper.setText(R.id.text_dealer, item.getLabel())
        .setTextColor(R.id.text_dealer, item.isSelected()?mContext.getResources().getColor(R.color.text_column_right) : mContext.getResources().getColor(R.color.tv_upload));
    // Making the icon visible first matters for recycled rows: without it, a row last used for an
    // unselected leaf would keep a parent row's arrow hidden.
    helper.setGone(R.id.image_select,true);
    if(item.getChildren() != null && item.getChildren().size()>0){
      // Branch rows show the arrow even when selected, so a branch's selection shows only through
      // the text colour.
      helper.setBackgroundRes(R.id.image_select,R.drawable.ic_epvuser_arrow_right_dark);
    }else{
      if(item.isSelected()) {
        helper.setBackgroundRes(R.id.image_select,R.drawable.ic_epvuser_brand_selected_green);
        helper.setVisible(R.id.image_select, true);
      }else {
        helper.setGone(R.id.image_select, false);
      }
    }

  }
}
