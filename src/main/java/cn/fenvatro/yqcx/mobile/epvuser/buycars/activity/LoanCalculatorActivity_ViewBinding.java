/*
 * Connects the views of the loan calculator screen to fields of LoanCalculatorActivity and sends
 * their clicks to its onViewClicked method. The constructor finds each view by id under the source
 * view and casts it to its field's type where a field needs one. It attaches debounced click
 * listeners to six views and keeps those views in fields. After construction, unbind may run once:
 * it clears the activity's view fields and removes the listeners, so nothing still links the
 * activity to the views.
 */
package cn.fenvatro.yqcx.mobile.epvuser.buycars.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fenvatro.yqcx.mobile.epvuser.R;

public class LoanCalculatorActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value means the bindings have already been released.
   */
  private LoanCalculatorActivity target;

  /**
   * Each of the six view fields holds a view that got a click listener, so that unbind can remove
   * it later.
   */
  private View view2131755249;

  private View view2131755474;

  private View view2131755478;

  private View view2131755479;

  private View view2131755481;

  private View view2131755485;

  public LoanCalculatorActivity_ViewBinding(LoanCalculatorActivity target) {
    // Uses the window's decor view as the root, so every id must already be in the activity's
    // content when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public LoanCalculatorActivity_ViewBinding(final LoanCalculatorActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found, and the quoted description names the field
    // and method in the error message.
    view = Utils.findRequiredView(source, R.id.image_title_bar_back, "field 'imageTitleBarBack' and method 'onViewClicked'");
    target.imageTitleBarBack = Utils.castView(view, R.id.image_title_bar_back, "field 'imageTitleBarBack'", ImageView.class);
    view2131755249 = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession after one it has
    // just handled, so a fast double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All the clickable views share onViewClicked, which must tell them apart by the view
        // passed in as p0.
        target.onViewClicked(p0);
      }
    });
    target.textTitleBarName = Utils.findRequiredViewAsType(source, R.id.text_title_bar_name, "field 'textTitleBarName'", TextView.class);
    target.textVehicleSelect = Utils.findRequiredViewAsType(source, R.id.text_vehicle_select, "field 'textVehicleSelect'", TextView.class);
    target.textPayableAccounts = Utils.findRequiredViewAsType(source, R.id.text_payable_accounts, "field 'textPayableAccounts'", TextView.class);
    target.textFinancialOrganization = Utils.findRequiredViewAsType(source, R.id.text_financial_organization, "field 'textFinancialOrganization'", TextView.class);
    target.textServiceCharge = Utils.findRequiredViewAsType(source, R.id.text_service_charge, "field 'textServiceCharge'", TextView.class);
    // This EditText both fills a field and has a click listener, so taps on it are also sent to
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.edit_initial_payment, "field 'editInitialPayment' and method 'onViewClicked'");
    target.editInitialPayment = Utils.castView(view, R.id.edit_initial_payment, "field 'editInitialPayment'", EditText.class);
    view2131755474 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textLoanPeriod = Utils.findRequiredViewAsType(source, R.id.text_loan_period, "field 'textLoanPeriod'", TextView.class);
    target.textMonthlyPayments = Utils.findRequiredViewAsType(source, R.id.text_monthly_payments, "field 'textMonthlyPayments'", TextView.class);
    target.rbVisaInterviewYes = Utils.findRequiredViewAsType(source, R.id.rb_visa_interview_yes, "field 'rbVisaInterviewYes'", RadioButton.class);
    target.rbVisaInterviewNo = Utils.findRequiredViewAsType(source, R.id.rb_visa_interview_no, "field 'rbVisaInterviewNo'", RadioButton.class);
    target.rgVisaInterviewListTab = Utils.findRequiredViewAsType(source, R.id.rg_visa_interview_list_tab, "field 'rgVisaInterviewListTab'", RadioGroup.class);
    // The row containers from here on are bound only for their clicks; no field of the activity
    // holds them.
    view = Utils.findRequiredView(source, R.id.ll_vehicle_select, "method 'onViewClicked'");
    view2131755481 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_financial_organization, "method 'onViewClicked'");
    view2131755478 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_initial_payment, "method 'onViewClicked'");
    view2131755485 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_loan_period, "method 'onViewClicked'");
    view2131755479 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoanCalculatorActivity target = this.target;
    // A second call to unbind fails here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so the check above stops any later call.
    this.target = null;

    target.imageTitleBarBack = null;
    target.textTitleBarName = null;
    target.textVehicleSelect = null;
    target.textPayableAccounts = null;
    target.textFinancialOrganization = null;
    target.textServiceCharge = null;
    target.editInitialPayment = null;
    target.textLoanPeriod = null;
    target.textMonthlyPayments = null;
    target.rbVisaInterviewYes = null;
    target.rbVisaInterviewNo = null;
    target.rgVisaInterviewListTab = null;

    // Removing each listener drops the reference to target that the anonymous listener captured as
    // a final parameter.
    view2131755249.setOnClickListener(null);
    view2131755249 = null;
    view2131755474.setOnClickListener(null);
    view2131755474 = null;
    view2131755481.setOnClickListener(null);
    view2131755481 = null;
    view2131755478.setOnClickListener(null);
    view2131755478 = null;
    view2131755485.setOnClickListener(null);
    view2131755485 = null;
    view2131755479.setOnClickListener(null);
    view2131755479 = null;
  }
}
