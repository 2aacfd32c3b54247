/*
 * Runs the car purchase plan screen, where the buyer picks full payment or a loan before going on
 * to order confirmation. initView reads the caller's Intent extras and posts the confirmOrder
 * request. Its response, handled in onSuccess, fills ConfirmOrderBean and opens the tab allowed by
 * the limitPayMethod extra. In loan mode the radio group, the organization picker and the term
 * picker change shared fields (signFlag, organizationPosition, position, loanPeriod), and each
 * change runs initOrganization, queryAllLoanClasses and getLoanData to recalculate the loan. The
 * reserve button checks the down payment, then confirmOrder packs the map and extras and starts
 * ConfirmOrderActivity for result.
 */
package cn.fenvatro.yqcx.mobile.epvuser.buycars.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fenvatro.yqcx.mobile.epvuser.R;
import cn.fenvatro.yqcx.mobile.epvuser.base.BaseActivity;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.model.ConfirmOrderBean;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.model.LoanBean;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.model.PeriodBean;
import cn.fenvatro.yqcx.mobile.epvuser.event.EventBusMsgBean;
import cn.fenvatro.yqcx.mobile.epvuser.global.MyApplication;
import cn.fenvatro.yqcx.mobile.epvuser.retrofit.NetWork;
import cn.fenvatro.yqcx.mobile.epvuser.utils.GsonUtils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.LogUtils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.PickerViewUtils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.SpUtils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.ToastUtils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.Utils;
import cn.fenvatro.yqcx.mobile.epvuser.widget.SoftKeyboardStateHelper;
import cn.fenvatro.yqcx.mobile.epvuser.widget.dialog.ActivityStartOrEndDialog;
import cn.fenvatro.yqcx.mobile.epvuser.widget.dialog.LoadingDialog;

import com.annimon.stream.Stream;
import com.google.gson.JsonObject;
import com.qiniu.android.utils.StringUtils;

import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.MessageFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * @描述: 购车计划
 */
public class ChoosingNewCarActivity extends BaseActivity {

    /**
     * Keys for Intent extras. The same strings are used to read this screen's extras and to write
     * the extras passed to ConfirmOrderActivity, so renaming one changes both sides.
     * APPEARANCECOLOR and INTERIORCOLOR are also looked up in the caller's map.
     */
    public static final String MARKUP = "markup";
    public static final String SALE_AMOUNT = "saleAmount";
    public static final String ISQUOTA = "isQuota";
    public static final String LIMITPAYMETHOD = "limitPayMethod";
    public static final String FINANCIALORGANIZATION = "financialOrganization";
    public static final String LOANFIRSTPAYMENT = "loanFirstPayment";
    public static final String LOANAMOUNT = "loanAmount";
    public static final String LOANTERM = "loanTerm";
    public static final String LOANPERMONTH = "loanPerMonth";
    public static final String LOANSERVICEFEE = "loanServiceFee";
    public static final String APPEARANCECOLOR = "appearanceColor";
    public static final String INTERIORCOLOR = "interiorColor";
    public static final String MAP = "map";
    public static final String MARKETPRICE = "marketPrice";
    public static final String DEPOSIT_AMOUNT = "depositAmount";
    public static final String CONFIRMODERDATA = "comfirmOrderData";
    public static final String SIGNFLAG = "signFlag";
    @BindView(R.id.image_title_bar_back)
    ImageView imageTitleBarBack;
    @BindView(R.id.text_title_bar_name)
    TextView textTitleBarName;
    @BindView(R.id.text_blank_title)
    TextView textBlankTitle;
    @BindView(R.id.text_loans_title)
    TextView textLoansTitle;
    @BindView(R.id.text_total_payment_title)
    TextView textTotalPaymentTitle;
    @BindView(R.id.text_loan_limit_min)
    TextView textLoanLimitMin;
    @BindView(R.id.edit_down_payment)
    EditText editDownPayment;
    @BindView(R.id.text_loans_fist_des)
    TextView textLoansFistdes;
    @BindView(R.id.rb_visa_interview_yes)
    RadioButton rbVisaInterviewYes;
    @BindView(R.id.rb_visa_interview_no)
    RadioButton rbVisaInterviewNo;
    @BindView(R.id.rg_visa_interview_list_tab)
    RadioGroup rgVisaInterviewListTab;
    @BindView(R.id.image_financial_organization)
    ImageView imageFinancialOrganization;
    @BindView(R.id.text_financial_organization)
    TextView textFinancialOrganization;
    @BindView(R.id.text_financial_organization_des)
    TextView textFinancialOrganizationDes;
    @BindView(R.id.image_loan_period)
    ImageView imageLoanPeriod;
    @BindView(R.id.text_loan_period)
    TextView textLoanPeriod;
    @BindView(R.id.text_loan_period_des)
    TextView textLoanPeriodDes;
    @BindView(R.id.text_loan_value)
    TextView textLoanValue;
    @BindView(R.id.text_monthly_payments)
    TextView textMonthlyPayments;
    @BindView(R.id.text_service_charge)
    TextView textServiceCharge;
    @BindView(R.id.text_loan_payable_accounts_total)
    TextView textLoanPayableAccountsTotal;
    @BindView(R.id.text_initial_payment)
    TextView textInitialPayment;
    @BindView(R.id.ll_loans)
    LinearLayout llLoans;
    @BindView(R.id.text_payable_accounts_total)
    TextView textPayableAccountsTotal;
    @BindView(R.id.text_payable_accounts)
    TextView textPayableAccounts;
    @BindView(R.id.text_payment_price)
    TextView textPaymentPrice;
    @BindView(R.id.text_payable_deposit)
    TextView textPayableDeposit;
    @BindView(R.id.text_loan_payable_deposit)
    TextView textLoanPayableDeposit;
    @BindView(R.id.ll_total_payment)
    LinearLayout llTotalPayment;
    @BindView(R.id.btn_reservations_now)
    TextView btnReservationsNow;
    @BindView(R.id.text_visa_interview_des)
    TextView textVisaInterviewDes;
    /**
     * Selected tab. It starts as true, so fillData draws the full payment layout until onSuccess
     * applies limitPayMethod.
     */
    private boolean isTotalPayment = true;
    /**
     * Sent as "settleType" in the order map and saved with SpUtils. switchTotalPayment sets it to
     * 1 and switchLoanPayment sets it to 2, so it always follows the visible tab.
     */
    private int settleType = 1;
    /**
     * Loan term without the "期" suffix, cut from the selected loanPeriodList entry: "36期" becomes
     * "36". An empty value stops getLoanData and the "loan_institution" handler.
     */
    private String loanPeriod = "";
    private String loanFirstPayment = "";
    private String loanAmount = "";
    private String loanPerMonth = "";
    private String loanServiceFee = "";
    /**
     * Display labels such as "6期" or "36期". It is rebuilt and sorted by each term query, and the
     * term picker and the "loan_term" event index into it.
     */
    private List<String> loanPeriodList = new ArrayList<>();
    /**
     * Organizations currently offered. It is filtered by signFlag in initOrganization and
     * getOrganizationData, and the "loan_institution" event reads it by index, so the index must
     * refer to the same filtering.
     */
    private List<ConfirmOrderBean.OrganizationListBean> organizationList = new ArrayList<>();
    /**
     * Unfiltered source for initOrganization. switchLoanPayment assigns it from confirmOrderBean,
     * so it stays empty until the loan tab has been opened with order data.
     */
    private List<ConfirmOrderBean.OrganizationListBean> newOrganizationList = new ArrayList<>();
    /**
     * Index into loanPeriodList. The value 0 means not chosen: queryAllLoanClasses replaces it
     * with the last index, so resetting it to 0 selects the longest sorted term.
     */
    private int position = 0;
    /**
     * Index of the selected organization inside the filtered organizationList. The radio listener
     * resets it to 0 because the filtered list changes size.
     */
    private int organizationPosition = 0;
    /**
     * Displayed organization name. The order map's "financialOrganization" entry gets
     * organizationVal instead. This name only goes into the FINANCIALORGANIZATION extra and the
     * emptiness checks.
     */
    private String financialOrganization = "";
    private String organizationVal = "";
    /**
     * Organization whose loan class list queryAllLoanClasses turns into term labels.
     */
    private ConfirmOrderBean.OrganizationListBean currentOrganizationListBean = null;
    /**
     * Map passed in by the caller. confirmOrder writes every order field into it and hands it on,
     * so it must not be null when the reserve button is pressed.
     */
    private Map<String, String> map;
    private String brandCode;
    private String modelCode;
    private ConfirmOrderBean.ModelBean modelBean;
    private String brandType;
    private Disposable disposable;// 订单数据
    private Disposable organizationDisposable;
    private Disposable loanDisposable;
    private double markup;
    private double saleAmount;
    private String isQuota = "0";
    private String activeFlag = "0";
    private String promotionNo = "";
    /**
     * True until the first term list is built. That first build seeds the down payment with the
     * computed minimum. Later builds try to reuse the shown initial payment.
     */
    private boolean isFirst = true;
    private double marketPrice;
    private double employeePrice;
    private double depositAmount;
    private CountDownTimer countDownTimer;
    /**
     * Timers keyed by the reserve button's hashCode. setTime can find and cancel a timer it
     * started earlier for the same view.
     */
    private SparseArray<CountDownTimer> countDownCounters;
    private long startDate = 0;
    private long endDate = 0;
    private ConfirmOrderBean confirmOrderBean;
    /**
     * Sign option from the radio group: 1 for the "yes" button and 0 for the "no" button. When it
     * is 0, the organization lists keep only beans whose own signFlag is 0.
     */
    private int signFlag = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_epvuser_buycars_choosing_newcar;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        // Create the timer map before setTime can run at the end of this method.
        countDownCounters = new SparseArray<>();
        // Register for EventBus before any picker can post its "loan_term" or "loan_institution"
        // selection.
        regEventBus();
        textTitleBarName.setText(R.string.epvuser_buycars_confirm_order_buy_plan);
        activeFlag = getIntent().getStringExtra("activeFlag");
        brandCode = getIntent().getStringExtra("brandCode");
        modelCode = getIntent().getStringExtra("modelCode");
        markup = getIntent().getDoubleExtra(MARKUP, 0);
        saleAmount = getIntent().getDoubleExtra(SALE_AMOUNT, 0);
        // Unchecked cast of the caller's serializable map. confirmOrder later writes into this
        // same instance.
        map = (Map<String, String>) getIntent().getSerializableExtra(MAP);
        promotionNo = getIntent().getStringExtra("promotionNo");

        marketPrice = getIntent().getDoubleExtra(MARKETPRICE, 0);
        employeePrice = getIntent().getDoubleExtra("employeePrice", 0);
        depositAmount = getIntent().getDoubleExtra(DEPOSIT_AMOUNT, 0);
        endDate = getIntent().getLongExtra("endDate", 0);
        startDate = getIntent().getLongExtra("startDate", 0);
        // Reset the stored "isCompleteInfo" flag to false each time this screen opens.
        SpUtils.put("isCompleteInfo", false);
        // Turn a missing promotionNo into an empty string, so the request map and the outgoing
        // extra never carry null.
        if (promotionNo == null) {
            promotionNo = "";
        }
        textLoanLimitMin.setText(getResources().getString(R.string.epvuser_buycars_loan_limit_min));
        initBoldFont();
        // The response arrives in onSuccess under the confirmOrder path, and that is where the
        // payment tab is first chosen.
        getOrderData();
        // Only activeFlag "2" or "3" starts the end-date countdown. Other values never show the
        // start-or-end dialog from this screen.
        if (activeFlag.equals("2") || activeFlag.equals("3")) {
            setTime();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initListener() {
        // Runs on an IME action in the down payment field. An empty field is refilled with the
        // minimum from Utils.getLoanFirstPayment before the check. A recalculation needs an
        // organization and a term. Returning false leaves the event unconsumed, so the default
        // action still happens.
        editDownPayment.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                loanFirstPayment = editDownPayment.getText().toString().trim();
                if (TextUtils.isEmpty(loanFirstPayment)) {
                    loanFirstPayment = "" + Utils.getLoanFirstPayment(employeePrice, markup, activeFlag);
                    editDownPayment.setText(loanFirstPayment);
                }
                if (!TextUtils.isEmpty(loanFirstPayment) && !TextUtils.isEmpty(financialOrganization) && !TextUtils.isEmpty(loanPeriod)) {
                    getLoanData();
                }
                return false;
            }
        });
        // Closing the keyboard also recalculates with the typed value. Unlike the IME action, it
        // does not refill an empty field, so an empty entry just skips the call.
        new SoftKeyboardStateHelper(editDownPayment).addSoftKeyboardStateListener(new SoftKeyboardStateHelper.SoftKeyboardStateListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardHeightInPx) {
            }

            @Override
            public void onSoftKeyboardClosed() {
                loanFirstPayment = editDownPayment.getText().toString().trim();
                if (!TextUtils.isEmpty(loanFirstPayment) && !TextUtils.isEmpty(financialOrganization) && !TextUtils.isEmpty(loanPeriod)) {
                    getLoanData();
                }
            }
        });
        // Changing the sign option rebuilds the filtered organization list from the first
        // organization and the default term. Both indexes are reset because the old ones may point
        // past the end of the new list.
        rgVisaInterviewListTab.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_visa_interview_yes:
                    signFlag = 1;
                    organizationPosition = 0;
                    position = 0;
                    initOrganization();
                    break;
                case R.id.rb_visa_interview_no:
                    signFlag = 0;
                    organizationPosition = 0;
                    position = 0;
                    initOrganization();
                    break;
                default:
                    break;
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Close any loading dialog so it does not stay on screen while the activity is stopped.
        LoadingDialog.dismissDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterEventBus();
        if (null != countDownTimer) {
            countDownTimer.cancel();
        }
        if (null != disposable) {
            disposable.dispose();
        }
        if (null != organizationDisposable) {
            organizationDisposable.dispose();
        }
        if (null != loanDisposable) {
            loanDisposable.dispose();
        }
    }

    @Override
    public void onSuccess(String flag, int errorCode, JsonObject object, String message) {
        switch (flag) {
            case "api/app/v1/order/confirmOrder":
                LoadingDialog.dismissDialog();
                if (errorCode == 0) {
                    JsonObject dataJson = object.getAsJsonObject("data");
                    if (dataJson != null) {
                        ConfirmOrderBean dataBean = GsonUtils.jsonToBean(dataJson.toString(), ConfirmOrderBean.class);
                        confirmOrderBean = dataBean;
                        fillData(dataBean);
                    }
                }
                // Applied even when the order request failed. "1" hides the loan tab and selects
                // full payment, "2" hides the full payment tab and selects the loan, and any other
                // value shows both tabs with the loan selected. These calls go through
                // onViewClicked, so they pass the same Utils.isFastClick check as a tap.
                String limitPayMethod = getIntent().getStringExtra(LIMITPAYMETHOD);
                if ("1".equals(limitPayMethod)) {
                    textLoansTitle.setVisibility(View.GONE);
                    textBlankTitle.setVisibility(View.VISIBLE);
                    onViewClicked(textTotalPaymentTitle);
                } else if ("2".equals(limitPayMethod)) {
                    textTotalPaymentTitle.setVisibility(View.GONE);
                    textBlankTitle.setVisibility(View.VISIBLE);
                    onViewClicked(textLoansTitle);
                } else {
                    textBlankTitle.setVisibility(View.GONE);
                    onViewClicked(textLoansTitle);
                }
                break;
            // Loan calculation result. The shown loan value comes from Utils.getLoanAmount on this
            // side, not from the response. Only loanAmount and loanPerMonth are kept from the
            // response for the order.
            case "api/app/v1/order/computationLoansNew":
                LoadingDialog.dismissDialog();
                if (errorCode == 0) {
                    JsonObject dataJson = object.getAsJsonObject("data");
                    if (dataJson != null) {
                        LoanBean dataBean = GsonUtils.jsonToBean(dataJson.toString(), LoanBean.class);
                        loanAmount = "" + dataBean.getLoanAmount();
                        loanPerMonth = "" + dataBean.getLoanPerMonth();
                        textLoanValue.setText(Utils.numberFormatThousandth(Utils.getLoanAmount(employeePrice, markup, Double.parseDouble(loanFirstPayment), activeFlag)));
                        textMonthlyPayments.setText(Utils.numberFormatThousandth(dataBean.getLoanPerMonth()));
                        // For brand code "HQ" the service fee is forced to "0" before it is shown
                        // and added into the total.
                        if (brandCode.equals("HQ")) {
                            loanServiceFee = "0";
                        }
                        textServiceCharge.setText(Utils.numberFormatThousandth(loanServiceFee));
                        textLoanPayableAccountsTotal.setText(Utils.numberFormatThousandth(Utils.getLoanTotolPrice(Double.parseDouble(loanFirstPayment), Double.parseDouble(loanServiceFee), saleAmount, activeFlag)));
                        // The reserve button compares this displayed initial payment with the edit
                        // field, so it must match the value just sent for calculation.
                        textInitialPayment.setText(Utils.numberFormatThousandth(Double.parseDouble(loanFirstPayment)));
                        textLoanPayableDeposit.setText(Utils.numberFormatThousandth(depositAmount));
                    }
                }
                break;
            // The whole response object, not just "data", is parsed as PeriodBean. The same logic
            // as queryAllLoanClasses then rebuilds the term list.
            case "api/app/v1/order/queryAllLoanClasses":
                PeriodBean dataBean = GsonUtils.jsonToBean(object.toString(), PeriodBean.class);
                loanPeriodList.clear();
                if (dataBean.getData() != null && dataBean.getData().size() > 0) {
                    Stream.of(dataBean.getData()).forEach(bean -> {
                        loanPeriodList.add(bean.getLoanClassLabel() + "期");
                    });
                    if (loanPeriodList.size() > 1) {
                        // Orders labels by length first and then by text, which gives numeric
                        // order for labels with the same suffix: "6期", "36期", "12期" sort to "6期",
                        // "12期", "36期".
                        Collections.sort(loanPeriodList, (o1, o2) -> {
                            if (o1 == null || o2 == null)
                                return -1;
                            if (o1.length() > o2.length())
                                return 1;
                            else if (o1.length() < o2.length())
                                return -1;
                            else {
                                if (o1.compareTo(o2) > 0) {
                                    return 1;
                                } else if (o1.compareTo(o2) < 0) {
                                    return -1;
                                } else if (o1.compareTo(o2) == 0) {
                                    return 0;
                                }
                            }
                            return 0;
                        });
                    }

                    // With the sorted example above, position 0 becomes 2, so "36期" is chosen and
                    // loanPeriod becomes "36".
                    if (position == 0) {
                        position = loanPeriodList.size() - 1;
                    }
                    if (isFirst) {
                        loanFirstPayment = "" + Utils.getLoanFirstPayment(employeePrice, markup, activeFlag);
                        loanPeriod = loanPeriodList.get(position).substring(0, loanPeriodList.get(position).indexOf("期"));
                        editDownPayment.setText(loanFirstPayment);
                        getLoanData();
                        isFirst = false;
                    } else {
                        // 首付款
                        loanPeriod = loanPeriodList.get(position).substring(0, loanPeriodList.get(position).indexOf("期"));
                        // DecimalFormat reads the thousand-separated display text back into a
                        // number: "12,345.5" becomes 12345.5. If parsing fails, loanFirstPayment
                        // keeps its previous value.
                        try {
                            loanFirstPayment = String.valueOf(new DecimalFormat().parse(textInitialPayment.getText().toString().trim()).doubleValue());
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        getLoanData();
                    }

                    textLoanPeriod.setText(loanPeriodList.get(position));

                }

                break;
            default:
                break;
        }
    }

    @Override
    public void onFailure(String flag, String errorMsg) {
        LoadingDialog.dismissDialog();
    }

    @OnClick({R.id.image_title_bar_back, R.id.text_total_payment_title, R.id.text_loans_title,
            R.id.image_loan_period, R.id.image_financial_organization, R.id.btn_reservations_now, R.id.text_financial_organization, R.id.text_loan_period})
    public void onViewClicked(View view) {
        // All taps on the bound views arrive here, and onSuccess also calls it to choose the first
        // tab. Every action except back is guarded by Utils.isFastClick.
        switch (view.getId()) {
            case R.id.image_title_bar_back:
                finish();
                break;
            case R.id.text_financial_organization:
            case R.id.image_financial_organization:
                if (Utils.isFastClick()) {
                    getOrganizationData();
                }
                break;
            case R.id.text_loan_period:
            case R.id.image_loan_period:
                if (Utils.isFastClick()) {
                    if (loanPeriodList.size() > 0) {
                        // The picker is given loanPeriod as the current value. The new selection
                        // comes back through the "loan_term" EventBus message.
                        PickerViewUtils.showOptionsPickerView(this, textLoanPeriod, "", loanPeriod, loanPeriodList);
                    } else {
                        ToastUtils.showShort(getResources().getString(R.string.epvuser_buycars_loan_calculator_loan_period_empty));
                    }
                }
                break;
            case R.id.text_total_payment_title:
                if (Utils.isFastClick()) {
                    // Dispose any pending organization or loan subscriptions before switching
                    // tabs, so a late loan result cannot refill the hidden loan section.
                    if (null != organizationDisposable) {
                        organizationDisposable.dispose();
                    }
                    if (null != loanDisposable) {
                        loanDisposable.dispose();
                    }
                    isTotalPayment = true;
                    switchTotalPayment();
                    textTotalPaymentTitle.setTextColor(getResources().getColor(R.color.master));
                    textTotalPaymentTitle.setBackgroundResource(R.drawable.bg_boder_divider_blue_graybluebg);
                    textLoansTitle.setTextColor(getResources().getColor(R.color.ts_second));
                    textLoansTitle.setBackgroundResource(R.drawable.bg_boder_divider_lightblue_whitebg);
                }
                break;
            case R.id.text_loans_title:
                if (Utils.isFastClick()) {
                    if (null != organizationDisposable) {
                        organizationDisposable.dispose();
                    }
                    if (null != loanDisposable) {
                        loanDisposable.dispose();
                    }
                    isTotalPayment = false;
                    switchLoanPayment();
                    textTotalPaymentTitle.setTextColor(getResources().getColor(R.color.ts_second));
                    textTotalPaymentTitle.setBackgroundResource(R.drawable.bg_boder_divider_lightblue_whitebg);
                    textLoansTitle.setTextColor(getResources().getColor(R.color.master));
                    textLoansTitle.setBackgroundResource(R.drawable.bg_boder_divider_blue_graybluebg);
                }
                break;
            case R.id.btn_reservations_now:
                // Reserve. In loan mode the typed down payment must equal the initial payment from
                // the last calculation, and it must not equal employeePrice. If either parse
                // fails, the exception is caught and no order starts.
                if (Utils.isFastClick()) {
                    loanFirstPayment = editDownPayment.getText().toString().trim();
                    try {
                        double loanValue = new DecimalFormat().parse(textInitialPayment.getText().toString().trim()).doubleValue();//首付款
                        if (!isTotalPayment) {
                            if (!(Double.parseDouble(loanFirstPayment) == loanValue)) {
                                ToastUtils.showShort(getResources().getString(R.string.epvuser_buycars_down_payment_different));
                                return;
                            } else {
                                if (Double.parseDouble(loanFirstPayment) == employeePrice) {
                                    ToastUtils.showShort(getResources().getString(R.string.epvuser_buycars_down_payment_same_total));
                                    return;
                                }
                            }
                        }
                        confirmOrder();
                    } catch (ParseException | NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Delivered on the main thread, so views can be updated directly. Messages other than the two
     * loan ones are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusMsgBean eventBusMsgBean) {
        String msg = eventBusMsgBean.getMessage();
        switch (msg) {
            case "loan_term":
                // The event value is reduced by one before indexing: a value of 3 selects the
                // third label, index 2. loanPeriod is updated before the early returns, so the
                // choice is kept even without a recalculation.
                int positionVal = (int) eventBusMsgBean.getObj();
                position = positionVal - 1;
                loanFirstPayment = editDownPayment.getText().toString().trim();
                loanPeriod = loanPeriodList.get(position).substring(0, loanPeriodList.get(position).indexOf("期"));
                if (TextUtils.isEmpty(financialOrganization)) {
                    return;
                }
                if (TextUtils.isEmpty(loanFirstPayment)) {
                    return;
                }
                getLoanData();
                break;
            case "loan_institution":
                // Chooses from the filtered organizationList by index and copies its fee and value
                // into the loan fields. position is reset so the new term list selects its longest
                // term. The term query is skipped while loanPeriod or the down payment is empty,
                // which is the case right after switchTotalPayment.
                organizationPosition = (int) eventBusMsgBean.getObj();
                ConfirmOrderBean.OrganizationListBean organizationDataBean = organizationList.get(organizationPosition);
                if (null != organizationDataBean) {
                    currentOrganizationListBean = organizationDataBean;
                    // Takes the name from the text view rather than from the bean.
                    financialOrganization = textFinancialOrganization.getText().toString().trim();
                    loanServiceFee = "" + organizationDataBean.getLoanServiceFee();
                    organizationVal = organizationDataBean.getOrganizationVal();
                    position = 0;
                    if (TextUtils.isEmpty(loanPeriod)) {
                        return;
                    }
                    if (TextUtils.isEmpty(loanFirstPayment)) {
                        return;
                    }
                    queryAllLoanClasses();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 999 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 车贷计算接口
     */
    private void getLoanData() {
        // Always recalculates from the edit field, whatever value loanFirstPayment held before.
        // The field must hold a plain decimal number for the Double.parseDouble calls below.
        loanFirstPayment = editDownPayment.getText().toString().trim();
        if (String.valueOf(employeePrice).isEmpty() || loanServiceFee.isEmpty() || loanPeriod.isEmpty()
                || StringUtils.isNullOrEmpty(loanFirstPayment)) {
            return;
        }
        double firstPayment = Double.parseDouble(loanFirstPayment);
        // Clamps the down payment. A value above employeePrice shows a toast and falls back to the
        // minimum; a value below the minimum is silently raised to it. For example, with
        // employeePrice 100000, an entry of 120000 gives a difference of 20000, which is above 0,
        // so it is reset.
        if ((firstPayment - employeePrice) > 0) {
            ToastUtils.showShort(getResources().getString(R.string.epvuser_buycars_loan_calculator_verify_max));
            loanFirstPayment = "" + Utils.getLoanFirstPayment(employeePrice, markup, activeFlag);
            editDownPayment.setText(loanFirstPayment);
        }
        if (Double.parseDouble(loanFirstPayment) < Utils.getLoanFirstPayment(employeePrice, markup, activeFlag)) {
            loanFirstPayment = "" + Utils.getLoanFirstPayment(employeePrice, markup, activeFlag);
            editDownPayment.setText(loanFirstPayment);
        }
        LoadingDialog.show(ChoosingNewCarActivity.this);
        Map<String, String> mParamMap = MyApplication.getmParamMap();
        // The price sent is Utils.getInvoicePrice of employeePrice and markup, not the raw
        // employeePrice. The bank is sent as the organization value, not its name.
        mParamMap.put("employeePrice", "" + Utils.getInvoicePrice(employeePrice, markup));
        mParamMap.put("loanFirstPayment", "" + loanFirstPayment);
        mParamMap.put("loanTerm", loanPeriod);
        mParamMap.put("loanBank", organizationVal);
        // Drop the previous calculation's subscription before starting a new one, so only the
        // latest request stays subscribed.
        if (null != loanDisposable) {
            loanDisposable.dispose();
        }
        loanDisposable = NetWork.postRetrofit(ChoosingNewCarActivity.this, TAG, "api/app/v1/order/computationLoansNew", mParamMap, this);
    }

    /**
     * 请求订单数据
     */
    private void getOrderData() {
        // Posts the order lookup. The JSON is built only for the debug log, and the request itself
        // sends mParamMap.
        LoadingDialog.show(mContext, "");
        Map<String, String> mParamMap = MyApplication.getmParamMap();
        mParamMap.put("activeFlag", activeFlag);
        mParamMap.put("brandCode", brandCode);
        mParamMap.put("modelCode", modelCode);
        mParamMap.put("promotionNo", promotionNo);
        JSONObject jsnObj = new JSONObject(mParamMap);
        LogUtils.d(TAG, "json************" + jsnObj.toString());
        disposable = NetWork.postRetrofit(ChoosingNewCarActivity.this, TAG, "api/app/v1/order/confirmOrder", mParamMap, this);
    }

    /**
     * 数据处理
     *
     * @param dataBean
     */
    private void fillData(ConfirmOrderBean dataBean) {
        // Stores the model, brand type and quota flag that confirmOrder later sends. It loads
        // every organization without the signFlag filter, then redraws whichever tab is current.
        modelBean = dataBean.getModel();
        brandType = modelBean.getBrandType();
        isQuota = modelBean.getIsQuota();
        organizationList.clear();
        organizationList.addAll(dataBean.getOrganizationList());
        switchPaymentMethod();
    }

    private void switchPaymentMethod() {
        // Redraw the payment section that matches isTotalPayment, so its amounts reflect the newly
        // loaded data.
        if (isTotalPayment) {
            switchTotalPayment();
        } else {
            switchLoanPayment();
        }
    }

    private void switchLoanPayment() {
        settleType = 2;
        llTotalPayment.setVisibility(View.GONE);
        llLoans.setVisibility(View.VISIBLE);
        // Assigns the bean's own list, not a copy. initOrganization then filters it by signFlag
        // and selects an organization and term.
        if (confirmOrderBean != null && confirmOrderBean.getOrganizationList() != null) {
            newOrganizationList = confirmOrderBean.getOrganizationList();
        }
        initOrganization();
    }

    /**
     * 组装订单参数并跳转到确认订单页面
     */
    private void confirmOrder() {
        // Packs the order and starts ConfirmOrderActivity with request code 999. It needs
        // modelBean and confirmOrderBean, so it only works after the order data has loaded.
        String factoryCode = modelBean.getFactoryCode() + "";
        String customerId = confirmOrderBean.getCustomerId() + "";
        String lockTime = confirmOrderBean.getModel().getLockTime() + "";
        String priceName = confirmOrderBean.getModel().getPriceName() + "";
        String priceNo = confirmOrderBean.getModel().getPriceNo() + "";
        String modelName = confirmOrderBean.getModel().getModelName();
        financialOrganization = textFinancialOrganization.getText().toString().trim();
        // In loan mode an organization must be shown before an order can start. Full payment skips
        // this check.
        if (settleType == 2 && StringUtils.isNullOrEmpty(financialOrganization)) {
            ToastUtils.showShort(getResources().getString(R.string.epvuser_buycars_loan_calculator_financial_organization_select));
            return;
        }

        // Full payment sends every loan field as an empty string, even after earlier loan
        // calculations.
        if (isTotalPayment) {
            loanPeriod = "";
            loanServiceFee = "";
            loanPerMonth = "";
            loanAmount = "";
            loanFirstPayment = "";
            organizationVal = "";
        }
        map.put("activeFlag", "" + activeFlag);
        map.put("brandCode", "" + brandCode);
        map.put("brandType", "" + brandType);
        map.put("customerId", "" + customerId);
        map.put("depositAmount", "" + depositAmount);
        map.put("employeePrice", "" + employeePrice);
        map.put("factoryCode", "" + factoryCode);
        // The "financialOrganization" map entry carries the organization value, while the extra of
        // the same name below carries the displayed name.
        map.put("financialOrganization", "" + organizationVal);
        map.put("isQuota", isQuota);
        map.put("loanAmount", loanAmount);
        map.put("loanFirstPayment", loanFirstPayment);
        map.put("loanPerMonth", loanPerMonth);
        map.put("loanServiceFee", loanServiceFee);
        map.put("loanTerm", loanPeriod);
        map.put("lockTime", lockTime);
        map.put("modelCode", modelCode);
        map.put("modelName", modelName);
        map.put("priceName", priceName);
        map.put("priceNo", priceNo);
        map.put("seriesCode", modelBean.getSeriesCode());
        map.put("settleType", "" + settleType);
        SpUtils.put("settleType", settleType);
        Intent intent = new Intent(this, ConfirmOrderActivity.class);
        intent.putExtra("map", (Serializable) map);
        intent.putExtra(FINANCIALORGANIZATION, financialOrganization);
        intent.putExtra(MARKUP, markup);
        intent.putExtra(SALE_AMOUNT, saleAmount);
        intent.putExtra("promotionNo", promotionNo);
        intent.putExtra("activeFlag", activeFlag);
        intent.putExtra("brandCode", brandCode);
        intent.putExtra("modelCode", modelCode);
        intent.putExtra(LOANSERVICEFEE, loanServiceFee);
        intent.putExtra(APPEARANCECOLOR, map.get(APPEARANCECOLOR));
        intent.putExtra(INTERIORCOLOR, map.get(INTERIORCOLOR));
        intent.putExtra(LOANFIRSTPAYMENT, loanFirstPayment);
        intent.putExtra(LOANAMOUNT, loanAmount);
        // The term is sent with the "个月" suffix appended, so in full payment mode it is the bare
        // suffix.
        intent.putExtra(LOANTERM, loanPeriod + "个月");
        intent.putExtra(LOANPERMONTH, loanPerMonth);
        intent.putExtra(LOANSERVICEFEE, loanServiceFee);
        intent.putExtra(ISQUOTA, isQuota);
        intent.putExtra(MARKETPRICE, marketPrice);
        intent.putExtra("employeePrice", employeePrice);
        intent.putExtra(DEPOSIT_AMOUNT, depositAmount);
        intent.putExtra("startDate", startDate);
        intent.putExtra("endDate", endDate);
        intent.putExtra(SIGNFLAG, signFlag);
        intent.putExtra(CONFIRMODERDATA, confirmOrderBean);
        startActivityForResult(intent, 999);
    }

    /**
     * Shows the full payment section with a price label picked by activeFlag: one label for "0",
     * another for "1", and a third for any other value. It clears all loan fields so that a later
     * confirmOrder or event handler sees no loan.
     */
    private void switchTotalPayment() {
        settleType = 1;
        llTotalPayment.setVisibility(View.VISIBLE);
        llLoans.setVisibility(View.GONE);
        if (activeFlag.equals("0")) {
            textPaymentPrice.setText(getResources().getString(R.string.epvuser_buycars_confirm_order_employee_price));
        } else if (activeFlag.equals("1")) {
            textPaymentPrice.setText(getResources().getString(R.string.epvuser_buycars_confirm_order_payment_price));
        } else {
            textPaymentPrice.setText(getResources().getString(R.string.epvuser_buycars_confirm_order_activity_price));
        }
        loanPeriod = "";
        loanServiceFee = "";
        loanPerMonth = "";
        loanAmount = "";
        loanFirstPayment = "";
        organizationVal = "";
        textPayableDeposit.setText(MessageFormat.format("{0}", Utils.numberFormatThousandth(depositAmount)));
        // Payable and total amounts come from Utils using employeePrice, saleAmount and markup.
        // Only the payable amount depends on activeFlag.
        textPayableAccounts.setText(MessageFormat.format("{0}", Utils.numberFormatThousandth(Utils.getPaymentPrice(employeePrice, saleAmount, markup, activeFlag))));
        textPayableAccountsTotal.setText(MessageFormat.format("{0}", Utils.numberFormatThousandth(Utils.getOrderTotalPrice(employeePrice, saleAmount, markup))));
    }

    /**
     * 获取金融机构
     */
    private void getOrganizationData() {
        // Rebuilds organizationList from the loaded order, with the same signFlag filter as
        // initOrganization, and opens the picker on organizationPosition. Nothing happens before
        // the order data arrives. An empty result shows a toast instead of the picker.
        if (null != confirmOrderBean) {
            organizationList.clear();
            Stream.of(confirmOrderBean.getOrganizationList()).forEach(bean -> {
                if (signFlag == 0) {
                    if (bean.getSignFlag() == 0) {
                        organizationList.add(new ConfirmOrderBean.OrganizationListBean(bean.getOrganizationName(), bean.getOrganizationVal(), bean.getLoanServiceFee(), bean.getLoanClassList()));
                    }
                } else {
                    organizationList.add(new ConfirmOrderBean.OrganizationListBean(bean.getOrganizationName(), bean.getOrganizationVal(), bean.getLoanServiceFee(), bean.getLoanClassList()));
                }
            });
            if (organizationList.size() > 0) {
                PickerViewUtils.showOrganizationPickerView(this, textFinancialOrganization, "", organizationPosition, organizationList);
            } else {
                ToastUtils.showShort(getResources().getString(R.string.epvuser_buycars_loan_calculator_financial_organization_empty));
            }
        }
    }

    /**
     * 根据当前金融机构获取贷款期数
     */
    private void queryAllLoanClasses() {
        // Builds term labels from the current organization's loan classes, sorts them and selects
        // one. It then sets the term and down payment and requests a calculation. With no
        // organization or no classes, the list is left empty and nothing is shown.
        loanPeriodList.clear();
        if (null != currentOrganizationListBean && currentOrganizationListBean.getLoanClassList().size() > 0) {
            Stream.of(currentOrganizationListBean.getLoanClassList()).forEach(bean -> {
                loanPeriodList.add(bean.getLoanClassLabel() + "期");
            });
            if (loanPeriodList.size() > 1) {
                // Same ordering as the response handler: shorter labels first and equal lengths
                // compared as text, so "6期" comes before "12期".
                Collections.sort(loanPeriodList, (o1, o2) -> {
                    if (o1 == null || o2 == null)
                        return -1;
                    if (o1.length() > o2.length())
                        return 1;
                    else if (o1.length() < o2.length())
                        return -1;
                    else {
                        if (o1.compareTo(o2) > 0) {
                            return 1;
                        } else if (o1.compareTo(o2) < 0) {
                            return -1;
                        } else if (o1.compareTo(o2) == 0) {
                            return 0;
                        }
                    }
                    return 0;
                });
            }
            if (position == 0) {
                position = loanPeriodList.size() - 1;
            }
            // The first build seeds the down payment with the minimum and clears isFirst. Later
            // builds keep the user's amount.
            if (isFirst) {
                loanFirstPayment = "" + Utils.getLoanFirstPayment(employeePrice, markup, activeFlag);
                loanPeriod = loanPeriodList.get(position).substring(0, loanPeriodList.get(position).indexOf("期"));
                editDownPayment.setText(loanFirstPayment);
                getLoanData();
                isFirst = false;
            } else {
                loanPeriod = loanPeriodList.get(position).substring(0, loanPeriodList.get(position).indexOf("期"));
                try {
                    // Parses the thousand-separated initial payment text. On failure
                    // loanFirstPayment keeps its previous value.
                    loanFirstPayment = String.valueOf(new DecimalFormat().parse(textInitialPayment.getText().toString().trim()).doubleValue());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                getLoanData();
            }

            textLoanPeriod.setText(loanPeriodList.get(position));
        }
    }

    /**
     * 注册事件总线
     */
    private void regEventBus() {
        // Guarded so that calling it twice does not register the same subscriber twice with
        // EventBus.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * 取消事件总线的注册
     */
    private void unregisterEventBus() {
        // Only unregister when registered, so destroying the screen is harmless if registration
        // never happened.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    private void setTime() {
        // Cancel any timer stored for this button before creating a new one, so no two countdowns
        // run together.
        countDownTimer = countDownCounters.get(btnReservationsNow.hashCode());
        if (null != countDownTimer) {
            countDownTimer.cancel();
        }
        // Remaining milliseconds until endDate. For example, an endDate 60000 ms ahead gives 60
        // one-second ticks and then the dialog. A zero or past endDate, including the default 0
        // extra, shows the dialog at once.
        long timer = endDate - System.currentTimeMillis();
        LogUtils.d(TAG, "timer === 0" + timer);
        if (timer > 0) {
            countDownTimer = new CountDownTimer(timer, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Logs the duration captured when the timer was created, not
                    // millisUntilFinished.
                    LogUtils.d(TAG, "timer === 0" + timer);
                }

                @Override
                public void onFinish() {
                    showActivityStartOrEnd();
                }
            }.start();
            countDownCounters.put(btnReservationsNow.hashCode(), countDownTimer);
        } else {
            showActivityStartOrEnd();
        }
    }

    /**
     * 活动还没开始或活动已经结束弹窗
     */
    private void showActivityStartOrEnd() {
        // Both buttons close the screen: "返回" first opens MainActivity with tagFlag 3, and "关闭"
        // only finishes.
        ActivityStartOrEndDialog promotionOverdueDialog = new ActivityStartOrEndDialog(this, R.style.Theme_AppCompat_Dialog, 2);
        promotionOverdueDialog.setYesOnclickListener("返回", () -> {
            promotionOverdueDialog.dismiss();
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("tagFlag", 3);
            startActivity(intent);
            finish();
        });
        promotionOverdueDialog.setNoOnclickListener("关闭", () -> {
            promotionOverdueDialog.dismiss();
            finish();
        });
        promotionOverdueDialog.show();
    }

    /**
     * 按面签选项初始化金融机构
     */
    private void initOrganization() {
        // Filters newOrganizationList by signFlag and selects the organization at
        // organizationPosition, which callers reset to 0 beforehand. Its name, fee and value fill
        // the loan fields, and then its terms are queried. Before switchLoanPayment has filled
        // newOrganizationList, this method does nothing.
        if (newOrganizationList.size() > 0) {
            organizationList.clear();
            Stream.of(newOrganizationList).forEach(bean -> {
                if (signFlag == 0) {
                    if (bean.getSignFlag() == 0) {
                        organizationList.add(new ConfirmOrderBean.OrganizationListBean(bean.getOrganizationName(), bean.getOrganizationVal(), bean.getLoanServiceFee(), bean.getLoanClassList()));
                    }
                } else {
                    organizationList.add(new ConfirmOrderBean.OrganizationListBean(bean.getOrganizationName(), bean.getOrganizationVal(), bean.getLoanServiceFee(), bean.getLoanClassList()));
                }
            });
            // When the filter leaves no organization, the loan display is cleared to blanks and
            // zeros. The loan fields themselves keep their old values.
            if (organizationList.size() > 0) {
                ConfirmOrderBean.OrganizationListBean organizationDataBean = organizationList.get(organizationPosition);
                currentOrganizationListBean = organizationDataBean;
                financialOrganization = organizationDataBean.getOrganizationName();
                loanServiceFee = "" + organizationDataBean.getLoanServiceFee();
                organizationVal = organizationDataBean.getOrganizationVal();
                textFinancialOrganization.setText(financialOrganization);
                queryAllLoanClasses();
            } else {
                textFinancialOrganization.setText("");
                loanPeriodList.clear();
                textLoanPeriod.setText("");
                textMonthlyPayments.setText("0");
                textServiceCharge.setText("0");
                textLoanPayableAccountsTotal.setText("0");
                textInitialPayment.setText("0");
            }
        }
    }

    /**
     * Bold the title, section labels and reserve button once, when the views are set up.
     */
    private void initBoldFont() {
        Utils.setTextBold(textTitleBarName, true);
        Utils.setTextBold(textLoansFistdes, true);
        Utils.setTextBold(textVisaInterviewDes, true);
        Utils.setTextBold(textFinancialOrganizationDes, true);
        Utils.setTextBold(textLoanPeriodDes, true);
        Utils.setTextBold(btnReservationsNow, true);
    }
}
