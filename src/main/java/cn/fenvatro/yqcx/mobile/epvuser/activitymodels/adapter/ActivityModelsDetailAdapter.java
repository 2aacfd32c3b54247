/*
 * Binds each car-model row of a regular activity list with the image, name, prices and gift
 * package. promotionFlag chooses one of three branches: 1 for in progress, 2 for upcoming,
 * anything else for the immediate label. Inside each branch, remainder and then remainderNew
 * decide the sold-out image, the warning texts and the bottom layout, and promotionType chooses
 * the quota label. A tap is forwarded with the row position and button label whenever a listener
 * is set. At the end of every bind, the count, only-remain and quota views are hidden.
 */
package cn.fenvatro.yqcx.mobile.epvuser.activitymodels.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenvatro.yqcx.mobile.epvuser.R;
import cn.fenvatro.yqcx.mobile.epvuser.activitymodels.model.ActivityDetailsBean;
import cn.fenvatro.yqcx.mobile.epvuser.glide.GlideUtils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.Utils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.MessageFormat;
import java.util.List;

/**
 * description ： 活动车型列表适配器
 */
public class ActivityModelsDetailAdapter extends BaseQuickAdapter<ActivityDetailsBean.HotModelListBean, BaseViewHolder> {

    /**
     * Used in convert for image loading and string lookups.
     */
    private Context mContext;
    private OnButtonClickListener mOnButtonClickListener;

    /**
     * 1 selects the in-progress branch, 2 the upcoming branch, and any other value the immediate
     * branch.
     */
    private int promotionFlag;
    /**
     * 2 selects the quota label and 3 the fixed-places label; any other value leaves the quota
     * text untouched.
     */
    private int promotionType;

    /**
     * Binds the list to the regular activity item layout; the two flags steer every later convert
     * call.
     */
    public ActivityModelsDetailAdapter(Context context,
                                       List<ActivityDetailsBean.HotModelListBean> hotModelList,
                                       int promotionFlag, int promotionType) {
        super(R.layout.item_epvuser_buycars_activity_detail, hotModelList);
        this.mContext = context;
        this.promotionFlag = promotionFlag;
        this.promotionType = promotionType;
    }

    /**
     * Called for each row being bound. Recycled holders keep old visibilities, so each branch
     * below sets the views it depends on.
     */
    @Override
    protected void convert(BaseViewHolder helper, final ActivityDetailsBean.HotModelListBean item) {
        ImageView imagePort = helper.itemView.findViewById(R.id.image_epvuser_buycars_activity_item_car);
        // 礼包HEAD
        LinearLayout llGiftBag = helper.itemView.findViewById(R.id.ll_epvuser_buycars_item_gift_bag);
        // 礼包内容
        TextView textGiftBag = helper.itemView.findViewById(R.id.text_epvuser_buycars_activity_detail_item_gift_bag);

        TextView textNum = helper.itemView.findViewById(R.id.text_epvuser_buycars_activity_detail_item_num);
        TextView textName = helper.itemView.findViewById(R.id.text_epvuser_buycars_activity_detail_item_name);
        Button buttonBuy = helper.itemView.findViewById(R.id.button_epvuser_buycars_activity_detail_item_buy);
        TextView textWarmTitle = helper.itemView.findViewById(R.id.text_epvuser_buycars_activity_detail_item_warm_title);
        TextView textWarm = helper.itemView.findViewById(R.id.text_epvuser_buycars_activity_detail_item_warm);
        ImageView soldOut = helper.itemView.findViewById(R.id.image_epvuser_buycars_activity_detail_item_soldout);
        RelativeLayout relativeLayout = helper.itemView.findViewById(R.id.relative_bottom);
        TextView textQuota = helper.itemView.findViewById(R.id.text_epvuser_buycars_activity_item_num_quota);
        TextView textOnlyRemain = helper.itemView.findViewById(R.id.text_epvuser_buycars_activity_item_num_only_remain);

        Utils.setTextBold(textName, true);

        GlideUtils.loadImageFitCenter(mContext, R.drawable.shape_placeholder, item.getModelImgHead(), imagePort);
        helper.setText(R.id.text_epvuser_buycars_activity_detail_item_name, item.getModelName());
        helper.setText(R.id.text_epvuser_buycars_activity_detail_item_market_price,
                " \u00a5" + Utils.numberFormatThousandth((1.0 * item.getMarketPrice())));

        View vSplit = helper.itemView.findViewById(R.id.view_epvuser_buycars_activity_detail_split);

        // A fresh local span per row, coloured over its whole length.
        SpannableString spannableString = new SpannableString(" \u00a5" + Utils.numberFormatThousandth((1.0 * item.getPaymentPrice())));
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FE4938")), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.text_epvuser_buycars_activity_detail_item_preferential_price, spannableString);

        // 设置礼包
        String giftPackage = item.getGiftPackage();
        // 非null 且有效
        if (giftPackage != null && !TextUtils.isEmpty(giftPackage)) {
            // 读转成数值判断
            if (Double.parseDouble(giftPackage) == 0) {
                // A value that parses to zero, such as "0.00", hides the gift row and shows the
                // split line. A non-numeric string makes parseDouble throw NumberFormatException.
                llGiftBag.setVisibility(View.GONE);
                vSplit.setVisibility(View.VISIBLE);
            } else {
                llGiftBag.setVisibility(View.VISIBLE);
                // The unparsed string fills the resource template as received.
                textGiftBag.setText(mContext.getResources().getString(R.string.epvuser_buycars_activity_detail_item_giftpackage, item.getGiftPackage()));
                vSplit.setVisibility(View.GONE);
            }
        } else {
            // A null or empty gift string is handled like zero.
            llGiftBag.setVisibility(View.GONE);
            vSplit.setVisibility(View.VISIBLE);
        }
        if (promotionFlag == 1) {
            // Uses the red rounded drawable resource as the button background.
            buttonBuy.setBackgroundResource(R.drawable.bg_commen_red_corners_5);
            buttonBuy.setText(mContext.getString(R.string.epvuser_buycars_activity_detail_item_inprogress));

            textWarmTitle.setVisibility(View.GONE);
            textWarm.setVisibility(View.GONE);

            // Both counters are read once here and used for the rest of this branch.
            int remainder = item.getRemainder();
            int remainderNew = item.getRemainderNew();

            // -1 hides sold-out and every count-related view but keeps the bottom layout.
            if (remainder == -1) {
                soldOut.setVisibility(View.GONE);
                textWarmTitle.setVisibility(View.GONE);
                textWarm.setVisibility(View.GONE);
                relativeLayout.setVisibility(View.VISIBLE);
                textNum.setVisibility(View.GONE);
                textOnlyRemain.setVisibility(View.GONE);
                textQuota.setVisibility(View.GONE);
            } else if (remainder == 0) {
                // 0 shows the sold-out image and warning texts and hides the bottom layout.
                soldOut.setVisibility(View.VISIBLE);
                textWarmTitle.setVisibility(View.VISIBLE);
                textWarm.setVisibility(View.VISIBLE);
                relativeLayout.setVisibility(View.GONE);
                // MessageFormat applies the default locale's number format, so the count is
                // grouped, for example 1234 becomes "1,234" in an English locale.
                textNum.setText(MessageFormat.format("{0}", remainder));
            } else {
                soldOut.setVisibility(View.GONE);
                // 配额-仅剩
                textOnlyRemain.setText(mContext.getResources().getString(R.string.epvuser_activity_detail_only_remain));
                textNum.setText(MessageFormat.format("{0}", remainder));
                relativeLayout.setVisibility(View.VISIBLE);
            }
            // Applied after the remainder result and overrides it. Example: remainder 5 and
            // remainderNew 0 still end with sold-out shown and the bottom layout hidden, even
            // though "5" was written.
            if (remainderNew == 0) {
                soldOut.setVisibility(View.VISIBLE);
                textWarmTitle.setVisibility(View.VISIBLE);
                textWarm.setVisibility(View.VISIBLE);
                relativeLayout.setVisibility(View.GONE);
                textNum.setText(MessageFormat.format("{0}", remainder));
            }

            // Only types 2 and 3 set a label; other types keep whatever the recycled view held.
            if (promotionType == 2) {
                // 配额
                textQuota.setText(mContext.getResources().getString(R.string.epvuser_activity_detail_quote));
            } else if (promotionType == 3) {
                // 固定名额
                textQuota.setText(mContext.getResources().getString(R.string.epvuser_activity_detail_car_num));
            }
        } else if (promotionFlag == 2) {
            // Upcoming rows use the green rounded drawable.
            buttonBuy.setBackgroundResource(R.drawable.bg_commen_green_corners_5);
            buttonBuy.setText(mContext.getString(R.string.epvuser_buycars_activity_detail_item_upcoming));

            textWarmTitle.setVisibility(View.GONE);
            textWarm.setVisibility(View.GONE);

            // Same three-way split as the in-progress branch, but positive counts use the
            // limited-supply wording.
            if (item.getRemainder() == -1) {
                soldOut.setVisibility(View.GONE);
                textWarmTitle.setVisibility(View.GONE);
                textWarm.setVisibility(View.GONE);
                relativeLayout.setVisibility(View.VISIBLE);
                textNum.setVisibility(View.GONE);
                textOnlyRemain.setVisibility(View.GONE);
                textQuota.setVisibility(View.GONE);
            } else if (item.getRemainder() == 0) {
                soldOut.setVisibility(View.VISIBLE);
                textWarmTitle.setVisibility(View.VISIBLE);
                textWarm.setVisibility(View.VISIBLE);
                relativeLayout.setVisibility(View.GONE);
                textNum.setText(MessageFormat.format("{0}", item.getRemainder()));
            } else {
                soldOut.setVisibility(View.GONE);
                // 限量供货
                textOnlyRemain.setText(mContext.getResources().getString(R.string.epvuser_activity_detail_limited));
                textNum.setText(MessageFormat.format("{0}", item.getRemainder()));
                relativeLayout.setVisibility(View.VISIBLE);
            }
            // Overrides the remainder result as above but leaves the count text unchanged.
            if (item.getRemainderNew() == 0) {
                soldOut.setVisibility(View.VISIBLE);
                textWarmTitle.setVisibility(View.VISIBLE);
                textWarm.setVisibility(View.VISIBLE);
                relativeLayout.setVisibility(View.GONE);
            }
            if (promotionType == 2) {
                // 配额
                textQuota.setText(mContext.getResources().getString(R.string.epvuser_activity_detail_quote));
            } else if (promotionType == 3) {
                // 固定名额
                textQuota.setText(mContext.getResources().getString(R.string.epvuser_activity_detail_car_num));
            }
        } else {
            // Resets the sold-out and warning views before the remainder checks. The button
            // background is not set in this branch.
            soldOut.setVisibility(View.GONE);
            textWarmTitle.setVisibility(View.GONE);
            textWarm.setVisibility(View.GONE);
            buttonBuy.setText(mContext.getString(R.string.epvuser_buycars_activity_detail_item_immediately));
            // Here -1 shows the sold-out image, unlike the other two branches where -1 hides it.
            if (item.getRemainder() == -1) {
                soldOut.setVisibility(View.VISIBLE);
                textWarmTitle.setVisibility(View.GONE);
                textWarm.setVisibility(View.GONE);
                relativeLayout.setVisibility(View.VISIBLE);
            } else if (item.getRemainder() == 0) {
                soldOut.setVisibility(View.GONE);
                textWarmTitle.setVisibility(View.VISIBLE);
                textWarm.setVisibility(View.VISIBLE);
                relativeLayout.setVisibility(View.GONE);
            } else {
                textNum.setText(MessageFormat.format("{0}", item.getRemainder()));
                relativeLayout.setVisibility(View.VISIBLE);
            }
            // In this branch remainderNew 0 hides the sold-out image and shows only the warning
            // texts.
            if (item.getRemainderNew() == 0) {
                soldOut.setVisibility(View.GONE);
                textWarmTitle.setVisibility(View.VISIBLE);
                textWarm.setVisibility(View.VISIBLE);
                relativeLayout.setVisibility(View.GONE);
            }
        }

        // Replaces the recycled button's listener. No item or flag check is made here, so every
        // label, including upcoming, is forwarded.
        buttonBuy.setOnClickListener(v -> {
            if (mOnButtonClickListener != null) {
                // The label is read at tap time and passed to the listener with this position.
                int position = helper.getAdapterPosition();
                // -1: no position
                if (position != -1) {
                    mOnButtonClickListener.onButtonClick(v, position, buttonBuy.getText().toString());
                }
            }
        });

        // Runs after all branches, so these three views end up hidden for every row, whatever text
        // was set on them above.
        textNum.setVisibility(View.GONE);
        textOnlyRemain.setVisibility(View.GONE);
        textQuota.setVisibility(View.GONE);
    }

    /**
     * 设置当前活动的状态
     */
    public void setPromotionFlag(int promotionFlag) {
        // Rows already on screen keep their old branch until they are bound again.
        this.promotionFlag = promotionFlag;
    }

    /**
     * 设置按钮监听事件
     */
    public void setOnButtonIClickListener(OnButtonClickListener onButtonClickListener) {
        // Replaces any earlier listener; passing null makes taps do nothing.
        this.mOnButtonClickListener = onButtonClickListener;
    }

    /**
     * The position is the holder's adapter position, and the text is the button label at tap time.
     */
    public interface OnButtonClickListener {
        void onButtonClick(View view, int position, String buttonText);
    }

}
