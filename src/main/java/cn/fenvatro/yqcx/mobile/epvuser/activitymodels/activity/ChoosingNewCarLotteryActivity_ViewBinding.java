/*
 * Wires a ChoosingNewCarLotteryActivity to its layout: the constructor finds about thirty required
 * views by id, assigns them to the activity's fields, and attaches debounced click listeners to
 * eight of them. All eight listeners call the same onViewClicked(View) with the clicked view, so
 * that one handler decides what to do from its argument. Every view reference the binding keeps is
 * for a clickable view, held so unbind can detach its listener. unbind nulls every bound field,
 * detaches all eight listeners and clears the target, and it throws if it is called twice.
 */
package cn.fenvatro.yqcx.mobile.epvuser.activitymodels.activity;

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

public class ChoosingNewCarLotteryActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. Its null state is what makes a repeated unbind throw.
   */
  private ChoosingNewCarLotteryActivity target;

  /**
   * Each of the eight clickable views is also stored here, apart from the activity's field, so
   * unbind can detach its listener after the activity's fields have been nulled.
   */
  private View imageTitleBarBackView;

  private View textTotalPaymentTitleView;

  private View textLoansTitleView;

  private View textLoanPeriodView;

  private View textFinancialOrganizationView;

  private View btnReservationsNowView;

  private View imageFinancialOrganizationView;

  private View imageLoanPeriodView;

  /**
   * Uses the window's decor view as the search root, so this must run after the content view is
   * set.
   */
  public ChoosingNewCarLotteryActivity_ViewBinding(ChoosingNewCarLotteryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because every anonymous listener below captures it. Each lookup throws if the
   * id is missing or the view is not of the requested type, so a layout without any one of these
   * views fails at construction.
   */
  public ChoosingNewCarLotteryActivity_ViewBinding(final ChoosingNewCarLotteryActivity target,
      View source) {
    this.target = target;

    View view;
    // For views that are both a field and a click target, the view is found once and then cast.
    // The activity's field and the listener therefore refer to the same instance.
    view = Utils.findRequiredView(source, R.id.image_title_bar_back, "field 'imageTitleBarBack' and method 'onViewClicked'");
    target.imageTitleBarBack = Utils.castView(view, R.id.image_title_bar_back, "field 'imageTitleBarBack'", ImageView.class);
    imageTitleBarBackView = view;
    // Passing p0 lets the single shared handler tell which of the eight clickable views fired. The
    // debouncing base class suppresses rapid repeat clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textTitleBarName = Utils.findRequiredViewAsType(source, R.id.text_title_bar_name, "field 'textTitleBarName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.text_total_payment_title, "field 'textTotalPaymentTitle' and method 'onViewClicked'");
    target.textTotalPaymentTitle = Utils.castView(view, R.id.text_total_payment_title, "field 'textTotalPaymentTitle'", TextView.class);
    textTotalPaymentTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_loans_title, "field 'textLoansTitle' and method 'onViewClicked'");
    target.textLoansTitle = Utils.castView(view, R.id.text_loans_title, "field 'textLoansTitle'", TextView.class);
    textLoansTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views bound only as fields get no listener, so any interaction with them is handled by the
    // activity itself.
    target.textPayableAccounts = Utils.findRequiredViewAsType(source, R.id.text_payable_accounts, "field 'textPayableAccounts'", TextView.class);
    target.textPayableDeposit = Utils.findRequiredViewAsType(source, R.id.text_payable_deposit, "field 'textPayableDeposit'", TextView.class);
    target.textPayableAccountsTotal = Utils.findRequiredViewAsType(source, R.id.text_payable_accounts_total, "field 'textPayableAccountsTotal'", TextView.class);
    target.llTotalPayment = Utils.findRequiredViewAsType(source, R.id.ll_total_payment, "field 'llTotalPayment'", LinearLayout.class);
    // Bound as an EditText so the activity can read the typed down payment directly from this
    // field.
    target.editDownPayment = Utils.findRequiredViewAsType(source, R.id.edit_down_payment, "field 'editDownPayment'", EditText.class);
    view = Utils.findRequiredView(source, R.id.text_loan_period, "field 'textLoanPeriod' and method 'onViewClicked'");
    target.textLoanPeriod = Utils.castView(view, R.id.text_loan_period, "field 'textLoanPeriod'", TextView.class);
    textLoanPeriodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_financial_organization, "field 'textFinancialOrganization' and method 'onViewClicked'");
    target.textFinancialOrganization = Utils.castView(view, R.id.text_financial_organization, "field 'textFinancialOrganization'", TextView.class);
    textFinancialOrganizationView = view;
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
    // The cast checks against TextView, so a Button in the layout also passes, since Button
    // extends TextView.
    view = Utils.findRequiredView(source, R.id.btn_reservations_now, "field 'btnReservationsNow' and method 'onViewClicked'");
    target.btnReservationsNow = Utils.castView(view, R.id.btn_reservations_now, "field 'btnReservationsNow'", TextView.class);
    btnReservationsNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textLoanLimitMin = Utils.findRequiredViewAsType(source, R.id.text_loan_limit_min, "field 'textLoanLimitMin'", TextView.class);
    target.textPaymentPrice = Utils.findRequiredViewAsType(source, R.id.text_payment_price, "field 'textPaymentPrice'", TextView.class);
    target.textLoansFistdes = Utils.findRequiredViewAsType(source, R.id.text_loans_fist_des, "field 'textLoansFistdes'", TextView.class);
    // Both radio buttons and their group are bound as plain fields. Selection changes are not
    // wired here, so the activity must attach its own listener if it needs one.
    target.rbVisaInterviewYes = Utils.findRequiredViewAsType(source, R.id.rb_visa_interview_yes, "field 'rbVisaInterviewYes'", RadioButton.class);
    target.rbVisaInterviewNo = Utils.findRequiredViewAsType(source, R.id.rb_visa_interview_no, "field 'rbVisaInterviewNo'", RadioButton.class);
    target.rgVisaInterviewListTab = Utils.findRequiredViewAsType(source, R.id.rg_visa_interview_list_tab, "field 'rgVisaInterviewListTab'", RadioGroup.class);
    // The image and text for the financial organization are separate click targets, and both
    // report to the same handler.
    view = Utils.findRequiredView(source, R.id.image_financial_organization, "field 'imageFinancialOrganization' and method 'onViewClicked'");
    target.imageFinancialOrganization = Utils.castView(view, R.id.image_financial_organization, "field 'imageFinancialOrganization'", ImageView.class);
    imageFinancialOrganizationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_loan_period, "field 'imageLoanPeriod' and method 'onViewClicked'");
    target.imageLoanPeriod = Utils.castView(view, R.id.image_loan_period, "field 'imageLoanPeriod'", ImageView.class);
    imageLoanPeriodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last three descriptive text views are bound after the clickable images, but lookup order
    // does not matter because each lookup is independent.
    target.textVisaInterviewDes = Utils.findRequiredViewAsType(source, R.id.text_visa_interview_des, "field 'textVisaInterviewDes'", TextView.class);
    target.textFinancialOrganizationDes = Utils.findRequiredViewAsType(source, R.id.text_financial_organization_des, "field 'textFinancialOrganizationDes'", TextView.class);
    target.textLoanPeriodDes = Utils.findRequiredViewAsType(source, R.id.text_loan_period_des, "field 'textLoanPeriodDes'", TextView.class);
  }

  @Override
  public void unbind() {
    ChoosingNewCarLotteryActivity target = this.target;
    // Guards against double unbind. The target is cleared right after, so a second call always
    // reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled here, including the eight clickable ones,
    // so the activity holds no views after unbinding.
    target.imageTitleBarBack = null;
    target.textTitleBarName = null;
    target.textTotalPaymentTitle = null;
    target.textLoansTitle = null;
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

    // Listeners are removed through the binding's own references, which were untouched by the
    // nulling above. Each detached listener no longer ties its view to the activity.
    imageTitleBarBackView.setOnClickListener(null);
    imageTitleBarBackView = null;
    textTotalPaymentTitleView.setOnClickListener(null);
    textTotalPaymentTitleView = null;
    textLoansTitleView.setOnClickListener(null);
    textLoansTitleView = null;
    textLoanPeriodView.setOnClickListener(null);
    textLoanPeriodView = null;
    textFinancialOrganizationView.setOnClickListener(null);
    textFinancialOrganizationView = null;
    btnReservationsNowView.setOnClickListener(null);
    btnReservationsNowView = null;
    imageFinancialOrganizationView.setOnClickListener(null);
    imageFinancialOrganizationView = null;
    imageLoanPeriodView.setOnClickListener(null);
    imageLoanPeriodView = null;
  }
}
