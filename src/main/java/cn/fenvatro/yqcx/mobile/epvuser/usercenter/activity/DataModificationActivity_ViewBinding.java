package cn.fenvatro.yqcx.mobile.epvuser.usercenter.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fenvatro.yqcx.mobile.epvuser.R;

public class DataModificationActivity_ViewBinding implements Unbinder {
  private DataModificationActivity target;

  private View viewImageTitleBarBack;

  private View viewTextPhoneModification;

  private View viewTextPasswordModification;

  private View viewBtnConfirm;

  private View viewBtnCodeGet;

  public DataModificationActivity_ViewBinding(DataModificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DataModificationActivity_ViewBinding(final DataModificationActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.image_title_bar_back, "field 'imageTitleBarBack' and method 'onViewClicked'");
    target.imageTitleBarBack = Utils.castView(view, R.id.image_title_bar_back, "field 'imageTitleBarBack'", ImageView.class);
    viewImageTitleBarBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textTitleBarName = Utils.findRequiredViewAsType(source, R.id.text_title_bar_name, "field 'textTitleBarName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.text_phone_modification, "field 'textPhoneModification' and method 'onViewClicked'");
    target.textPhoneModification = Utils.castView(view, R.id.text_phone_modification, "field 'textPhoneModification'", TextView.class);
    viewTextPhoneModification = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_password_modification, "field 'textPasswordModification' and method 'onViewClicked'");
    target.textPasswordModification = Utils.castView(view, R.id.text_password_modification, "field 'textPasswordModification'", TextView.class);
    viewTextPasswordModification = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textPhoneOrPassword = Utils.findRequiredViewAsType(source, R.id.text_phone_or_password, "field 'textPhoneOrPassword'", TextView.class);
    target.editPhoneOrPassword = Utils.findRequiredViewAsType(source, R.id.edit_phone_or_password, "field 'editPhoneOrPassword'", EditText.class);
    target.textCodeOrPassword = Utils.findRequiredViewAsType(source, R.id.text_code_or_password, "field 'textCodeOrPassword'", TextView.class);
    target.editCodeOrPassword = Utils.findRequiredViewAsType(source, R.id.edit_code_or_password, "field 'editCodeOrPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_code_get, "field 'btnCodeGet' and method 'onViewClicked'");
    target.btnCodeGet = Utils.castView(view, R.id.btn_code_get, "field 'btnCodeGet'", TextView.class);
    viewBtnCodeGet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editIdCard = Utils.findRequiredViewAsType(source, R.id.edit_id_card, "field 'editIdCard'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    viewBtnConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DataModificationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageTitleBarBack = null;
    target.textTitleBarName = null;
    target.textPhoneModification = null;
    target.textPasswordModification = null;
    target.textPhoneOrPassword = null;
    target.editPhoneOrPassword = null;
    target.textCodeOrPassword = null;
    target.editCodeOrPassword = null;
    target.btnCodeGet = null;
    target.editIdCard = null;
    target.btnConfirm = null;

    viewImageTitleBarBack.setOnClickListener(null);
    viewImageTitleBarBack = null;
    viewTextPhoneModification.setOnClickListener(null);
    viewTextPhoneModification = null;
    viewTextPasswordModification.setOnClickListener(null);
    viewTextPasswordModification = null;
    viewBtnConfirm.setOnClickListener(null);
    viewBtnConfirm = null;
    viewBtnCodeGet.setOnClickListener(null);
    viewBtnCodeGet = null;
  }
}
