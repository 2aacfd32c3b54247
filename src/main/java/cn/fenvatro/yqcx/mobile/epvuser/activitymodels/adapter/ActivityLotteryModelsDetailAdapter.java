/*
 * Binds each car-model row of a lottery activity list. For each row it fills the image, name,
 * market price, red payment price and gift package, and shows or hides the once-lottery block and
 * the stock views. The buy button's text, colour and clickability come from the item's pre-flag,
 * the adapter's isEndType and promotionFlag, in that priority. A tap reaches the listener with the
 * row position and the button label only when the item is not pre-flagged and isEndType is true at
 * tap time. The setters only change fields, so their effect shows on rows bound afterwards.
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

import java.util.List;

/**
 * description ： 活动车型列表适配器
 */
public class ActivityLotteryModelsDetailAdapter extends BaseQuickAdapter<ActivityDetailsBean.HotModelListBean, BaseViewHolder> {

    /**
     * Used in convert for image loading and for string and drawable lookups.
     */
    private Context mContext;
    /**
     * Rebuilt on every convert call, so it only holds the payment price of the row bound last.
     */
    private SpannableString spannableString;
    /**
     * Stays null until setOnButtonIClickListener is called; while null, taps do nothing.
     */
    private OnButtonClickListener mOnButtonClickListener;
    /**
     * promotionFlag : 1-进行中
     */
    private int promotionFlag;
    private boolean isVirtualPrice = false;
    private int promotionType;

    /**
     * Overwritten with the current item's value on every bind, so it reflects the last row bound,
     * not a specific row.
     */
    private int virtualCar;
    /**
     * Gates both the button state and the click callback; when false, rows show the gray timed-out
     * label and taps are ignored.
     */
    private boolean isEndType;
    /**
     * A value of 2 hides the once-lottery block; any other value shows it. The constructor
     * replaces the default of 1.
     */
    private int raffleMethod = 1;


    /**
     * Binds the list to the lottery item layout and stores the state that convert reads for every
     * row.
     */
    public ActivityLotteryModelsDetailAdapter(Context context,
                                              List<ActivityDetailsBean.HotModelListBean> hotModelList,
                                              int promotionFlag, int promotionType,
                                              boolean isEndType, int raffleMethod) {
        super(R.layout.item_epvuser_buycars_activity_lottery_models_detail, hotModelList);
        this.mContext = context;
        this.promotionFlag = promotionFlag;
        this.promotionType = promotionType;
        this.isEndType = isEndType;
        this.raffleMethod = raffleMethod;
    }

    /**
     * No refresh is triggered here; rows already on screen keep their old button state until they
     * are bound again.
     */
    public void setEndType(boolean endType) {
        this.isEndType = endType;
    }

    /**
     * Called for each row being bound. Recycled holders keep the previous row's visibilities,
     * which is why every view below is set explicitly on each path.
     */
    @Override
    protected void convert(BaseViewHolder helper, final ActivityDetailsBean.HotModelListBean item) {
        ImageView imagePort = helper.itemView.findViewById(R.id.image_epvuser_buycars_activity_item_car);
        LinearLayout llGiftBag = helper.itemView.findViewById(R.id.ll_epvuser_buycars_item_gift_bag);
        TextView textGiftBag = helper.itemView.findViewById(R.id.text_epvuser_buycars_activity_detail_item_gift_bag);
        TextView textNum = helper.itemView.findViewById(R.id.text_epvuser_buycars_activity_detail_item_num);
        TextView textName = helper.itemView.findViewById(R.id.text_epvuser_buycars_activity_detail_item_name);
        final Button buttonBuy = helper.itemView.findViewById(R.id.button_epvuser_buycars_activity_detail_item_buy);
        TextView textWarmTitle = helper.itemView.findViewById(R.id.text_epvuser_buycars_activity_detail_item_warm_title);
        TextView textWarm = helper.itemView.findViewById(R.id.text_epvuser_buycars_activity_detail_item_warm);
        ImageView soldOut = helper.itemView.findViewById(R.id.image_epvuser_buycars_activity_detail_item_soldout);
        RelativeLayout relativeLayout = helper.itemView.findViewById(R.id.relative_bottom);
        TextView textQuota = helper.itemView.findViewById(R.id.text_epvuser_buycars_activity_item_num_quota);
        TextView textOnlyRemain = helper.itemView.findViewById(R.id.text_epvuser_buycars_activity_item_num_only_remain);
        TextView textNum1 = helper.itemView.findViewById(R.id.text_epvuser_buycars_activity_detail_item_num);
        LinearLayout llOnceLottery = helper.itemView.findViewById(R.id.ll_once_lottery);

        Utils.setTextBold(textName, true);

        // The placeholder shape is shown while the head image loads, scaled fit-center.
        GlideUtils.loadImageFitCenter(mContext, R.drawable.shape_placeholder, item.getModelImgHead(), imagePort);
        helper.setText(R.id.text_epvuser_buycars_activity_detail_item_name, item.getModelName());
        // Multiplying by 1.0 passes the price to the thousandth formatter as a double.
        helper.setText(R.id.text_epvuser_buycars_activity_detail_item_market_price,
                " \u00a5" + Utils.numberFormatThousandth((1.0 * item.getMarketPrice())));

        View vSplit = helper.itemView.findViewById(R.id.view_epvuser_buycars_activity_detail_split);

        TextView textprice = helper.itemView.findViewById(R.id.text_epvuser_buycars_activity_detail_item_preferential_appearance);
        TextView interiorLight = helper.itemView.findViewById(R.id.text_epvuser_buycars_activity_detail_item_preferential_upholstery);

        virtualCar = item.getVirtualCar();
        textprice.setText(item.getAppearanceColor());
        interiorLight.setText(item.getInteriorColor());

        // The colour span covers the whole string from 0 to its length. It is exclusive at both
        // ends, so text inserted at the edges would not take the red colour.
        spannableString = new SpannableString(" \u00a5" + Utils.numberFormatThousandth((1.0 * item.getPaymentPrice())));
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FE4938")), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.text_epvuser_buycars_activity_detail_item_preferential_price, spannableString);

        // 设置礼包
        String giftPackage = item.getGiftPackage();
        // 非null 且有效
        if (giftPackage != null && !TextUtils.isEmpty(giftPackage)) {
            // 读转成数值判断
            if (Double.parseDouble(giftPackage) == 0) {
                // Any string that parses to zero, such as "0" or "0.00", hides the gift row and
                // shows the split line instead. A non-numeric string makes parseDouble throw
                // NumberFormatException and aborts the bind.
                llGiftBag.setVisibility(View.GONE);
                vSplit.setVisibility(View.VISIBLE);
            } else {
                llGiftBag.setVisibility(View.VISIBLE);
                // The raw string, not the parsed number, fills the resource template, so "500.0"
                // is displayed exactly as received.
                textGiftBag.setText(mContext.getResources().getString(R.string.epvuser_buycars_activity_detail_item_giftpackage, item.getGiftPackage()));
                vSplit.setVisibility(View.GONE);
            }
        } else {
            // A null or empty gift string is treated the same as zero.
            llGiftBag.setVisibility(View.GONE);
            vSplit.setVisibility(View.VISIBLE);
        }

        if (raffleMethod == 2) {
            llOnceLottery.setVisibility(View.GONE);
        } else {
            llOnceLottery.setVisibility(View.VISIBLE);
        }

        // Resets the sold-out and warning views before the state logic below, so leftovers from a
        // recycled row never show.
        soldOut.setVisibility(View.GONE);
        textWarmTitle.setVisibility(View.GONE);
        textWarm.setVisibility(View.GONE);

        // Pre-flag wins over everything else. After it, isEndType false gives the timed-out label,
        // then promotionFlag 2 gives the green upcoming label, and any other flag gives the red
        // clickable button. Example: preFlag false, isEndType true, promotionFlag 1 gives the red
        // clickable button.
        if (item.isPreFlag()) {
            buttonBuy.setBackground(mContext.getResources().getDrawable(R.color.button_gray));
            buttonBuy.setClickable(false);
            buttonBuy.setText("已报名");
        } else {
            if (!isEndType) {
                buttonBuy.setText(mContext.getString(R.string.epvuser_buycars_activity_detail_item_time_out));
                buttonBuy.setBackground(mContext.getResources().getDrawable(R.color.button_gray));
                buttonBuy.setClickable(false);
            } else {
                if (promotionFlag == 2) {
                    buttonBuy.setText("即将开始");
                    buttonBuy.setBackground(mContext.getResources().getDrawable(R.color.commen_green));
                    buttonBuy.setClickable(false);
                } else {
                    buttonBuy.setText(mContext.getString(R.string.epvuser_buycars_activity_detail_item_imidea));
                    buttonBuy.setBackground(mContext.getResources().getDrawable(R.color.common_red));
                    buttonBuy.setClickable(true);
                }
            }
        }

        // -1 shows the sold-out image and keeps the bottom layout. 0 shows the warning texts and
        // hides the bottom layout. A positive value writes the count, and sold-out stays hidden
        // from the reset above.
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
            // Concatenating with "" turns the int into text; passing a bare int to setText would
            // be treated as a string resource id.
            textNum.setText("" + item.getRemainder());
            relativeLayout.setVisibility(View.VISIBLE);
        }
        // These three views are hidden for every row, whatever the remainder branch did.
        textQuota.setVisibility(View.GONE);
        textNum.setVisibility(View.GONE);
        textOnlyRemain.setVisibility(View.GONE);

        // Each bind installs a new listener that replaces the recycled button's previous one. The
        // tap handler re-reads preFlag and the isEndType field at tap time, not the values seen at
        // bind time.
        buttonBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!item.isPreFlag()) {
                    if (isEndType) {
                        if (mOnButtonClickListener != null) {
                            // The listener receives the button's current label along with the
                            // position, so it can tell the button states apart.
                            int position = helper.getAdapterPosition();
                            // -1: no position
                            if (position != -1) {
                                mOnButtonClickListener.onButtonClick(v, position, buttonBuy.getText().toString());
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * 设置当前活动的状态
     */
    public void setPromotionFlag(int promotionFlag) {
        // A value of 2 makes the next bound rows show the upcoming label, and any other value
        // gives the red button. Nothing is refreshed here.
        this.promotionFlag = promotionFlag;
    }

    public void isVirtualPrice(boolean isVirtualPrice) {
        this.isVirtualPrice = isVirtualPrice;
    }

    /**
     * 设置抽签方式
     */
    public void setRaffleMethod(int raffleMethod) {
        // Takes effect on rows bound after the call.
        this.raffleMethod = raffleMethod;
    }

    /**
     * 设置按钮监听事件
     */
    public void setOnButtonIClickListener(OnButtonClickListener onButtonClickListener) {
        // Replaces any earlier listener; passing null silences taps.
        this.mOnButtonClickListener = onButtonClickListener;
    }

    /**
     * The position is the holder's adapter position, and the text is the button label at tap time.
     */
    public interface OnButtonClickListener {
        void onButtonClick(View view, int position, String buttonText);
    }

}
