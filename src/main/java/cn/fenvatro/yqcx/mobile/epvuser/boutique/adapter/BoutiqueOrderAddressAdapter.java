/*
 * Lists the customer's saved delivery addresses. Each row shows a selected or unselected marker,
 * the name and phone, the joined province, city and region names, and the street address.
 */
package cn.fenvatro.yqcx.mobile.epvuser.boutique.adapter;

import cn.fenvatro.yqcx.mobile.epvuser.R;
import cn.fenvatro.yqcx.mobile.epvuser.boutique.model.BoutiqueOrderAddressBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class BoutiqueOrderAddressAdapter
    extends BaseQuickAdapter<BoutiqueOrderAddressBean, BaseViewHolder> {
  public BoutiqueOrderAddressAdapter(int layoutResId, List<BoutiqueOrderAddressBean> data) {
    super(layoutResId, data);
  }

  @Override protected void convert(BaseViewHolder helper, BoutiqueOrderAddressBean item) {
    // Name and phone are separated by three spaces, while province, city and region are joined
    // with no separator. The row and its edit text are registered with addOnClickListener, so taps
    // on them reach whatever item-child click listener the owner sets on this adapter.
    helper.setImageResource(R.id.image_epvuser_boutique_order_address_select,
        item.isSelect() ? R.drawable.ic_epvuser_boutique_address_select
            : R.drawable.ic_epvuser_boutique_address_unselect)
        .setText(R.id.text_epvuser_boutique_order_address_name_and_phone,
            item.getCustomerName() + "   " + item.getCustomerPhoneNo())
        .setText(R.id.text_epvuser_boutique_order_address_detail_address,
            item.getProvinceName() + item.getCityName() + item.getRegionName())
        .setText(R.id.text_epvuser_boutique_order_address_area, item.getAddress())
        .addOnClickListener(R.id.rl_epvuser_boutique_order_address_item)
        .addOnClickListener(R.id.text_epvuser_boutique_order_address_edit);
  }
}
