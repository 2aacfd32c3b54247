/*
 * Lists a customer's cars for selection, showing the model name and a colour line built from the
 * exterior and interior colours, with the selected car emphasized.
 */
package cn.fenvatro.yqcx.mobile.epvuser.boutique.adapter;

import android.graphics.Typeface;

import cn.fenvatro.yqcx.mobile.epvuser.R;
import cn.fenvatro.yqcx.mobile.epvuser.boutique.model.BoutiqueCustomerCarBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qiniu.android.utils.StringUtils;

import java.util.List;

/**
 * 选择车
 */
public class BoutiqueCarBottomListAdapter
    extends BaseQuickAdapter<BoutiqueCustomerCarBean, BaseViewHolder> {

  public BoutiqueCarBottomListAdapter(int layoutResId,
      List<BoutiqueCustomerCarBean> data) {
    super(layoutResId, data);
  }

  @Override protected void convert(BaseViewHolder helper, BoutiqueCustomerCarBean item) {
    // A null or empty colour becomes "". Exterior "Red" with no interior yields "Red ", and two
    // missing colours yield a single space.
    String vehColor = StringUtils.isNullOrEmpty(item.getVehColor())?"":item.getVehColor();
    vehColor = vehColor+" "+(!StringUtils.isNullOrEmpty(item.getVehInteriorColor())?item.getVehInteriorColor():"");
    // Selected rows get full opacity, bold text and the check image; other rows drop to 60%
    // opacity in normal weight.
    helper.setText(R.id.text_name, item.getModelName())
        .setText(R.id.text_color, vehColor)
        .setAlpha(R.id.text_name, item.isSelected()?1f:0.6f)
        .setTypeface(R.id.text_name, Typeface.defaultFromStyle(item.isSelected()?Typeface.BOLD:Typeface.NORMAL))
        .setGone(R.id.image_select, item.isSelected());
  }
}
