/*
 * Connects a ChoosingNewCarActivity to the views of its inflated layout, covering title, payment,
 * loan and interview sections. The constructor finds every required view by resource id, casts it
 * into the activity's field of the same name, and gives eight views a debounced click listener
 * that forwards to the activity's single onViewClicked. Fields without a listener only let the
 * activity read or update those views. unbind clears every field the constructor set and detaches
 * the eight listeners. It must follow construction and may be called only once.
 */
package cn.fenvatro.yqcx.mobile.epvuser.buycars.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fenvatro.yqcx.mobile.epvuser.R;

/**
 * Holds the activity plus each click-bound view, the exact set unbind needs to reverse the
 * constructor's work.
 */
public class ChoosingNewCarActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; null afterwards marks the bindings as cleared.
   */
  private ChoosingNewCarActivity target;

  /**
   * Each of these views also has an activity field, but unbind keeps its own reference so it can
   * detach listeners after those fields are nulled.
   */
  private View view2131755259;
  private View view2131755613;
  private View view2131755538;
  private View view2131755620;
  private View view2131755621;
  private View view2131755622;
  private View view2131755623;
  private View view2131755624;

  /**
   * Uses the window's decor view as the search root, so call it only after the activity has set
   * its content view; otherwise the first required lookup throws.
   */
  public ChoosingNewCarActivity_ViewBinding(ChoosingNewCarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * All ids are resolved under source, and any id missing from that subtree stops binding with an
   * IllegalStateException that quotes the description string.
   */
  public ChoosingNewCarActivity_ViewBinding(final ChoosingNewCarActivity target, View source) {
    this.target = target;

    View view;
    // castView throws, naming the field, if the view under this id is not an ImageView.
    view = Utils.findRequiredView(source, R.id.image_title_bar_back, "field 'imageTitleBarBack' and method 'onViewClicked'");
    target.imageTitleBarBack = Utils.castView(view, R.id.image_title_bar_back, "field 'imageTitleBarBack'", ImageView.class);
    view2131755259 = view;
    // The debouncing listener suppresses rapid repeat clicks and forwards the rest to
    // onViewClicked with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only fields are looked up and cast in one step; nothing else is stored or attached
    // for them.
    target.textTitleBarName = Utils.findRequiredViewAsType(source, R.id.text_title_bar_name, "field 'textTitleBarName'", TextView.class);
    // Both section titles route to the same handler, so a tap on either reaches onViewClicked and
    // is told apart only by the view passed in.
    view = Utils.findRequiredView(source, R.id.text_total_payment_title, "field 'textTotalPaymentTitle' and method 'onViewClicked'");
    target.textTotalPaymentTitle = Utils.castView(view, R.id.text_total_payment_title, "field 'textTotalPaymentTitle'", TextView.class);
    view2131755613 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_loans_title, "field 'textLoansTitle' and method 'onViewClicked'");
    target.textLoansTitle = Utils.castView(view, R.id.text_loans_title, "field 'textLoansTitle'", TextView.class);
    view2131755538 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textBlankTitle = Utils.findRequiredViewAsType(source, R.id.text_blank_title, "field 'textBlankTitle'", TextView.class);
    target.textPayableAccounts = Utils.findRequiredViewAsType(source, R.id.text_payable_accounts, "field 'textPayableAccounts'", TextView.class);
    target.textPayableDeposit = Utils.findRequiredViewAsType(source, R.id.text_payable_deposit, "field 'textPayableDeposit'", TextView.class);
    target.textPayableAccountsTotal = Utils.findRequiredViewAsType(source, R.id.text_payable_accounts_total, "field 'textPayableAccountsTotal'", TextView.class);
    target.llTotalPayment = Utils.findRequiredViewAsType(source, R.id.ll_total_payment, "field 'llTotalPayment'", LinearLayout.class);
    // The down-payment input is bound without a listener; any reaction to its text has to be set
    // up by the activity.
    target.editDownPayment = Utils.findRequiredViewAsType(source, R.id.edit_down_payment, "field 'editDownPayment'", EditText.class);
    // The loan period text and the image_loan_period view below both get listeners, so a tap on
    // either one reaches onViewClicked, told apart by the view id.
    view = Utils.findRequiredView(source, R.id.text_loan_period, "field 'textLoanPeriod' and method 'onViewClicked'");
    target.textLoanPeriod = Utils.castView(view, R.id.text_loan_period, "field 'textLoanPeriod'", TextView.class);
    view2131755620 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_financial_organization, "field 'textFinancialOrganization' and method 'onViewClicked'");
    target.textFinancialOrganization = Utils.castView(view, R.id.text_financial_organization, "field 'textFinancialOrganization'", TextView.class);
    view2131755621 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textInitialPayment = Utils.findRequiredViewAsType(source, R.id.text_initial_payment, "field 'textInitialPayment'", TextView.class);
    target.textServiceCharge = Utils.findRequiredViewAsType(source, R.id.text_service_charge, "field 'textServiceCharge'", TextView.class);
    target.textLoanValue = Utils.findRequiredViewAsType(source, R.id.text_loan_value, "field 'textLoanValue'", TextView.class);
    target.textLoanPayableDeposit = Utils.findRequiredViewAsType(source, R.id.text_loan_payable_deposit, "field 'textLoanPayableDeposit'", TextView.class);
    target.textMonthlyPayments = Utils.findRequiredViewAsType(source, R.id.text_monthly_payments, "field 'textMonthlyPayments'", TextView.class);
    target.textLoanPayableAccountsTotal = Utils.findRequiredViewAsType(source, R.id.text_loan_payable_accounts_total, "field 'textLoanPayableAccountsTotal'", TextView.class);
    target.llLoans = Utils.findRequiredViewAsType(source, R.id.ll_loans, "field 'llLoans'", LinearLayout.class);
    // Cast to TextView, so the layout element may be a TextView or any subclass of it, such as a
    // Button.
    view = Utils.findRequiredView(source, R.id.btn_reservations_now, "field 'btnReservationsNow' and method 'onViewClicked'");
    target.btnReservationsNow = Utils.castView(view, R.id.btn_reservations_now, "field 'btnReservationsNow'", TextView.class);
    view2131755624 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textLoanLimitMin = Utils.findRequiredViewAsType(source, R.id.text_loan_limit_min, "field 'textLoanLimitMin'", TextView.class);
    target.textPaymentPrice = Utils.findRequiredViewAsType(source, R.id.text_payment_price, "field 'textPaymentPrice'", TextView.class);
    target.textLoansFistdes = Utils.findRequiredViewAsType(source, R.id.text_loans_fist_des, "field 'textLoansFistdes'", TextView.class);
    // The two radio buttons and their group are bound as plain fields with no listener here, so
    // checked-state changes do not reach onViewClicked.
    target.rbVisaInterviewYes = Utils.findRequiredViewAsType(source, R.id.rb_visa_interview_yes, "field 'rbVisaInterviewYes'", RadioButton.class);
    target.rbVisaInterviewNo = Utils.findRequiredViewAsType(source, R.id.rb_visa_interview_no, "field 'rbVisaInterviewNo'", RadioButton.class);
    target.rgVisaInterviewListTab = Utils.findRequiredViewAsType(source, R.id.rg_visa_interview_list_tab, "field 'rgVisaInterviewListTab'", RadioGroup.class);
    // The image beside the financial organization text gets its own listener, giving that row two
    // tap targets for the same handler.
    view = Utils.findRequiredView(source, R.id.image_financial_organization, "field 'imageFinancialOrganization' and method 'onViewClicked'");
    target.imageFinancialOrganization = Utils.castView(view, R.id.image_financial_organization, "field 'imageFinancialOrganization'", ImageView.class);
    view2131755622 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_loan_period, "field 'imageLoanPeriod' and method 'onViewClicked'");
    target.imageLoanPeriod = Utils.castView(view, R.id.image_loan_period, "field 'imageLoanPeriod'", ImageView.class);
    view2131755623 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textVisaInterviewDes = Utils.findRequiredViewAsType(source, R.id.text_visa_interview_des, "field 'textVisaInterviewDes'", TextView.class);
    target.textFinancialOrganizationDes = Utils.findRequiredViewAsType(source, R.id.text_financial_organization_des, "field 'textFinancialOrganizationDes'", TextView.class);
    target.textLoanPeriodDes = Utils.findRequiredViewAsType(source, R.id.text_loan_period_des, "field 'textLoanPeriodDes'", TextView.class);
  }

  /**
   * Must not run twice: the second call finds target already null and throws instead of detaching
   * listeners again.
   */
  @Override
  public void unbind() {
    ChoosingNewCarActivity target = this.target;
    // Reading this.target into a local before nulling it lets the clearing below still reach the
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field the constructor assigned, so later reads of them yield null rather than
    // views of a layout no longer bound.
    target.imageTitleBarBack = null;
    target.textTitleBarName = null;
    target.textTotalPaymentTitle = null;
    target.textLoansTitle = null;
    target.textBlankTitle = null;
    target.textPayableAccounts = null;
    target.textPayableDeposit = null;
    target.textPayableAccountsTotal = null;
    target.llTotalPayment = null;
    target.editDownPayment = null;
    target.textLoanPeriod = null;
    target.textFinancialOrganization = null;
    target.textInitialPayment = null;
    target.textServiceCharge = null;
    target.textLoanValue = null;
    target.textLoanPayableDeposit = null;
    target.textMonthlyPayments = null;
    target.textLoanPayableAccountsTotal = null;
    target.llLoans = null;
    target.btnReservationsNow = null;
    target.textLoanLimitMin = null;
    target.textPaymentPrice = null;
    target.textLoansFistdes = null;
    target.rbVisaInterviewYes = null;
    target.rbVisaInterviewNo = null;
    target.rgVisaInterviewListTab = null;
    target.imageFinancialOrganization = null;
    target.imageLoanPeriod = null;
    target.textVisaInterviewDes = null;
    target.textFinancialOrganizationDes = null;
    target.textLoanPeriodDes = null;

    // Listener removal can follow any order, since each pair of lines touches only its own view;
    // removing the listener breaks the link from the view back to the activity through the
    // captured target.
    view2131755259.setOnClickListener(null);
    view2131755259 = null;
    view2131755613.setOnClickListener(null);
    view2131755613 = null;
    view2131755538.setOnClickListener(null);
    view2131755538 = null;
    view2131755620.setOnClickListener(null);
    view2131755620 = null;
    view2131755621.setOnClickListener(null);
    view2131755621 = null;
    view2131755624.setOnClickListener(null);
    view2131755624 = null;
    view2131755622.setOnClickListener(null);
    view2131755622 = null;
    view2131755623.setOnClickListener(null);
    view2131755623 = null;
  }
}
