/*
 * Shows uploaded image paths in a RecyclerView, followed by one extra footer cell after the last
 * path. The list is handed in through setUploadDataList and is kept as the same object, so the
 * caller's list changes when the delete icon is tapped. An empty-string entry is shown as a slot
 * with the image and delete icon hidden. Deleting removes the entry and always leaves at least one
 * "" entry. The rows are then refreshed, and finally the listener is told the index that was
 * removed.
 */
package cn.fenvatro.yqcx.mobile.epvuser.buycars.adpter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import cn.fenvatro.yqcx.mobile.epvuser.R;
import cn.fenvatro.yqcx.mobile.epvuser.glide.GlideUtils;

import java.util.List;

public class UploadDataListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type 0 is used for path rows, and getItemViewType returns 1 for the footer.
     */
    private final int DATA_VIDEOTAPE = 0;
    private Context mContext;
    //数据源
    private List<String> uploadDataList;
    private OnItemClickListener mOnItemClickListener;

    public UploadDataListAdapter(Context context) {
        this.mContext = context;
    }

    //根据位置返回不同的类型
    @Override
    public int getItemViewType(int position) {
        // The position equal to the list size is the extra row added by getItemCount. For example,
        // with 3 paths, positions 0 to 2 are images and position 3 is the footer.
        if (position == uploadDataList.size()) {
            return 1;
        }
        return DATA_VIDEOTAPE;
    }

    @Override

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == DATA_VIDEOTAPE) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_epvuser_upload_data, viewGroup, false);
            return new ItemUploadDataViewHolder(view);
        } else {
            View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_epvuser_upload_foot, viewGroup, false);
            return new ItemFootViewHolder(itemView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        //绑定
        if (holder instanceof ItemUploadDataViewHolder) {
            ItemUploadDataViewHolder uploadHolder = (ItemUploadDataViewHolder) holder;
            // An empty path hides both the image and its delete icon, so there is nothing to
            // delete in that slot.
            if (!TextUtils.isEmpty(uploadDataList.get(position))) {
                GlideUtils.loadImage(mContext, R.drawable.bg_id_card, uploadDataList.get(position), uploadHolder.imageCarApplication);
                uploadHolder.imageCarApplication.setVisibility(View.VISIBLE);
                uploadHolder.imageUploadDataDelete.setVisibility(View.VISIBLE);
            } else {
                uploadHolder.imageCarApplication.setVisibility(View.GONE);
                uploadHolder.imageUploadDataDelete.setVisibility(View.GONE);
            }
            uploadHolder.imageUploadDataDelete.setOnClickListener(v -> {
                // The holder's current adapter position is the index removed from the shared list.
                int adapterPosition = uploadHolder.getAdapterPosition();
                if (adapterPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                // This removes the entry from the caller's own list, because setUploadDataList
                // kept that reference.
                uploadDataList.remove(adapterPosition);
                // Deleting the only path leaves the list as [""], so the adapter shows one empty
                // slot plus the footer.
                if (uploadDataList.size() == 0) {
                    uploadDataList.add("");
                }
                notifyDataSetChanged();
                if (mOnItemClickListener != null && adapterPosition != -1) {
                    // The listener runs after the list has changed and gets the removed index with
                    // an empty path string.
                    mOnItemClickListener.onViewDeleteClick(v, adapterPosition, "");
                }
            });
        }
    }



    // 得到View的item的数量
    @Override
    public int getItemCount() {
        // The extra 1 is the footer. setUploadDataList must be called before the RecyclerView asks
        // for the count, or the null list throws NullPointerException.
        return uploadDataList.size() + 1;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    private static class ItemUploadDataViewHolder extends RecyclerView.ViewHolder {
        ImageView imageCarApplication;
        ImageView imageUploadDataDelete;

        public ItemUploadDataViewHolder(View itemView) {
            super(itemView);
            imageCarApplication = itemView.findViewById(R.id.image_car_application);
            imageUploadDataDelete = itemView.findViewById(R.id.image_uploaddata_delete);
        }
    }

    private static class ItemFootViewHolder extends RecyclerView.ViewHolder {

        /**
         * The footer holds no references and onBindViewHolder does nothing for it, so it shows the
         * layout exactly as inflated.
         */
        public ItemFootViewHolder(View itemView) {
            super(itemView);
        }
    }

    public void setUploadDataList(List<String> uploadDataList) {
        // This stores the reference without notifying the adapter, so a caller that replaces the
        // list after the first layout has to refresh the rows itself.
        this.uploadDataList = uploadDataList;
    }

    public interface OnItemClickListener {
        /**
         * 删除
         * @param view
         * @param position
         * @param path
         */
        void onViewDeleteClick(View view, int position, String path);
    }
}
