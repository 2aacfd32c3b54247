/*
 * Binds navigation entries to rows whose icon, row background and label all come straight from
 * each NavigationBean, with no image loading or click handling in this class.
 */
package cn.fenvatro.yqcx.mobile.epvuser.buycars.adpter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenvatro.yqcx.mobile.epvuser.R;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.model.NavigationBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 导航列表
 *
 */
public class NavigationListAdapter extends BaseQuickAdapter<NavigationBean, BaseViewHolder> {

	public NavigationListAdapter(Context context, List<NavigationBean> data) {
		super(R.layout.item_epvuser_buycars_navigation, data);
		// mContext is the field inherited from BaseQuickAdapter; this class declares none of its
		// own.
		this.mContext = context;
	}

	@Override
	protected void convert(BaseViewHolder holder, NavigationBean item) {
		LinearLayout content = holder.itemView.findViewById(R.id.ll_content);
		ImageView navigation = holder.itemView.findViewById(R.id.image_epvuser_navigation);
		TextView textImage = holder.itemView.findViewById(R.id.text_epvuser_navigation);
		// The bean supplies ready-made Drawables, which are set as view backgrounds rather than as
		// image content.
		navigation.setBackground(item.getNavigationImage());
		content.setBackground(item.getBgImage());
		textImage.setText(item.getNavigationName());
	}
}
