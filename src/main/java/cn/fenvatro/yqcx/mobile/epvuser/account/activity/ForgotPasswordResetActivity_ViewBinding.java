/*
 * Binds the views of a password-reset screen to the activity's fields, and sends clicks on the
 * next button and the title-bar back image to one shared onViewClicked handler. The constructor
 * finds each view by id under a root view and checks its type. It keeps the two clickable views so
 * unbind can detach their listeners later. unbind must run at most once.
 */
package cn.fenvatro.yqcx.mobile.epvuser.account.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fenvatro.yqcx.mobile.epvuser.R;

public class ForgotPasswordResetActivity_ViewBinding implements Unbinder {
  private ForgotPasswordResetActivity target;

  private View viewResetPasswordNext;

  private View viewTitleBarBack;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set.
   */
  public ForgotPasswordResetActivity_ViewBinding(ForgotPasswordResetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ForgotPasswordResetActivity_ViewBinding(final ForgotPasswordResetActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_reset_password_next, "field 'btnResetPasswordNext' and method 'onViewClicked'");
    target.btnResetPasswordNext = Utils.castView(view, R.id.btn_reset_password_next, "field 'btnResetPasswordNext'", Button.class);
    viewResetPasswordNext = view;
    // The debouncing listener drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.textTitleBarName = Utils.findRequiredViewAsType(source, R.id.text_title_bar_name, "field 'textTitleBarName'", TextView.class);
    target.editInputPassword = Utils.findRequiredViewAsType(source, R.id.edit_input_password, "field 'editInputPassword'", EditText.class);
    target.editConfirmPassword = Utils.findRequiredViewAsType(source, R.id.edit_confirm_password, "field 'editConfirmPassword'", EditText.class);
    // The back image gets no field, only a listener; it is stored just so unbind can clear it.
    view = Utils.findRequiredView(source, R.id.image_title_bar_back, "method 'onViewClicked'");
    viewTitleBarBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ForgotPasswordResetActivity target = this.target;
    // A second unbind throws here, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnResetPasswordNext = null;
    target.textTitleBarName = null;
    target.editInputPassword = null;
    target.editConfirmPassword = null;

    // Removing the listeners drops the anonymous classes' hold on the activity.
    viewResetPasswordNext.setOnClickListener(null);
    viewResetPasswordNext = null;
    viewTitleBarBack.setOnClickListener(null);
    viewTitleBarBack = null;
  }
}
