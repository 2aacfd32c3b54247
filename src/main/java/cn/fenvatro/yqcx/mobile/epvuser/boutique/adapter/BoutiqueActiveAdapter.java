/*
 * Fills each row of the boutique promotion list from a BoutiquePromotionItemListBean. A row shows
 * a bold name, the guide price behind a localized market-price label, the sale price, the promoted
 * quantity, and a small picture loaded through GlideUtils with a placeholder.
 */
package cn.fenvatro.yqcx.mobile.epvuser.boutique.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import cn.fenvatro.yqcx.mobile.epvuser.R;
import cn.fenvatro.yqcx.mobile.epvuser.boutique.model.BoutiqueActiveBean;
import cn.fenvatro.yqcx.mobile.epvuser.glide.GlideUtils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.Utils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 商品活动列表
 */
public class BoutiqueActiveAdapter
    extends BaseQuickAdapter<BoutiqueActiveBean.BoutiquePromotionItemListBean, BaseViewHolder> {


  public BoutiqueActiveAdapter(int layoutResId,
      List<BoutiqueActiveBean.BoutiquePromotionItemListBean> data) {
    super(layoutResId, data);
  }


  @Override protected void convert(BaseViewHolder helper, BoutiqueActiveBean.BoutiquePromotionItemListBean item) {
    Utils.setTextBold((TextView) helper.getView(R.id.text_boutique_guidance_title), true);
    ImageView imageBoutiqueGuidancePic = helper.getView(R.id.image_boutique_pic);
    // Each price is turned into a string by appending "" before Utils.parse receives it. The count
    // is prefixed with a multiplication sign, so a promotion count of 3 reads "× 3".
    helper.setText(R.id.text_boutique_guidance_title, item.getBoutiqueName())
        .setText(R.id.text_boutique_guidance_price,
            mContext.getResources().getString(R.string.epvuser_buycars_model_market_price) + " ¥" + Utils.parse(item.getGuidingPrice() + ""))
        .setText(R.id.text_boutique_price, "¥"+Utils.parse(item.getSalePrice()+""))
        .setText(R.id.text_boutique_total_count, "× "+item.getPromotionCount());
    GlideUtils.loadImage(mContext, R.drawable.shape_placeholder, item.getBoutiqueSmallPicStr(),
        imageBoutiqueGuidancePic);
  }
}
