/*
 * Binds a list of brands to rows that show a logo and a name, marking one row as selected. The
 * selection is kept only as a row index in checkedPosition. setCheckedPosition replaces that index
 * and rebinds every row, so convert repaints the old and the new selected rows in one pass.
 */
package cn.fenvatro.yqcx.mobile.epvuser.buycars.adpter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenvatro.yqcx.mobile.epvuser.R;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.model.BrandBean;
import cn.fenvatro.yqcx.mobile.epvuser.glide.GlideUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 品牌选择列表
 *
 */
public class BrandSelectListAdapter extends BaseQuickAdapter<BrandBean, BaseViewHolder> {

	/**
	 * Index of the highlighted row. Starting at 0 means the first brand is shown as selected
	 * before setCheckedPosition is ever called.
	 */
	private int checkedPosition = 0;
	private Context mContext;

	public BrandSelectListAdapter(Context context, List<BrandBean> data) {
		super(R.layout.item_epvuser_buycars_brand_select, data);
		this.mContext = context;
	}

	@Override
	protected void convert(BaseViewHolder helper, BrandBean item) {
		int position = helper.getAdapterPosition();
		ImageView image = helper.itemView.findViewById(R.id.image_epvuser_brand);
		TextView text = helper.itemView.findViewById(R.id.text_epvuser_brand);
		ImageView select = helper.itemView.findViewById(R.id.image_select);

		// Both branches set the text colour and the tick visibility, so a recycled row never keeps
		// the previous row's highlight.
		if (position == checkedPosition) {
			text.setTextColor(mContext.getResources().getColor(R.color.brand_select));
			select.setVisibility(View.VISIBLE);
		} else {
			text.setTextColor(mContext.getResources().getColor(R.color.brand_unselect));
			select.setVisibility(View.GONE);
		}
		GlideUtils.loadImageFitCenter(mContext, R.drawable.shape_placeholder_brand, item.getBrandImg(), image);
		helper.setText(R.id.text_epvuser_brand, item.getBrandName());
	}

	/* 设置选中的品牌项并刷新高亮显示*/
	public void setCheckedPosition(final int position) {
		checkedPosition = position;
		notifyDataSetChanged();
	}
}
