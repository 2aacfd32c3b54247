/*
 * Binds the evaluation screen's views from a root view into the fields of an EvaluateActivity, and
 * routes clicks on the title-bar back image and confirm text to the activity's onViewClicked.
 * Construction looks up each required view by id and assigns it to the activity. For the two
 * clickable views it also keeps a private reference, so that unbind can later detach their
 * listeners. unbind may run at most once; it clears the activity's fields and those listeners so
 * neither side keeps the other alive.
 */
package cn.fenvatro.yqcx.mobile.epvuser.boutique.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fenvatro.yqcx.mobile.epvuser.R;

public class EvaluateActivity_ViewBinding implements Unbinder {
  private EvaluateActivity target;

  /**
   * Back image view, kept only so unbind can remove its click listener; the confirm view is kept
   * in the next field for the same reason.
   */
  private View view7f0901d0;

  private View view7f090578;

  /**
   * Uses the window's decor view as the search root, so every bound id must exist somewhere in the
   * activity's content.
   */
  public EvaluateActivity_ViewBinding(EvaluateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EvaluateActivity_ViewBinding(final EvaluateActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the quoted description names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.image_title_bar_back, "field 'imageTitleBarBack' and method 'onViewClicked'");
    target.imageTitleBarBack = Utils.castView(view, R.id.image_title_bar_back, "field 'imageTitleBarBack'", ImageView.class);
    view7f0901d0 = view;
    // Butterknife's debouncing listener drops a repeat click that arrives before the previous
    // click has been dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textTitleBarName = Utils.findRequiredViewAsType(source, R.id.text_title_bar_name, "field 'textTitleBarName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.text_title_bar_confirm, "field 'textTitleBarConfirm' and method 'onViewClicked'");
    target.textTitleBarConfirm = Utils.castView(view, R.id.text_title_bar_confirm, "field 'textTitleBarConfirm'", TextView.class);
    view7f090578 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textBoutiqueEvaluteTips = Utils.findRequiredViewAsType(source, R.id.text_boutique_evalute_tips, "field 'textBoutiqueEvaluteTips'", TextView.class);
    target.rlEvaluateReyclerView = Utils.findRequiredViewAsType(source, R.id.rl_ealuate_options, "field 'rlEvaluateReyclerView'", RecyclerView.class);
    target.textEvaluateContentTips = Utils.findRequiredViewAsType(source, R.id.text_evaluate_content_tips, "field 'textEvaluateContentTips'", TextView.class);
    target.editEvaluateContent = Utils.findRequiredViewAsType(source, R.id.edit_evaluate_content, "field 'editEvaluateContent'", EditText.class);
  }

  @Override
  public void unbind() {
    EvaluateActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding must be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageTitleBarBack = null;
    target.textTitleBarName = null;
    target.textTitleBarConfirm = null;
    target.textBoutiqueEvaluteTips = null;
    target.rlEvaluateReyclerView = null;
    target.textEvaluateContentTips = null;
    target.editEvaluateContent = null;

    view7f0901d0.setOnClickListener(null);
    view7f0901d0 = null;
    view7f090578.setOnClickListener(null);
    view7f090578 = null;
  }
}
