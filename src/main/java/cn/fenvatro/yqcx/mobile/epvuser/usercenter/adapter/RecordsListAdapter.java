/*
 * Binds purchase-record rows: brand type, vehicle status, order date, model name and a fixed
 * quantity. Brand and status are chosen by comparing bean fields with localized string resources,
 * so the beans must carry the same text as the current locale's strings for the matching branch to
 * be taken. The brand branch sets the label text, the icon and a color shared by the brand label
 * and the quantity.
 */
package cn.fenvatro.yqcx.mobile.epvuser.usercenter.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenvatro.yqcx.mobile.epvuser.R;
import cn.fenvatro.yqcx.mobile.epvuser.glide.GlideUtils;
import cn.fenvatro.yqcx.mobile.epvuser.usercenter.model.RecordsBean;
import cn.fenvatro.yqcx.mobile.epvuser.utils.DateUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class RecordsListAdapter extends BaseQuickAdapter<RecordsBean, BaseViewHolder> {

    /**
     * Held for resource lookups (strings, colors) and for the Glide image load.
     */
    private Context context;

    public RecordsListAdapter(Context context, List<RecordsBean> data) {
        super(R.layout.item_epvuser_buycars_records, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, RecordsBean bean) {

        ImageView imageBand = baseViewHolder.itemView.findViewById(R.id.image_band);
        TextView textStatus = baseViewHolder.itemView.findViewById(R.id.text_vehicle_status);
        // The proprietary color is the default; only the joint-venture branch overrides it.
        int color = context.getResources().getColor(R.color.band_proprietary);
        String type;
        String url;
        int resId;
        // A string match against the joint-venture resource selects that brand; any other value,
        // null included, falls into the proprietary branch.
        if (context.getResources().getString(R.string.epvuser_usercenter_joint_venture_brand).equals(bean.getBrandType())) {
            type = context.getResources().getString(R.string.epvuser_usercenter_brand_joint_venture);
            url = "@mipmap/ic_epvuser_joint_venture_brand";
            resId = R.drawable.ic_epvuser_joint_venture_brand;
            color = context.getResources().getColor(R.color.band_venture);
        } else {
            type = context.getResources().getString(R.string.epvuser_usercenter_brand_proprietary);
            url = "@mipmap/ic_epvuser_proprietary_brand";
            resId = R.drawable.ic_epvuser_proprietary_brand;
        }

        // Both the drawable id and the mipmap-style path chosen above are handed to GlideUtils
        // together.
        GlideUtils.loadCircleImage(context, resId, url, imageBand);
        String status;
        // The numeric order date is turned into a string by appending "" and then formatted as
        // yyyy-MM-dd.
        String time = DateUtils.timeStamp2Date(bean.getOrderDate() + "", "yyyy-MM-dd");
        String state = bean.getVehicleStatus();
        // Only an exact match with the picked-up status string gets the second text color and
        // black-bordered background; every other status, null included, is shown as not picked up
        // with the hint color and border.
        if (context.getResources().getString(R.string.epvuser_buycars_order_payment_car_yet).equals(state)) {
            status = context.getResources().getString(R.string.epvuser_buycars_order_payment_car_yet);
            baseViewHolder.setTextColor(R.id.text_vehicle_status, context.getResources().getColor(R.color.ts_second));
            textStatus.setBackgroundResource(R.drawable.bg_boder_divider_black_corners);
        } else {
            status = context.getResources().getString(R.string.epvuser_buycars_order_payment_car_not);
            baseViewHolder.setTextColor(R.id.text_vehicle_status, context.getResources().getColor(R.color.ts_hint));
            textStatus.setBackgroundResource(R.drawable.bg_boder_divider_hint_corners);

        }
        baseViewHolder.setText(R.id.text_vehicle_model, bean.getModelName());
        baseViewHolder.setText(R.id.text_vehicle_status, status);
        baseViewHolder.setText(R.id.text_extraction_date, time);
        baseViewHolder.setText(R.id.text_band_property, type);
        // Each record stands for one car, so the quantity text is fixed at "x1" and takes the
        // brand color.
        baseViewHolder.setText(R.id.text_car_quantity, "x1");
        baseViewHolder.setTextColor(R.id.text_band_property, color);
        baseViewHolder.setTextColor(R.id.text_car_quantity, color);


    }
}
