/*
 * Binds each ReturnDepositDataBean to a row showing the document name and, once the item has an
 * image URL, that image; rows without a URL show a placeholder and an upload prompt instead. The
 * row's state is chosen again on every bind from the item's URL, so changing an item and notifying
 * the adapter is what moves a row between the two states. Taps are not handled here: each button
 * turns its tap into the row's adapter position and passes it to the OnButtonClickListener given
 * at construction, which does the upload, replace or delete work.
 */
package cn.fenvatro.yqcx.mobile.epvuser.myorder.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.fenvatro.yqcx.mobile.epvuser.R;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.model.ReturnDepositDataBean;
import cn.fenvatro.yqcx.mobile.epvuser.glide.GlideUtils;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 上传退订前订单资料适配器
 */
public class OrderUploadReturnDepositAdapter extends BaseQuickAdapter<ReturnDepositDataBean, BaseViewHolder> {

    /**
     * Used only to load images through GlideUtils.
     */
    private Context       mContext;
    /**
     * Receives every button tap and is called directly on each one, so it must be given non-null.
     */
    private OnButtonClickListener buttonClickListener;
    /**
     * Shared by all rows and overwritten on each bind; it only carries the state of the current
     * bind into the local copy taken below.
     */
    private boolean isReset;

    public OrderUploadReturnDepositAdapter(Context context,
                                           List<ReturnDepositDataBean> list, OnButtonClickListener buttonClickListener) {
        super(R.layout.item_order_upload_return_deposit, list);
        this.mContext = context;
        this.buttonClickListener = buttonClickListener;
    }

    /**
     * Runs on first bind and on every reuse of a recycled row, so each branch sets every view it
     * touches, shown or hidden, to clear the previous item's state.
     */
    @Override
    protected void convert(BaseViewHolder helper, ReturnDepositDataBean item) {
        ImageView imageData = helper.itemView.findViewById(R.id.image_data);
        helper.setText(R.id.text_title, item.getDatumName());

        // Image present: edit and delete are shown and the layout_edit overlay is removed; in this
        // helper setGone(id, false) means GONE, while setVisible(id, false) would mean INVISIBLE.
        if (!TextUtils.isEmpty(item.getDatumImgUrl())) {
            helper.setVisible(R.id.text_edit, true);
            helper.setGone(R.id.layout_edit, false);
            helper.setGone(R.id.text_delete, true);
            isReset = true;
        } else {
            helper.setGone(R.id.text_edit, false);
            helper.setVisible(R.id.layout_edit, true);
            // Loading the placeholder stops a recycled row from keeping the previous item's
            // picture; the button then reads 上传 followed by the document name.
            GlideUtils.loadImageBrand(mContext, R.drawable.ic_bg_certificates, "", imageData);
            helper.setText(R.id.text_reset,"上传"+item.getDatumName());
            helper.setGone(R.id.text_delete, false);
            isReset = false;
        }
        // 每一行记住自己的状态，避免使用最后绑定行的值
        final boolean reset = isReset;
        // The same button means replace when the row has an image and upload when it has none,
        // using the state captured at bind time.
        helper.setOnClickListener(R.id.text_reset, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(reset){
                    // The position is read at tap time, so it reflects moves since binding; it is
                    // RecyclerView.NO_POSITION (-1) while the row is being removed.
                    buttonClickListener.onResetImageClick(helper.getAdapterPosition());
                }else{
                    buttonClickListener.onUploadClick(helper.getAdapterPosition());
                }
            }
        });

        // 删除：the activity sends an empty image for this row
        helper.setOnClickListener(R.id.text_delete, view -> buttonClickListener.onDeleteImageClick(helper.getAdapterPosition()));

        // Edit only reopens the overlay and relabels its button; the captured state is true here,
        // because edit is only shown when an image exists, so the button then replaces the image.
        helper.setOnClickListener(R.id.text_edit, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                helper.setVisible(R.id.layout_edit, true);
                helper.setText(R.id.text_reset,R.string.epvuser_buycars_order_continue_pay_margin_explain_reset);
            }
        });
        // Tapping the overlay closes it only when the item has an image, so a row without one
        // keeps its upload prompt.
        helper.setOnClickListener(R.id.layout_edit, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(item.getDatumImgUrl())) {
                    helper.setGone(R.id.layout_edit, false);
                }
            }
        });

        // Hidden before each load so a failure from the row's previous item does not linger.
        helper.setGone(R.id.text_load_fail,false);
        if (!TextUtils.isEmpty(item.getDatumImgUrl())) {
            GlideUtils.loadImage(mContext, -1, item.getDatumImgUrl(), imageData, 2, new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    helper.setVisible(R.id.text_load_fail,true);
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    imageData.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    helper.setGone(R.id.text_load_fail,false);
                    return false;
                }
            });
        }
    }

    public interface OnButtonClickListener{
        void onDeleteImageClick(int position);
        void onResetImageClick(int position);
        void onUploadClick(int position);
    }

}
