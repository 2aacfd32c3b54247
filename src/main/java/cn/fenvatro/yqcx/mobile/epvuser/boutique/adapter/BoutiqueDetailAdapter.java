/*
 * Shows a product's introduction pictures, one BoutiqueDetailBean.boutiquePictureBean per row,
 * each loaded from its picture string into the row's image view.
 */
package cn.fenvatro.yqcx.mobile.epvuser.boutique.adapter;

import android.widget.ImageView;

import cn.fenvatro.yqcx.mobile.epvuser.R;
import cn.fenvatro.yqcx.mobile.epvuser.boutique.model.BoutiqueDetailBean;
import cn.fenvatro.yqcx.mobile.epvuser.glide.GlideUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 商品详情
 */
public class BoutiqueDetailAdapter
    extends BaseQuickAdapter<BoutiqueDetailBean.boutiquePictureBean, BaseViewHolder> {

  /**
   * Holds the image view of whichever row was bound last; every convert call overwrites it.
   */
  private ImageView imageCar;
  public BoutiqueDetailAdapter(int layoutResId,

      List<BoutiqueDetailBean.boutiquePictureBean> data) {
    super(layoutResId, data);
  }


  @Override protected void convert(BaseViewHolder helper, BoutiqueDetailBean.boutiquePictureBean item) {
    imageCar = (ImageView) helper.itemView.findViewById(R.id.image_epvuser_product_img);
    GlideUtils.loadFitCenter(mContext, R.drawable.shape_placeholder,
        item.getIntroductPicStr(), imageCar);
  }
}
