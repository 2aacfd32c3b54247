/*
 * Runs the final step of a lottery activity: the user uploads identity and bank card material and
 * optionally a car application, then pays an advance order and is sent to a result screen.
 * initView reads cached profile values from SpUtils and asks the server which materials are still
 * needed. onSuccess applies that answer through datumIsShow, which sets the row prompts and
 * whether commit is enabled. Commit runs a fixed chain: create the order, fetch the payment
 * request, call MobileGateWay, then poll the pay result through the Handler until a final status
 * or the attempt budget ends. The flags, order numbers and payStatus are fields shared across
 * these callbacks.
 */
package cn.fenvatro.yqcx.mobile.epvuser.buycars.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fenvatro.yqcx.mobile.epvuser.R;
import cn.fenvatro.yqcx.mobile.epvuser.base.BaseActivity;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.model.DatumShowBean;
import cn.fenvatro.yqcx.mobile.epvuser.global.MyApplication;
import cn.fenvatro.yqcx.mobile.epvuser.retrofit.NetWork;
import cn.fenvatro.yqcx.mobile.epvuser.utils.FileUtils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.GsonUtils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.LogUtils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.SpUtils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.ToastUtils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.Utils;
import cn.fenvatro.yqcx.mobile.epvuser.widget.dialog.LoadingDialog;
import cn.fenvatro.yqcx.mobile.epvuser.widget.dialog.PayLoadingDialog;

import com.google.gson.JsonObject;
import com.qiniu.android.utils.StringUtils;
import com.sellelio.paysdk.inter.GetDataCallBack;
import com.sellelio.paysdk.util.MobileGateWay;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @className: LotteryDataUploadActivity
 * @Description: 活动资料上传
 */
public class LotteryDataUploadActivity extends BaseActivity {

    /**
     * Intent extra key for the JSON body that addAdvanceOrder posts unchanged to create the order.
     */
    public static final String PARAMETERS_JSON = "parameters_json";

    @BindView(R.id.image_title_bar_back)
    ImageView imageTitleBarBack;
    @BindView(R.id.text_title_bar_name)
    TextView textTitleBarName;
    @BindView(R.id.rl_id_number)
    RelativeLayout rlIdNumber;
    @BindView(R.id.text_id_number)
    TextView textIdNumber;
    @BindView(R.id.rl_bank_card)
    RelativeLayout rlBankCard;
    @BindView(R.id.text_bank_card)
    TextView textBankCard;
    @BindView(R.id.rl_car_application)
    RelativeLayout rlCarApplication;
    @BindView(R.id.text_car_application)
    TextView textCarApplication;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    @BindView(R.id.text_upload_id)
    TextView textUploadId;
    @BindView(R.id.text_upload_bank)
    TextView textUploadBank;
    @BindView(R.id.text_upload_car)
    TextView textUploadCar;

    private DatumShowBean datumShowBean;

    /**
     * Image URLs. The two ID card URLs and the bank card URL come from SpUtils in initView, and
     * the commit check reads them. strCarApplicationUrl is filled only by the request code 2
     * result and is passed back in the finishing result intent.
     */
    private String strIdcardFrontUrl = "";
    private String strIdcardBackUrl = "";
    private String strBankcardFrontUrl = "";
    private String strCarApplicationUrl = "";

    /**
     * Profile values restored from SpUtils in initView. Each initializer here is the fallback used
     * when no value is cached.
     */
    private String address = "";
    private String idCard = "";
    private String certificateType = "证件";
    private String idCardEffectiveDate = "";
    private String name = "";
    private String bankCardNumber = "";
    private String bankEffectiveDate = "";
    private String bankName = "";
    private String subBankName = "";
    /**
     * Server-driven flags set by datumIsShow. isIdNumberIsShow gates the ID row and isIdCardIsShow
     * gates the bank card row. Commit also clears them once the matching image URL is present.
     * isUnitsignisshow shows or hides the car application row.
     */
    private boolean isIdCardIsShow = true;
    private boolean isIdNumberIsShow = true;
    private boolean isUnitsignisshow = true;

    /**
     * payStatus holds "0" for unknown or failed to confirm, "1" for success, "2" for failure and
     * "3" for still processing. The result screen receives it as is.
     */
    private String parametersJson;
    private String identity = "2";
    private String orderNo = "";
    private String payNo = "";
    private String prePayId = "";
    private String payStatus = "0";
    private String promotionNo;
    /**
     * Runs the delayed pay-result polls on the main thread. onDestroy clears it, so no poll fires
     * after the screen is gone.
     */
    private Handler handler = new Handler();
    /**
     * Remaining pay-result queries. sendQueryRequest spends one per query, and every path that
     * ends polling resets it to 10 for the next payment.
     */
    private int attemptCount = 10;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_epvuser_buycars_data_upload;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        textTitleBarName.setText(getResources().getString(R.string.epvuser_buycars_common_upload_datum));
        textTitleBarName.getPaint().setFakeBoldText(true); //加粗
    }

    @Override
    protected void initListener() {

    }

    /**
     * Restores the cached profile, reads the order JSON and promotionNo extras, and starts the
     * datumIsShow request whose answer configures the rows.
     */
    @Override
    protected void initView() {
        name = SpUtils.get("name", name);
        certificateType = SpUtils.get("identityType", certificateType);
        idCard = SpUtils.get("identityNo", idCard);
        idCardEffectiveDate = SpUtils.get("idEffectiveDate", idCardEffectiveDate);
        address = SpUtils.get("address", address);
        strIdcardBackUrl = SpUtils.get("idFrontImg", strIdcardBackUrl);
        strIdcardFrontUrl = SpUtils.get("idBackImg", strIdcardFrontUrl);

        bankCardNumber = SpUtils.get("bankCardNumber", bankCardNumber);
        bankEffectiveDate = SpUtils.get("bankEffectiveDate", bankEffectiveDate);
        bankName = SpUtils.get("bankName", bankName);
        subBankName = SpUtils.get("subBankName", subBankName);
        strBankcardFrontUrl = SpUtils.get("bankImg", strBankcardFrontUrl);

        parametersJson = getIntent().getStringExtra(PARAMETERS_JSON);
        promotionNo = getIntent().getStringExtra("promotionNo");
        btnCommit.setText(getResources().getText(R.string.epvuser_buycars_activity_detail_item_imidea));

        initBoldFont();
        getDatumData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending poll runnables, so sendQueryRequest cannot reach a destroyed activity.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onSuccess(String requestUrl, int retCode, JsonObject result, String msg) {
        // Maps the request path to a small action code. Paths not listed keep -1 and are ignored.
        int action = -1;
        switch (requestUrl) {
            case "api/app/v1/datum/updateDatumIsShow":
                action = 0;
                break;
            case "api/app/v1/datum/datumIsShow":
                action = 1;
                break;
            case "api/app/epv-order/v1/order/addAdvanceOrder":
                action = 2;
                break;
            case "api/app/epv-payment/finance/pay/getAdvanceOrderRequest":
                action = 3;
                break;
            case "api/app/epv-payment/finance/pay/getPayResult":
                action = 4;
                break;
        }
        switch (action) {
            case 0:
                // Response to updateDatumIsShow: on success, returns isUploadComplete and the car
                // application URL to the caller and closes this screen.
                LoadingDialog.dismissDialog();
                if (retCode == 0) {
                    Intent intent = new Intent();
                    intent.putExtra("isUploadComplete", true);
                    intent.putExtra("strCarApplicationUrl", strCarApplicationUrl);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    ToastUtils.showShort(msg);
                }
                break;
            case 1:
                if (retCode == 0) {
                    // When the data object is absent, datumShowBean and the row states stay as
                    // they were.
                    JsonObject element = result.getAsJsonObject("data");
                    if (null != element) {
                        datumShowBean = GsonUtils.jsonToBean(element.toString(), DatumShowBean.class);
                        datumIsShow();
                    }
                }
                break;
            case 2:
                if (retCode == 0) {
                    // A missing orderNo or payNo keeps the earlier value ("" on a first commit).
                    // The payment request is still made with that value.
                    JsonObject dataObject = result.getAsJsonObject("data");
                    if (dataObject.has("orderNo")) {
                        orderNo = dataObject.get("orderNo").getAsString();
                    }
                    if (dataObject.has("payNo")) {
                        payNo = dataObject.get("payNo").getAsString();
                    }
                    // The loading dialog stays open here because the chain continues into
                    // getAdvanceOrderRequest, and case 3 closes it.
                    getFinanceOrderMessage();
                } else {
                    ToastUtils.showShort(msg);
                    LoadingDialog.dismissDialog();
                }
                break;
            case 3:
                LoadingDialog.dismissDialog();
                if (retCode == 0) {
                    JsonObject dataObject = result.getAsJsonObject("data");
                    // The appId is added to the server's payment object before it is serialized
                    // into the orderInfo string handed to MobileGateWay.
                    dataObject.addProperty("appId", "YOUR_WECHAT_APP_ID");
                    JsonObject requestDataObject = dataObject.getAsJsonObject("requestData");
                    // prePayId is kept for later getPayResult queries and for the result screen.
                    prePayId = requestDataObject.get("prePayId").getAsString();
                    String orderInfo = GsonUtils.getGsonString(dataObject);
                    LogUtils.d(TAG, "orderInfo ======== " + orderInfo);
                    if (orderInfo != null) {
                        pay(orderInfo);
                    }
                } else {
                    ToastUtils.showShort(msg);
                }
                break;
            case 4:
                if (retCode == 0) {
                    // The data field is a status text: "处理成功" maps to "1", "处理中" to "3", "处理失败" to
                    // "2", and any other text or a nonzero retCode maps to "0".
                    String returnCode = result.get("data").getAsString();
                    if (returnCode.equals("处理成功")) {
                        payStatus = "1";
                    } else if (returnCode.equals("处理中")) {
                        payStatus = "3";
                    } else if (returnCode.equals("处理失败")) {
                        payStatus = "2";
                    } else {
                        payStatus = "0";
                    }
                } else {
                    payStatus = "0";
                }
                // "1" and "2" stop polling and open the result screen. Every other status
                // schedules another query until the attempts run out. On "3" the
                // loading dialog is closed first, while polling goes on in the background.
                if (payStatus.equals("1") || payStatus.equals("2")) {
                    attemptCount = 10;
                    completeUploadInfo();
                    LoadingDialog.dismissDialog();
                } else if (payStatus.equals("3")) {
                    LoadingDialog.dismissDialog();
                    sendQueryResultDelay3Sec();
                } else {
                    sendQueryResultDelay3Sec();
                }
                break;
            case -1:
            default:
                break;
        }
    }

    @Override
    public void onFailure(String requestUrl, String msg) {
        LoadingDialog.dismissDialog();
        ToastUtils.showShort(msg);
        // A failed pay-result query counts as one more poll, so network errors spend the same
        // attempt budget as pending answers.
        if ("api/app/epv-payment/finance/pay/getPayResult".equals(requestUrl)) {
            sendQueryResultDelay3Sec();
        }
        // For an empty request path, the files in MyApplication.IMG_DIR are deleted.
        if (requestUrl.equals("")) {
            FileUtils.deleteFilesInDir(MyApplication.IMG_DIR);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 2, 4 and 5 come from the car application, ID and bank card upload screens.
        // A successful return re-queries the server so the rows reflect the new upload. Any other
        // code throws IllegalStateException.
        switch (requestCode) {
            case 2:
                if (resultCode == RESULT_OK) {
                    // Only the car application screen returns a URL. This field is what
                    // datumIsShow later checks to mark that row as done.
                    strCarApplicationUrl = data.getStringExtra("strCarApplicationUrl");
                    getDatumData();
                }
                break;
            case 4:
            case 5:
                if (resultCode == RESULT_OK) {
                    getDatumData();
                }
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + requestCode);
        }
    }

    /**
     * 资料上传点击事件
     */
    @OnClick({R.id.image_title_bar_back, R.id.rl_id_number, R.id.rl_bank_card, R.id.rl_car_application, R.id.btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_title_bar_back:
                finish();
                break;
            case R.id.rl_id_number:
                // Each row opens its upload screen only when Utils.isFastClick() returns true and
                // the row's flag still asks for material.
                if (Utils.isFastClick()) {
                    if (isIdNumberIsShow) {
                        Intent intent = new Intent(LotteryDataUploadActivity.this, IdNumberUploadActivity.class);
                        startActivityForResult(intent, 4);
                    }
                }
                break;
            case R.id.rl_bank_card:
                if (Utils.isFastClick()) {
                    if (isIdCardIsShow) {
                        Intent intent = new Intent(LotteryDataUploadActivity.this, BankCardUploadActivity.class);
                        startActivityForResult(intent, 5);
                    }
                }
                break;
            case R.id.rl_car_application:
                if (Utils.isFastClick()) {
                    // The car application screen opens only while no URL is recorded, so an
                    // uploaded application cannot be replaced from here.
                    if (StringUtils.isNullOrEmpty(strCarApplicationUrl)) {
                        Intent intent = new Intent(LotteryDataUploadActivity.this, CarApplicationUploadActivity.class);
                        startActivityForResult(intent, 2);
                    }
                }
                break;
            case R.id.btn_commit:
                if (Utils.isFastClick()) {
                    // Validation runs in a fixed order. If the ID front URL is non-empty,
                    // isIdCardIsShow is cleared and the check passes. Otherwise a toast names the
                    // ID card. The bank front URL is then tested the same way through
                    // isIdNumberIsShow. Only when both pass does the order chain start behind the
                    // loading dialog.
                    if (!TextUtils.isEmpty(strIdcardFrontUrl)) {
                        isIdCardIsShow = false;
                    }
                    if (isIdCardIsShow) {
                        ToastUtils.showShort(getResources().getString(R.string.epvuser_buycars_common_idcard_empty));
                    } else {
                        if (!TextUtils.isEmpty(strBankcardFrontUrl)) {
                            isIdNumberIsShow = false;
                        }
                        if (isIdNumberIsShow) {
                            ToastUtils.showShort(getResources().getString(R.string.epvuser_buycars_common_bankcard_front_empty));
                        } else {
                            LoadingDialog.show(this);
                            addAdvanceOrder();
                        }
                    }
                }
                break;
        }
    }

    /**
     * Copies the three server flags into fields and sets each row's prompt. A row still needing
     * material gets the arrow icon, the uploading text and the master color. A finished row gets
     * the plain icon, no text and the sub color. All rows stay clickable, and the click handler
     * checks the flags.
     */
    private void datumIsShow() {
        isIdNumberIsShow = datumShowBean.isIdNumberIsShow();
        isIdCardIsShow = datumShowBean.isIdCardIsShow();
        isUnitsignisshow = datumShowBean.isUnitSignIsShow();

        if (!isIdNumberIsShow) {
            Drawable rightDrawable = ContextCompat.getDrawable(this, R.drawable.icon_right);
            textUploadId.setCompoundDrawablesWithIntrinsicBounds(null, null, rightDrawable, null);
            textUploadId.setText("");
            textUploadId.setTextColor(getResources().getColor(R.color.ts_sub));
            rlIdNumber.setClickable(true);
        } else {
            Drawable rightDrawable = ContextCompat.getDrawable(this, R.drawable.ic_epvuser_right_arrow);
            textUploadId.setCompoundDrawablesWithIntrinsicBounds(null, null, rightDrawable, null);
            textUploadId.setText(getResources().getString(R.string.epvuser_common_uploading));
            textUploadId.setTextColor(getResources().getColor(R.color.master));
            rlIdNumber.setClickable(true);
        }

        if (!isIdCardIsShow) {
            Drawable rightDrawable = ContextCompat.getDrawable(this, R.drawable.icon_right);
            textUploadBank.setCompoundDrawablesWithIntrinsicBounds(null, null, rightDrawable, null);
            textUploadBank.setText("");
            textUploadBank.setTextColor(getResources().getColor(R.color.ts_sub));
            rlBankCard.setClickable(true);
        } else {
            Drawable rightDrawable = ContextCompat.getDrawable(this, R.drawable.ic_epvuser_right_arrow);
            textUploadBank.setCompoundDrawablesWithIntrinsicBounds(null, null, rightDrawable, null);
            textUploadBank.setText(getResources().getString(R.string.epvuser_common_uploading));
            textUploadBank.setTextColor(getResources().getColor(R.color.master));
            rlBankCard.setClickable(true);
        }

        // The car row's state depends on the local URL only, not on a server flag.
        if (!TextUtils.isEmpty(strCarApplicationUrl)) {
            Drawable rightDrawable = ContextCompat.getDrawable(this, R.drawable.icon_right);
            textUploadCar.setCompoundDrawablesWithIntrinsicBounds(null, null, rightDrawable, null);
            textUploadCar.setText("");
            textUploadCar.setTextColor(getResources().getColor(R.color.ts_sub));
            rlCarApplication.setClickable(true);
        } else {
            Drawable rightDrawable = ContextCompat.getDrawable(this, R.drawable.ic_epvuser_right_arrow);
            textUploadCar.setCompoundDrawablesWithIntrinsicBounds(null, null, rightDrawable, null);
            textUploadCar.setText(getResources().getString(R.string.epvuser_common_uploading));
            textUploadCar.setTextColor(getResources().getColor(R.color.master));
            rlCarApplication.setClickable(true);
        }

        // isUnitsignisshow decides whether the car application is part of this flow at all.
        if (isUnitsignisshow) {
            rlCarApplication.setVisibility(View.VISIBLE);
        } else {
            rlCarApplication.setVisibility(View.GONE);
        }


        // Commit is enabled only when neither flag still asks for material and the car application
        // is either not required or already has a URL. Example: both flags false, isUnitsignisshow
        // true and an empty URL give a gray, unclickable button.
        if (!isIdNumberIsShow && !isIdCardIsShow) {
            if (isUnitsignisshow) {
                if (strCarApplicationUrl.isEmpty()) {
                    btnCommit.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_btn_gray_corners));
                    btnCommit.setClickable(false);
                } else {
                    btnCommit.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_btn_blue_corners));
                    btnCommit.setClickable(true);
                    btnCommit.setText(getResources().getText(R.string.epvuser_buycars_activity_detail_item_imidea));
                }
            } else {
                btnCommit.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_btn_blue_corners));
                btnCommit.setClickable(true);
                btnCommit.setText(getResources().getText(R.string.epvuser_buycars_activity_detail_item_imidea));
            }
        } else {
            btnCommit.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_btn_gray_corners));
            btnCommit.setClickable(false);
        }
    }

    /**
     * Posts the parameters from MyApplication.getmParamMap() to datumIsShow. The answer comes back
     * through onSuccess case 1.
     */
    private void getDatumData() {
        Map<String, String> requestParamsMap = MyApplication.getmParamMap();
        NetWork.postRetrofit(LotteryDataUploadActivity.this, TAG, "api/app/v1/datum/datumIsShow", requestParamsMap, this);
    }

    /**
     * First step of the payment chain. Its response (case 2) supplies orderNo and payNo.
     */
    private void addAdvanceOrder() {
        NetWork.postJsonRetrofit(this, TAG, "api/app/epv-order/v1/order/addAdvanceOrder", parametersJson, this);
    }

    /**
     * Adds orderNo and a fixed mac value to the map from MyApplication.getmParamMap() and requests
     * the payment data. This must run after case 2 has stored orderNo.
     */
    private void getFinanceOrderMessage() {
        Map<String, String> map = MyApplication.getmParamMap();
        map.put("orderNo", orderNo);
        map.put("mac", "A0-88-B4-B2-A0-55");
        NetWork.getRetrofit(this, TAG, "api/app/epv-payment/finance/pay/getAdvanceOrderRequest", map, this);
    }

    /**
     * Hands the serialized payment request to MobileGateWay. The callback turns its return code
     * into payStatus and either starts polling or opens the result screen directly.
     */
    private void pay(final String orderInfo) {
        new MobileGateWay().invokePayment(this, orderInfo, new GetDataCallBack() {
            @Override
            public void success(String content) {
                super.success(content);
                try {
                    PayLoadingDialog.show(LotteryDataUploadActivity.this);
                    JSONObject jsonObject = new JSONObject(content);
                    String returnCode = jsonObject.get("returnCode").toString();
                    LogUtils.d(LotteryDataUploadActivity.this.TAG, "returnCode *** " + returnCode);
                    // Return codes: "0000" gives "1", "6310" gives "2", "0009" gives "3", and
                    // "0001" or anything else gives "0".
                    if (returnCode.equals("0000")) {
                        payStatus = "1";
                    } else if (returnCode.equals("0001")) {
                        payStatus = "0";
                    } else if (returnCode.equals("6310")) {
                        payStatus = "2";
                    } else if (returnCode.equals("0009")) {
                        payStatus = "3";
                    } else {
                        payStatus = "0";
                    }
                    // Status "2" only closes the pay dialog. Status "1" and "3" are confirmed
                    // through server polling before the result screen opens. Status "0" opens the
                    // result screen at once with a reset attempt budget.
                    if (payStatus.equals("2")) {
                        PayLoadingDialog.dismissDialog();
                    } else if (payStatus.equals("1") || payStatus.equals("3")) {
                        sendQueryResultDelay3Sec();
                    } else {
                        attemptCount = 10;
                        completeUploadInfo();
                        LoadingDialog.dismissDialog();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    PayLoadingDialog.dismissDialog();
                }
                LogUtils.d(LotteryDataUploadActivity.this.TAG, "content ======== " + content);
            }

            @Override
            public void failure() {
                super.failure();
                // A failed SDK call opens the result screen with status "0" and no server query.
                payStatus = "0";
                completeUploadInfo();
            }
        });
    }

    /**
     * Asks the server for the final status using the orderNo and prePayId stored earlier.
     * onSuccess case 4 or onFailure decides whether to poll again.
     */
    private void getPayResult() {
        Map<String, String> requestParamsMap = MyApplication.getmParamMap();
        requestParamsMap.put("orderNo", orderNo);
        requestParamsMap.put("prePayId", prePayId);
        NetWork.postRetrofit(this, TAG, "api/app/epv-payment/finance/pay/getPayResult", requestParamsMap, this);
    }

    private void sendQueryRequest() {
        // Each call spends one attempt. With the budget at 10, ten queries run, and the next
        // scheduled call reaches zero. That call ends polling, reports status "0" and opens the
        // result screen.
        if (attemptCount > 0) {
            attemptCount--;
            getPayResult();
            LogUtils.d(TAG, "attemptCount === " + attemptCount);
        } else {
            attemptCount = 10;
            payStatus = "0";
            LoadingDialog.dismissDialog();
            completeUploadInfo();
            LogUtils.d(TAG, "attemptCount1 === " + attemptCount);
        }
    }

    /**
     * Schedules the next sendQueryRequest on the handler after 2000 ms. onDestroy cancels these
     * runnables.
     */
    private void sendQueryResultDelay3Sec() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                sendQueryRequest();
            }
        }, 2000);
    }

    private void initBoldFont() {
        Utils.setTextBold(textTitleBarName, true);
        Utils.setTextBold(textIdNumber, true);
        Utils.setTextBold(textBankCard, true);
        Utils.setTextBold(textCarApplication, true);
        Utils.setTextBold(btnCommit, true);
    }

    /**
     * Single exit to PaySuccessActivity. It carries the order identifiers, prePayId, identity and
     * the current payStatus, so the status must be set before this runs. It also closes the pay
     * dialog opened in the SDK callback.
     */
    private void completeUploadInfo() {
        Intent intent = new Intent(this, PaySuccessActivity.class);
        intent.putExtra("activeFlag", "2");
        intent.putExtra("promotionNo", promotionNo);
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("payNo", payNo);
        intent.putExtra("payStatus", payStatus);
        intent.putExtra("prePayId", prePayId);
        intent.putExtra("identity", identity);
        startActivity(intent);

        PayLoadingDialog.dismissDialog();
    }
}
