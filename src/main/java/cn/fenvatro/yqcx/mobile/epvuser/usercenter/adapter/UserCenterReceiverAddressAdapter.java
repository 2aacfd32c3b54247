/*
 * Binds receiver-address rows inside swipe-to-delete layouts and sends select, edit and delete
 * taps to one listener registered through setOnDelListener. The first item in the list gets its
 * own delete background and hides its divider, while every other row shows it. The delete action
 * first closes the open swipe menu and then notifies the listener, which is expected to change the
 * data. Rows also register two child ids with the adapter's own child-click mechanism, next to the
 * direct listeners.
 */
package cn.fenvatro.yqcx.mobile.epvuser.usercenter.adapter;

import android.view.View;
import android.widget.TextView;

import cn.fenvatro.yqcx.mobile.epvuser.R;
import cn.fenvatro.yqcx.mobile.epvuser.boutique.model.BoutiqueOrderAddressBean;
import cn.fenvatro.yqcx.mobile.epvuser.utils.Utils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.util.List;

public class UserCenterReceiverAddressAdapter extends BaseQuickAdapter<BoutiqueOrderAddressBean, BaseViewHolder> {

    public UserCenterReceiverAddressAdapter(int layoutResId, List<BoutiqueOrderAddressBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, BoutiqueOrderAddressBean bean) {

        // Final copy captured by the anonymous click listeners below.
        final BoutiqueOrderAddressBean item = bean;
        // indexOf compares with equals and returns the first match, so a row counts as first only
        // if its bean equals the head of getData().
        int index = getData().indexOf(bean);
        if (index == 0) {
            baseViewHolder.setBackgroundRes(R.id.layout_delete, R.drawable.bg_btn_red_right_bottom_corner);
            baseViewHolder.setGone(R.id.view_line, false);
        } else {
            baseViewHolder.setBackgroundRes(R.id.layout_delete, R.drawable.bg_btn_red_right_corner);
            baseViewHolder.setGone(R.id.view_line, true);
        }
        // Tapping the select icon and tapping the content area both report onItemClick; all of
        // these handlers call mOnSwipeListener directly, so setOnDelListener has to run before any
        // row is tapped.
        baseViewHolder.getView(R.id.image_epvuser_boutique_order_address_select).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnSwipeListener.onItemClick(item);
            }
        });

        baseViewHolder.getView(R.id.layout_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnSwipeListener.onItemClick(item);
            }
        });

        baseViewHolder.getView(R.id.text_epvuser_order_address_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnSwipeListener.onEdit(item);
            }
        });

        baseViewHolder.getView(R.id.layout_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The open swipe menu is closed before onDelete runs, so it is already collapsing
                // when the listener changes the list; the null check covers the case where no menu
                // is open.
                SwipeMenuLayout viewCache = SwipeMenuLayout.getViewCache();
                if (null != viewCache) {
                    viewCache.smoothClose();
                }
                mOnSwipeListener.onDelete(item);
            }
        });

        TextView name = baseViewHolder.itemView.findViewById(R.id.text_epvuser_boutique_order_address_name_and_phone);
        Utils.setTextBold(name, true);

        // The select icon shows the checked or unchecked drawable based on isSelect(); the name
        // and phone are joined by three spaces, and province, city and region are joined with no
        // separator.
        baseViewHolder
                .setImageResource(R.id.image_epvuser_boutique_order_address_select, bean.isSelect() ? R.drawable.ic_epvuser_boutique_address_select : R.drawable.ic_epvuser_boutique_address_unselect)
                .setText(R.id.text_epvuser_boutique_order_address_name_and_phone, bean.getCustomerName() + "   " + bean.getCustomerPhoneNo())
                .setText(R.id.text_epvuser_boutique_order_address_area, bean.getProvinceName() + bean.getCityName() + bean.getRegionName())
                .setText(R.id.text_epvuser_boutique_order_address_detail_address, bean.getAddress())
                .addOnClickListener(R.id.rl_epvuser_boutique_order_address_item)
                .addOnClickListener(R.id.text_epvuser_boutique_order_address_edit)
        ;
    }

    /**
     * Single receiver for delete, edit and item-click events; replaced on each setOnDelListener
     * call.
     */
    private onSwipeListener mOnSwipeListener;

    public interface onSwipeListener {
        void onDelete(BoutiqueOrderAddressBean bean);

        void onEdit(BoutiqueOrderAddressBean bean);

        void onItemClick(BoutiqueOrderAddressBean bean);
    }

    public void setOnDelListener(onSwipeListener mOnSwipeListener) {
        this.mOnSwipeListener = mOnSwipeListener;
    }
}
