/*
 * Binds the evaluation result layout to an EvaluateResultActivity. It looks up the title-bar
 * views, the success image and the return button, and wires the back image and the return button
 * to the activity's onViewClicked. The two clickable views are held privately so unbind can detach
 * their listeners after clearing the activity's fields. unbind may run only once.
 */
package cn.fenvatro.yqcx.mobile.epvuser.boutique.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fenvatro.yqcx.mobile.epvuser.R;

public class EvaluateResultActivity_ViewBinding implements Unbinder {
  private EvaluateResultActivity target;

  private View view7f0901d0;

  /**
   * Return-home button, kept alongside the back-image field so both listeners can be cleared in
   * unbind.
   */
  private View view7f0900a7;

  public EvaluateResultActivity_ViewBinding(EvaluateResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EvaluateResultActivity_ViewBinding(final EvaluateResultActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.image_title_bar_back, "field 'imageTitleBarBack' and method 'onViewClicked'");
    target.imageTitleBarBack = Utils.castView(view, R.id.image_title_bar_back, "field 'imageTitleBarBack'", ImageView.class);
    view7f0901d0 = view;
    // Both listeners call the same onViewClicked with the clicked view, which then branches on its
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textTitleBarName = Utils.findRequiredViewAsType(source, R.id.text_title_bar_name, "field 'textTitleBarName'", TextView.class);
    // The confirm text is bound here but gets no listener.
    target.textTitleBarConfirm = Utils.findRequiredViewAsType(source, R.id.text_title_bar_confirm, "field 'textTitleBarConfirm'", TextView.class);
    target.imagePaySuccess = Utils.findRequiredViewAsType(source, R.id.image_pay_success, "field 'imagePaySuccess'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_return_home, "field 'btnReturnHome' and method 'onViewClicked'");
    target.btnReturnHome = Utils.castView(view, R.id.btn_return_home, "field 'btnReturnHome'", Button.class);
    view7f0900a7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EvaluateResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the views means a repeat call fails at the null check instead of
    // clearing twice.
    this.target = null;

    target.imageTitleBarBack = null;
    target.textTitleBarName = null;
    target.textTitleBarConfirm = null;
    target.imagePaySuccess = null;
    target.btnReturnHome = null;

    view7f0901d0.setOnClickListener(null);
    view7f0901d0 = null;
    view7f0900a7.setOnClickListener(null);
    view7f0900a7 = null;
  }
}
