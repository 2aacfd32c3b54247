/*
 * Shows a ranked grid of car models, each with an image, a bold name, a guide price and a payment
 * price formatted with thousands separators. getItemCount caps the rows at ten, and convert labels
 * each row by its position, so the data list is expected in rank order.
 */
package cn.fenvatro.yqcx.mobile.epvuser.buycars.adpter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenvatro.yqcx.mobile.epvuser.R;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.model.BuycarsBean;
import cn.fenvatro.yqcx.mobile.epvuser.glide.GlideUtils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.Utils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 可买车型列表
 *
 */
public class BuycarsGridListAdapter extends BaseQuickAdapter<BuycarsBean, BaseViewHolder> {

	private Context mContext;

	public BuycarsGridListAdapter(Context context, List<BuycarsBean> data) {
		super(R.layout.item_epvuser_buycars_grid, data);
		this.mContext = context;
	}

	/**
	 * Returns the list size when the list has ten or fewer items, otherwise 10; with 25 models,
	 * only the first ten are bound.
	 */
	@Override
	public int getItemCount() {
		// 最多显示10个
		return (getData() == null || getData().size() <= 10) ? getData().size() : 10;
	}

	@Override
	protected void convert(BaseViewHolder holder, BuycarsBean item) {

		ImageView carImage = holder.itemView.findViewById(R.id.image_epvuser_buycars_buycars_item_car);
		TextView name = holder.itemView.findViewById(R.id.text_epvuser_buycars_buycars_item_name);

		// The model head image URL is loaded fit-center, with a generic placeholder shown until it
		// arrives.
		String url = item.getModelImgHead();
		GlideUtils.loadImageFitCenter(mContext, R.drawable.shape_placeholder, url, carImage);
		holder.setText(R.id.text_epvuser_buycars_buycars_item_name, item.getModelName());
		//厂商指导价
		holder.setText(R.id.text_epvuser_buycars_buycars_item_market_price, "¥" + Utils.numberFormatThousandth(item.getMarketPrice()));

		Utils.setTextBold(name, true);
		//员工优惠价：
		String employeePriceStr = mContext.getResources().getString(R.string.epvuser_buycars_employee_price) + " ¥" + Utils.numberFormatThousandth(item.getEmployeePrice());
		SpannableString employeePrice = new SpannableString(employeePriceStr);
		ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FE4938"));
		// Colours the label from character index 4 to its end.
		employeePrice.setSpan(foregroundColorSpan, 4, employeePrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		holder.setText(R.id.text_epvuser_buycars_buycars_item_preferential_price, "¥" + Utils.numberFormatThousandth(item.getPaymentPrice()));
		// The rank is the zero-based position plus one, so the first row reads "TOP 1" and the
		// tenth reads "TOP 10".
		holder.setText(R.id.text_rank, "TOP " + (holder.getPosition()+1));
	}
}
