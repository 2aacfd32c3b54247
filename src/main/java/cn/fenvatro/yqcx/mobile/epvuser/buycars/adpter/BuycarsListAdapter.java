/*
 * Binds car models to list rows. Each row shows an image, a bold name, the guide and payment
 * prices, an activity label and icon chosen by the item's active flag, a gift-bag line, and either
 * a rank or the flag icon. The priceSortFlag field, set through setPriceSortFlag, switches all
 * rows between showing the flag icon and showing TOP rankings for the first six rows. Changing it
 * rebinds every row.
 */
package cn.fenvatro.yqcx.mobile.epvuser.buycars.adpter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenvatro.yqcx.mobile.epvuser.R;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.model.BuycarsBean;
import cn.fenvatro.yqcx.mobile.epvuser.glide.GlideUtils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.Utils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qiniu.android.utils.StringUtils;

import java.text.MessageFormat;
import java.util.List;

/**
 * 车型列表
 *
 */
public class BuycarsListAdapter extends BaseQuickAdapter<BuycarsBean, BaseViewHolder> {

    private Context mContext;
    /**
     * Overwritten from each item in convert, so after binding it holds the flag of the last row
     * bound rather than the constructor value.
     */
    private String activeFlag;
    /**
     * True by default, so rankings stay hidden until setPriceSortFlag(false) is called.
     */
    private boolean priceSortFlag = true;

    public BuycarsListAdapter(Context context, List<BuycarsBean> data, String activeFlag) {
        super(R.layout.item_epvuser_buycars_buycars, data);
        this.mContext = context;
        this.activeFlag = activeFlag;
    }

    @Override
    protected void convert(BaseViewHolder holder, BuycarsBean item) {

        ImageView carImage = holder.itemView.findViewById(R.id.image_epvuser_buycars_buycars_item_car);
        TextView name = holder.itemView.findViewById(R.id.text_epvuser_buycars_buycars_item_name);
        TextView textActiveFlag = holder.itemView.findViewById(R.id.text_active_flag);
        LinearLayout giftBag = holder.itemView.findViewById(R.id.ll_epvuser_buycars_item_gift_bag);
        TextView giftBagText = holder.itemView.findViewById(R.id.text_epvuser_buycars_buycars_item_gift_bag);
        TextView rank = holder.itemView.findViewById(R.id.text_rank);
        ImageView imageFlag = holder.itemView.findViewById(R.id.image_flag);

        String url = item.getModelImgHead();
        GlideUtils.loadImageFitCenter(mContext, R.drawable.shape_placeholder, url, carImage);
        holder.setText(R.id.text_epvuser_buycars_buycars_item_name, item.getModelName());
        //厂商指导价
        holder.setText(R.id.text_epvuser_buycars_buycars_item_market_price, "¥" + Utils.numberFormatThousandth(item.getMarketPrice()));

        holder.setText(R.id.text_epvuser_buycars_buycars_item_preferential_price, "¥" + Utils.numberFormatThousandth(item.getPaymentPrice()));
        Utils.setTextBold(name, true);
        //赠送礼包
        String gift = item.getGiftPackage();
        activeFlag = item.getActiveFlag();
        // The values "0" and "1" share the payment-price label and differ only in the icon. Any
        // other value gets the activity-price label and a cleared icon background.
        if (activeFlag.equals("0")) {
            //无活动
            giftBag.setVisibility(View.GONE);
            textActiveFlag.setText(mContext.getResources().getString(R.string.epvuser_buycars_employee_payment_price));
            imageFlag.setBackgroundResource(R.drawable.ic_epvuser_buycars);
        } else if (activeFlag.equals("1")) {
            //优惠车活动
            giftBag.setVisibility(View.VISIBLE);
            textActiveFlag.setText(mContext.getResources().getString(R.string.epvuser_buycars_employee_payment_price));
            imageFlag.setBackgroundResource(R.drawable.ic_epvuser_discount);
        } else {
            //其他活动
            textActiveFlag.setText(mContext.getResources().getString(R.string.epvuser_buycars_employee_activity_price));
            imageFlag.setBackground(null);
        }

        //礼包价值
        if (StringUtils.isNullOrEmpty(gift) || Double.parseDouble(gift) == 0) {
            giftBag.setVisibility(View.GONE);
        } else {
            // The gift string is inserted as given, so "500" yields 购车送价值500元礼包.
            String payment = MessageFormat.format("购车送价值{0}元礼包", gift);
            giftBagText.setText(payment);
            giftBag.setVisibility(View.VISIBLE);
        }

        //非价格排序时前6项显示排名
        int position = holder.getPosition() + 1;
        // With priceSortFlag false, positions 1 to 6 show a rank. Index 5 gives position 6 and
        // "TOP6", while index 6 gives position 7 and falls back to the flag icon.
        if (priceSortFlag || position >= 7) {
            rank.setVisibility(View.GONE);
            imageFlag.setVisibility(View.VISIBLE);
        } else {
            rank.setVisibility(View.VISIBLE);
            rank.setText(MessageFormat.format("TOP{0}", position));
            imageFlag.setVisibility(View.GONE);
        }
    }

    public void setPriceSortFlag(boolean priceSortFlag) {
        this.priceSortFlag = priceSortFlag;
        notifyDataSetChanged();
    }
}
