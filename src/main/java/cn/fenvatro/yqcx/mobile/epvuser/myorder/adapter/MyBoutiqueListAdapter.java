/*
 * Renders each boutique order as one list row: order number, a product-category tag, actual
 * payment and a paid or unpaid status. Under that it lists one inflated sub-row per child product,
 * with name, image and quantity. The tag text, tag colour and tag border all come from the same
 * productCategory test, and the status label and status background come from the same orderStatus
 * test, so each pair stays consistent. The child container is cleared on every bind because list
 * rows are recycled.
 */
package cn.fenvatro.yqcx.mobile.epvuser.myorder.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenvatro.yqcx.mobile.epvuser.R;
import cn.fenvatro.yqcx.mobile.epvuser.glide.GlideUtils;
import cn.fenvatro.yqcx.mobile.epvuser.myorder.model.BoutiqueOrderBean;
import cn.fenvatro.yqcx.mobile.epvuser.utils.Utils;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Each row uses the item_epvuser_buycars_boutique_order layout. mContext supplies strings, colours
 * and drawables, and inflates the child product rows.
 */
public class MyBoutiqueListAdapter extends BaseQuickAdapter<BoutiqueOrderBean, BaseViewHolder> {
    private Context mContext;

    public MyBoutiqueListAdapter(Context context, List<BoutiqueOrderBean> data) {
        super(R.layout.item_epvuser_buycars_boutique_order, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, BoutiqueOrderBean item) {
        TextView textEpvuserBoutiqueOrderProductName = helper.getView(R.id.text_epvuser_boutique_order_product_name);
        Utils.setTextBold(textEpvuserBoutiqueOrderProductName, true);
        // The order-number line is the resource label, a full-width colon and the order number.
        // The payment line is "¥" followed by Utils.parse of the amount turned into a string. The
        // status text comes from getStatusText.
        helper.setText(R.id.text_order_item_name, mContext.getResources()
                .getString(R.string.epvuser_buycars_order_num) + "：" + item.getBoutiqueOrderNo())
                .setText(R.id.text_tag, "0".equals(item.getProductCategory()) ? mContext.getResources().getString(R.string.epvuser_boutique_product_single) : mContext.getResources().getString(R.string.epvuser_boutique_product_active))
                .setText(R.id.text_actual_payment, "¥" + Utils.parse("" + item.getActualPayment()))
                .setText(R.id.text_status, getStatusText(item.getOrderStatus()));

        TextView textTag = helper.getView(R.id.text_tag);
        // A productCategory of "0" gives red text and a red border. Any other value, including
        // null, gives orange. This matches the single/active label chosen for text_tag above.
        int colorId = "0".equals(item.getProductCategory()) ? R.color.boder_red : R.color.orange;
        textTag.setTextColor(mContext.getResources().getColor(colorId));
        int boderResId = "0".equals(item.getProductCategory()) ? R.drawable.bg_boder_corner_red_boutique_status : R.drawable.bg_boder_corner_orange_boutique_status;
        textTag.setBackground(mContext.getResources().getDrawable(boderResId));

        TextView textStatus = helper.getView(R.id.text_status);
        // Only the status "10" gets the red background. getStatusText uses the same test, so the
        // red background always appears with the unpaid label.
        if ("10".equals(item.getOrderStatus())) {
            textStatus.setBackgroundResource(R.drawable.shape_status_red);
        } else {
            textStatus.setBackgroundResource(R.drawable.shape_status_blue);
        }

        LayoutInflater inflater = LayoutInflater.from(mContext);
        LinearLayout llMultiProduct = helper.getView(R.id.ll_multi_product);
        // Recycled rows still hold the product views from their previous order, so without this
        // clear the children would pile up across binds.
        llMultiProduct.removeAllViews();
        // A null children list leaves the container empty rather than failing.
        if (item.getChildren() != null) {
            for (BoutiqueOrderBean.BoutiqueOrderProductBean productBean : item.getChildren()) {
                // Inflating with attachToRoot false takes the layout params from llMultiProduct
                // without attaching yet. The view is attached once it is filled in, at the addView
                // below.
                View root = inflater.inflate(R.layout.item_epvuser_buycars_boutique_order_product
                        , llMultiProduct, false);

                TextView productName = root.findViewById(R.id.text_epvuser_boutique_order_product_name);
                productName.setText(productBean.getItemName());

                final ImageView itemImg = root.findViewById(R.id.image_epvuser_boutique_order_product_img);
                // CENTER_INSIDE applies while the default vehicle drawable is shown. The listener
                // switches to CENTER_CROP only once a real image has loaded.
                itemImg.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

                GlideUtils.loadImageBrand(mContext, R.drawable.ic_epvuser_buycars_default_vehicle,
                        productBean.getItemPicStr(), itemImg, new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Returning false lets Glide go on with its normal failure handling, so
                        // the placeholder given to GlideUtils stays in place.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // The loaded picture is cropped to fill the view instead of being shown
                        // inset like the placeholder.
                        itemImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        // Returning false lets Glide still set the drawable on the target itself.
                        return false;
                    }
                });

                TextView productCount = root.findViewById(R.id.text_epvuser_boutique_order_product_buy_number_count);
                // For example, a purchase number of 3 is shown as "× 3".
                productCount.setText("× " + productBean.getPurchaseNum());

                llMultiProduct.addView(root);
            }
        }

    }

    /**
     * Maps "10" to the unpaid label and any other value, null included, to the paid label.
     */
    private String getStatusText(String orderStatus) {
        String text;
        if ("10".equals(orderStatus)) {
            text = mContext.getResources().getString(R.string.epvuser_buycars_order_boutique_type_not_pay);
        } else {
            text = mContext.getResources().getString(R.string.epvuser_buycars_order_boutique_type_paid);
        }
        return text;
    }
}
