/*
 * Connects RegisterFailActivity's three view fields and its click handler to views found under a
 * source view, and removes those links in unbind. The one-argument constructor uses the activity
 * window's decor view as the source. Each lookup fails if its view is missing.
 */
package cn.fenvatro.yqcx.mobile.epvuser.account.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fenvatro.yqcx.mobile.epvuser.R;

public class RegisterFailActivity_ViewBinding implements Unbinder {
  private RegisterFailActivity target;

  /**
   * Keeps the next button so that unbind can remove its click listener.
   */
  private View view2131296417;

  public RegisterFailActivity_ViewBinding(RegisterFailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegisterFailActivity_ViewBinding(final RegisterFailActivity target, View source) {
    this.target = target;

    View view;
    target.layoutRegistered = Utils.findRequiredViewAsType(source, R.id.layout_regist_registed, "field 'layoutRegistered'", LinearLayout.class);
    target.layoutFailed = Utils.findRequiredViewAsType(source, R.id.layout_regist_failed, "field 'layoutFailed'", LinearLayout.class);
    target.textTitleDes = Utils.findRequiredViewAsType(source, R.id.text_title_des, "field 'textTitleDes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_register_success_next, "method 'onViewClicked'");
    view2131296417 = view;
    // The debouncing listener passes the clicked view to onViewClicked, which switches on that
    // view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterFailActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutRegistered = null;
    target.layoutFailed = null;
    target.textTitleDes = null;

    // Removing the listener stops the button from keeping a reference to the activity.
    view2131296417.setOnClickListener(null);
    view2131296417 = null;
  }
}
