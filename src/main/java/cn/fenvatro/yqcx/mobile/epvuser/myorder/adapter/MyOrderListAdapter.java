/*
 * Binds car-purchase orders to list rows: model image, name and price, sales consultant, order
 * type, date, pay status and a status badge with a hint line. On each bind the row's action
 * buttons are shown or hidden from the deposit status, the formal flag, the order type and the
 * lottery status fields. Activity-discount orders whose formal flag is "0" are lottery orders:
 * they get their own button rules and a layout showing colours and a lottery price instead of date
 * and pay rows. Button clicks go to a single OnItemClickListener with the row's current adapter
 * position. The consultant row opens the phone dialer directly.
 */
package cn.fenvatro.yqcx.mobile.epvuser.myorder.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenvatro.yqcx.mobile.epvuser.R;
import cn.fenvatro.yqcx.mobile.epvuser.glide.GlideUtils;
import cn.fenvatro.yqcx.mobile.epvuser.myorder.model.OrderBean;
import cn.fenvatro.yqcx.mobile.epvuser.utils.DateUtils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.Utils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qiniu.android.utils.StringUtils;

import java.text.MessageFormat;
import java.util.List;

/**
 * Several fields below are shared by all rows and rewritten on each convert call, so they only
 * hold the values of the row being bound at that moment.
 */
public class MyOrderListAdapter extends BaseQuickAdapter<OrderBean, BaseViewHolder> {

    /**
     * When this is null, taps on the action buttons are ignored.
     */
    private MyOrderListAdapter.OnItemClickListener mOnItemClickListener;
    private Context mContext;
    private String imageUrl = "";
    private String modelName = "";
    private String totalPrice;
    /**
     * Also rewritten inside the dial click handler at tap time, so the number dialled comes from
     * the tapped row's item and not from whichever row was bound last.
     */
    private String saleAdviserPhone = "";
    private int showButton = 0;

    public MyOrderListAdapter(Context context, List<OrderBean> mList) {
        super(R.layout.item_epvuser_buycars_order, mList);
        this.mContext = context;
    }

    /**
     * Runs in this order: finds the views, attaches click handlers, reads the order fields,
     * decides button visibility, then sets the texts, badge styling and layout variant. Every
     * visibility is set explicitly because a recycled row keeps the state of the order it showed
     * before.
     */
    @Override
    protected void convert(BaseViewHolder helper, OrderBean item) {


        final ImageView car = helper.itemView.findViewById(R.id.image_order_item_car);
        LinearLayout llOrderSalesConsultant = helper.itemView.findViewById(R.id.ll_order_sales_consultant);
        final TextView textDetail = helper.itemView.findViewById(R.id.text_detail);
        final TextView textUploadInfo = helper.itemView.findViewById(R.id.text_upload_info);
        FrameLayout flUploadInfo = helper.itemView.findViewById(R.id.fl_upload_info);
        FrameLayout flCompleteInfo = helper.itemView.findViewById(R.id.fl_complete_info);
        final TextView textStatus = helper.itemView.findViewById(R.id.text_status);
        final TextView textConfirmedHint = helper.itemView.findViewById(R.id.text_confirmed_hint);
        LinearLayout llSalesConsultant = helper.itemView.findViewById(R.id.ll_sales_consultant);
        final TextView textPayDeposit = helper.itemView.findViewById(R.id.text_pay_deposit);
        final TextView textCompleteInfo = helper.itemView.findViewById(R.id.text_complete_info);
        final TextView textConfirmOrder = helper.itemView.findViewById(R.id.text_confirm_order);
        final TextView textCancelOrder = helper.itemView.findViewById(R.id.text_cancel_order);
        final TextView textRefundOrder = helper.itemView.findViewById(R.id.text_refund_deposit);
        final TextView textChangeModel = helper.itemView.findViewById(R.id.text_change_model);
        LinearLayout llTotalPriceLottery = helper.itemView.findViewById(R.id.ll_total_price_lottery);
        TextView textTotalPriceLottery = helper.itemView.findViewById(R.id.text_total_price_lottery);
        LinearLayout llOrderDate = helper.itemView.findViewById(R.id.ll_order_date);
        LinearLayout llTotalPrice = helper.itemView.findViewById(R.id.ll_total_price);
        LinearLayout llOrderPayStatus = helper.itemView.findViewById(R.id.ll_order_pay_status);
        LinearLayout llOrderColors = helper.itemView.findViewById(R.id.ll_order_colors);
        TextView textOrderAppearance = helper.itemView.findViewById(R.id.text_order_appearance);
        TextView textOrderUpholstery = helper.itemView.findViewById(R.id.text_order_upholstery);

        
        // Handlers are re-attached on each bind, which replaces the previous row's handlers on a
        // recycled view.
        textDetail.setOnClickListener(view -> {
            if (mOnItemClickListener != null) {
                // getAdapterPosition returns -1 while the holder is detached or its position is
                // pending. Clicks in that state are dropped instead of reporting a wrong row.
                int position = helper.getAdapterPosition();
                if (position != -1) {
                    // The current button label is passed along. Because text_detail reads either
                    // "continue pay" or "detail", the handler can tell the two modes apart.
                    mOnItemClickListener.onViewDetailClick(view, position, textDetail.getText().toString());
                }
            }
        });

        textUploadInfo.setOnClickListener(view -> {
            if (mOnItemClickListener != null) {
                int position = helper.getAdapterPosition();
                if (position != -1) {
                    // This handler passes its own button label. The other label-based handlers
                    // pass text_detail's label.
                    mOnItemClickListener.onUploadInfoClick(view, position, textUploadInfo.getText().toString());
                }
            }
        });

        textCompleteInfo.setOnClickListener(view -> {
            if (mOnItemClickListener != null) {
                int position = helper.getAdapterPosition();
                if (position != -1) {
                    mOnItemClickListener.onCompleteInfo(view, position, textDetail.getText().toString());
                }
            }
        });

        textConfirmOrder.setOnClickListener(view -> {
            if (mOnItemClickListener != null) {
                int position = helper.getAdapterPosition();
                if (position != -1) {
                    mOnItemClickListener.onConfirmOrder(view, position, textDetail.getText().toString());
                }
            }
        });

        textPayDeposit.setOnClickListener(view -> {
            if (mOnItemClickListener != null) {
                int position = helper.getAdapterPosition();
                if (position != -1) {
                    mOnItemClickListener.onPayDeposit(view, position, textDetail.getText().toString());
                }
            }
        });

        textCancelOrder.setOnClickListener(view -> {
            if (mOnItemClickListener != null) {
                int position = helper.getAdapterPosition();
                if (position != -1) {
                    mOnItemClickListener.onCancelOrder(view, position, textDetail.getText().toString());
                }
            }
        });

        textChangeModel.setOnClickListener(view -> {
            if (mOnItemClickListener != null) {
                int position = helper.getAdapterPosition();
                if (position != -1) {
                    // Change-model passes the order number rather than a label.
                    mOnItemClickListener.onChangeModel(view, position, item.getOrderNo());
                }
            }
        });

        textRefundOrder.setOnClickListener(view -> {
            if (mOnItemClickListener != null) {
                int position = helper.getAdapterPosition();
                if (position != -1) {
                    mOnItemClickListener.onRefundDeposit(view, position, textDetail.getText().toString());
                }
            }
        });
        
        llOrderSalesConsultant.setOnClickListener(view -> {
            // ACTION_DIAL only opens the dialer with the number filled in; it does not place the
            // call. A null phone is concatenated into the literal text "null".
            Intent phoneIntent = new Intent("android.intent.action.DIAL");
            saleAdviserPhone = item.getSaleAdviserPhone() + "";
            phoneIntent.setData(Uri.parse("tel:" + saleAdviserPhone));
            mContext.startActivity(phoneIntent);
        });

        
        OrderBean.ModelBean orderModel = item.getModel();
        // The else branch resets the shared fields so that a row without a model does not show the
        // previous row's name, image or price.
        if (orderModel != null) {
            modelName = orderModel.getModelName() + "";
            imageUrl = orderModel.getModelImgHead() + "";
            totalPrice = "" + Utils.numberFormatDouble(orderModel.getTotalPrices());
            showButton = orderModel.getShowButton();
        } else {
            modelName = "";
            imageUrl = "";
            totalPrice = "";
            showButton = 0;
        }

        String orderType = "" + item.getOrderType();
        // A null consultant name becomes "", which hides the consultant row further down. A null
        // phone instead becomes the text "null".
        String saleAdviser = item.getSaleAdviserName() == null ? "" : "" + item.getSaleAdviserName();
        saleAdviserPhone = "" + item.getSaleAdviserPhone();
        String status = item.getOrderStatus();
        int depositStatus = item.getDepositStatus();
        boolean updateFlag = item.isUpdateFlag();
        String payStatus = item.getPayStatus();
        String orderDate = item.getOrderDate() + "";
        // The raw timestamp string is converted to a date with the "yyyy-MM-dd" pattern before
        // display.
        orderDate = DateUtils.timeStamp2Date(orderDate, "yyyy-MM-dd");
        item.getRaffleDrawStatus();
        String raffleConfirmStatus = item.getRaffleConfirmStatus();
        String orderStatusEnum = item.getOrderStatusEnum();


        // A deposit status of 9 turns the detail button into a continue-payment entry. Its label
        // is what the click handler receives.
        if (depositStatus == 9) {//继续支付
            textDetail.setText(mContext.getResources().getString(R.string.epvuser_buycars_order_continue_pay));
        } else {
            textDetail.setText(mContext.getResources().getString(R.string.epvuser_message_detail));
        }


        // There are three cases. Deposit status 9 hides every action. Otherwise lottery orders
        // follow their own rules. All remaining orders hide the order actions and only toggle the
        // complete-info entry.
        if (depositStatus == 9) {
            textPayDeposit.setVisibility(View.GONE);
            textCancelOrder.setVisibility(View.GONE);
            flCompleteInfo.setVisibility(View.GONE);
            textConfirmOrder.setVisibility(View.GONE);
            textRefundOrder.setVisibility(View.GONE);
            textChangeModel.setVisibility(View.GONE);
        } else if (item.getFormalFlag().equals("0") && orderType.equals(mContext.getResources().getString(R.string.epvuser_buycars_order_activity_discount))) {
            // When the raffle confirmation is "3" or "4", the displayed status is replaced by the
            // invalid label and all actions are hidden.
            if (raffleConfirmStatus != null && (raffleConfirmStatus.equals("3") || raffleConfirmStatus.equals("4"))) {//作废
                status = mContext.getResources().getString(R.string.epvuser_buycars_order_boutique_type_invaid);
                textConfirmOrder.setVisibility(View.GONE);
                textRefundOrder.setVisibility(View.GONE);
                textChangeModel.setVisibility(View.GONE);
                textCancelOrder.setVisibility(View.GONE);
                flCompleteInfo.setVisibility(View.GONE);
            } else {
                // orderStatusEnum chooses the lottery state. "13" is paid with no actions. "23"
                // shows refund and change-model. "33" shows confirm and cancel. Any other value
                // hides the actions and keeps the server status text.
                if (orderStatusEnum != null && orderStatusEnum.equals("13")) {
                    status = mContext.getResources().getString(R.string.epvuser_buycars_activity_detail_item_payed);
                    textConfirmOrder.setVisibility(View.GONE);
                    textRefundOrder.setVisibility(View.GONE);
                    textChangeModel.setVisibility(View.GONE);
                    textCancelOrder.setVisibility(View.GONE);
                    flCompleteInfo.setVisibility(View.GONE);
                } else if (orderStatusEnum != null && orderStatusEnum.equals("23")) {//未中奖
                    status = mContext.getResources().getString(R.string.epvuser_buycars_activity_detail_no_winner);
                    flCompleteInfo.setVisibility(View.GONE);
                    textConfirmOrder.setVisibility(View.GONE);
                    textCancelOrder.setVisibility(View.GONE);
                    textRefundOrder.setVisibility(View.VISIBLE);
                    textChangeModel.setVisibility(View.VISIBLE);
                } else if (orderStatusEnum != null && orderStatusEnum.equals("33")) {//中奖
                    status = mContext.getResources().getString(R.string.epvuser_buycars_activity_detail_yes_winner);
                    flCompleteInfo.setVisibility(View.GONE);
                    textCancelOrder.setVisibility(View.VISIBLE);
                    textConfirmOrder.setVisibility(View.VISIBLE);
                    textRefundOrder.setVisibility(View.GONE);
                    textChangeModel.setVisibility(View.GONE);
                } else {
                    textConfirmOrder.setVisibility(View.GONE);
                    textRefundOrder.setVisibility(View.GONE);
                    textChangeModel.setVisibility(View.GONE);
                    textCancelOrder.setVisibility(View.GONE);
                    flCompleteInfo.setVisibility(View.GONE);
                }
            }
        } else {
            // For deposit status 10 and for all other statuses, the complete-info entry is shown
            // only while updateFlag is false. The two branches differ only in whether the
            // pay-deposit button is hidden.
            if (depositStatus == 10) {
                textPayDeposit.setVisibility(View.GONE);
                textCancelOrder.setVisibility(View.GONE);
                textConfirmOrder.setVisibility(View.GONE);
                textRefundOrder.setVisibility(View.GONE);
                textChangeModel.setVisibility(View.GONE);
                if (updateFlag) {
                    flCompleteInfo.setVisibility(View.GONE);
                } else {
                    flCompleteInfo.setVisibility(View.VISIBLE);
                }
            } else {
                textCancelOrder.setVisibility(View.GONE);
                textConfirmOrder.setVisibility(View.GONE);
                textRefundOrder.setVisibility(View.GONE);
                textChangeModel.setVisibility(View.GONE);
                if (updateFlag) {
                    flCompleteInfo.setVisibility(View.GONE);
                } else {
                    flCompleteInfo.setVisibility(View.VISIBLE);
                }
            }
        }


        // An empty consultant name hides the whole consultant block. The dial click area sits
        // inside the row, so it cannot be tapped either.
        if (StringUtils.isNullOrEmpty(saleAdviser)) {
            llSalesConsultant.setVisibility(View.GONE);
        } else {
            llSalesConsultant.setVisibility(View.VISIBLE);
        }

        if (depositStatus == 9) {
            flUploadInfo.setVisibility(View.GONE);
        } else {
            if (showButton == 0) {
                if (updateFlag) {
                    flUploadInfo.setVisibility(View.VISIBLE);
                } else {
                    flUploadInfo.setVisibility(View.GONE);
                }
            } else {
                flUploadInfo.setVisibility(View.GONE);
            }
        }

        flUploadInfo.setVisibility(View.GONE);//上传信息入口始终隐藏


        GlideUtils.loadImageFitCenter(mContext, R.drawable.shape_placeholder, imageUrl, car);
        helper.setText(R.id.text_order_no, item.getOrderNo());
        helper.setText(R.id.text_order_item_name, modelName);
        helper.setText(R.id.text_total_price, "¥ " + totalPrice);
        String saleAdviserNew = saleAdviser;
        // When Utils.StringLength returns 8 or more, the name is cut to its first four characters
        // plus "..." (for example "ABCDEFGHIJ" becomes "ABCD..."). Shorter names are shown as they
        // are.
        if (Utils.StringLength(saleAdviserNew) >= 8) {
            saleAdviserNew = MessageFormat.format("{0}...", saleAdviserNew.substring(0, 4));
        }
        helper.setText(R.id.text_order_sales_consultant, saleAdviserNew);
        helper.setText(R.id.text_order_type, orderType);
        helper.setText(R.id.text_status, status);
        helper.setText(R.id.text_order_date, orderDate);
        helper.setText(R.id.text_order_pay_status, payStatus);

        // The status is matched in two steps. First the display text, which may already be
        // replaced by a lottery label above, is mapped to an index by exact string match. Then the
        // index picks the badge colour and hint. Any text outside the five literals gets the blue
        // badge and an empty hint.
        if (status != null) {
            int i = -1;
            switch (status) {
                case "已报名":
                    i = 0;
                    break;
                case "已完成":
                    i = 1;
                    break;
                case "已作废":
                    i = 2;
                    break;
                case "待确认":
                    i = 3;
                    break;
                case "已配车":
                    i = 4;
                    break;
                default:
                    break;
            }
            // Green is used for indexes 0 and 1, gray for 2, and blue for the rest. The hint is
            // cleared when there is nothing to say, so a recycled row does not keep an old hint.
            switch (i) {
                case 0:
                    textStatus.setBackgroundResource(R.drawable.shape_status_green);
                    textConfirmedHint.setText("");
                    break;
                case 1:
                    textStatus.setBackgroundResource(R.drawable.shape_status_green);
                    textConfirmedHint.setText(mContext.getResources().getString(R.string.epvuser_order_completed_des));
                    break;
                case 2:
                    textStatus.setBackgroundResource(R.drawable.shape_status_gray);
                    textConfirmedHint.setText("");
                    break;
                case 3:
                    textStatus.setBackgroundResource(R.drawable.shape_status_blue);
                    textConfirmedHint.setText(mContext.getResources().getString(R.string.epvuser_order_unconfirmed_des));
                    break;
                case 4:
                    textStatus.setBackgroundResource(R.drawable.shape_status_blue);
                    textConfirmedHint.setText(mContext.getResources().getString(R.string.epvuser_order_allot_car_des));
                    break;
                default:
                    textStatus.setBackgroundResource(R.drawable.shape_status_blue);
                    textConfirmedHint.setText("");
                    break;
            }
        }


        // The lottery price always uses the same "¥ " prefix and the same totalPrice as the normal
        // price row. Only one of the two rows is visible.
        textTotalPriceLottery.setText("¥ " + totalPrice);
        // The colour texts are only set when a model exists.
        if (orderModel != null) {
            textOrderAppearance.setText(orderModel.getAppearanceColor());
            textOrderUpholstery.setText(orderModel.getInteriorColor());
        }

        // Lottery orders show the lottery price and the colour rows and hide the date, price and
        // pay-status rows. All other orders show the reverse.
        if (orderType.equals(mContext.getResources().getString(R.string.epvuser_buycars_order_activity_discount)) && item.getFormalFlag().equals("0")) {
            llTotalPriceLottery.setVisibility(View.VISIBLE);
            llOrderColors.setVisibility(View.VISIBLE);
            llOrderDate.setVisibility(View.GONE);
            llTotalPrice.setVisibility(View.GONE);
            llOrderPayStatus.setVisibility(View.GONE);
        } else {
            llTotalPriceLottery.setVisibility(View.GONE);
            llOrderColors.setVisibility(View.GONE);
            llOrderDate.setVisibility(View.VISIBLE);
            llTotalPrice.setVisibility(View.VISIBLE);
            llOrderPayStatus.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only one listener is kept. A later call replaces the earlier one, and null disables the
     * button callbacks.
     */
    public void setOnItemClickListener(MyOrderListAdapter.OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * 设置条目的点击事件接口
     */
    public interface OnItemClickListener {
        /**
         * Each callback receives the clicked view, the adapter position, which is never -1 here,
         * and a text. For most callbacks that text is text_detail's label, for upload it is the
         * upload button's label, and for change-model it is the order number.
         */
        void onViewDetailClick(View view, int position, String text);

        void onUploadInfoClick(View view, int position, String text);

        void onCompleteInfo(View view, int position, String text);

        void onConfirmOrder(View view, int position, String text);

        void onPayDeposit(View view, int position, String text);

        void onCancelOrder(View view, int position, String text);

        void onRefundDeposit(View view, int position, String text);

        void onChangeModel(View view, int position, String text);
    }
    
}
