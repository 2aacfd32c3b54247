/*
 * Renders each bottom-dialog option as its name, using one text colour for the selected item and
 * another for the rest.
 */
package cn.fenvatro.yqcx.mobile.epvuser.boutique.adapter;

import cn.fenvatro.yqcx.mobile.epvuser.R;
import cn.fenvatro.yqcx.mobile.epvuser.boutique.model.BoutitqueBottomDialogBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class BoutiqueBottomListAdapter extends BaseQuickAdapter<BoutitqueBottomDialogBean, BaseViewHolder> {


  public BoutiqueBottomListAdapter(int layoutResId,
      List<BoutitqueBottomDialogBean> data) {
    super(layoutResId, data);
  }

  @Override protected void convert(BaseViewHolder helper, BoutitqueBottomDialogBean item) {
    // Both the colour and the check visibility are set on every bind, so rows reused from a
    // selected item reset correctly.
    helper.setText(R.id.text_dealer, item.getName())
        .setTextColor(R.id.text_dealer, item.isSelected()?mContext.getResources().getColor(R.color.text_column_right) : mContext.getResources().getColor(R.color.tv_upload))
        .setGone(R.id.image_select, item.isSelected());
  }
}
