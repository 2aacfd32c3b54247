/*
 * Shows numbered gift titles and turns the last row into a toggle for an external details panel,
 * made of a RecyclerView and a RelativeLayout passed in by the caller. The panel applies only when
 * the titles include the competitive-products string resource. isShowBoutique records whether the
 * panel is open. Clicks on the last row flip it and then set both external views and the arrow
 * icon directly.
 */
package cn.fenvatro.yqcx.mobile.epvuser.buycars.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.fenvatro.yqcx.mobile.epvuser.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 赠品展示列表
 *
 */
public class GiftListShowAdapter extends RecyclerView.Adapter<GiftListShowAdapter.GiftViewHolder> {

	private Context mContext;
	private RecyclerView mRvGiftDesc;
	private RelativeLayout mRlGiftDesc;
	/**
	 * Starts true, so the details list is shown expanded on the first bind when the titles include
	 * the competitive-products entry.
	 */
	private boolean isShowBoutique = true;

	private List<String> listTitle;

	public GiftListShowAdapter(Context context, RecyclerView rvGiftDesc, RelativeLayout rlGiftDesc, List<String> data) {
		listTitle = new ArrayList<>();
		listTitle.addAll(data);
		mContext = context;
		mRvGiftDesc = rvGiftDesc;
		mRlGiftDesc = rlGiftDesc;
	}

	@Override
	public GiftViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate
				(R.layout.activity_epvuser_buycars_newcar_item_show, parent, false);
		GiftViewHolder giftViewHolder = new GiftViewHolder(view);
		return giftViewHolder;
	}

	@Override
	public void onBindViewHolder(GiftViewHolder holder, int position) {
		// The shown index is one-based, so the first row reads "1".
		int index = holder.getAdapterPosition() + 1;
		holder.textIndex.setText(String.valueOf(index));
		holder.textGiftTitle.setText(listTitle.get(position));

		// Only the last row gets the arrow and the click handler; every other row hides its arrow.
		if (holder.getAdapterPosition() == listTitle.size() - 1) {
			if (isShowBoutique) {
				if (listTitle.contains(mContext.getResources().getString(R.string.epvuser_common_competitive_products))) {
					holder.imageArrow.setVisibility(View.VISIBLE);
					mRvGiftDesc.setVisibility(View.VISIBLE);
					holder.imageArrow.setBackgroundResource(R.drawable.ic_details);
				} else {
					holder.imageArrow.setVisibility(View.GONE);
					mRvGiftDesc.setVisibility(View.GONE);
				}

			} else {
				// Binding in the collapsed state hides only the details list; the RelativeLayout
				// changes only through clicks.
				mRvGiftDesc.setVisibility(View.GONE);
				holder.imageArrow.setVisibility(listTitle.contains(mContext.getResources().getString(R.string.epvuser_common_competitive_products)) ? View.VISIBLE : View.GONE);
				holder.imageArrow.setBackgroundResource(R.drawable.ic_epvuser_gift_unfold);
			}
			holder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// A click does nothing unless the competitive-products title is present;
					// otherwise each click flips isShowBoutique and applies the new state.
					if (listTitle.contains(mContext.getResources().getString(R.string.epvuser_common_competitive_products))) {
						if (isShowBoutique) {
							isShowBoutique = false;
							switchBoutiqueStatus();
						} else {
							isShowBoutique = true;
							switchBoutiqueStatus();
						}
					}
				}

				// Sets both external views and the arrow together from the new flag. Open shows
				// the views with the details icon, and closed hides them with the unfold icon.
				private void switchBoutiqueStatus(){
					if (isShowBoutique) {
						mRvGiftDesc.setVisibility(View.VISIBLE);
						mRlGiftDesc.setVisibility(View.VISIBLE);
						holder.imageArrow.setBackgroundResource(R.drawable.ic_details);
					} else {
						mRvGiftDesc.setVisibility(View.GONE);
						mRlGiftDesc.setVisibility(View.GONE);
						holder.imageArrow.setBackgroundResource(R.drawable.ic_epvuser_gift_unfold);
					}
				}
			});
		} else {
			holder.imageArrow.setVisibility(View.GONE);
		}

	}

	@Override
	public int getItemCount() {
		return listTitle.size();
	}

	public void setNewData(List<String> listTitle) {
		// Keeps the given list rather than copying it, and turns null into an empty list.
		this.listTitle = listTitle == null ? new ArrayList<>() : listTitle;
		notifyDataSetChanged();
	}

	public static class GiftViewHolder extends RecyclerView.ViewHolder {
		TextView textIndex;
		TextView textGiftTitle;
		ImageView imageArrow;

		public GiftViewHolder(View itemView) {
			super(itemView);
			textIndex = itemView.findViewById(R.id.text_index);
			textGiftTitle = itemView.findViewById(R.id.text_gift_title);
			imageArrow = itemView.findViewById(R.id.image_arrow);
		}
	}
}
