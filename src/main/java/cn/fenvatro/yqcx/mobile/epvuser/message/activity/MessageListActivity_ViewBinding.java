/*
 * Wires MessageListActivity's widgets to its fields and sends clicks on three of them to
 * target.onViewClicked. The constructor finds each view by id under a root view, casts it to the
 * field's type, and stores it on the activity. When only the activity is given, the root is the
 * window's decor view. Each clickable view is also kept in a field here so unbind can detach its
 * listener. Call unbind once, after construction: it nulls every field it set on the target and
 * removes the three listeners, and a second call throws IllegalStateException.
 */
package cn.fenvatro.yqcx.mobile.epvuser.message.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fenvatro.yqcx.mobile.epvuser.R;

public class MessageListActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. unbind sets this to null, and that null is how a repeated
   * unbind is detected.
   */
  private MessageListActivity target;

  /**
   * The back-arrow view is held only so unbind can remove its click listener. The next two view
   * fields do the same for the clear-unread text and the cancel image.
   */
  private View view7f0901d0;

  private View view7f09051b;

  private View view7f090190;

  public MessageListActivity_ViewBinding(MessageListActivity target) {
    // Searches from the decor view so any view in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  public MessageListActivity_ViewBinding(final MessageListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout under source, and its error message
    // names the description string. That is why the description mentions both the field and the
    // click method.
    view = Utils.findRequiredView(source, R.id.image_title_bar_back, "field 'imageTitleBarBack' and method 'onViewClicked'");
    target.imageTitleBarBack = Utils.castView(view, R.id.image_title_bar_back, "field 'imageTitleBarBack'", ImageView.class);
    view7f0901d0 = view;
    // DebouncingOnClickListener filters rapid repeat clicks, so a quick double tap reaches
    // onViewClicked once instead of twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views without a click handler are found and cast in one call and are not kept here, because
    // unbind only has to null their fields on the target.
    target.textTitleBarName = Utils.findRequiredViewAsType(source, R.id.text_title_bar_name, "field 'textTitleBarName'", TextView.class);
    target.rvMessage = Utils.findRequiredViewAsType(source, R.id.rv_message, "field 'rvMessage'", RecyclerView.class);
    target.textMsgNoReadCount = Utils.findRequiredViewAsType(source, R.id.text_msg_no_read_count, "field 'textMsgNoReadCount'", TextView.class);
    target.rbMsgSystem = Utils.findRequiredViewAsType(source, R.id.rb_msg_system, "field 'rbMsgSystem'", RadioButton.class);
    target.rbMsgOrder = Utils.findRequiredViewAsType(source, R.id.rb_msg_order, "field 'rbMsgOrder'", RadioButton.class);
    target.rgActivityListTab = Utils.findRequiredViewAsType(source, R.id.rg_activity_list_tab, "field 'rgActivityListTab'", RadioGroup.class);
    target.textMsgNoReadText = Utils.findRequiredViewAsType(source, R.id.text_msg_no_read_text, "field 'textMsgNoReadText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.text_msg_clear_unread, "field 'textMsgClearUnread' and method 'onViewClicked'");
    target.textMsgClearUnread = Utils.castView(view, R.id.text_msg_clear_unread, "field 'textMsgClearUnread'", TextView.class);
    view7f09051b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.swMessage = Utils.findRequiredViewAsType(source, R.id.sw_message, "field 'swMessage'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.image_cancel, "field 'imageCancel' and method 'onViewClicked'");
    target.imageCancel = Utils.castView(view, R.id.image_cancel, "field 'imageCancel'", ImageView.class);
    view7f090190 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MessageListActivity target = this.target;
    // Checked before anything is cleared, so a second unbind fails fast instead of hitting the
    // already-nulled view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageTitleBarBack = null;
    target.textTitleBarName = null;
    target.rvMessage = null;
    target.textMsgNoReadCount = null;
    target.rbMsgSystem = null;
    target.rbMsgOrder = null;
    target.rgActivityListTab = null;
    target.textMsgNoReadText = null;
    target.textMsgClearUnread = null;
    target.swMessage = null;
    target.imageCancel = null;

    // Detaching the listeners drops the anonymous classes' references to the activity, so the
    // views no longer reach it through them.
    view7f0901d0.setOnClickListener(null);
    view7f0901d0 = null;
    view7f09051b.setOnClickListener(null);
    view7f09051b = null;
    view7f090190.setOnClickListener(null);
    view7f090190 = null;
  }
}
