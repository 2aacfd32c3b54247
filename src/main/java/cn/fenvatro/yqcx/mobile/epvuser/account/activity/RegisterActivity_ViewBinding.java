/*
 * Connects RegisterActivity to its layout. The constructor looks up each view by id under a root
 * view and assigns it to the activity's matching package-private field. It also attaches a
 * DebouncingOnClickListener to the eight clickable views, and each listener forwards the click to
 * target.onViewClicked. The binding keeps its own references to those eight views so that unbind()
 * can detach their listeners later. unbind() sets all 21 view fields on the activity and the
 * stored views to null and works only once; a second call throws.
 */
package cn.fenvatro.yqcx.mobile.epvuser.account.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fenvatro.yqcx.mobile.epvuser.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind(); a null value marks the bindings as already released.
   */
  private RegisterActivity target;

  /**
   * Views that hold click listeners, kept only so unbind() can remove those listeners.
   */
  private View imageTitleBarBackClick;
  private View btnRegisterCodeGetClick;
  private View btnRegisterClick;
  private View textRegisterPrivacyPolicyClick;
  private View textRegisterProblemClick;
  private View textRegisterCardTypeClick;
  private View textRegisterPassportTypeClick;
  private View textRegisterServicePolicyClick;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is absent, and castView then checks
    // the type, so any error message names both the field and onViewClicked.
    view = Utils.findRequiredView(source, R.id.image_title_bar_back, "field 'imageTitleBarBack' and method 'onViewClicked'");
    target.imageTitleBarBack = Utils.castView(view, R.id.image_title_bar_back, "field 'imageTitleBarBack'", ImageView.class);
    imageTitleBarBackClick = view;
    // DebouncingOnClickListener drops a click that arrives before its re-enable runnable has run
    // on the main thread, so near-simultaneous taps on bound views fire only once. The activity's
    // own Utils.isFastClick() check applies on top of this.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling are found and type-checked in a single call.
    target.textTitleBarName = Utils.findRequiredViewAsType(source, R.id.text_title_bar_name, "field 'textTitleBarName'", TextView.class);
    target.layoutTitleBar = Utils.findRequiredViewAsType(source, R.id.layout_title_bar, "field 'layoutTitleBar'", LinearLayout.class);
    target.editRegisterPhone = Utils.findRequiredViewAsType(source, R.id.edit_register_phone, "field 'editRegisterPhone'", EditText.class);
    target.editRegisterCode = Utils.findRequiredViewAsType(source, R.id.edit_register_code, "field 'editRegisterCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_register_code_get, "field 'btnRegisterCodeGet' and method 'onViewClicked'");
    target.btnRegisterCodeGet = Utils.castView(view, R.id.btn_register_code_get, "field 'btnRegisterCodeGet'", TextView.class);
    btnRegisterCodeGetClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editRegisterName = Utils.findRequiredViewAsType(source, R.id.edit_register_name, "field 'editRegisterName'", EditText.class);
    target.editRegisterIdCard = Utils.findRequiredViewAsType(source, R.id.edit_register_id_card, "field 'editRegisterIdCard'", EditText.class);
    target.editRegisterPwd = Utils.findRequiredViewAsType(source, R.id.edit_register_pwd, "field 'editRegisterPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onViewClicked'");
    target.btnRegister = Utils.castView(view, R.id.btn_register, "field 'btnRegister'", Button.class);
    btnRegisterClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The checkbox gets no listener here; RegisterActivity.initListener attaches its change
    // listener.
    target.checkRegisterPrivacyPolicy = Utils.findRequiredViewAsType(source, R.id.check_register_privacy_policy, "field 'checkRegisterPrivacyPolicy'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.text_register_privacy_policy, "field 'textRegisterPrivacyPolicy' and method 'onViewClicked'");
    target.textRegisterPrivacyPolicy = Utils.castView(view, R.id.text_register_privacy_policy, "field 'textRegisterPrivacyPolicy'", TextView.class);
    textRegisterPrivacyPolicyClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_register_problem, "field 'textRegisterProblem' and method 'onViewClicked'");
    target.textRegisterProblem = Utils.castView(view, R.id.text_register_problem, "field 'textRegisterProblem'", TextView.class);
    textRegisterProblemClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_register_id_card_type, "field 'textRegisterCardType' and method 'onViewClicked'");
    target.textRegisterCardType = Utils.castView(view, R.id.text_register_id_card_type, "field 'textRegisterCardType'", TextView.class);
    textRegisterCardTypeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_register_passport_type, "field 'textRegisterPassportType' and method 'onViewClicked'");
    target.textRegisterPassportType = Utils.castView(view, R.id.text_register_passport_type, "field 'textRegisterPassportType'", TextView.class);
    textRegisterPassportTypeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_register_service_policy, "field 'textRegisterServicePolicy' and method 'onViewClicked'");
    target.textRegisterServicePolicy = Utils.castView(view, R.id.text_register_service_policy, "field 'textRegisterServicePolicy'", TextView.class);
    textRegisterServicePolicyClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // checkLoginPwd gets its change listener in RegisterActivity.initListener, and textTitleDes is
    // made bold in initBoldFont.
    target.checkLoginPwd = Utils.findRequiredViewAsType(source, R.id.check_login_pwd, "field 'checkLoginPwd'", CheckBox.class);
    target.imageIdCard = Utils.findRequiredViewAsType(source, R.id.image_id_card, "field 'imageIdCard'", ImageView.class);
    target.imageInputPassword = Utils.findRequiredViewAsType(source, R.id.image_input_password, "field 'imageInputPassword'", ImageView.class);
    target.flPwd = Utils.findRequiredViewAsType(source, R.id.fl_pwd, "field 'flPwd'", FrameLayout.class);
    target.textTitleDes = Utils.findRequiredViewAsType(source, R.id.text_title_des, "field 'textTitleDes'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copies target into a local before clearing the field, so the lines below can still set the
    // activity's views to null.
    RegisterActivity target = this.target;
    // Guards against a second unbind, after which target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are null, code that runs later, such as mHandler and the SMS reply branch,
    // must handle the views being absent.
    target.imageTitleBarBack = null;
    target.textTitleBarName = null;
    target.layoutTitleBar = null;
    target.editRegisterPhone = null;
    target.editRegisterCode = null;
    target.btnRegisterCodeGet = null;
    target.editRegisterName = null;
    target.editRegisterIdCard = null;
    target.editRegisterPwd = null;
    target.btnRegister = null;
    target.checkRegisterPrivacyPolicy = null;
    target.textRegisterPrivacyPolicy = null;
    target.textRegisterProblem = null;
    target.textRegisterCardType = null;
    target.textRegisterPassportType = null;
    target.textRegisterServicePolicy = null;
    target.checkLoginPwd = null;
    target.imageIdCard = null;
    target.imageInputPassword = null;
    target.flPwd = null;
    target.textTitleDes = null;

    // Removing the listeners stops late clicks from reaching a cleared activity, and the stored
    // views are then released as well.
    imageTitleBarBackClick.setOnClickListener(null);
    imageTitleBarBackClick = null;
    btnRegisterCodeGetClick.setOnClickListener(null);
    btnRegisterCodeGetClick = null;
    btnRegisterClick.setOnClickListener(null);
    btnRegisterClick = null;
    textRegisterPrivacyPolicyClick.setOnClickListener(null);
    textRegisterPrivacyPolicyClick = null;
    textRegisterProblemClick.setOnClickListener(null);
    textRegisterProblemClick = null;
    textRegisterCardTypeClick.setOnClickListener(null);
    textRegisterCardTypeClick = null;
    textRegisterPassportTypeClick.setOnClickListener(null);
    textRegisterPassportTypeClick = null;
    textRegisterServicePolicyClick.setOnClickListener(null);
    textRegisterServicePolicyClick = null;
  }
}
