/*
 * Binds MessageBean items to message-list rows. Each row is styled by its read flag, and its body
 * text can collapse to two lines behind an arrow toggle. convert runs on every bind: it picks
 * colours and icons for flag "1" versus any other flag, fills the type, time, title and detail
 * label, then adds a one-shot pre-draw check that decides whether the arrow shows. Clicks on the
 * body, the detail area and the arrow, and expand changes reported by ExpandTextView, go to an
 * optional OnButtonClickListener along with the row's current adapter position. Drawables and most
 * colours are loaded once in the constructor and shared by all rows.
 */
package cn.fenvatro.yqcx.mobile.epvuser.message.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.fenvatro.yqcx.mobile.epvuser.R;
import cn.fenvatro.yqcx.mobile.epvuser.message.model.MessageBean;
import cn.fenvatro.yqcx.mobile.epvuser.utils.DateUtils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.Utils;
import cn.fenvatro.yqcx.mobile.epvuser.view.ExpandTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qiniu.android.utils.StringUtils;

import java.util.List;

public class MessageListAdapter extends BaseQuickAdapter<MessageBean, MessageListAdapter.ItemViewHolder> {

  /**
   * Scratch copy of the last expand state that was read. Each convert and each arrow click
   * overwrites it, so between calls it holds no per-row meaning.
   */
  private boolean isExpand = false;

  private Context mContext;

  /**
   * Each callback gets the clicked view, the row's adapter position, and an empty string as data.
   * onButtonClick fires on body clicks and when ExpandTextView reports an expansion. onArrowClick
   * fires only when the arrow expands a row.
   */
  public interface OnButtonClickListener {
    void onButtonClick(View view, int position, String data);
    void onDetailClick(View view, int position, String data);
    void onArrowClick(View view, int position, String data);
  }

  private MessageListAdapter.OnButtonClickListener mOnButtonClickListener;

  public MessageListAdapter(Context context, List<MessageBean> data) {
    super(R.layout.item_epvuser_message, data);
    mContext = context;
    // Bounds must be set by hand because setCompoundDrawables draws with whatever bounds the
    // drawable has. Here each one is sized to its minimum width and height.
    drawableDarkTextMsg = ContextCompat.getDrawable(context, R.drawable.ic_epvuser_msg_sys_dark);
    drawableDarkTextMsg.setBounds(0, 0, drawableDarkTextMsg.getMinimumWidth(), drawableDarkTextMsg.getMinimumHeight());
    drawableLightTextMsg = ContextCompat.getDrawable(mContext, R.drawable.ic_epvuser_msg_sys_light);
    drawableLightTextMsg.setBounds(0, 0, drawableLightTextMsg.getMinimumWidth(), drawableLightTextMsg.getMinimumHeight());

    drawableDetailLight = ContextCompat.getDrawable(mContext, R.drawable.ic_epvuser_arrow_right);
    drawableDetailDark = ContextCompat.getDrawable(mContext, R.drawable.ic_epvuser_arrow_right_dark);
    drawableDetailLight.setBounds(0, 0, drawableDetailLight.getMinimumWidth(), drawableDetailLight.getMinimumHeight());
    drawableDetailDark.setBounds(0, 0, drawableDetailDark.getMinimumWidth(), drawableDetailDark.getMinimumHeight());

    colorBlack = mContext.getResources().getColor(R.color.black);
    colorHint = mContext.getResources().getColor(R.color.font_color_hint);
    colorHint = mContext.getResources().getColor(R.color.find_password_hint);


  }

  /**
   * These are shared by every row. convert only changes which one a view shows, so their bounds
   * must stay valid.
   */
  private Drawable drawableDarkTextMsg;
  private Drawable drawableLightTextMsg;
  private Drawable drawableDetailLight;
  private Drawable drawableDetailDark;
  private int colorBlack;
  private int colorHint;

  @Override protected void convert(final ItemViewHolder helper, MessageBean item) {

    // The timestamp is turned into a string by concatenating it with an empty string, then
    // formatted to the minute as year-month-day hour:minute.
    String beginDate = DateUtils.timeStamp2Date(item.getBeginDate() + "", "yyyy-MM-dd HH:mm");
    // Type "1" gets the system-notice label, and any other value gets the order-notice label. A
    // null type, or a null flag two lines below, throws NullPointerException.
    String type = item.getType().equals("1") ? "系统通知" : "订单通知";
    String flag = item.getFlag();
    String advertType = item.getAdvertType();
    // Flag "1" gets the emphasised style: divider shown, dark icons, and black or title-colour
    // text. Every other flag value gets the muted hint colour. Both branches set every styled
    // view, because RecyclerView reuses holders and a partial update would carry over the previous
    // row's look.
    if (flag.equals("1")) {
      helper.viewDivideLine.setVisibility(View.VISIBLE);
      helper.textMsgType.setTextColor(mContext.getResources().getColor(R.color.message_system_title));
      helper.textMsgType.setCompoundDrawables(drawableDarkTextMsg, null, null, null);
      helper.textMsgTime.setTextColor(colorBlack);
      helper.textMessageTitle.setTextColor(mContext.getResources().getColor(R.color.text_usercenter_basic_color));
      helper.expandTextView.setTextColor(colorBlack);
      helper.textMsgDetail.setTextColor(mContext.getResources().getColor(R.color.message_system_title));
      helper.textMsgDetail.setCompoundDrawables(null, null, drawableDetailDark, null);
      helper.textCircle.setVisibility(View.GONE);
    } else {
      helper.viewDivideLine.setVisibility(View.GONE);
      helper.textMsgType.setTextColor(colorHint);
      helper.textMsgType.setCompoundDrawables(drawableLightTextMsg, null, null, null);
      helper.textMsgTime.setTextColor(colorHint);
      helper.textMessageTitle.setTextColor(colorHint);
      helper.expandTextView.setTextColor(colorHint);
      helper.textMsgDetail.setTextColor(colorHint);
      helper.textMsgDetail.setCompoundDrawables(null, null, drawableDetailLight, null);
      helper.textCircle.setVisibility(View.GONE);
    }

    helper.setText(R.id.text_msg_type, type);
    helper.setText(R.id.text_msg_time, beginDate);
    helper.setText(R.id.text_message_title, item.getTitle());
    Utils.setTextBold(helper.textMessageTitle, true);
    // With no advert type, the detail slot becomes a plain read or unread label and its arrow is
    // removed, which replaces the arrow set in the branch above. With an advert type, it reads as
    // a detail link and keeps the arrow that matches the flag.
    if (StringUtils.isNullOrEmpty(advertType)) {
      if (flag.equals("1")) {
      helper.textMsgDetail.setText(mContext.getResources().getString(R.string.epvuser_message_unread));
      } else {
        helper.textMsgDetail.setText(mContext.getResources().getString(R.string.epvuser_message_read));
      }
      helper.textMsgDetail.setCompoundDrawables(null, null, null, null);
    } else {
      helper.textMsgDetail.setText(mContext.getResources().getString(R.string.epvuser_message_detail));
      if (flag.equals("1")) {
        drawableDetailDark.setBounds(0, 0, drawableDetailDark.getMinimumWidth(), drawableDetailDark.getMinimumHeight());
        helper.textMsgDetail.setCompoundDrawables(null, null, drawableDetailDark, null);
      } else {
        drawableDetailLight.setBounds(0, 0, drawableDetailLight.getMinimumWidth(), drawableDetailLight.getMinimumHeight());
        helper.textMsgDetail.setCompoundDrawables(null, null, drawableDetailLight, null);
      }
    }



    // The expand state is read after the text is set and copied into rowExpand. The pre-draw
    // callback then uses this bind's value, not whatever isExpand holds when the callback runs.
    helper.expandTextView.setText(item.getContent());
    isExpand = helper.expandTextView.isExpand();
    final boolean rowExpand = isExpand;
    // The line count is only known after layout, so the check waits for the next pre-draw pass.
    // For example, content that wraps to 5 lines shows the arrow and is clipped to 2 lines unless
    // rowExpand is true. Content of 2 lines or fewer hides the arrow.
    helper.expandTextView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
      /**
       * Callback used to start generating the view tree.
       *
       * @return {@code true} to proceed with the current drawing pass, or {@code false}
       * to cancel
       * @see ViewTreeObserver#dispatchOnPreDraw()
       */
      @Override
      public boolean onPreDraw() {

        // Removed first so the check runs once per bind. Otherwise it would run again on every
        // frame, and each rebind would stack another listener.
        helper.expandTextView.getViewTreeObserver().removeOnPreDrawListener(this);

        if (helper.expandTextView.getLineCount() > 2) {

          helper.imageArrowAFold.setVisibility(View.VISIBLE);

          if (rowExpand) {
            helper.expandTextView.setMaxLines(Integer.MAX_VALUE);
            helper.imageArrowAFold.setBackgroundResource(R.drawable.ic_epvuser_arrows_up);
          } else {
            helper.imageArrowAFold.setBackgroundResource(R.drawable.ic_epvuser_arrows_down);
            helper.expandTextView.setMaxLines(2);
          }
        } else {
          helper.imageArrowAFold.setVisibility(View.GONE);
        }
        return true;
      }
    });
    helper.expandTextView.setOnClickListener(view -> {
      if (mOnButtonClickListener != null) {
        // The position is read at click time rather than captured at bind time, so it stays
        // correct after rows are inserted or removed. NO_POSITION means the row is not in the
        // adapter's current layout, so the click is dropped.
        int position = helper.getAdapterPosition();
        if (position != RecyclerView.NO_POSITION) {
          mOnButtonClickListener.onButtonClick(helper.expandTextView, position, "");
        }
      }
    });

    helper.llMsgDetail.setOnClickListener(view -> {
      if (mOnButtonClickListener != null) {
        int position = helper.getAdapterPosition();
        if (position != RecyclerView.NO_POSITION) {
          mOnButtonClickListener.onDetailClick(helper.llMsgDetail, position, "");
        }
      }
    });

    helper.imageArrowAFold.setOnClickListener(view -> {
      // The state is read from the view rather than from rowExpand, because earlier taps may have
      // changed it since the bind. Collapsing notifies no listener; only expanding calls
      // onArrowClick.
      isExpand = helper.expandTextView.isExpand();
      if (isExpand) {
        helper.expandTextView.setMaxLines(2);// 收起
        helper.imageArrowAFold.setBackgroundResource(R.drawable.ic_epvuser_arrows_down);
        helper.expandTextView.setExpand(false);
      } else {
        helper.imageArrowAFold.setBackgroundResource(R.drawable.ic_epvuser_arrows_up);

        helper.expandTextView.setMaxLines(Integer.MAX_VALUE);// 展开
        helper.expandTextView.setExpand(true);

        if (mOnButtonClickListener != null) {
          int position = helper.getAdapterPosition();
          if (position != RecyclerView.NO_POSITION) {
            mOnButtonClickListener.onArrowClick(helper.imageArrowAFold, position, "");
          }
        }
      }
    });
    // Handles expansion changes that ExpandTextView reports itself. Expanding swaps the icon to
    // the up arrow and forwards to onButtonClick, passing the arrow view. Collapsing only swaps
    // the icon.
    helper.expandTextView.setExpandStatusListener(isExpand -> {
      if (isExpand) {
        helper.imageArrowAFold.setBackgroundResource(R.drawable.ic_epvuser_arrows_up);
        if (mOnButtonClickListener != null) {
          int position = helper.getAdapterPosition();
          if (position != RecyclerView.NO_POSITION) {
            mOnButtonClickListener.onButtonClick(helper.imageArrowAFold, position, "");
          }
        }
      } else {
        helper.imageArrowAFold.setBackgroundResource(R.drawable.ic_epvuser_arrows_down);
      }
    });
  }

  public void setOnButtonClickListener(MessageListAdapter.OnButtonClickListener onButtonClickListener) {
    mOnButtonClickListener = onButtonClickListener;
  }

  /**
   * Finds the row's views once per holder, so convert can style them on every bind without
   * repeated findViewById calls.
   */
  static class ItemViewHolder extends BaseViewHolder {
    View viewDivideLine;
    TextView textMsgType;
    TextView textMsgTime;
    TextView textMessageTitle;
    ExpandTextView expandTextView;
    TextView textMsgDetail;
    LinearLayout llMsgDetail;
    ImageView imageArrowAFold;
    TextView textCircle;

    public ItemViewHolder(View view) {
      super(view);
      viewDivideLine = view.findViewById(R.id.view_divide_line);
      textMsgType = view.findViewById(R.id.text_msg_type);
      textMsgTime = view.findViewById(R.id.text_msg_time);
      textMessageTitle = view.findViewById(R.id.text_message_title);
      expandTextView = view.findViewById(R.id.expandTextView);
      textMsgDetail = view.findViewById(R.id.text_msg_detail);
      llMsgDetail = view.findViewById(R.id.ll_msg_detail);
      imageArrowAFold = view.findViewById(R.id.image_arrow_a_fold);
      textCircle = view.findViewById(R.id.text_circle);
    }
  }
}
