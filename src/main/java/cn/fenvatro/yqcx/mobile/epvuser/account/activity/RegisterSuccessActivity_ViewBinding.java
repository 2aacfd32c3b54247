/*
 * Connects RegisterSuccessActivity's name, title and button fields to views found under a source
 * view, and routes the button's clicks to onViewClicked. unbind clears these links. The
 * one-argument constructor searches the activity window's decor view.
 */
package cn.fenvatro.yqcx.mobile.epvuser.account.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fenvatro.yqcx.mobile.epvuser.R;

public class RegisterSuccessActivity_ViewBinding implements Unbinder {
  private RegisterSuccessActivity target;

  private View view2131296417;

  public RegisterSuccessActivity_ViewBinding(RegisterSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegisterSuccessActivity_ViewBinding(final RegisterSuccessActivity target, View source) {
    this.target = target;

    View view;
    target.textName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'textName'", TextView.class);
    target.textTitleDes = Utils.findRequiredViewAsType(source, R.id.text_title_des, "field 'textTitleDes'", TextView.class);
    // One lookup serves as both the Button field and the click source. castView fails if the view
    // is not a Button.
    view = Utils.findRequiredView(source, R.id.btn_register_success_next, "field 'btnRegisterSuccessNext' and method 'onViewClicked'");
    target.btnRegisterSuccessNext = Utils.castView(view, R.id.btn_register_success_next, "field 'btnRegisterSuccessNext'", Button.class);
    // Kept so that unbind can detach the listener from this same view.
    view2131296417 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClicked takes no arguments, so the clicked view is dropped here.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    RegisterSuccessActivity target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textName = null;
    target.textTitleDes = null;
    target.btnRegisterSuccessNext = null;

    // Detaching the listener keeps the button from holding a reference to the activity after
    // unbind.
    view2131296417.setOnClickListener(null);
    view2131296417 = null;
  }
}
