/*
 * Shows the list of car series, with each row's name shortened when long and its model count shown
 * in parentheses. The row at checkedPosition gets a white background, dark text and fake-bold
 * text. All other rows get a light grey background and plain black text. setCheckedPosition moves
 * the highlight by rebinding every row.
 */
package cn.fenvatro.yqcx.mobile.epvuser.buycars.adpter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextPaint;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenvatro.yqcx.mobile.epvuser.R;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.model.SeriesBean;
import cn.fenvatro.yqcx.mobile.epvuser.utils.LogUtils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.Utils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.MessageFormat;
import java.util.List;

public class SeriesListAdapter extends BaseQuickAdapter<SeriesBean, BaseViewHolder> {

    /**
     * Starting at 0 means the first row is highlighted before the user picks anything.
     */
    private int checkedPosition = 0;

    public SeriesListAdapter(Context context, List<SeriesBean> data) {
        super(R.layout.item_epvuser_buycars_brand_category, data);
        // This assigns the mContext field inherited from BaseQuickAdapter, because this class
        // declares no context field of its own.
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SeriesBean item) {
        int adapterPosition = helper.getAdapterPosition();
        TextView mName = helper.itemView.findViewById(R.id.text_epvuser_brand);
        TextView mCount = helper.itemView.findViewById(R.id.text_brand_count);
        LinearLayout mSelectBrand = helper.itemView.findViewById(R.id.ll_select_brand);
        int count = item.getModelCount();
        String name = item.getSeriesName().trim();
        // A name longer than 4 characters whose Utils.StringLength is at least 7 is cut down and
        // given "...". It is cut to 4 characters if the first 4 already reach a StringLength of 6.
        // Otherwise it is cut to 5 if the first 5 reach 7. Otherwise it is cut to 6.
        if (name.length() > 4) {
            if (Utils.StringLength(name) >= 7) {
                if(Utils.StringLength(name.substring(0, 4)) >=6){
                    name = name.substring(0, 4) + "...";
                }else if(Utils.StringLength(name.substring(0, 5)) >=7){
                    name = name.substring(0, 5) + "...";
                }else{
                    name = name.substring(0, 6) + "...";
                }

            }
        }
        mName.setText(name);
        mCount.setText(MessageFormat.format("({0})", count));
        LogUtils.d("COUNT", "COUNT == " + count + "********* pos == " + adapterPosition);

        // getPaint returns the TextView's own paint, so setFakeBoldText changes how that view
        // draws. Both branches set it because recycled rows keep their previous state.
        TextPaint nameFakeBoldText = mName.getPaint();
        TextPaint countFakeBoldText = mCount.getPaint();
        if (adapterPosition == checkedPosition) {
            //被选中
            mSelectBrand.setBackgroundColor(Color.parseColor("#FFFFFF"));
            mName.setTextColor(Color.parseColor("#ff202022"));
            mCount.setTextColor(Color.parseColor("#ff202022"));
            //加粗
            nameFakeBoldText.setFakeBoldText(true);
            countFakeBoldText.setFakeBoldText(true);
        } else {
            //未选中
            mSelectBrand.setBackgroundColor(Color.parseColor("#F5F5F5"));
            mName.setTextColor(Color.parseColor("#ff000000"));
            mCount.setTextColor(Color.parseColor("#ff000000"));
            nameFakeBoldText.setFakeBoldText(false);
            countFakeBoldText.setFakeBoldText(false);
        }
    }

    public void setCheckedPosition(int checkedPosition) {
        this.checkedPosition = checkedPosition;
        // The old and the new highlighted rows are both redrawn, because every row is rebound.
        notifyDataSetChanged();
    }
}
