/*
 * Shows a list of model introduction images, treating each string item as an image address that is
 * loaded fit-center with a placeholder.
 */
package cn.fenvatro.yqcx.mobile.epvuser.buycars.adpter;

import android.content.Context;
import android.widget.ImageView;

import cn.fenvatro.yqcx.mobile.epvuser.R;
import cn.fenvatro.yqcx.mobile.epvuser.glide.GlideUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 车型介绍图片列表
 *
 */
public class ModelIntroduceListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

	private Context mContext;

	public ModelIntroduceListAdapter(Context mContext, List<String> data) {
		super(R.layout.item_epvuser_buycars_model_introduce, data);
		this.mContext = mContext;
	}

	@Override
	protected void convert(BaseViewHolder helper, String item) {
		ImageView image = helper.itemView.findViewById(R.id.image_epvuser_buycars_model_item_car);
		// Each row holds one image, so the row count equals the number of strings.
		GlideUtils.loadFitCenter(mContext, R.drawable.shape_placeholder, item, image);
	}
}
