/*
 * Shows each string as a row label and marks a row as done, with a check icon in place of the
 * uploading text, when that row's position is in the list passed to setUpload. Positions are
 * decimal strings, so setUpload(["0","2"]) marks the first and third rows.
 */
package cn.fenvatro.yqcx.mobile.epvuser.myorder.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.fenvatro.yqcx.mobile.epvuser.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 资料上传适配器
 */
public class UploadListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private Context mContext;
    /**
     * Row positions as strings, matched with equals; it starts empty, so no row is marked.
     */
    private List<String> posList = new ArrayList<> ();

    /**
     * 构造方法
     *
     * @param context 上下文环境
     * @param list 列表
     */
    public UploadListAdapter(Context context, List<String> list) {
        super(R.layout.item_epvuser_buycars_detail_data_upload, list);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        int position = helper.getAdapterPosition ();

        TextView uploadView = helper.itemView.findViewById (R.id.text_upload);
        helper.setText (R.id.text_card, item);
        // Reset first because rows are recycled; without it a check icon could stay on a row that
        // is not marked.
        uploadView.setText (mContext.getResources ().getString (R.string.epvuser_common_uploading));
        uploadView.setCompoundDrawablesWithIntrinsicBounds (null, null, null, null);

        if (null != posList && posList.size () > 0) {
            for (int i = 0; i < posList.size (); i++) {
                // A duplicate position in the list marks the same row again, with no other effect.
                if (posList.get (i).equals (position + "")) {
                    uploadView.setCompoundDrawablesWithIntrinsicBounds (null, null, ContextCompat.getDrawable (mContext, R.drawable.icon_right), null);
                    uploadView.setText("");
                }
            }
        }
    }

    /**
     * 上传
     *
     * @param posList 位置列表
     */
    public void setUpload(List<String> posList) {
        // Keeps the given list itself and rebinds every row; null is allowed and marks nothing.
        this.posList = posList;
        notifyDataSetChanged ();
    }
}
