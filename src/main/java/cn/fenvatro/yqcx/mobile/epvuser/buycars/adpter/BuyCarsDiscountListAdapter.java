/*
 * Binds discount entries to rows that show a logo icon and a car image, both loaded by URL through
 * GlideUtils.
 */
package cn.fenvatro.yqcx.mobile.epvuser.buycars.adpter;

import android.content.Context;
import android.widget.Button;
import android.widget.ImageView;

import cn.fenvatro.yqcx.mobile.epvuser.R;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.model.DiscountBean;
import cn.fenvatro.yqcx.mobile.epvuser.glide.GlideUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 可优惠车型列表
 *
 */
public class BuyCarsDiscountListAdapter extends BaseQuickAdapter<DiscountBean.DiscountsListBean, BaseViewHolder> {

    /**
     * These hold the views of whichever row convert bound last. They are reassigned on every call,
     * so they point at the current row only during that call.
     */
    ImageView imageDisBg;
    ImageView imageDisIcon;
    Button btnDis;

    private Context mContext;

    public BuyCarsDiscountListAdapter(Context context, List<DiscountBean.DiscountsListBean> data) {
        super(R.layout.item_buycars_discounts, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, DiscountBean.DiscountsListBean item) {
        imageDisBg = holder.itemView.findViewById(R.id.image_dis_bg);
        imageDisIcon = holder.itemView.findViewById(R.id.image_dis_icon);
        btnDis = holder.itemView.findViewById(R.id.btn_dis);
        GlideUtils.loadImage(mContext, item.getLogoImgUrl(), imageDisIcon);
        // The car image gets a banner placeholder and fit-center scaling, while the logo uses the
        // plain load call.
        GlideUtils.loadImageFitCenter(mContext, R.drawable.shape_placeholder_banner, item.getCarImgUrl(), imageDisBg);
    }


}
