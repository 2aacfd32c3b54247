/*
 * Lists dealers by name, with a tick on at most one chosen row and a divider under every row
 * except the last. The type string from the constructor picks which of two name views is shown.
 * setCheckedPosition moves the tick and rebinds all rows.
 */
package cn.fenvatro.yqcx.mobile.epvuser.buycars.adpter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenvatro.yqcx.mobile.epvuser.R;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.model.ConfirmOrderBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 经销商列表
 *
 */
public class DealerListAdapter extends BaseQuickAdapter<ConfirmOrderBean.DealerLocationListBean, BaseViewHolder> {

    /**
     * The value -1 matches no adapter position, so no row is ticked until setCheckedPosition is
     * called.
     */
    private int checkedPosition = -1;
    private List<ConfirmOrderBean.DealerLocationListBean> data;
    private String type;

    public DealerListAdapter(Context context, List<ConfirmOrderBean.DealerLocationListBean> data, String type) {
        super(R.layout.item_epvuser_dealer, data);
        // mContext is inherited from BaseQuickAdapter, not declared in this class.
        this.mContext = context;
        // The same list passed to the base class is kept here so the divider rule can count the
        // rows.
        this.data = data;
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder holder, ConfirmOrderBean.DealerLocationListBean item) {
        TextView textDealer = holder.itemView.findViewById(R.id.text_dealer);
        TextView textDealerLeft = holder.itemView.findViewById(R.id.text_dealer_left);
        ImageView select = holder.itemView.findViewById(R.id.image_select);
        View lineView = holder.itemView.findViewById(R.id.line_view);
        int position = holder.getAdapterPosition();

        if (position == checkedPosition) {
            select.setVisibility(View.VISIBLE);
        } else {
            select.setVisibility(View.GONE);
        }
        //最后一项不显示底部线
        if (data.size() == 1) {
            lineView.setVisibility(View.GONE);
        } else {
            if ((data.size() - 1) == position) {
                lineView.setVisibility(View.GONE);
            } else {
                lineView.setVisibility(View.VISIBLE);
            }
        }

        textDealer.setText(item.getDealerName());
        textDealerLeft.setText(item.getDealerName());
        if (type.equals("提车方式")){
            textDealer.setVisibility(View.VISIBLE);
            textDealerLeft.setVisibility(View.GONE);
        }else {
            textDealerLeft.setVisibility(View.VISIBLE);
            textDealer.setVisibility(View.GONE);
        }
    }

    public void setCheckedPosition(int position) {
        checkedPosition = position;
        notifyDataSetChanged();
    }
}
