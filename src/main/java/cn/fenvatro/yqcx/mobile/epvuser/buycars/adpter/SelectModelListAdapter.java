/*
 * Shows the car models to choose from. Each row's style depends on three things: whether the model
 * can be chosen (checkModelFlag, forced off when stock is 0), whether its position equals
 * checkedPosition, and the remaining stock. The price label comes from activeFlag. The market
 * price shown is worked out by Utils.getMarketPrice from the market price, the markup and
 * activeFlag. setCheckedPosition stores the selection and rebinds every row, so the old selection
 * loses its highlight.
 */
package cn.fenvatro.yqcx.mobile.epvuser.buycars.adpter;

import android.content.Context;
import android.text.SpannableString;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenvatro.yqcx.mobile.epvuser.R;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.model.SelectModelBean;
import cn.fenvatro.yqcx.mobile.epvuser.utils.Utils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.MessageFormat;
import java.util.List;

/**
 * 车型显示列表
 */
public class SelectModelListAdapter extends BaseQuickAdapter<SelectModelBean.ModelListBean, BaseViewHolder> {

    /**
     * -1 means no row is selected, because adapter positions start at 0.
     */
    private int checkedPosition = -1;
    private Context mContext;

    public SelectModelListAdapter(Context context, List<SelectModelBean.ModelListBean> data) {
        super(R.layout.item_epvuser_buycars_select_model, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectModelBean.ModelListBean item) {
        boolean checkModelFlag;
        String activeFlag;
        // This position is compared directly with checkedPosition, so callers must pass
        // setCheckedPosition the same adapter position.
        int position = helper.getAdapterPosition();

        RelativeLayout mLlSelectModel = helper.itemView.findViewById(R.id.ll_select_model);
        TextView mName = helper.itemView.findViewById(R.id.text_epvuser_buycars_model_name);
        TextView mEmployeePriceTitle = helper.itemView.findViewById(R.id.text_epvuser_buycars_employee_price);
        TextView mEmployeePrice = helper.itemView.findViewById(R.id.epvuser_buycars_employee_price);
        TextView mMarketPriceTitle = helper.itemView.findViewById(R.id.text_epvuser_buycars_market_price);
        TextView mMarketPrice = helper.itemView.findViewById(R.id.text_epvuser_market_price);
        TextView mAmount = helper.itemView.findViewById(R.id.text_epvuser_buycars_model_num);
        ImageView mIvSellOut = helper.itemView.findViewById(R.id.iamge_epvuser_buycars_model_sell_out);
        helper.setText(R.id.text_epvuser_buycars_model_name, item.getModelName());
        checkModelFlag = item.isCheckModelFlag();
        activeFlag = item.getActiveFlag();

        /* 根据剩余车辆判断是否显示 */
        int remainder = item.getRemainder();        //剩余可选数量
        // remainder -1说明不需要限选 , 0说明不能购买
        if (remainder == -1) {
            mAmount.setVisibility(View.GONE);
            mIvSellOut.setVisibility(View.GONE);
        } else if (remainder == 0) {
            // Sold out only changes the local flag, not the bean, so the row is drawn grey even
            // when the bean marks the model as choosable.
            mAmount.setVisibility(View.GONE);
            mIvSellOut.setVisibility(View.VISIBLE);
            //如果数量为零其他颜色不显示
            checkModelFlag = false;
        } else {
            mAmount.setVisibility(View.VISIBLE);
            mIvSellOut.setVisibility(View.GONE);
            mAmount.setText(MessageFormat.format("仅剩 {0} 辆", remainder));
            //如果不显示剩余车辆 则不显示文字
            if (!"1".equals(item.getShowRemainder())) {
                mAmount.setVisibility(View.GONE);
            }
        }
        //设置背景及字体颜色
        if (checkModelFlag) {
            //选中
            if (checkedPosition == position) {
                mLlSelectModel.setBackgroundResource(R.drawable.bg_boder_corner4_blue);
                mName.setTextColor(mContext.getResources().getColor(R.color.master));
            } else {
                mLlSelectModel.setBackgroundResource(R.drawable.bg_boder_corner4_baby_blue_whitebg);
                mName.setTextColor(mContext.getResources().getColor(R.color.ts_second));
            }
        } else {
            //置灰色
            mLlSelectModel.setBackgroundResource(R.drawable.bg_boder_corner4_light_blue);
            mName.setTextColor(mContext.getResources().getColor(R.color.tv_upload));
        }
        //设置价格样式 可选时为正常样式 否则为12sp置灰样式
        if (checkModelFlag) {
            // Text sizes are given in sp, so they scale with the user's font setting. Choosable
            // rows use 14/16 sp at full opacity.
            mEmployeePriceTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            mEmployeePrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            mEmployeePriceTitle.setAlpha(1f);
            mEmployeePrice.setAlpha(1f);
            mEmployeePriceTitle.setTextColor(mContext.getResources().getColor(R.color.ts_second));
            mEmployeePrice.setTextColor(mContext.getResources().getColor(R.color.common_red));
            mMarketPriceTitle.setTextColor(mContext.getResources().getColor(R.color.ts_second));
            mMarketPrice.setTextColor(mContext.getResources().getColor(R.color.ts_second));

        } else {
            // Rows that cannot be chosen shrink both price views to 12 sp and set them to 60%
            // opacity. Every property is set in both branches because row views are recycled.
            mEmployeePriceTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            mEmployeePrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            mEmployeePriceTitle.setAlpha(0.6f);
            mEmployeePrice.setAlpha(0.6f);
            mEmployeePriceTitle.setTextColor(mContext.getResources().getColor(R.color.tv_upload));
            mEmployeePrice.setTextColor(mContext.getResources().getColor(R.color.tv_upload));
            mMarketPriceTitle.setTextColor(mContext.getResources().getColor(R.color.tv_upload));
            mMarketPrice.setTextColor(mContext.getResources().getColor(R.color.tv_upload));
        }
        // activeFlag must not be null here, because equals would throw NullPointerException. "0"
        // shows the employee-price label, "1" the payment-price label, and anything else the
        // activity-price label.
        if (activeFlag.equals("0")) {
            mEmployeePriceTitle.setText(mContext.getResources().getString(R.string.epvuser_buycars_employee_price));
        } else if (activeFlag.equals("1")) {
            mEmployeePriceTitle.setText(mContext.getResources().getString(R.string.epvuser_buycars_employee_payment_price));
        } else {
            mEmployeePriceTitle.setText(mContext.getResources().getString(R.string.epvuser_buycars_employee_activity_price));
        }
        //市场价
        mMarketPrice.setText(MessageFormat.format(" ¥{0}", Utils.numberFormatThousandth(Utils.getMarketPrice(item.getMarketPrice(), item.getMarkup(), activeFlag))));
        // The price text is a leading space, then "¥", then the thousands-separated payment price.
        // It is wrapped in a SpannableString with no spans added.
        mEmployeePrice.setText(new SpannableString(" " + "¥" + Utils.numberFormatThousandth(item.getPaymentPrice())));
    }

    public int getCheckedPosition() {
        return checkedPosition;
    }

    public void setCheckedPosition(int checkedPosition) {
        // notifyDataSetChanged rebinds all rows, which clears the previous highlight. The position
        // is not range-checked, so -1 or a position past the end leaves no row highlighted.
        this.checkedPosition = checkedPosition;
        notifyDataSetChanged();
    }
}
