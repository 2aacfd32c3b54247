/*
 * Fills the recommendation list, where each RecommendBean is either a single boutique item or a
 * promotion gift pack. The type field picks which getters feed the shared title, price label, two
 * price texts, corner badge and picture, so both kinds reuse one layout.
 */
package cn.fenvatro.yqcx.mobile.epvuser.boutique.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import cn.fenvatro.yqcx.mobile.epvuser.R;
import cn.fenvatro.yqcx.mobile.epvuser.boutique.model.RecommendBean;
import cn.fenvatro.yqcx.mobile.epvuser.glide.GlideUtils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.Utils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 为您推荐
 */
public class BoutiqueRecommendAdapter extends BaseQuickAdapter<RecommendBean, BaseViewHolder> {

    public BoutiqueRecommendAdapter(int layoutResId, List<RecommendBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecommendBean item) {
        ImageView imageRight = helper.getView(R.id.image_boutique_right_logo);
        ImageView imageView = helper.getView(R.id.image_boutique_pic);
        // The title is bolded on every bind, whatever the type.
        Utils.setTextBold((TextView) helper.getView(R.id.text_boutique_guidance_title), true);
        // Only types 1 and 2 are handled; any other value sets nothing, so a reused row keeps the
        // text and images of the item it showed before.
        switch (item.getType()) {
            case 1://精品
                imageRight.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_epvuser_boutique_list_logo));
                // Boutique items show the guiding price behind the market-price label and the
                // selling price as the main price.
                helper.setText(R.id.text_boutique_guidance_title, item.getBoutiqueName())
                        .setText(R.id.text_boutique_price_tips, "精品价")
                        .setText(R.id.text_boutique_guidance_price, mContext.getResources().getString(R.string.epvuser_buycars_model_market_price) + " ¥" + Utils.parse(item.getGuidingPrice()))
                        .setText(R.id.text_boutique_price, "¥" + Utils.parse(item.getSellingPrice() + ""));
                GlideUtils.loadImage(mContext, R.drawable.shape_placeholder_brand_rect, item.getBoutiqueSmallPicStr(), imageView);
                break;
            case 2://活动
                // Gift packs show the pack's sales price in the market-price slot and its total
                // price as the main price, with the red activity badge.
                helper.setText(R.id.text_boutique_guidance_title, item.getPromotionName())
                        .setText(R.id.text_boutique_price_tips, "礼包价")
                        .setText(R.id.text_boutique_guidance_price, mContext.getResources().getString(R.string.epvuser_buycars_model_market_price) + " ¥" + Utils.parse(item.getLibaoSalesPrice() + ""))
                        .setText(R.id.text_boutique_price, "¥" + Utils.parse(item.getLibaoTotalPrice() + ""));
                imageRight.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_epvuser_boutique_red_active));
                GlideUtils.loadImage(mContext, R.drawable.shape_placeholder_brand_rect, item.getLibaoPicStr(), imageView);
                break;
        }
    }
}
