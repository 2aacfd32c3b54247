/*
 * Runs a car-loan calculator screen. Once a vehicle is known, from the launch intent or from the
 * brand screen's result, it fetches the order's financial organizations and picks the first one
 * the sign filter allows. It then fetches that organization's loan terms, picks the longest one,
 * and posts price, down payment, term and organization value to get a monthly payment. Each server
 * reply arrives in onSuccess, keyed by endpoint path, and most replies start the next request, so
 * the chain confirmOrder, queryAllLoanClasses, computationLoansNew runs without user input. User
 * choices arrive as EventBus messages in onEvent, and getLoanData sends a request only when every
 * selection field it checks is filled.
 */
package cn.fenvatro.yqcx.mobile.epvuser.buycars.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.fenvatro.yqcx.mobile.epvuser.R;
import cn.fenvatro.yqcx.mobile.epvuser.base.BaseActivity;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.model.ConfirmOrderBean;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.model.LoanBean;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.model.OrganizationBean;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.model.PeriodBean;
import cn.fenvatro.yqcx.mobile.epvuser.event.EventBusMsgBean;
import cn.fenvatro.yqcx.mobile.epvuser.global.MyApplication;
import cn.fenvatro.yqcx.mobile.epvuser.retrofit.NetWork;
import cn.fenvatro.yqcx.mobile.epvuser.utils.GsonUtils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.PickerViewUtils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.ToastUtils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.Utils;
import cn.fenvatro.yqcx.mobile.epvuser.widget.SoftKeyboardStateHelper;
import cn.fenvatro.yqcx.mobile.epvuser.widget.dialog.LoadingDialog;

import com.annimon.stream.Stream;
import com.google.gson.JsonObject;
import com.qiniu.android.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoanCalculatorActivity extends BaseActivity {

    @BindView(R.id.image_title_bar_back)
    ImageView imageTitleBarBack;
    @BindView(R.id.text_title_bar_name)
    TextView textTitleBarName;
    @BindView(R.id.text_vehicle_select)
    TextView textVehicleSelect;
    @BindView(R.id.edit_initial_payment)
    EditText editInitialPayment;
    @BindView(R.id.text_financial_organization)
    TextView textFinancialOrganization;
    @BindView(R.id.text_loan_period)
    TextView textLoanPeriod;
    @BindView(R.id.text_payable_accounts)
    TextView textPayableAccounts;
    @BindView(R.id.text_monthly_payments)
    TextView textMonthlyPayments;
    @BindView(R.id.rg_visa_interview_list_tab)
    RadioGroup rgVisaInterviewListTab;
    @BindView(R.id.rb_visa_interview_no)
    RadioButton rbVisaInterviewNo;
    @BindView(R.id.rb_visa_interview_yes)
    RadioButton rbVisaInterviewYes;
    @BindView(R.id.text_service_charge)
    TextView textServiceCharge;

    /**
     * Set only from a vehicle result or launch extras. Until then the click handlers treat its
     * null or empty value as no vehicle and block the other inputs with a toast.
     */
    private String vehicleName;
    /**
     * Vehicle price as text. It is parsed with Double.parseDouble in several places, so any
     * supplier must give a numeric string.
     */
    private String employeePrice;
    private String modelCode;
    /**
     * Down payment as typed. It is re-read from the edit box before most calculations, because
     * nothing updates it on each keystroke.
     */
    private String loanFirstPayment = "";
    /**
     * Term without its suffix, for example "36" for the list entry "36期". It is sent as the
     * loanTerm parameter.
     */
    private String loanPeriod = "";
    /**
     * Display name of the chosen organization. While it is empty, term picking and recalculation
     * are blocked.
     */
    private String financialOrganization = "";
    /**
     * Organization value sent as loanBank to both the term query and the payment calculation. It
     * is also passed to the organization picker as the current selection.
     */
    private String organizationVal = "";
    /**
     * Starts at "0" so that getLoanData's non-empty check passes before any organization is
     * chosen. Each chosen organization's fee replaces it.
     */
    private String loanServiceFee = "0";
    /**
     * Term labels with the suffix, sorted shortest first by the queryAllLoanClasses handler. The
     * loan_term event indexes this list, so its order must match what the picker was shown.
     */
    private List<String> loanPeriodList = new ArrayList<>();
    /**
     * Organizations that passed the sign filter. Both initOrganization (from cached order data)
     * and the getOrganizationData handler (from a fresh list) rebuild it, so its contents depend
     * on which ran last.
     */
    private List<ConfirmOrderBean.OrganizationListBean> organizationList = new ArrayList<>();
    /**
     * Unfiltered organizations from the confirmOrder reply. Keeping them lets the sign filter be
     * re-applied on a radio change without another request.
     */
    private List<ConfirmOrderBean.OrganizationListBean> newOrganizationList = new ArrayList<>();
    /**
     * Never reassigned in this class, so every request and down-payment calculation here uses "0".
     */
    private String activeFlag = "0";
    private String brandCode = "";
    private String brandName = "";
    /**
     * With 1, every organization is kept; with 0, only those whose own sign flag is 0. Starts at
     * 1.
     */
    private int signFlag = 1;
    /**
     * Read from the launch intent. When true, back navigation opens MainActivity with isFirst
     * false instead of finishing.
     */
    private boolean isBackCalculator = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_epvuser_buycars_loan_calculator;
    }

    @Override
    protected void initView() {
        //注册eventbus
        regEventBus();
        //设置标题名
        textTitleBarName.setText(R.string.epvuser_buycars_loan_calculator);
        Utils.setTextBold(textTitleBarName, true);
        //设置首付款不可编辑
        editInitialPayment.clearFocus();
        editInitialPayment.setFocusable(false);

        initCalculator();
    }

    @Override
    protected void initListener() {
        // Recalculates on the keyboard action key, but only when down payment, organization and
        // term are all filled. Returning false leaves the action unconsumed, so the default IME
        // handling still runs.
        editInitialPayment.setOnEditorActionListener((TextView v, int actionId, KeyEvent event) -> {
            loanFirstPayment = editInitialPayment.getText().toString().trim();
            if (!StringUtils.isNullOrEmpty(loanFirstPayment) && !StringUtils.isNullOrEmpty(financialOrganization) && !StringUtils.isNullOrEmpty(loanPeriod)) {
                getLoanData();
            }
            return false;
        });
        //软键盘收起时重新计算月供
        new SoftKeyboardStateHelper(editInitialPayment).addSoftKeyboardStateListener(new SoftKeyboardStateHelper.SoftKeyboardStateListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardHeightInPx) {

            }

            @Override
            public void onSoftKeyboardClosed() {
                loanFirstPayment = editInitialPayment.getText().toString().trim();
                if (!StringUtils.isNullOrEmpty(loanFirstPayment) && !StringUtils.isNullOrEmpty(financialOrganization) && !StringUtils.isNullOrEmpty(loanPeriod)) {
                    getLoanData();
                }
            }
        });
        // Changing the sign answer re-filters the cached order organizations. That either resets
        // organization, fee and term to the first match or clears them all.
        rgVisaInterviewListTab.setOnCheckedChangeListener((RadioGroup group, int checkedId) -> {
            switch (checkedId) {
                case R.id.rb_visa_interview_no://否
                    signFlag = 0;
                    initOrganization();
                    break;
                case R.id.rb_visa_interview_yes://是
                    signFlag = 1;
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
        // Hides any loading dialog still open when the screen leaves the foreground; the payment
        // reply is the only other place here that dismisses it.
        LoadingDialog.dismissDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterEventBus();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String stringExtra;
        // Request code 1 is the vehicle pick started from the ll_vehicle_select click.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    vehicleName = data.getStringExtra("vehicle");
                    employeePrice = data.getStringExtra("employeePrice");
                    modelCode = data.getStringExtra("modelCode");
                    brandName = data.getStringExtra("brand");
                    stringExtra = data.getStringExtra("brandCode");

                    // The down payment is recomputed from the new price only when a brand code
                    // came back. Otherwise the field's previous value is shown again.
                    if (stringExtra != null) {
                        loanFirstPayment = Utils.getLoanFirstPayment(Double.parseDouble(employeePrice), 0.00, activeFlag) + "";
                    }
                    editInitialPayment.setText(loanFirstPayment);

                    // brandCode must be set before getOrderData, which sends it. The reply then
                    // replaces the organization list for the new model.
                    brandCode = stringExtra;
                    getOrderData();

                    if (stringExtra != null) {
                        if (stringExtra.equals("HQ")) {//红旗车，服务费：0
                            textServiceCharge.setText("0");
                        } else {
                            textServiceCharge.setText(loanServiceFee);
                        }
                    }
                    // Only the term's text is cleared here. The loanPeriod field keeps its old
                    // value until a new term list arrives.
                    textLoanPeriod.setText("");

                    textVehicleSelect.setText(vehicleName);
                    textPayableAccounts.setText(Utils.numberDouble(employeePrice));
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The hardware back key follows the same rule as the title-bar back button below.
        if (isBackCalculator) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("isFirst", false);
            startActivity(intent);
        } else {
            finish();
        }
    }

    @OnClick({R.id.image_title_bar_back, R.id.ll_vehicle_select, R.id.ll_loan_period, R.id.ll_financial_organization, R.id.text_monthly_payments, R.id.edit_initial_payment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_title_bar_back://返回按钮
                // Every button body runs only when Utils.isFastClick returns true.
                if (Utils.isFastClick()) {
                    if (isBackCalculator) {
                        Intent intent = new Intent(this, MainActivity.class);
                        intent.putExtra("isFirst", false);
                        startActivity(intent);
                    } else {
                        finish();
                    }
                }
                break;
            case R.id.ll_vehicle_select://选择车型
                if (Utils.isFastClick()) {
                    Intent intent = new Intent(this, BrandDisplayActivity.class);

                    // With no brand yet, the brand screen opens on code "HQ" with its name. That
                    // default is also stored in brandCode before any vehicle is picked.
                    if (StringUtils.isNullOrEmpty(brandCode)) {
                        brandCode = "HQ";
                        brandName = "红旗";
                    }

                    intent.putExtra("activeFlag", activeFlag);
                    intent.putExtra("brand", brandName);
                    intent.putExtra("brandCode", brandCode);
                    intent.putExtra("isCalculator", true);

                    // Request code 1 matches the check in onActivityResult.
                    startActivityForResult(intent, 1);
                }
                break;
            case R.id.ll_loan_period:
                if (Utils.isFastClick()) {
                    // Checks run in order: vehicle, organization, down payment, then term list.
                    // The first missing one gives its own toast, and the picker opens only when
                    // all pass.
                    loanFirstPayment = editInitialPayment.getText().toString().trim();
                    if (vehicleName != null && !StringUtils.isNullOrEmpty(vehicleName)) {
                        if (StringUtils.isNullOrEmpty(financialOrganization)) {
                            ToastUtils.showShort(getResources().getString(R.string.epvuser_buycars_loan_financialOrganization_empty));
                        } else if (StringUtils.isNullOrEmpty(loanFirstPayment)) {
                            ToastUtils.showShort(getResources().getString(R.string.epvuser_buycars_loan_firstPayment_empty));
                        } else {
                            if (loanPeriodList.size() > 0) {
                                // loanPeriod is passed as the current selection. onEvent's
                                // loan_term case indexes loanPeriodList, so the picker must be
                                // given this same list.
                                PickerViewUtils.showOptionsPickerView(this, textLoanPeriod, "", loanPeriod, loanPeriodList);
                            } else {
                                ToastUtils.showShort(getResources().getString(R.string.epvuser_buycars_loan_calculator_loan_period_empty));
                            }
                        }
                    } else {
                        ToastUtils.showShort(getResources().getString(R.string.epvuser_buycars_loan_vehicle_empty));
                    }
                }
                break;
            case R.id.ll_financial_organization://金融机构
                if (Utils.isFastClick()) {
                    if (vehicleName != null && !StringUtils.isNullOrEmpty(vehicleName)) {
                        // Always fetches a fresh organization list from the server instead of
                        // reusing the cached order data.
                        getOrganizationData();
                    } else {
                        ToastUtils.showShort(getResources().getString(R.string.epvuser_buycars_loan_vehicle_empty));
                    }
                }
                break;
            case R.id.edit_initial_payment://首付款
                if (Utils.isFastClick()) {
                    if (vehicleName != null && !StringUtils.isNullOrEmpty(vehicleName)) {
                        // Enabling focus here, after the vehicle check, is what first makes the
                        // box editable.
                        editInitialPayment.setFocusable(true);
                        editInitialPayment.setFocusableInTouchMode(true);
                        editInitialPayment.requestFocus();
                    } else {
                        ToastUtils.showShort(getResources().getString(R.string.epvuser_buycars_loan_vehicle_empty));
                    }
                }
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusMsgBean msgBean) {
        int position;
        switch (msgBean.getMessage()) {
            case "loan_term"://贷款期限
                // The message carries a 1-based position. A value of 3 selects index 2; with the
                // list ["6期", "12期", "36期"] the term becomes "36".
                position = (int) msgBean.getObj() - 1;
                loanFirstPayment = editInitialPayment.getText().toString().trim();
                // Every entry gets the suffix when the list is built, so indexOf finds it and the
                // substring keeps only the number.
                loanPeriod = loanPeriodList.get(position).substring(0, loanPeriodList.get(position).indexOf("期"));
                if (StringUtils.isNullOrEmpty(financialOrganization)) {
                    return;
                }
                if (StringUtils.isNullOrEmpty(loanFirstPayment)) {
                    return;
                }
                getLoanData();
                break;
            case "loan_institution"://贷款机构
                // Choosing an organization makes the down payment editable even if the box was
                // never tapped.
                editInitialPayment.setFocusable(true);
                editInitialPayment.setFocusableInTouchMode(true);
                ConfirmOrderBean.OrganizationListBean organizationListBean = (ConfirmOrderBean.OrganizationListBean) msgBean.getObj();
                // The name is taken from the text view rather than the bean, so it is whatever the
                // view shows at this point.
                financialOrganization = textFinancialOrganization.getText().toString().trim();
                loanServiceFee = organizationListBean.getLoanServiceFee() + "";
                organizationVal = organizationListBean.getOrganizationVal();
                // Refetches terms for the new organization. That reply also picks the longest term
                // and recalculates, so the calculation below may be followed by a second one.
                queryAllLoanClasses();

                // Brand code "HQ" always shows a zero service charge; other brands show the
                // organization's fee.
                if (Objects.equals(brandCode, "HQ")) {//红旗车，服务费：0
                    textServiceCharge.setText("0");
                } else {
                    textServiceCharge.setText(loanServiceFee);
                }
                if (StringUtils.isNullOrEmpty(loanPeriod)) {
                    return;
                }
                // This check uses the stored down payment; unlike the loan_term case, it does not
                // re-read the edit box.
                if (StringUtils.isNullOrEmpty(loanFirstPayment)) {
                    return;
                }
                getLoanData();
                break;
            default:
                break;
        }
    }

    @Override
    public void onSuccess(String url, int requestCodeVal, JsonObject response, String message) {
        JsonObject dataArray;
        switch (url) {
            case "api/app/v1/order/computationLoansNew":
                // The loading dialog is dismissed first, so it closes even when the reply has a
                // non-zero code or no data.
                LoadingDialog.dismissDialog();
                // A requestCodeVal of 0 is the only case treated as success for this endpoint and
                // for confirmOrder. Other values are dropped, and onFailure does nothing either.
                if (requestCodeVal == 0) {
                    dataArray = response.getAsJsonObject("data");
                    if (dataArray != null) {
                        LoanBean loanBean = GsonUtils.jsonToBean(dataArray.toString(), LoanBean.class);
                        String loanAmount = loanBean.getLoanPerMonth() + "";
                        textMonthlyPayments.setText(Utils.numberFormatDouble(loanAmount));
                    }
                }
                break;
            case "api/app/v1/order/confirmOrder":
                if (requestCodeVal == 0) {
                    dataArray = response.getAsJsonObject("data");
                    if (dataArray != null) {
                        ConfirmOrderBean confirmOrderBean = GsonUtils.jsonToBean(dataArray.toString(), ConfirmOrderBean.class);
                        // Only the organization list is used. It is stored unfiltered, and
                        // initOrganization then filters it and picks the default.
                        newOrganizationList = confirmOrderBean.getOrganizationList();
                        initOrganization();
                    }
                }
                break;
            case "api/app/v1/order/getOrganizationData":
                // Unlike the two cases above, this reply is parsed from the whole response and not
                // checked against requestCodeVal.
                OrganizationBean organizationBean = GsonUtils.jsonToBean(response.toString(), OrganizationBean.class);
                organizationList.clear();
                // Same filter as initOrganization: with signFlag 0, only entries whose flag is 0
                // are kept; with 1, every entry is kept.
                Stream.of(organizationBean.getData()).forEach(organizationData -> {
                    if (signFlag == 0) {//否-过滤带有签约标识的
                        if (organizationData.getSignFlag() == 0) {
                            organizationList.add(new ConfirmOrderBean.OrganizationListBean(organizationData.getOrganizationName(), organizationData.getOrganizationVal(), organizationData.getLoanServiceFee(), organizationData.getLoanClassList()));
                        }
                    } else {//是(带签约标识的)
                        organizationList.add(new ConfirmOrderBean.OrganizationListBean(organizationData.getOrganizationName(), organizationData.getOrganizationVal(), organizationData.getLoanServiceFee(), organizationData.getLoanClassList()));
                    }
                });


                if (organizationList.size() > 0) {
                    // The current organizationVal is passed as the selected item; an empty
                    // filtered list gets a toast instead.
                    PickerViewUtils.showOrganizationStringPickerView(this, textFinancialOrganization, "", organizationVal, organizationList);
                } else {
                    ToastUtils.showShort(getResources().getString(R.string.epvuser_buycars_loan_calculator_financial_organization_empty));
                }
                break;
            case "api/app/v1/order/queryAllLoanClasses":
                PeriodBean periodBean = GsonUtils.jsonToBean(response.toString(), PeriodBean.class);
                // The list is cleared first so a reply for a new organization never mixes with the
                // old terms. An empty reply leaves it empty, and the term picker then shows its
                // empty toast.
                loanPeriodList.clear();
                if (periodBean.getData() != null && periodBean.getData().size() > 0) {
                    Stream.of(periodBean.getData()).forEach(periodData -> {
                        loanPeriodList.add(periodData.getLoanClassLabel() + "期");
                    });
                    //    将loanPeriodList排序
                    Collections.sort(loanPeriodList, (lhs, rhs) -> {
                        // 先按长度，再按自然顺序排序
                        if (lhs != null && rhs != null) {
                            // Comparing length first makes numeric labels sort by value. "6期" (2
                            // characters) comes before "12期" and "36期" (3 characters), which then
                            // compare as text, giving 6, 12, 36.
                            if (lhs.length() > rhs.length()) {
                                return 1;
                            } else if (lhs.length() < rhs.length()) {
                                return -1;
                            } else {
                                if (lhs.compareTo(rhs) > 0) {
                                    return 1;
                                } else if (lhs.compareTo(rhs) < 0) {
                                    return -1;
                                } else {
                                    if (lhs.compareTo(rhs) == 0) {
                                        return 0;
                                    }
                                }
                            }
                        } else {
                            return -1;
                        }
                        return 0;
                    });

                    //默认选中最后一项期数
                    textLoanPeriod.setText(loanPeriodList.get(loanPeriodList.size() - 1));
                    // After sorting, the last entry is the longest term and becomes the default.
                    // The down payment is then re-read and the payment computed at once.
                    loanPeriod = loanPeriodList.get(loanPeriodList.size() - 1).substring(0, loanPeriodList.get(loanPeriodList.size() - 1).indexOf("期"));
                    loanFirstPayment = editInitialPayment.getText().toString().trim();
                    getLoanData();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onFailure(String url, String message) {
    }

    /**
     * 计算月供
     */
    private void getLoanData() {
        // Nested checks: price and fee non-empty, then term, then down payment. If any is empty,
        // no request is sent and nothing is shown.
        if (!employeePrice.isEmpty() && !loanServiceFee.isEmpty()) {
            if (!loanPeriod.isEmpty()) {
                if (!StringUtils.isNullOrEmpty(loanFirstPayment)) {
                    // A down payment above the price is rejected. Price 200000 with down payment
                    // 250000 gives 50000 > 0, so the user is warned and the box is reset to the
                    // computed default. Equal values give 0 and are sent.
                    double minLoan = Double.parseDouble(loanFirstPayment) - Double.parseDouble(employeePrice);
                    if (minLoan > 0) {
                        ToastUtils.showShort(getResources().getString(R.string.epvuser_buycars_loan_calculator_verify_max));
                        loanFirstPayment = Utils.getLoanFirstPayment(Double.parseDouble(employeePrice), 0.00, activeFlag) + "";
                        editInitialPayment.setText(loanFirstPayment);
                    } else {
                        // The four parameters are added to the map from
                        // MyApplication.getmParamMap. The reply sets the monthly payment text in
                        // onSuccess.
                        Map<String, String> paramMap = MyApplication.getmParamMap();
                        paramMap.put("employeePrice", employeePrice);
                        paramMap.put("loanFirstPayment", loanFirstPayment);
                        paramMap.put("loanTerm", loanPeriod);
                        paramMap.put("loanBank", organizationVal);
                        NetWork.postRetrofit(LoanCalculatorActivity.this, TAG, "api/app/v1/order/computationLoansNew", paramMap, LoanCalculatorActivity.this);
                    }
                }
            }
        }
    }

    /**
     * 获取确认订单数据
     */
    private void getOrderData() {
        // Sends the brand and model of the chosen vehicle. The reply's organization list becomes
        // newOrganizationList.
        Map<String, String> paramMap = MyApplication.getmParamMap();
        paramMap.put("activeFlag", activeFlag);
        paramMap.put("brandCode", brandCode);
        paramMap.put("modelCode", modelCode);
        paramMap.put("promotionNo", "");
        NetWork.postRetrofit(LoanCalculatorActivity.this, TAG, "api/app/v1/order/confirmOrder", paramMap, LoanCalculatorActivity.this);
    }

    /**
     * 获取贷款机构
     */
    private void getOrganizationData() {
        Map<String, String> paramMap = MyApplication.getmParamMap();
        // The request carries only the base parameter map. Its reply builds organizationList and
        // opens the organization picker.
        NetWork.getRetrofit(mContext, TAG, "api/app/v1/order/getOrganizationData", paramMap, LoanCalculatorActivity.this);
    }

    /**
     * 注册EventBus事件
     */
    private void regEventBus() {
        // The isRegistered check avoids a second registration, which EventBus rejects with an
        // exception; the same check guards unregistering.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * 取消注册EventBus事件
     */
    private void unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 获取金融机构默认值
     */
    private void initOrganization() {

        // Does nothing until a confirmOrder reply has filled newOrganizationList, so a radio
        // change before then has no effect.
        if (newOrganizationList.size() > 0) {

            organizationList.clear();
            Stream.of(newOrganizationList).forEach(organizationData -> {
                if (signFlag == 0) {//否-过滤带有签约标识的
                    if (organizationData.getSignFlag() == 0) {
                        organizationList.add(new ConfirmOrderBean.OrganizationListBean(organizationData.getOrganizationName(), organizationData.getOrganizationVal(), organizationData.getLoanServiceFee(), organizationData.getLoanClassList()));
                    }
                } else {//是(带签约标识的)
                    organizationList.add(new ConfirmOrderBean.OrganizationListBean(organizationData.getOrganizationName(), organizationData.getOrganizationVal(), organizationData.getLoanServiceFee(), organizationData.getLoanClassList()));
                }
            });

            if (organizationList.size() > 0) {
                // The first remaining organization becomes the default. Fetching its terms in turn
                // picks a term and computes the payment.
                ConfirmOrderBean.OrganizationListBean organizationListBean = organizationList.get(0);
                financialOrganization = organizationListBean.getOrganizationName();
                loanServiceFee = organizationListBean.getLoanServiceFee() + "";
                organizationVal = organizationListBean.getOrganizationVal();

                textFinancialOrganization.setText(financialOrganization);
                queryAllLoanClasses();

                if (Objects.equals(brandCode, "HQ")) {//红旗车，服务费：0
                    textServiceCharge.setText("0");
                } else {
                    textServiceCharge.setText(loanServiceFee);
                }
            } else {
                // No organization passed the filter, so every selection is cleared and the
                // payment, fee and down-payment views all show "0".
                textFinancialOrganization.setText("");
                financialOrganization = "";
                organizationVal = "";
                loanPeriod = "";
                loanPeriodList.clear();
                textLoanPeriod.setText("");
                textMonthlyPayments.setText("0");
                textServiceCharge.setText("0");
                editInitialPayment.setText("0");
            }
        }
    }

    /**
     * 获取贷款期数
     */
    private void queryAllLoanClasses() {
        Map<String, String> paramMap = MyApplication.getmParamMap();
        // organizationVal must be set before this call, because the term list is requested for
        // that value.
        paramMap.put("loanBank", organizationVal);
        NetWork.getRetrofit(mContext, TAG, "api/app/v1/order/queryAllLoanClasses", paramMap, LoanCalculatorActivity.this);
    }

    /**
     * Only a launch with isBackCalculator true preloads a vehicle. It then mirrors the
     * onActivityResult path, except that the down payment is always recomputed and the brand check
     * tolerates a null code.
     */
    private void initCalculator() {
        Intent intent = getIntent();
        isBackCalculator = intent.getBooleanExtra("isBackCalculator", false);
        String stringExtra;
        if (isBackCalculator) {
            vehicleName = intent.getStringExtra("vehicle");
            employeePrice = intent.getStringExtra("employeePrice");
            modelCode = intent.getStringExtra("modelCode");
            brandName = intent.getStringExtra("brand");
            stringExtra = intent.getStringExtra("brandCode");

            // Double.parseDouble throws on a null or non-numeric price, so such a launch must
            // carry a numeric employeePrice extra.
            loanFirstPayment = Utils.getLoanFirstPayment(Double.parseDouble(employeePrice), 0.00, activeFlag) + "";
            editInitialPayment.setText(loanFirstPayment);

            brandCode = stringExtra;
            getOrderData();

            if (Objects.equals(stringExtra, "HQ")) {//红旗车，服务费：0
                textServiceCharge.setText("0");
            } else {
                textServiceCharge.setText(loanServiceFee);
            }
            textLoanPeriod.setText("");

            textVehicleSelect.setText(vehicleName);
            textPayableAccounts.setText(Utils.numberDouble(employeePrice));
        }
    }
}
