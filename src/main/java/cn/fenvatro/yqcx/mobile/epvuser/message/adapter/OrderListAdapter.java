/*
 * Binds MessageBean items to order-message rows, showing the type label, time, subhead, content,
 * order number, pay status and model name, styled by the read flag. convert fetches icons and
 * colours on each bind, applies either the flag "1" style or the muted style, and fills the texts.
 * Taps on the detail area go to an optional OnButtonClickListener along with the row's current
 * adapter position.
 */
package cn.fenvatro.yqcx.mobile.epvuser.message.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.fenvatro.yqcx.mobile.epvuser.R;
import cn.fenvatro.yqcx.mobile.epvuser.message.model.MessageBean;
import cn.fenvatro.yqcx.mobile.epvuser.utils.DateUtils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.Utils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class OrderListAdapter extends BaseQuickAdapter<MessageBean, OrderListAdapter.ItemViewHolder> {

  private Context mContext;
  public interface OnButtonClickListener {
    /**
     * position is the adapter position at the moment of the tap. data is always an empty string
     * from this adapter.
     */
    void onDetailClick(View view, int position, String data);
  }

  private OrderListAdapter.OnButtonClickListener mOnButtonClickListener;

  public OrderListAdapter(Context context, List<MessageBean> data) {
    super(R.layout.item_order_message, data);
    mContext = context;
  }

  @Override protected void convert(ItemViewHolder helper, MessageBean item) {
    // Drawables and colours are fetched again on every bind rather than once per adapter. Each
    // drawable needs its bounds set, because setCompoundDrawables draws with whatever bounds it is
    // given.
    Drawable drawableDarkTextMsg = ContextCompat.getDrawable(mContext, R.drawable.ic_order_msg_dark);
    drawableDarkTextMsg.setBounds(0, 0, drawableDarkTextMsg.getMinimumWidth(), drawableDarkTextMsg.getMinimumHeight());
    Drawable drawableLightTextMsg = ContextCompat.getDrawable(mContext, R.drawable.icon_order_msg_light);
    drawableLightTextMsg.setBounds(0, 0, drawableLightTextMsg.getMinimumWidth(), drawableLightTextMsg.getMinimumHeight());

    Drawable drawableDetailLight = ContextCompat.getDrawable(mContext, R.drawable.ic_epvuser_arrow_right);
    Drawable drawableDetailDark = ContextCompat.getDrawable(mContext, R.drawable.ic_epvuser_arrow_right_dark);
    drawableDetailLight.setBounds(0, 0, drawableDetailLight.getMinimumWidth(), drawableDetailLight.getMinimumHeight());
    drawableDetailDark.setBounds(0, 0, drawableDetailDark.getMinimumWidth(), drawableDetailDark.getMinimumHeight());

    int colorBlack = mContext.getResources().getColor(R.color.black);
    int colorBlue = mContext.getResources().getColor(R.color.commen_blue);
    int colorHint = mContext.getResources().getColor(R.color.font_color_hint);

    String beginDate = DateUtils.timeStamp2Date(item.getBeginDate() + "", "yyyy-MM-dd HH:mm");
    // Type "1" picks the system-notice label, and anything else picks the order-notice label. A
    // null type, or a null flag on the next line, throws NullPointerException.
    String type =item.getType().equals("1") ? "系统通知" :"订单通知";
    // Flag "1" gets the emphasised style and any other flag gets the muted style. The title is
    // blue in both. Each branch sets every styled view, because holders are reused across rows and
    // any view left out would keep the previous row's colour.
    if (item.getFlag().equals("1")) {
      helper.textDivideLIne.setVisibility(View.VISIBLE);
      helper.textMsgType.setTextColor(mContext.getResources().getColor(R.color.message_system_title));
      helper.textMsgType.setCompoundDrawables(drawableDarkTextMsg, null, null, null);
      helper.textMsgTime.setTextColor(colorBlack);
      helper.textMessageTitle.setTextColor(colorBlue);
      helper.textMessageContent.setTextColor(colorBlack);
      helper.textOrderNo.setTextColor(colorBlack);
      helper.textPayStatus.setTextColor(colorBlack);
      helper.textVehicle.setTextColor(colorBlack);
      helper.textMsgDetail.setTextColor(mContext.getResources().getColor(R.color.master));
      helper.textMsgDetail.setCompoundDrawables(null, null, drawableDetailDark, null);
    } else {
      helper.textDivideLIne.setVisibility(View.GONE);
      helper.textMsgType.setTextColor(mContext.getResources().getColor(R.color.master));
      helper.textMsgType.setCompoundDrawables(drawableLightTextMsg, null, null, null);
      helper.textMsgTime.setTextColor(colorHint);
      helper.textMessageTitle.setTextColor(colorBlue);
      helper.textMessageContent.setTextColor(colorHint);
      helper.textOrderNo.setTextColor(colorHint);
      helper.textPayStatus.setTextColor(colorHint);
      helper.textVehicle.setTextColor(colorHint);
      helper.textMsgDetail.setTextColor(colorHint);
      helper.textMsgDetail.setCompoundDrawables(null, null, drawableDetailLight, null);
    }

    helper.setText(R.id.text_msg_type, type);
    helper.setText(R.id.text_msg_time, beginDate);
    // The title slot shows the subhead rather than the title field, and the vehicle slot shows the
    // model name.
    helper.setText(R.id.text_message_title, item.getSubhead());
    helper.setText(R.id.text_message_content, item.getContent());
    helper.setText(R.id.text_order_num, item.getOrderNo());
    helper.setText(R.id.text_pay_status, item.getPayStatus());
    helper.setText(R.id.text_vehicle, item.getModelName());
    Utils.setTextBold(helper.textMessageTitle, true);

    helper.rlMsgDetail.setOnClickListener(view -> {
      if (mOnButtonClickListener != null) {
        // The position is read at tap time so it reflects later list changes. A row with
        // NO_POSITION ignores the tap.
        int position = helper.getAdapterPosition();
        if (position != RecyclerView.NO_POSITION) {
          mOnButtonClickListener.onDetailClick(helper.rlMsgDetail, position, "");
        }
      }
    });
  }

  public void setOnButtonClickListener(OrderListAdapter.OnButtonClickListener onButtonClickListener) {
    mOnButtonClickListener = onButtonClickListener;
  }

  /**
   * Caches the row's views so convert avoids repeated lookups. As a non-static inner class, each
   * holder also keeps a reference to its adapter.
   */
  class ItemViewHolder extends BaseViewHolder {
    TextView textMsgType;
    TextView textMsgTime;
    TextView textMessageTitle;
    TextView textMessageContent;
    TextView textOrderNo;
    TextView textPayStatus;
    TextView textVehicle;
    TextView textMsgDetail;
    RelativeLayout rlMsgDetail;
    /**
     * The divider here is a TextView, shown only for flag "1".
     */
    TextView textDivideLIne;

    public ItemViewHolder(View view) {
      super(view);
      textMsgType = view.findViewById(R.id.text_msg_type);
      textMsgTime = view.findViewById(R.id.text_msg_time);
      textMessageTitle = view.findViewById(R.id.text_message_title);
      textMessageContent = view.findViewById(R.id.text_message_content);
      textOrderNo = view.findViewById(R.id.text_order_num);
      textPayStatus = view.findViewById(R.id.text_pay_status);
      textVehicle = view.findViewById(R.id.text_vehicle);
      textMsgDetail = view.findViewById(R.id.text_msg_detail);
      rlMsgDetail = view.findViewById(R.id.rl_msg_detail);
      textDivideLIne = view.findViewById(R.id.text_divide_line);
    }
  }
}
