/*
 * Shows the purchase-plan step for a car order, where the user picks full payment or installments,
 * and forwards the chosen plan to ConfirmOrderLotteryActivity. initView reads the launch extras
 * and requests confirmOrder, and onSuccess routes every server reply by its URL; the confirmOrder
 * reply fills the page through fillData and switchPaymentMethod. The installment path runs as a
 * chain: filter the financial organizations by signFlag, query the chosen organization's loan
 * periods, then compute the loan through computationLoansNew. Picker choices return as EventBus
 * events handled in onEvent. The fields loanPeriod, loanFirstPayment, loanServiceFee and
 * organizationVal are shared by all these steps and are blanked whenever full payment is shown.
 */
package cn.fenvatro.yqcx.mobile.epvuser.activitymodels.activity;

import android.content.Intent;
import android.icu.text.DecimalFormat;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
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
import cn.fenvatro.yqcx.mobile.epvuser.buycars.activity.MainActivity;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.model.ConfirmOrderBean;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.model.DatumShowBean;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.model.LoanBean;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.model.OrganizationBean;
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
import cn.fenvatro.yqcx.mobile.epvuser.utils.ViewUtil;
import cn.fenvatro.yqcx.mobile.epvuser.widget.SoftKeyboardStateHelper;
import cn.fenvatro.yqcx.mobile.epvuser.widget.dialog.ActivityStartOrEndDialog;
import cn.fenvatro.yqcx.mobile.epvuser.widget.dialog.LoadingDialog;

import com.annimon.stream.Stream;
import com.google.gson.JsonObject;
import com.qiniu.android.utils.StringUtils;

import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 新车幸运大抽奖报名页
 */
public class ChoosingNewCarLotteryActivity extends BaseActivity {

    @BindView(R.id.image_title_bar_back)
    ImageView imageTitleBarBack;
    @BindView(R.id.text_title_bar_name)
    TextView textTitleBarName;
    @BindView(R.id.text_payment_price)
    TextView textPaymentPrice;
    @BindView(R.id.text_payable_accounts)
    TextView textPayableAccounts;
    @BindView(R.id.text_payable_deposit)
    TextView textPayableDeposit;
    @BindView(R.id.text_payable_accounts_total)
    TextView textPayableAccountsTotal;
    @BindView(R.id.text_loan_payable_accounts_total)
    TextView textLoanPayableAccountsTotal;//分期应付总计
    @BindView(R.id.text_initial_payment)
    TextView textInitialPayment;//首付
    @BindView(R.id.text_loan_payable_deposit)
    TextView textLoanPayableDeposit;//定金
    @BindView(R.id.text_loans_title)
    TextView textLoansTitle;//分期
    @BindView(R.id.text_total_payment_title)
    TextView textTotalPaymentTitle;
    @BindView(R.id.btn_reservations_now)
    TextView btnReservationsNow;
    @BindView(R.id.image_financial_organization)
    ImageView imageFinancialOrganization;
    @BindView(R.id.text_financial_organization)
    TextView textFinancialOrganization;//金融机构
    @BindView(R.id.image_loan_period)
    ImageView imageLoanPeriod;
    @BindView(R.id.text_loan_period)
    TextView textLoanPeriod;
    @BindView(R.id.text_service_charge)
    TextView textServiceCharge;
    @BindView(R.id.text_monthly_payments)
    TextView textMonthlyPayments;
    @BindView(R.id.text_loan_value)
    TextView textLoanValue;
    @BindView(R.id.text_loan_limit_min)
    TextView textLoanLimitMin;
    @BindView(R.id.edit_down_payment)
    EditText editDownPayment;
    @BindView(R.id.text_loans_fist_des)
    TextView textLoansFistdes;
    @BindView(R.id.text_visa_interview_des)
    TextView textVisaInterviewDes;
    @BindView(R.id.rb_visa_interview_yes)
    RadioButton rbVisaInterviewYes;
    @BindView(R.id.rb_visa_interview_no)
    RadioButton rbVisaInterviewNo;
    @BindView(R.id.rg_visa_interview_list_tab)
    RadioGroup rgVisaInterviewListTab;

    @BindView(R.id.ll_total_payment)
    LinearLayout llTotalPayment;
    @BindView(R.id.ll_loans)
    LinearLayout llLoans;
    @BindView(R.id.text_financial_organization_des)
    TextView textFinancialOrganizationDes;
    @BindView(R.id.text_loan_period_des)
    TextView textLoanPeriodDes;
    /**
     * Parsed from the confirmOrder reply; switchLoanPayment and confirmOrder both dereference it,
     * so they depend on that reply having arrived first.
     */
    private ConfirmOrderBean confirmOrderBean;
    /**
     * Timers keyed by the hash code of btnReservationsNow, so setTime can find and cancel the
     * timer it started earlier before starting a new one.
     */
    private SparseArray<CountDownTimer> countDownCounters;

    /**
     * Decides which panel switchPaymentMethod shows and whether confirmOrder blanks the loan
     * fields before sending; fillData overrides it from paymentMethod.
     */
    private boolean isToalPayment = true;//是否全款付

    /**
     * Built in fillData with one map per dealer location; it is rebuilt from scratch on each
     * confirmOrder reply.
     */
    private List<Map<String, Object>> deliveryCityList;
    private Map<String, Object> deliveryCityMap;
    private List<ConfirmOrderBean.DealerLocationListBean> dealerLocationList = new ArrayList<>();
    private ConfirmOrderBean.ModelBean modelBean;
    /**
     * 1 for full payment, 2 for installments; set only by switchTotalPayment and
     * switchLoanPayment, then sent and stored in confirmOrder.
     */
    private int settleType = 1;
    private double paymentPrice;//支付费用
    private double purchasePrice;//采购价格
    private String brandType;
    /**
     * Overwritten by the model's value in fillData and forwarded unchanged to the next screen.
     */
    private String isQuota = "0";//是否限额
    private String factoryCode;
    private String customerId;
    private String lockTime;
    private String priceName;
    private String priceNo;
    private String modelName;
    private double depositAmount;//定金
    /**
     * Holds only the number before the "期" suffix of the chosen period label, e.g. "36期" gives
     * "36"; it is sent as loanTerm.
     */
    private String loanPeriod = "";//分期期限
    /**
     * Text taken from the down payment box; getLoanData reads the box again on each call, so the
     * box is what counts.
     */
    private String loanFirstPayment = "";//分期首付
    private String loanAmount = "";//分期金额
    private String loanPerMonth = "";//分期月供
    private String loanServiceFee = "";//分期服务费
    /**
     * Period labels built from the queryAllLoanClasses reply, each with "期" appended, sorted by
     * length and then by text.
     */
    private List<String> loanPeriodList = new ArrayList<>();//分期期限列表
    /**
     * The signFlag-filtered copy that the organization picker shows; the index carried by the
     * "loan_institution" event and organizationPosition both point into this list.
     */
    private List<ConfirmOrderBean.OrganizationListBean> organizationList = new ArrayList<>();//金融机构
    /**
     * Unfiltered organizations from the confirmOrder reply; initOrganization rebuilds
     * organizationList from it whenever signFlag changes.
     */
    private List<ConfirmOrderBean.OrganizationListBean> newOrganizationList = new ArrayList<>();//金融机构
    /**
     * Index into loanPeriodList; the value 0 makes the next queryAllLoanClasses reply choose the
     * last, longest period instead.
     */
    private int position = 0;//分期期限index
    /**
     * Index into organizationList; it must stay below that list's size when initOrganization reads
     * it.
     */
    private int organizationPosition = 0;//金融机构index

    /**
     * Keys for the extras that confirmOrder puts on the intent for ConfirmOrderLotteryActivity.
     */
    public static final String FINANCIALORGANIZATION = "financialOrganization";
    public static final String MARKUP = "markup";
    public static final String SALEAMOUNT = "saleAmount";
    public static final String MAP = "map";
    public static final String LOANAMOUNT = "loanAmount";
    public static final String LOANPERMONTH = "loanPerMonth";
    public static final String LOANFIRSTPAYMENT = "loanFirstPayment";
    public static final String LOANSERVICEFEE = "loanServiceFee";
    public static final String MARKETPRICE = "marketPrice";
    public static final String LOANTERM = "loanTerm";
    public static final String DEPOSITAMOUNT = "depositAmount";
    public static final String APPEARANCECOLOR = "appearanceColor";
    public static final String ISQUOTA = "isQuota";
    public static final String INTERIORCOLOR = "interiorColor";//内饰颜色
    public static final String SIGNFLAG = "signFlag";
    /**
     * Display name of the chosen organization; getLoanData is only triggered by the input
     * listeners and the "loan_term" event when this is non-empty.
     */
    private String financialOrganization = "";
    /**
     * Organization code, sent as loanBank both when querying periods and when computing the loan.
     */
    private String organizationVal = "";//金融机构编码
    private DatumShowBean datumShowBean;
    private String brandCode;
    private String modelCode;
    private double markup;
    private double saleAmount;
    /**
     * The raw map received in the "map" extra; confirmOrder adds the order fields to this same map
     * and forwards it.
     */
    private Map map;
    /**
     * Selects the price label in switchTotalPayment ("0", "1" or any other value) and is passed to
     * the Utils price helpers.
     */
    private String activeFlag = "0";
    /**
     * Kept so onDestroy can dispose all three requests and a tab tap can drop in-flight period and
     * loan requests.
     */
    private Disposable disposable, organizationDisposable, loanDisposable;
    private double employeePrice;//优惠价格
    private Handler handler = new Handler();
    private String promotionNo = "";//促销编码
    private CountDownTimer countDownTimer;
    private double marketPrice;
    /**
     * True until the first queryAllLoanClasses reply, which seeds the down payment from
     * Utils.getLoanFirstPayment; later replies reuse the current value.
     */
    private boolean isFirst = true;
    /**
     * Both bounds come from the launch extras in milliseconds; setTime counts down to endDate and
     * confirmOrder forwards both.
     */
    private long startDate = 0;
    private long endDate = 0;
    /**
     * With 1 every organization is offered; with 0 only organizations whose own signFlag is 0 are
     * kept.
     */
    private int signFlag = 1;//签证条件
    private String orderNo;//预留的订单
    /**
     * "1" locks the page to full payment, "2" locks it to installments, and any other value shows
     * both tabs.
     */
    private String paymentMethod = "-1";//默认 -1，全款 = 1，分期 = 2
    private boolean isCheckPayType = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_epvuser_buycars_choosing_newcar;
    }

    @Override
    protected void initView() {
        // Created before anything can call setTime, which reads and writes this array.
        countDownCounters = new SparseArray<>();
        // Registered here so onEvent can receive picker choices; onDestroy unregisters.
        regEventBus();
        textTitleBarName.setText(R.string.epvuser_buycars_confirm_order_buy_plan);
        Intent intent = getIntent();
        // getStringExtra returns null for a missing extra; of these string extras only promotionNo
        // is replaced with an empty string below.
        activeFlag = intent.getStringExtra("activeFlag");
        brandCode = intent.getStringExtra("brandCode");
        modelCode = intent.getStringExtra("modelCode");
        markup = intent.getDoubleExtra("markup", 0);
        saleAmount = intent.getDoubleExtra("saleAmount", 0);
        map = (Map) intent.getSerializableExtra("map");
        promotionNo = intent.getStringExtra("promotionNo");
        marketPrice = intent.getDoubleExtra("marketPrice", 0);//指导价
        employeePrice = intent.getDoubleExtra("employeePrice", 0);
        depositAmount = intent.getDoubleExtra("depositAmount", 0);//定金
        orderNo = intent.getStringExtra("orderNo");
        endDate = intent.getLongExtra("endDate", 0);
        startDate = intent.getLongExtra("startDate", 0);
        paymentMethod= intent.getStringExtra("paymentMethod");
        // Resets the stored isCompleteInfo flag to false each time this screen is set up.
        SpUtils.put("isCompleteInfo", false);
        if (promotionNo == null) {
            promotionNo = "";
        }


        textLoanLimitMin.setText(getResources().getString(R.string.epvuser_buycars_loan_limit_min));
        initBoldFont();
        // Starts the confirmOrder request; the page is only filled once its reply reaches
        // onSuccess.
        getOrderData();
        btnReservationsNow.setText(getResources().getString(R.string.epvuser_buycars_order_confirm_title));

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initListener() {
        // Recomputes the loan when the keyboard action key is pressed, but only once a down
        // payment, an organization and a period all exist; returning false lets the default editor
        // action still run.
        editDownPayment.setOnEditorActionListener(new EditText.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                loanFirstPayment = editDownPayment.getText().toString().trim();
                if (!TextUtils.isEmpty(loanFirstPayment) && !TextUtils.isEmpty(financialOrganization) && !TextUtils.isEmpty(loanPeriod)) {
                    getLoanData();
                }
                return false;
            }
        });
        // Also recomputes when the keyboard closes, which covers the user dismissing it without
        // pressing the action key; the same three inputs must be present.
        SoftKeyboardStateHelper softKeyboardStateHelper = new SoftKeyboardStateHelper(editDownPayment);
        softKeyboardStateHelper.addSoftKeyboardStateListener(new SoftKeyboardStateHelper.SoftKeyboardStateListener() {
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

        // Changing the visa answer changes which organizations qualify, so both indices go back to
        // 0 and initOrganization rebuilds the list and queries periods again.
        rgVisaInterviewListTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_visa_interview_yes://有签证
                        signFlag = 1;
                        organizationPosition = 0;
                        position = 0;
                        initOrganization();
                        break;
                    case R.id.rb_visa_interview_no://无签证
                        signFlag = 0;
                        organizationPosition = 0;
                        position = 0;
                        initOrganization();
                        break;
                }
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Closes any loading dialog so it cannot remain showing over a screen that is no longer
        // visible.
        LoadingDialog.dismissDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the countdown and disposes every request so no reply or tick reaches views of a
        // destroyed screen.
        unregisterEventBus();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (disposable != null) {
            disposable.dispose();
        }
        if (organizationDisposable != null) {
            organizationDisposable.dispose();
        }
        if (loanDisposable != null) {
            loanDisposable.dispose();
        }
    }

    /**
     * Routes each reply by its request URL; the confirmOrder and computationLoansNew cases read
     * the "data" object, while the organization and period cases parse the whole reply.
     */
    @Override
    public void onSuccess(String url, int code, JsonObject object, String msg) {
        switch (url) {
            // Only code 0 with a non-null "data" object fills the page; any other reply just
            // closes the loading dialog.
            case "api/app/v1/order/confirmOrder":
                LoadingDialog.dismissDialog();
                if (code == 0) {
                    JsonObject jsonObject = object.getAsJsonObject("data");
                    if (jsonObject != null) {
                        confirmOrderBean = GsonUtils.jsonToBean(jsonObject.toString(), ConfirmOrderBean.class);
                        fillData(confirmOrderBean);
                    }
                }
                break;
            case "api/app/v1/datum/datumIsShow":
                // Stores the parsed bean on success; the loading dialog is closed only when the
                // code is not 0.
                if (code == 0) {
                    JsonObject jsonObject = object.getAsJsonObject("data");
                    if (jsonObject != null) {
                        datumShowBean = GsonUtils.jsonToBean(jsonObject.toString(), DatumShowBean.class);
                    }
                } else {
                    LoadingDialog.dismissDialog();
                }
                break;
            // Keeps the server's loan amount and monthly payment for forwarding, but the shown
            // loan value is computed locally by Utils.getLoanAmount from employeePrice, markup,
            // the down payment and activeFlag.
            case "api/app/v1/order/computationLoansNew":
                LoadingDialog.dismissDialog();
                if (code == 0) {
                    JsonObject jsonObject = object.getAsJsonObject("data");
                    if (jsonObject != null) {
                        LoanBean loanBean = GsonUtils.jsonToBean(jsonObject.toString(), LoanBean.class);
                        loanAmount = loanBean.getLoanAmount() + "";
                        loanPerMonth = loanBean.getLoanPerMonth() + "";
                        textLoanValue.setText(Utils.numberFormatThousandth(Utils.getLoanAmount(employeePrice, markup, Double.parseDouble(loanFirstPayment), activeFlag)));//分期金额
                        textMonthlyPayments.setText(Utils.numberFormatThousandth(loanBean.getLoanPerMonth()));
                        // For brand code "HQ" the service fee is forced to "0" before it is shown
                        // and added into the installment total.
                        if (brandCode.equals("HQ")) {
                            loanServiceFee = "0";
                        }
                        textServiceCharge.setText(Utils.numberFormatThousandth(loanServiceFee));
                        // The installment total comes from Utils.getLoanTotolPrice given the down
                        // payment, the service fee, saleAmount and activeFlag.
                        textLoanPayableAccountsTotal.setText(Utils.numberFormatThousandth(Utils.getLoanTotolPrice(Double.parseDouble(loanFirstPayment), Double.parseDouble(loanServiceFee), saleAmount, activeFlag)));
                        textInitialPayment.setText(Utils.numberFormatThousandth(Double.parseDouble(loanFirstPayment)));//首付
                        textLoanPayableDeposit.setText(Utils.numberFormatThousandth(depositAmount));
                    }
                }
                break;
            // Rebuilds organizationList with the same signFlag filter as initOrganization, then
            // opens the picker preselected at organizationPosition; an empty result only shows a
            // toast.
            case "api/app/v1/order/getOrganizationData":
                LoadingDialog.dismissDialog();
                OrganizationBean organizationBean = GsonUtils.jsonToBean(object.toString(), OrganizationBean.class);
                organizationList.clear();
                Stream.of(organizationBean.getData()).forEach(organizationListBean -> {
                    if (signFlag == 0) {
                        if (organizationListBean.getSignFlag() == 0) {
                            organizationList.add(new ConfirmOrderBean.OrganizationListBean(organizationListBean.getOrganizationName(), organizationListBean.getOrganizationVal(),
                                    organizationListBean.getLoanServiceFee(), organizationListBean.getLoanClassList()));
                        }
                    } else {
                        organizationList.add(new ConfirmOrderBean.OrganizationListBean(organizationListBean.getOrganizationName(), organizationListBean.getOrganizationVal(),
                                organizationListBean.getLoanServiceFee(), organizationListBean.getLoanClassList()));
                    }
                });
                if (organizationList.size() > 0) {
                    PickerViewUtils.showOrganizationPickerView(this, textFinancialOrganization, "", organizationPosition, organizationList);
                } else {
                    ToastUtils.showShort(getResources().getString(R.string.epvuser_buycars_loan_calculator_financial_organization_empty));
                }
                break;
            // The period list is cleared first, so an empty reply leaves no periods and later taps
            // on the period row show the empty toast.
            case "api/app/v1/order/queryAllLoanClasses":
                PeriodBean periodBean = GsonUtils.jsonToBean(object.toString(), PeriodBean.class);
                loanPeriodList.clear();
                if (periodBean.getData() != null && periodBean.getData().size() > 0) {
                    Stream.of(periodBean.getData()).forEach(dataBean -> loanPeriodList.add(dataBean.getLoanClassLabel() + "期"));
                    if (loanPeriodList.size() > 1) {
                        // Orders by length before text so numeric labels sort numerically: "6期",
                        // "12期", "36期" stays in that order, while plain text order would put "6期"
                        // after "36期".
                        Collections.sort(loanPeriodList, new Comparator<String>() {
                            @Override
                            public int compare(String o1, String o2) {
                                if (o1 == null || o2 == null) {
                                    return -1;
                                } else if (o1.length() > o2.length()) {
                                    return 1;
                                } else if (o1.length() < o2.length()) {
                                    return -1;
                                } else if (o1.compareTo(o2) > 0) {
                                    return 1;
                                } else if (o1.compareTo(o2) < 0) {
                                    return -1;
                                } else if (o1.compareTo(o2) == 0) {

                                }
                                return 0;
                            }
                        });
                    }
                    // A reset index picks the longest term: for ["12期", "24期", "36期"] position
                    // becomes 2 and the default is "36期".
                    if (position == 0) {
                        position = loanPeriodList.size() - 1;//默认取最大一期
                    }

                    // The first reply seeds the down payment box with
                    // Utils.getLoanFirstPayment(employeePrice, markup, activeFlag) before
                    // computing, since getLoanData reads the box.
                    if (isFirst) {
                        loanFirstPayment = Utils.getLoanFirstPayment(employeePrice, markup, activeFlag) + "";
                        // Cuts the label at "期" to keep just the number, e.g. "24期" becomes "24".
                        loanPeriod = loanPeriodList.get(position).substring(0, loanPeriodList.get(position).indexOf("期"));
                        editDownPayment.setText(loanFirstPayment);
                        getLoanData();
                        isFirst = false;
                    } else {
                        loanPeriod = loanPeriodList.get(position).substring(0, loanPeriodList.get(position).indexOf("期"));
                        try {
                            // Parses the thousands-formatted text shown as the initial payment,
                            // e.g. "12,345" gives 12345.0; on a ParseException the previous value
                            // is kept.
                            loanFirstPayment = new DecimalFormat().parse(textInitialPayment.getText().toString().trim()).doubleValue() + "";
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        getLoanData();
                    }
                    // Shows the chosen label so the period row matches the term that was sent.
                    textLoanPeriod.setText(loanPeriodList.get(position));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onFailure(String url, String errorMsg) {
        // Every failed request only closes the loading dialog; no message is shown and nothing is
        // retried.
        LoadingDialog.dismissDialog();
    }


    /**
     * Organization, period and confirm taps go through Utils.isFastClick and proceed only when it
     * returns true; back and the two payment tabs are not guarded.
     */
    @OnClick({R.id.image_financial_organization, R.id.image_title_bar_back, R.id.image_loan_period, R.id.text_loan_period,
            R.id.btn_reservations_now, R.id.text_loans_title, R.id.text_total_payment_title, R.id.text_financial_organization})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_title_bar_back:
                finish();
                break;
            case R.id.text_financial_organization:
            case R.id.image_financial_organization:
                if (Utils.isFastClick()) {
                    // Organizations are fetched again on each tap, and the picker opens from the
                    // reply in onSuccess.
                    getOrganizationData();
                }
                break;
            case R.id.text_loan_period:
            case R.id.image_loan_period:
                if (Utils.isFastClick()) {
                    // The period picker needs the list from an earlier queryAllLoanClasses reply
                    // and is given the current loanPeriod as its starting value.
                    if (loanPeriodList.size() > 0) {
                        PickerViewUtils.showOptionsPickerView(this, textLoanPeriod, "", loanPeriod, loanPeriodList);
                    } else {
                        ToastUtils.showShort(getResources().getString(R.string.epvuser_buycars_loan_calculator_loan_period_empty));
                    }
                }
                break;
            case R.id.btn_reservations_now:
                if (Utils.isFastClick()) {
                    confirmOrder();
                }
                break;
            case R.id.text_loans_title:
                // Drops any in-flight period and loan requests so a late reply cannot rewrite loan
                // fields after the user has switched tabs.
                if (organizationDisposable != null) {
                    organizationDisposable.dispose();
                }
                if (loanDisposable != null) {
                    loanDisposable.dispose();
                }
                // The flag is set before switchLoanPayment so later steps see the new mode; the
                // tab styling then marks the loans tab as selected.
                isToalPayment = false;
                switchLoanPayment();
                textTotalPaymentTitle.setTextColor(getResources().getColor(R.color.ts_second));
                textTotalPaymentTitle.setBackground(getResources().getDrawable(R.drawable.bg_boder_divider_lightblue_whitebg));

                textLoansTitle.setTextColor(getResources().getColor(R.color.master));
                textLoansTitle.setBackground(getResources().getDrawable(R.drawable.bg_boder_divider_blue_graybluebg));

                isCheckPayType = true;
                break;
            case R.id.text_total_payment_title:
                if (organizationDisposable != null) {
                    organizationDisposable.dispose();
                }
                if (loanDisposable != null) {
                    loanDisposable.dispose();
                }

                // switchTotalPayment blanks all loan fields, so switching back to installments
                // recomputes them through initOrganization.
                isToalPayment = true;
                switchTotalPayment();
                textTotalPaymentTitle.setTextColor(getResources().getColor(R.color.master));
                textTotalPaymentTitle.setBackground(getResources().getDrawable(R.drawable.bg_boder_divider_blue_graybluebg));

                textLoansTitle.setTextColor(getResources().getColor(R.color.ts_second));
                textLoansTitle.setBackground(getResources().getDrawable(R.drawable.bg_boder_divider_lightblue_whitebg));

                isCheckPayType = true;
                break;
            default:
                break;
        }
    }


    /**
     * Delivered on the main thread, because both cases update views and start requests.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusMsgBean event) {
        switch (event.getMessage()) {
            case "loan_institution":
                // The event carries an index into organizationList; the display name is then read
                // back from textFinancialOrganization, which the picker was given.
                organizationPosition = (int) event.getObj();
                ConfirmOrderBean.OrganizationListBean organizationListBean = organizationList.get(organizationPosition);
                if (organizationListBean != null) {
                    financialOrganization = textFinancialOrganization.getText().toString().trim();
                    loanServiceFee = organizationListBean.getLoanServiceFee() + "";
                    organizationVal = organizationListBean.getOrganizationVal();
                    // Resetting the index makes the period reply pick the longest term;
                    // getLoanData below still uses the previous loanPeriod, because that reply has
                    // not arrived yet and will call getLoanData again.
                    position = 0;
                    queryAllLoanClasses();
                    if (TextUtils.isEmpty(loanPeriod)) {
                        return;
                    }
                    if (TextUtils.isEmpty(loanFirstPayment)) {
                        return;
                    }
                    getLoanData();
                }
                break;
            case "loan_term":
                // The code treats the event value as one more than the list index: 3 gives index
                // 2, which in ["12期", "24期", "36期"] sets loanPeriod to "36".
                position = (int) event.getObj() - 1;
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
            default:
                break;
        }
    }

    /**
     * 计算分期数据
     */
    private void getLoanData() {
        // Reads the box on every call, so whichever caller triggers it, the figure sent is the one
        // shown.
        loanFirstPayment = editDownPayment.getText().toString().trim();
        // Without a service fee, a period or a down payment there is nothing to compute, so no
        // request is sent.
        if (String.valueOf(employeePrice).isEmpty() || loanServiceFee.isEmpty() || loanPeriod.isEmpty() || StringUtils.isNullOrEmpty(loanFirstPayment)) {
            return;
        }
        // A down payment above employeePrice is rejected: with 150000 as the price, typing 160000
        // gives a positive difference, a toast, and the box reset to "0".
        if ((Double.parseDouble(loanFirstPayment) - employeePrice) > 0) {
            ToastUtils.showShort(getResources().getString(R.string.epvuser_buycars_loan_calculator_verify_max));
            editDownPayment.setText("0");
            return;
        }
        Map map = MyApplication.getmParamMap();
        LoadingDialog.dismissDialog();
        // Sends the price from Utils.getInvoicePrice(employeePrice, markup) rather than the raw
        // employeePrice, together with the down payment, term and organization code.
        map.put("employeePrice", Utils.getInvoicePrice(employeePrice, markup) + "");//优惠后价格
        map.put("loanFirstPayment", loanFirstPayment + "");
        map.put("loanTerm", loanPeriod);
        map.put("loanBank", organizationVal);
        // The disposable is kept so a tab switch or onDestroy can cancel this calculation.
        loanDisposable = NetWork.postRetrofit(this, TAG, "api/app/v1/order/computationLoansNew", map, this);
    }

    private void getOrderData() {
        // The dialog stays up until the confirmOrder case in onSuccess or onFailure closes it.
        LoadingDialog.show(mContext, "");
        Map<String, String> map = MyApplication.getmParamMap();
        map.put("activeFlag", activeFlag);
        map.put("brandCode", brandCode);
        map.put("modelCode", modelCode);
        map.put("promotionNo", promotionNo);
        // Built only to log the request parameters; the request itself sends the map.
        JSONObject jsonObj = new JSONObject(map);
        LogUtils.d(TAG, "json************" + jsonObj.toString());
        disposable = NetWork.postRetrofit(this, TAG, "api/app/v1/order/confirmOrder", map, this);
    }

    private void fillData(ConfirmOrderBean confirmOrderBean) {
        modelBean = confirmOrderBean.getModel();
        paymentPrice = modelBean.getPaymentPrice();//支付费用
        purchasePrice = modelBean.getPurchasePrice();//采购价格
        brandType = modelBean.getBrandType();
        isQuota = modelBean.getIsQuota();
        dealerLocationList = confirmOrderBean.getDealerLocationList();
        // Each dealer location becomes a sorted map whose name and key are both the delivery city,
        // with isShowAbove false and the dealer's id and name.
        deliveryCityList = new ArrayList<>();
        if (dealerLocationList != null && dealerLocationList.size() > 0) {
            for (int i = 0; i < dealerLocationList.size(); i++) {
                deliveryCityMap = new TreeMap<>();
                deliveryCityMap.put("name", dealerLocationList.get(i).getDeliveryCity());
                deliveryCityMap.put("isShowAbove", false);
                deliveryCityMap.put("key", dealerLocationList.get(i).getDeliveryCity());
                deliveryCityMap.put("dealerId", dealerLocationList.get(i).getDealerId());
                deliveryCityMap.put("dealerName", dealerLocationList.get(i).getDealerName());
                deliveryCityList.add(deliveryCityMap);
            }
        }

        // Payment method "1" shows only the full-payment tab and disables it; weight 0 lets the
        // fixed width of half the screen minus 32dp take effect.
        if (paymentMethod.equals("1")) {
            textTotalPaymentTitle.setVisibility(View.VISIBLE);
            textLoansTitle.setVisibility(View.GONE);
            isToalPayment = true;
            textTotalPaymentTitle.setEnabled(false);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) textTotalPaymentTitle.getLayoutParams();
            params.setMargins(0, 0, 0, 0);
            params.width = ViewUtil.getScreenWidthPixels() / 2 - Utils.dp2px(this, 32);
            params.weight = 0;
            textTotalPaymentTitle.setLayoutParams(params);

        } else if (paymentMethod.equals("2")) {
            isToalPayment = false;
            textTotalPaymentTitle.setVisibility(View.GONE);
            textLoansTitle.setVisibility(View.VISIBLE);
            textLoansTitle.setEnabled(false);

            textLoansTitle.setTextColor(getResources().getColor(R.color.master));
            textLoansTitle.setBackground(getResources().getDrawable(R.drawable.bg_boder_divider_blue_graybluebg));

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) textLoansTitle.getLayoutParams();
            params.weight = 0;
            params.width = ViewUtil.getScreenWidthPixels() / 2 - Utils.dp2px(this, 32);
            params.setMargins(0, 0, 0, 0);
            textLoansTitle.setLayoutParams(params);
        } else {
            // Any other method shows both tabs and keeps isToalPayment at its current value, which
            // starts as true.
            textTotalPaymentTitle.setVisibility(View.VISIBLE);
            textLoansTitle.setVisibility(View.VISIBLE);

        }
        // Runs after isToalPayment is settled so the matching panel and figures are filled.
        switchPaymentMethod();
    }

    private void switchPaymentMethod() {
        if (isToalPayment) {
            //全款
            switchTotalPayment();

        } else {
            //分期
            switchLoanPayment();
        }
    }


    /**
     * Needs confirmOrderBean from the confirmOrder reply; the organization list is taken from it
     * and then filtered by initOrganization.
     */
    private void switchLoanPayment() {
        settleType = 2;
        llTotalPayment.setVisibility(View.GONE);
        llLoans.setVisibility(View.VISIBLE);
        newOrganizationList = confirmOrderBean.getOrganizationList();

        initOrganization();
    }

    private void confirmOrder() {
        // Order details are read from the confirmOrder reply at tap time; the + "" concatenations
        // turn a null into the text "null".
        factoryCode = modelBean.getFactoryCode() + "";
        customerId = confirmOrderBean.getCustomerId() + "";
        lockTime = confirmOrderBean.getModel().getLockTime() + "";
        priceName = confirmOrderBean.getModel().getPriceName() + "";
        priceNo = confirmOrderBean.getModel().getPriceNo() + "";
        modelName = confirmOrderBean.getModel().getModelName();
        financialOrganization = textFinancialOrganization.getText().toString().trim();
        // Installments need a chosen organization; without one the user gets a toast and nothing
        // is sent.
        if (settleType == 2) {
            //分期
            if (StringUtils.isNullOrEmpty(financialOrganization)) {
                ToastUtils.showShort(getResources().getString(R.string.epvuser_buycars_loan_calculator_financial_organization_select));
                return;
            }
        }

        // Full payment sends empty loan fields, whatever an earlier installment calculation left
        // behind.
        if (isToalPayment) {
            loanPeriod = "";
            loanServiceFee = "";
            loanPerMonth = "";
            loanAmount = "";
            loanFirstPayment = "";
            organizationVal = "";
        }
        // The order fields are written into the map received at launch, which then travels whole
        // as the MAP extra.
        map.put("activeFlag", activeFlag + "");
        map.put("brandCode", brandCode + "");
        map.put("brandType", brandType + "");
        map.put("customerId", customerId + "");
        map.put("depositAmount", depositAmount + "");
        map.put("employeePrice", employeePrice + "");
        map.put("factoryCode", factoryCode + "");
        map.put("financialOrganization", organizationVal + "");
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
        map.put("settleType", settleType + "");
        // settleType is also stored locally, in addition to being sent in the map.
        SpUtils.put("settleType",settleType);
        Intent intent = new Intent(this, ConfirmOrderLotteryActivity.class);
        intent.putExtra(MAP, (Serializable) map);
        intent.putExtra(FINANCIALORGANIZATION, financialOrganization);
        intent.putExtra(MARKUP, markup);
        intent.putExtra(SALEAMOUNT, saleAmount);
        intent.putExtra("promotionNo", promotionNo);
        intent.putExtra("activeFlag", activeFlag);
        intent.putExtra("brandCode", brandCode);
        intent.putExtra("modelCode", modelCode);
        intent.putExtra(LOANSERVICEFEE, loanServiceFee);
        // Colors are read from the launch map as strings and forwarded as separate extras.
        intent.putExtra(APPEARANCECOLOR, (String) map.get("appearanceColor"));
        intent.putExtra(INTERIORCOLOR, (String) map.get("interiorColor"));
        intent.putExtra(LOANFIRSTPAYMENT, loanFirstPayment);
        intent.putExtra(LOANAMOUNT, loanAmount);
        // The term gets "个月" appended, so with full payment this extra is just "个月".
        intent.putExtra(LOANTERM, loanPeriod + "个月");
        intent.putExtra(LOANPERMONTH, loanPerMonth);
        intent.putExtra(LOANSERVICEFEE, loanServiceFee);
        intent.putExtra(ISQUOTA, isQuota);
        intent.putExtra(MARKETPRICE, marketPrice);
        intent.putExtra("employeePrice", employeePrice);
        intent.putExtra(DEPOSITAMOUNT, depositAmount);
        intent.putExtra("startDate", startDate);
        intent.putExtra("endDate", endDate);
        intent.putExtra(SIGNFLAG, signFlag);
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("promotionNo", promotionNo);
        startActivity(intent);
    }

    /**
     * Shows the full-payment panel; the price label depends on activeFlag being "0", "1" or any
     * other value.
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
        // Clears the loan fields so confirmOrder sends empty values and installments must be
        // recomputed after switching back.
        loanPeriod = "";
        loanServiceFee = "";
        loanPerMonth = "";
        loanAmount = "";
        loanFirstPayment = "";
        organizationVal = "";
        textPayableDeposit.setText(Utils.numberFormatThousandth(depositAmount) + "");//定金
        // The payable amount comes from Utils.getPaymentPrice, which gets activeFlag, while the
        // total comes from Utils.getOrderTotalPrice, which does not.
        textPayableAccounts.setText(Utils.numberFormatThousandth((Utils.getPaymentPrice(employeePrice, saleAmount, markup, activeFlag))) + "");//应付款项
        textPayableAccountsTotal.setText(Utils.numberFormatThousandth(Utils.getOrderTotalPrice(employeePrice, saleAmount, markup)) + "");//应付款项总计
    }

    /**
     * 获取金融机构
     */
    private void getOrganizationData() {
        // Sends the base parameters only; the reply is handled by the getOrganizationData case in
        // onSuccess, and no disposable is kept.
        LoadingDialog.dismissDialog();
        Map<String, String> map = MyApplication.getmParamMap();
        NetWork.getRetrofit(mContext, TAG, "api/app/v1/order/getOrganizationData", map, this);
    }

    /**
     * 根据金融机构编码查询分期期限
     */
    private void queryAllLoanClasses() {
        // Sends the chosen organization code as loanBank; the stored disposable lets a tab switch
        // cancel this query.
        Map<String, String> map = MyApplication.getmParamMap();
        map.put("loanBank", organizationVal);
        organizationDisposable = NetWork.getRetrofit(mContext, TAG, "api/app/v1/order/queryAllLoanClasses", map, this);
    }

    private void regEventBus() {
        // EventBus throws if the same subscriber registers twice, so the check makes repeated
        // calls harmless.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void unregisterEventBus() {
        // The check lets onDestroy call this even when registration never happened.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void setTime() {
        // Cancels the earlier timer stored under this key so two countdowns never run at once.
        countDownTimer = countDownCounters.get(btnReservationsNow.hashCode());
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Remaining time in milliseconds: with endDate 90000 ms ahead, the timer runs for 90 s
        // with one tick per second; if it is already past, the dialog appears at once.
        final long finalTimer = endDate - System.currentTimeMillis();
        LogUtils.d(TAG, "timer === 0" + finalTimer);
        if (finalTimer > 0) {
            countDownTimer = new CountDownTimer(finalTimer, 1000) {
                @Override
                public void onTick(long l) {
                    LogUtils.d(TAG, "timer === 0" + finalTimer);
                }

                @Override
                public void onFinish() {
                    showActivityStartOrEnd("", 1);
                }
            }.start();

            // Stored so the next call finds and cancels this timer.
            countDownCounters.put(btnReservationsNow.hashCode(), countDownTimer);
        } else {
            showActivityStartOrEnd("", 1);
        }
    }

    private void showActivityStartOrEnd(String time, int index) {
        // "返回" opens MainActivity with isFirst set to false and finishes this screen; "关闭" only
        // closes the dialog and finishes.
        ActivityStartOrEndDialog activityStartOrEndDialog = new ActivityStartOrEndDialog(this, R.style.Theme_AppCompat_Dialog, 2);
        activityStartOrEndDialog.setYesOnclickListener("返回", new ActivityStartOrEndDialog.onYesOnclickListener() {
            @Override
            public void onYesOnclick() {
                activityStartOrEndDialog.dismiss();
                Intent intent = new Intent(ChoosingNewCarLotteryActivity.this, MainActivity.class);
                intent.putExtra("isFirst", false);
                startActivity(intent);
                finish();
            }
        });
        activityStartOrEndDialog.setNoOnclickListener("关闭", new ActivityStartOrEndDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                activityStartOrEndDialog.dismiss();
                finish();
            }
        });
        activityStartOrEndDialog.show();
    }

    private void initOrganization() {
        // Does nothing until the confirmOrder reply has supplied organizations, so the fields and
        // views keep their previous state.
        if (newOrganizationList.size() > 0) {
            organizationList.clear();
            Stream.of(newOrganizationList).forEach(organizationListBean -> {
                // The same filter as the organization reply: signFlag 0 keeps only organizations
                // whose own signFlag is 0, while 1 keeps every organization.
                if (signFlag == 0) {
                    if (organizationListBean.getSignFlag() == 0) {
                        organizationList.add(new ConfirmOrderBean.OrganizationListBean(organizationListBean.getOrganizationName(), organizationListBean.getOrganizationVal(), organizationListBean.getLoanServiceFee(), organizationListBean.getLoanClassList()));
                    }
                } else {
                    organizationList.add(new ConfirmOrderBean.OrganizationListBean(organizationListBean.getOrganizationName(), organizationListBean.getOrganizationVal(), organizationListBean.getLoanServiceFee(), organizationListBean.getLoanClassList()));

                }
            });
            if (organizationList.size() > 0) {
                // organizationPosition must be a valid index into the filtered list; the visa
                // listener resets it to 0 before calling here.
                ConfirmOrderBean.OrganizationListBean organizationListBean = organizationList.get(organizationPosition);
                financialOrganization = organizationListBean.getOrganizationName();
                loanServiceFee = organizationListBean.getLoanServiceFee() + "";
                organizationVal = organizationListBean.getOrganizationVal();
                textFinancialOrganization.setText(financialOrganization);
                // The chosen organization's periods are fetched next, and their reply computes the
                // loan.
                queryAllLoanClasses();
            } else {
                // With no qualifying organization, the period list and the loan figures are
                // cleared so no stale installment data stays on screen.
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
     * Sets bold text on the title, the section labels and the confirm button.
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
