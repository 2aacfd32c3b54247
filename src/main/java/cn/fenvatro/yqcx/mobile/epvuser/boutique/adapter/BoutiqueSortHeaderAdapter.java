/*
 * Shows sort subcategories as tags, each with its type name and a look chosen by its select flag.
 */
package cn.fenvatro.yqcx.mobile.epvuser.boutique.adapter;

import android.widget.TextView;

import cn.fenvatro.yqcx.mobile.epvuser.R;
import cn.fenvatro.yqcx.mobile.epvuser.boutique.model.BoutiqueNameBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class BoutiqueSortHeaderAdapter extends BaseQuickAdapter<BoutiqueNameBean.ChildrenTypeBean, BaseViewHolder> {

    public BoutiqueSortHeaderAdapter(int layoutResId, List<BoutiqueNameBean.ChildrenTypeBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BoutiqueNameBean.ChildrenTypeBean item) {
        TextView textView = helper.getView(R.id.text_flow_tag);
        textView.setText(item.getTypeName());
        // Both branches set background and text color, since a recycled tag would otherwise keep
        // the previous item's styling; selected tags are black on the shape background, others use
        // the ts_sub color.
        if (item.isSelect()) {
            textView.setBackgroundResource(R.drawable.bg_boder_divider_blue_shape_corners);
            textView.setTextColor(mContext.getResources().getColor(R.color.black));
        } else {
            textView.setBackgroundResource(R.drawable.bg_boder_divider_blue_corners);
            textView.setTextColor(mContext.getResources().getColor(R.color.ts_sub));
        }
    }
}
