/*
 * Binds LoginProblemActivity's @BindView fields and @OnClick handler to its layout, and undoes
 * that binding. The constructor fills five activity fields by resource id. It gives three views a
 * debouncing click listener that calls onViewClicked, and keeps those three views here so unbind
 * can detach their listeners. unbind is valid once per binding; it clears both the activity's
 * fields and this object's references.
 */
package cn.fenvatro.yqcx.mobile.epvuser.account.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fenvatro.yqcx.mobile.epvuser.R;

public class LoginProblemActivity_ViewBinding implements Unbinder {
  private LoginProblemActivity target;

  /**
   * Holds the password-recovery row so its listener can be removed. view7f090327 and view7f0901d0
   * do the same for the phone-change row and the back arrow.
   */
  private View view7f090328;

  private View view7f090327;

  private View view7f0901d0;

  public LoginProblemActivity_ViewBinding(LoginProblemActivity target) {
    // Searches the whole window from the decor view. Any missing id makes the required lookup
    // throw.
    this(target, target.getWindow().getDecorView());
  }

  public LoginProblemActivity_ViewBinding(final LoginProblemActivity target, View source) {
    this.target = target;

    View view;
    target.textTitleBarName = Utils.findRequiredViewAsType(source, R.id.text_title_bar_name, "field 'textTitleBarName'", TextView.class);
    // This view is both a field and a click target. It is fetched untyped, cast into the field,
    // and then given the listener.
    view = Utils.findRequiredView(source, R.id.problem_find_password, "field 'layoutProblemFindPassword' and method 'onViewClicked'");
    target.layoutProblemFindPassword = Utils.castView(view, R.id.problem_find_password, "field 'layoutProblemFindPassword'", LinearLayout.class);
    view7f090328 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.problem_change_phone, "field 'layoutProblemChangePhone' and method 'onViewClicked'");
    target.layoutProblemChangePhone = Utils.castView(view, R.id.problem_change_phone, "field 'layoutProblemChangePhone'", LinearLayout.class);
    view7f090327 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textPasswordFindDes = Utils.findRequiredViewAsType(source, R.id.text_password_find_des, "field 'textPasswordFindDes'", TextView.class);
    target.textChangeMobileDes = Utils.findRequiredViewAsType(source, R.id.text_changeMobile_des, "field 'textChangeMobileDes'", TextView.class);
    // The back arrow has no field and is bound only for its click, so this object holds the only
    // reference to it.
    view = Utils.findRequiredView(source, R.id.image_title_bar_back, "method 'onViewClicked'");
    view7f0901d0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginProblemActivity target = this.target;
    // Clearing target first makes a second unbind fail at once, instead of dereferencing view
    // fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textTitleBarName = null;
    target.layoutProblemFindPassword = null;
    target.layoutProblemChangePhone = null;
    target.textPasswordFindDes = null;
    target.textChangeMobileDes = null;

    // The listeners capture the activity, so removing them lets it be collected even if the views
    // persist.
    view7f090328.setOnClickListener(null);
    view7f090328 = null;
    view7f090327.setOnClickListener(null);
    view7f090327 = null;
    view7f0901d0.setOnClickListener(null);
    view7f0901d0 = null;
  }
}
