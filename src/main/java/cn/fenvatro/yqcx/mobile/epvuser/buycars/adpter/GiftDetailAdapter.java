/*
 * Shows a numbered list of gift strings, one per row, labelled "1.", "2." and so on, each followed
 * by its text.
 */
package cn.fenvatro.yqcx.mobile.epvuser.buycars.adpter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.fenvatro.yqcx.mobile.epvuser.R;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 赠品明细列表
 *
 */
public class GiftDetailAdapter extends RecyclerView.Adapter<GiftDetailAdapter.GiftViewHolder> {

	private List<String> listGift;

	/**
	 * Copies the given items into a new list, so later changes to the caller's list are not seen;
	 * a null argument makes addAll throw.
	 */
	public GiftDetailAdapter(List<String> data) {
		listGift = new ArrayList<>();
		listGift.addAll(data);
	}

	@Override
	public GiftViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate
				(R.layout.activity_epvuser_buycars_newcar_item_gift_list, parent, false);
		GiftViewHolder giftViewHolder = new GiftViewHolder(view);
		return giftViewHolder;
	}

	@Override
	public void onBindViewHolder(GiftViewHolder holder, int position) {
		holder.textGift.setText(listGift.get(position));
		// Position 0 becomes "1." and position 2 becomes "3.".
		holder.textGiftSerial.setText(MessageFormat.format("{0}.", position + 1));
	}

	@Override
	public int getItemCount() {
		return listGift.size();
	}

	public void setNewData(List<String> listGift) {
		// Unlike the constructor, this keeps the caller's list itself. Null becomes an empty list,
		// so getItemCount returns 0.
		this.listGift = listGift == null ? new ArrayList<>() : listGift;
		notifyDataSetChanged();
	}

	static class GiftViewHolder extends RecyclerView.ViewHolder {
		TextView textGift;
		TextView textGiftSerial;

		public GiftViewHolder(View itemView) {
			super(itemView);
			textGift = itemView.findViewById(R.id.text_gift);
			textGiftSerial = itemView.findViewById(R.id.text_gift_serial);
		}
	}
}
