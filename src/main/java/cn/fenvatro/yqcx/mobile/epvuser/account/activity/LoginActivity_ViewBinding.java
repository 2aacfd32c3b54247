/*
 * Connects LoginActivity's view fields and click handling to its layout, and later disconnects
 * them. The constructor looks up each view by resource id under a root view and stores it into the
 * activity's fields. For each clickable view it installs a debouncing listener that forwards to
 * target.onViewClicked, and keeps that view in a private field of its own. unbind must follow
 * construction once: it clears the activity's fields, detaches every listener and drops its own
 * view references.
 */
package cn.fenvatro.yqcx.mobile.epvuser.account.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fenvatro.yqcx.mobile.epvuser.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, which is how a repeated unbind call is detected.
   */
  private LoginActivity target;

  /**
   * Kept only so unbind can remove the login button's click listener. The other view fields below
   * do the same for their own clickable views.
   */
  private View view7f090098;

  private View view7f090097;

  private View view7f09050b;

  private View view7f09050d;

  private View view7f09050c;

  private View view7f09059d;

  private View view7f090551;

  private View view7f0904e9;

  /**
   * Uses the window's decor view as the search root, so the whole window is searched. The content
   * must already be set, because each required lookup throws when its id is missing.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    // Scratch reference, reused for each view that needs both a field assignment and a listener.
    View view;
    target.editLoginPhone = Utils.findRequiredViewAsType(source, R.id.edit_login_phone, "field 'editLoginPhone'", EditText.class);
    target.editLoginPwd = Utils.findRequiredViewAsType(source, R.id.edit_login_pwd, "field 'editLoginPwd'", EditText.class);
    target.flPwd = Utils.findRequiredViewAsType(source, R.id.fl_pwd, "field 'flPwd'", FrameLayout.class);
    // Looked up untyped first because the same view is both cast into a field and given a
    // listener. The description names both, so a missing view produces a message that names the
    // field and the method.
    view = Utils.findRequiredView(source, R.id.btn_login_login, "field 'btnLoginLogin' and method 'onViewClicked'");
    target.btnLoginLogin = Utils.castView(view, R.id.btn_login_login, "field 'btnLoginLogin'", Button.class);
    view7f090098 = view;
    // Every clickable view here forwards to the same onViewClicked, which receives the clicked
    // view so it can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login_get_code, "field 'btnLoginGetCode' and method 'onViewClicked'");
    target.btnLoginGetCode = Utils.castView(view, R.id.btn_login_get_code, "field 'btnLoginGetCode'", TextView.class);
    view7f090097 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_login_by_pwd, "field 'textLoginByPwd' and method 'onViewClicked'");
    target.textLoginByPwd = Utils.castView(view, R.id.text_login_by_pwd, "field 'textLoginByPwd'", TextView.class);
    view7f09050b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_login_register_now, "field 'textLoginRegisterNow' and method 'onViewClicked'");
    target.textLoginRegisterNow = Utils.castView(view, R.id.text_login_register_now, "field 'textLoginRegisterNow'", TextView.class);
    view7f09050d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_login_problem, "field 'textLoginProblem' and method 'onViewClicked'");
    target.textLoginProblem = Utils.castView(view, R.id.text_login_problem, "field 'textLoginProblem'", TextView.class);
    view7f09050c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are found and cast in one step.
    target.checkLoginPwd = Utils.findRequiredViewAsType(source, R.id.check_login_pwd, "field 'checkLoginPwd'", CheckBox.class);
    target.imageIdCard = Utils.findRequiredViewAsType(source, R.id.image_id_card, "field 'imageIdCard'", ImageView.class);
    target.imageInputPassword = Utils.findRequiredViewAsType(source, R.id.image_input_password, "field 'imageInputPassword'", ImageView.class);
    target.textTitleDes = Utils.findRequiredViewAsType(source, R.id.text_title_des, "field 'textTitleDes'", TextView.class);
    // Bound for its click only. There is no activity field, so this view is referenced only
    // through view7f09059d.
    view = Utils.findRequiredView(source, R.id.text_yq_service_clause, "method 'onViewClicked'");
    view7f09059d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_privacy_clause, "method 'onViewClicked'");
    view7f090551 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_forgot_pwd, "method 'onViewClicked'");
    view7f0904e9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Read into a local and cleared before anything else. A second call therefore throws
    // IllegalStateException at once, instead of failing part way on the view fields that are
    // already null.
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the activity's hold on the views, even if the activity object
    // outlives its layout.
    target.editLoginPhone = null;
    target.editLoginPwd = null;
    target.flPwd = null;
    target.btnLoginLogin = null;
    target.btnLoginGetCode = null;
    target.textLoginByPwd = null;
    target.textLoginRegisterNow = null;
    target.textLoginProblem = null;
    target.checkLoginPwd = null;
    target.imageIdCard = null;
    target.imageInputPassword = null;
    target.textTitleDes = null;

    // Each listener captures target, so it is removed before the reference is dropped. Otherwise
    // the view would keep the activity reachable.
    view7f090098.setOnClickListener(null);
    view7f090098 = null;
    view7f090097.setOnClickListener(null);
    view7f090097 = null;
    view7f09050b.setOnClickListener(null);
    view7f09050b = null;
    view7f09050d.setOnClickListener(null);
    view7f09050d = null;
    view7f09050c.setOnClickListener(null);
    view7f09050c = null;
    view7f09059d.setOnClickListener(null);
    view7f09059d = null;
    view7f090551.setOnClickListener(null);
    view7f090551 = null;
    view7f0904e9.setOnClickListener(null);
    view7f0904e9 = null;
  }
}
