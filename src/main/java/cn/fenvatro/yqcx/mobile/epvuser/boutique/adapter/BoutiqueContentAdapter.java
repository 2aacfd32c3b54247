/*
 * Binds the boutique product list. Each row gets a bold product name, the guide price and the
 * selling price (both prefixed with " ¥"), and a small picture that uses a banner-shaped
 * placeholder.
 */
package cn.fenvatro.yqcx.mobile.epvuser.boutique.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import cn.fenvatro.yqcx.mobile.epvuser.R;
import cn.fenvatro.yqcx.mobile.epvuser.boutique.model.BoutiqueSortContentBean;
import cn.fenvatro.yqcx.mobile.epvuser.glide.GlideUtils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.Utils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 商品列表详情
 */
public class BoutiqueContentAdapter
    extends BaseQuickAdapter<BoutiqueSortContentBean, BaseViewHolder> {


  public BoutiqueContentAdapter(int layoutResId,
      List<BoutiqueSortContentBean> data) {
    super(layoutResId, data);
  }


  @Override protected void convert(BaseViewHolder helper, BoutiqueSortContentBean item) {
    TextView tvEpvuserBoutiqueBuycarsItemName =
        (TextView) helper.getView(R.id.text_epvuser_buycars_buycars_item_name);
    Utils.setTextBold(tvEpvuserBoutiqueBuycarsItemName, true);
    // Each price is appended to "" to form the string Utils.parse receives, so the value's default
    // string form decides what parse sees.
    helper.setText(R.id.text_epvuser_buycars_buycars_item_name, item.getName())
        .setText(R.id.text_epvuser_boutique_market_price,
            " ¥" + Utils.parse(item.getGuidingPrice() + ""))
        .setText(R.id.text_epvuser_boutique_preferential_price,
            " ¥" + Utils.parse(item.getSellingPrice() + ""));
    ImageView imageViewEpvuserBoutiqueTitle =
        (ImageView) helper.getView(R.id.image_epvuser_boutique_title);

    GlideUtils.loadFitCenter(mContext, R.drawable.shape_placeholder_banner,
        item.getBoutiqueSmallPicStr(), imageViewEpvuserBoutiqueTitle);
  }
}
