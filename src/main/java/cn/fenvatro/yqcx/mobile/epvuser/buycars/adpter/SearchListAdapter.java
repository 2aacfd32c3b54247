/*
 * Fills one search-result row from a BuycarsBean. It loads the model image through GlideUtils and
 * sets the name in bold. It shows the market and payment prices as "¥" plus the
 * thousands-separated text from Utils. It then chooses the price label, the flag icon and the
 * gift-bag row from the item's activeFlag and giftPackage.
 */
package cn.fenvatro.yqcx.mobile.epvuser.buycars.adpter;

import android.content.Context;
import android.text.TextUtils;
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

public class SearchListAdapter extends BaseQuickAdapter<BuycarsBean, BaseViewHolder> {

    /**
     * This field is overwritten from the bean on every bind, so the value passed to the
     * constructor is only held until the first row is bound.
     */
    private String activeFlag;
    private Context mContext;

    public SearchListAdapter(Context context, List<BuycarsBean> data, String activeFlag) {
        super(R.layout.item_epvuser_buycars_search, data);
        this.mContext = context;
        this.activeFlag = activeFlag;
    }

    @Override
    protected void convert(BaseViewHolder helper, BuycarsBean item) {
        ImageView mImageView = helper.itemView.findViewById(R.id.image_epvuser_buycars_buycars_item_car);
        TextView mName = helper.itemView.findViewById(R.id.text_epvuser_buycars_buycars_item_name);
        TextView mMarketPriceTitle = helper.itemView.findViewById(R.id.text_market_price_title);
        TextView mMarketPrice = helper.itemView.findViewById(R.id.text_epvuser_buycars_buycars_item_market_price);
        TextView mPriceTitle = helper.itemView.findViewById(R.id.text_preferential_price_title);
        TextView mPrice = helper.itemView.findViewById(R.id.text_epvuser_buycars_buycars_item_preferential_price);
        TextView mGiftBag = helper.itemView.findViewById(R.id.text_epvuser_buycars_buycars_item_gift_bag);
        LinearLayout mGiftBagLayout = helper.itemView.findViewById(R.id.ll_epvuser_buycars_item_gift_bag);
        ImageView mFlag = helper.itemView.findViewById(R.id.image_flag);

        String modelImgHead = item.getModelImgHead();
        // The placeholder drawable is shown while the image loads or if no image is given.
        GlideUtils.loadImageFitCenter(mContext, R.drawable.shape_placeholder, modelImgHead, mImageView);
        helper.setText(R.id.text_epvuser_buycars_buycars_item_name, item.getModelName());
        mMarketPriceTitle.setText(mContext.getResources().getString(R.string.epvuser_buycars_model_market_price));
        Utils.setTextBold(mName, true);
        //市场价
        mMarketPrice.setText(MessageFormat.format("¥{0}", Utils.numberFormatThousandth(item.getMarketPrice())));
        //优惠价
        mPrice.setText(MessageFormat.format("¥{0}", Utils.numberFormatThousandth(item.getPaymentPrice())));
        // An empty gift package becomes "0" so that the parse further down always gets a string.
        String giftPackage = item.getGiftPackage();
        if (TextUtils.isEmpty(giftPackage)) {
            giftPackage = "0";
        }
        // A null flag on the item is treated as "0".
        activeFlag = item.getActiveFlag();
        if (activeFlag == null) {
            activeFlag = "0";
        }
        // "0" uses the payment-price label, hides the gift row and shows the buy-cars icon. "1"
        // uses the payment-price label with the discount icon. Any other value uses the
        // activity-price label and icon.
        if (activeFlag.equals("0")) {
            mPriceTitle.setText(mContext.getResources().getString(R.string.epvuser_buycars_employee_payment_price));
            mGiftBagLayout.setVisibility(View.GONE);
            mFlag.setBackgroundResource(R.drawable.ic_epvuser_buycars);
        } else if (activeFlag.equals("1")) {
            mPriceTitle.setText(mContext.getResources().getString(R.string.epvuser_buycars_employee_payment_price));
            mFlag.setBackgroundResource(R.drawable.ic_epvuser_discount);
        } else {
            mPriceTitle.setText(mContext.getResources().getString(R.string.epvuser_buycars_employee_activity_price));
            mFlag.setBackgroundResource(R.drawable.ic_epvuser_activity);
            mGiftBagLayout.setVisibility(View.VISIBLE);
        }
        // The gift row's final visibility is decided here whatever the flag branch did. For
        // example, "0" hides it, and "1500" shows "购车送价值1500元礼包". A package value that is not
        // numeric makes parseDouble throw NumberFormatException.
        if (StringUtils.isNullOrEmpty(giftPackage) || Double.parseDouble(giftPackage) == 0) {
            mGiftBagLayout.setVisibility(View.GONE);
        } else {
            // The String argument is inserted as it is, with no number formatting from
            // MessageFormat.
            mGiftBag.setText(MessageFormat.format("购车送价值{0}元礼包", giftPackage));
            mGiftBagLayout.setVisibility(View.VISIBLE);
        }
    }
}
