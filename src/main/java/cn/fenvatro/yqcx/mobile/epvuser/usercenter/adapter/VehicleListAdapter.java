/*
 * Binds the user's vehicle rows: model image, plate number, model name, registration date with
 * days remaining, and a brand label. The remaining-time value picks between two wordings, and the
 * brand type picks the label text, color and border. Fixed prefixes build the date sentence, and
 * the text after it comes from string resources.
 */
package cn.fenvatro.yqcx.mobile.epvuser.usercenter.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenvatro.yqcx.mobile.epvuser.R;
import cn.fenvatro.yqcx.mobile.epvuser.glide.GlideUtils;
import cn.fenvatro.yqcx.mobile.epvuser.usercenter.model.VehicleBean;
import cn.fenvatro.yqcx.mobile.epvuser.utils.DateUtils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.Utils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class VehicleListAdapter extends BaseQuickAdapter<VehicleBean, BaseViewHolder> {

    /**
     * Used for Glide loading and resource lookups; the description strings are read through the
     * base class's mContext instead.
     */
    private Context context;

    public VehicleListAdapter(Context context, List<VehicleBean> data) {
        super(R.layout.item_epvuser_usercenter_mycars, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, VehicleBean bean) {

        ImageView imgVhicle = baseViewHolder.itemView.findViewById(R.id.image_vihicle);
        TextView licenseNo = baseViewHolder.itemView.findViewById(R.id.text_license_plate_num);
        TextView daysRemainText = baseViewHolder.itemView.findViewById(R.id.text_registered_date_remain);
        TextView carNativeDesText = baseViewHolder.itemView.findViewById(R.id.text_car_native_des);
        TextView textBandType = baseViewHolder.itemView.findViewById(R.id.text_brand_type);

        String picPath = bean.getModelImgHead();
        // The shape placeholder is passed along with the model image path, which may be absent.
        GlideUtils.loadImageFitCenter(context, R.drawable.shape_placeholder, picPath, imgVhicle);

        // The numeric register date is turned into a string by appending "" and then formatted as
        // yyyy.MM.dd, e.g. 2023.05.01.
        String regDate = DateUtils.timeStamp2Date(bean.getRegisterDate() + "", "yyyy.MM.dd");
        baseViewHolder.setText(R.id.text_license_plate_num, bean.getLicenseNo());
        baseViewHolder.setText(R.id.textr_vehicle_model, bean.getModelName());
        Utils.setTextBold(licenseNo, true);
        // 上牌0天时,显示在X月Y日上牌
        if (bean.getRemainingTime() == 0) {
            daysRemainText.setVisibility(View.GONE);
            baseViewHolder.setText(R.id.text_registered_date, regDate + "上牌，");
            carNativeDesText.setText(mContext.getString(R.string.epvuser_usercenter_car_native_des));
        } else {
            daysRemainText.setVisibility(View.VISIBLE);
            baseViewHolder.setText(R.id.text_registered_date, regDate + "上牌，还有");
            baseViewHolder.setText(R.id.text_registered_date_remain, bean.getRemainingTime() + "");
            carNativeDesText.setText(mContext.getString(R.string.epvuser_usercenter_car_native_day_des));
        }

        // Only brand type 1 is shown as proprietary in the master color; any other value takes the
        // joint-venture text with orange text and border.
        if (bean.getBrandType() == 1) {
            textBandType.setText(context.getResources().getString(R.string.epvuser_usercenter_brand_proprietary));
            textBandType.setTextColor(context.getResources().getColor(R.color.master));
            textBandType.setBackgroundResource(R.drawable.bg_commen_master_transbg_border);
        } else {
            textBandType.setText(context.getResources().getString(R.string.epvuser_usercenter_brand_joint_venture));
            textBandType.setTextColor(context.getResources().getColor(R.color.commen_orange));
            textBandType.setBackgroundResource(R.drawable.bg_commen_orange_transbg_border);
        }
    }
}
