/*
 * Connects IdNumberUploadActivity to its layout. The constructor looks up every view of both the
 * identity-card tab and the passport tab by id and writes them into the activity's fields. It
 * attaches click listeners to eight of them, all calling the activity's single onViewClicked. The
 * views that get listeners are also kept here, so unbind can detach them after clearing the
 * activity's fields. unbind must follow construction and may run only once.
 */
package cn.fenvatro.yqcx.mobile.epvuser.buycars.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fenvatro.yqcx.mobile.epvuser.R;

public class IdNumberUploadActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is also what marks this binding as already cleared.
   */
  private IdNumberUploadActivity target;

  /**
   * One field per view that has a click listener. These fields are read only by unbind.
   */
  private View imageTitleBarBackView;

  private View imageIdCardFrontView;

  private View imageIdCardBackView;

  private View editEffectiveDateIdView;

  private View btnCommitView;

  private View flPasssprotFrontView;

  private View editEffectiveDateIdPassportView;

  private View btnCommitPassportView;

  public IdNumberUploadActivity_ViewBinding(IdNumberUploadActivity target) {
    // Looks up views under the window's decor view, so this form works only after the activity has
    // set its content view.
    this(target, target.getWindow().getDecorView());
  }

  public IdNumberUploadActivity_ViewBinding(final IdNumberUploadActivity target, View source) {
    // The parameter is final because each anonymous listener below captures it.
    this.target = target;

    View view;
    // Views that get a listener use findRequiredView and then castView, so the plain View can be
    // kept for unbind. Views without a listener use findRequiredViewAsType, which finds and casts
    // in one call.
    view = Utils.findRequiredView(source, R.id.image_title_bar_back, "field 'imageTitleBarBack' and method 'onViewClicked'");
    target.imageTitleBarBack = Utils.castView(view, R.id.image_title_bar_back, "field 'imageTitleBarBack'", ImageView.class);
    imageTitleBarBackView = view;
    // Each listener forwards the clicked view to onViewClicked, so the activity tells the eight
    // sources apart by their ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textTitleBarName = Utils.findRequiredViewAsType(source, R.id.text_title_bar_name, "field 'textTitleBarName'", TextView.class);
    // The front and back card images each get their own listener but share the one handler.
    view = Utils.findRequiredView(source, R.id.image_id_card_front, "field 'imageIdCardFront' and method 'onViewClicked'");
    target.imageIdCardFront = Utils.castView(view, R.id.image_id_card_front, "field 'imageIdCardFront'", ImageView.class);
    imageIdCardFrontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_id_card_back, "field 'imageIdCardBack' and method 'onViewClicked'");
    target.imageIdCardBack = Utils.castView(view, R.id.image_id_card_back, "field 'imageIdCardBack'", ImageView.class);
    imageIdCardBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Every lookup here is required. If an id is absent under source, or its view is not of the
    // named type, construction stops with an exception.
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
    target.editIdCard = Utils.findRequiredViewAsType(source, R.id.edit_id_card, "field 'editIdCard'", EditText.class);
    // This EditText also takes a click listener, so a tap on it is delivered to onViewClicked.
    view = Utils.findRequiredView(source, R.id.edit_effective_date_id, "field 'editEffectiveDateId' and method 'onViewClicked'");
    target.editEffectiveDateId = Utils.castView(view, R.id.edit_effective_date_id, "field 'editEffectiveDateId'", EditText.class);
    editEffectiveDateIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editLocation = Utils.findRequiredViewAsType(source, R.id.edit_location, "field 'editLocation'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    btnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The tab group, both radio buttons and both tab containers are bound together whichever tab
    // is showing, so both tabs' views must exist in the same layout.
    target.rgActivityListTab = Utils.findRequiredViewAsType(source, R.id.rg_activity_list_tab, "field 'rgActivityListTab'", RadioGroup.class);
    target.rbUploadIdcard = Utils.findRequiredViewAsType(source, R.id.rb_upload_idcard, "field 'rbUploadIdcard'", RadioButton.class);
    target.rbUploadPassport = Utils.findRequiredViewAsType(source, R.id.rb_upload_passport, "field 'rbUploadPassport'", RadioButton.class);
    target.tabIdCard = Utils.findRequiredViewAsType(source, R.id.ll_tab_id_card, "field 'tabIdCard'", LinearLayout.class);
    target.tabPassport = Utils.findRequiredViewAsType(source, R.id.ll_tab_passport, "field 'tabPassport'", LinearLayout.class);
    target.imagePassportFrontShow = Utils.findRequiredViewAsType(source, R.id.image_passport_front_show, "field 'imagePassportFrontShow'", ImageView.class);
    // For the passport front, the frame is the click target. imagePassportFrontShow above is bound
    // without a listener.
    view = Utils.findRequiredView(source, R.id.fl_passprot_front, "field 'fl_passprot_front' and method 'onViewClicked'");
    target.fl_passprot_front = Utils.castView(view, R.id.fl_passprot_front, "field 'fl_passprot_front'", FrameLayout.class);
    flPasssprotFrontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imageIdFront = Utils.findRequiredViewAsType(source, R.id.image_id_front, "field 'imageIdFront'", ImageView.class);
    target.textUploadFront = Utils.findRequiredViewAsType(source, R.id.text_upload_front, "field 'textUploadFront'", TextView.class);
    target.flIdCardFront = Utils.findRequiredViewAsType(source, R.id.fl_id_card_front, "field 'flIdCardFront'", FrameLayout.class);
    target.imageIdBack = Utils.findRequiredViewAsType(source, R.id.image_id_back, "field 'imageIdBack'", ImageView.class);
    target.textUploadBack = Utils.findRequiredViewAsType(source, R.id.text_upload_back, "field 'textUploadBack'", TextView.class);
    target.flIdCardBack = Utils.findRequiredViewAsType(source, R.id.fl_id_card_back, "field 'flIdCardBack'", FrameLayout.class);
    target.imagePassport = Utils.findRequiredViewAsType(source, R.id.image_passport, "field 'imagePassport'", ImageView.class);
    target.textUploadPassport = Utils.findRequiredViewAsType(source, R.id.text_upload_passport, "field 'textUploadPassport'", TextView.class);
    target.editNamePassport = Utils.findRequiredViewAsType(source, R.id.edit_name_passport, "field 'editNamePassport'", EditText.class);
    target.editIdCardPassport = Utils.findRequiredViewAsType(source, R.id.edit_id_card_passport, "field 'editIdCardPassport'", EditText.class);
    // The passport tab repeats the card tab's date field with its own id, so the two date fields
    // reach onViewClicked as separate views.
    view = Utils.findRequiredView(source, R.id.edit_effective_date_id_passport, "field 'editEffectiveDateIdPassport' and method 'onViewClicked'");
    target.editEffectiveDateIdPassport = Utils.castView(view, R.id.edit_effective_date_id_passport, "field 'editEffectiveDateIdPassport'", EditText.class);
    editEffectiveDateIdPassportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editLocationPassport = Utils.findRequiredViewAsType(source, R.id.edit_location_passport, "field 'editLocationPassport'", EditText.class);
    target.llIdCard = Utils.findRequiredViewAsType(source, R.id.ll_id_card, "field 'llIdCard'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    // The passport commit button has its own id and listener, separate from btnCommit on the card
    // tab.
    view = Utils.findRequiredView(source, R.id.btn_commit_passport, "field 'btnCommitPassport' and method 'onViewClicked'");
    target.btnCommitPassport = Utils.castView(view, R.id.btn_commit_passport, "field 'btnCommitPassport'", Button.class);
    btnCommitPassportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    IdNumberUploadActivity target = this.target;
    // Calling unbind twice throws IllegalStateException, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All thirty-one view fields are set to null, including the ones that never had a listener.
    target.imageTitleBarBack = null;
    target.textTitleBarName = null;
    target.imageIdCardFront = null;
    target.imageIdCardBack = null;
    target.editName = null;
    target.editIdCard = null;
    target.editEffectiveDateId = null;
    target.editLocation = null;
    target.btnCommit = null;
    target.rgActivityListTab = null;
    target.rbUploadIdcard = null;
    target.rbUploadPassport = null;
    target.tabIdCard = null;
    target.tabPassport = null;
    target.imagePassportFrontShow = null;
    target.fl_passprot_front = null;
    target.imageIdFront = null;
    target.textUploadFront = null;
    target.flIdCardFront = null;
    target.imageIdBack = null;
    target.textUploadBack = null;
    target.flIdCardBack = null;
    target.imagePassport = null;
    target.textUploadPassport = null;
    target.editNamePassport = null;
    target.editIdCardPassport = null;
    target.editEffectiveDateIdPassport = null;
    target.editLocationPassport = null;
    target.llIdCard = null;
    target.scrollView = null;
    target.btnCommitPassport = null;

    // Listeners are removed through the kept references because the activity's fields were already
    // cleared above. This also drops each listener's reference to target.
    imageTitleBarBackView.setOnClickListener(null);
    imageTitleBarBackView = null;
    imageIdCardFrontView.setOnClickListener(null);
    imageIdCardFrontView = null;
    imageIdCardBackView.setOnClickListener(null);
    imageIdCardBackView = null;
    editEffectiveDateIdView.setOnClickListener(null);
    editEffectiveDateIdView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
    flPasssprotFrontView.setOnClickListener(null);
    flPasssprotFrontView = null;
    editEffectiveDateIdPassportView.setOnClickListener(null);
    editEffectiveDateIdPassportView = null;
    btnCommitPassportView.setOnClickListener(null);
    btnCommitPassportView = null;
  }
}
