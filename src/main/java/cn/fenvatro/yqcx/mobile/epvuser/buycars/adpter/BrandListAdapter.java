/*
 * Binds each brand to a row of one fixed item layout: the logo is loaded from the brand's image
 * address over a placeholder shape, and the brand name fills the text view beside it.
 */
package cn.fenvatro.yqcx.mobile.epvuser.buycars.adpter;

import android.content.Context;
import android.widget.ImageView;

import cn.fenvatro.yqcx.mobile.epvuser.R;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.model.BrandBean;
import cn.fenvatro.yqcx.mobile.epvuser.glide.GlideUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 品牌列表
 *
 */
public class BrandListAdapter extends BaseQuickAdapter<BrandBean, BaseViewHolder> {

	/**
	 * Context passed to GlideUtils on every bind to load that row's logo.
	 */
	private Context mContext;

	public BrandListAdapter(Context context, List<BrandBean> data) {
		super(R.layout.item_epvuser_buycars_brand, data);
		this.mContext = context;
	}

	@Override
	protected void convert(BaseViewHolder helper, BrandBean item) {
		ImageView image = helper.itemView.findViewById(R.id.image_epvuser_brand);
		// The placeholder shape fills the image view while the address from getBrandImg loads.
		GlideUtils.loadImage(mContext, R.drawable.shape_placeholder, item.getBrandImg(), image);
		helper.setText(R.id.text_epvuser_brand, item.getBrandName());
	}

	/**
	 * Reports at most 8 rows, fewer when the data holds fewer brands.
	 * Any brands beyond the eighth are never shown.
	 */
	@Override
	public int getItemCount() {
		// 最多展示8个
		return Math.min(8, super.getItemCount());
	}
}
