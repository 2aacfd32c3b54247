/*
 * Shows the outcome of a car purchase payment and, while it is still pending, settles it by
 * polling the server. The incoming payStatus extra picks which of the success, fail or processing
 * layouts switchPayStatus shows. The pay-now button fetches an advance order, onSuccess hands it
 * to the payment SDK in pay, and the SDK's return code either shows a result, confirms it with
 * getPayResult, or starts polling. Polling runs through showQueryDialog, a 2000 ms handler post to
 * sendQueryRequest, and onSuccess/onFailure, with payStatus and attemptCount as shared state. Any
 * result other than processing resets attemptCount to 5 and redraws the layout.
 */
package cn.fenvatro.yqcx.mobile.epvuser.buycars.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fenvatro.yqcx.mobile.epvuser.R;
import cn.fenvatro.yqcx.mobile.epvuser.base.BaseActivity;
import cn.fenvatro.yqcx.mobile.epvuser.global.MyApplication;
import cn.fenvatro.yqcx.mobile.epvuser.myorder.activity.OrderDetailsActivity;
import cn.fenvatro.yqcx.mobile.epvuser.retrofit.NetWork;
import cn.fenvatro.yqcx.mobile.epvuser.utils.GsonUtils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.LogUtils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.TimeUtils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.Utils;
import cn.fenvatro.yqcx.mobile.epvuser.widget.dialog.LoadingDialog;

import com.google.gson.JsonObject;
import com.sellelio.paysdk.inter.GetDataCallBack;
import com.sellelio.paysdk.util.MobileGateWay;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PaySuccessActivity extends BaseActivity {

    @BindView(R.id.image_title_bar_back)
    ImageView imageTitleBarBack;
    @BindView(R.id.text_title_bar_name)
    TextView textTitleBarName;
    @BindView(R.id.layout_pay_success)
    LinearLayout layoutPaySuccess;
    @BindView(R.id.layout_pay_fail)
    LinearLayout layoutPayFail;
    @BindView(R.id.layout_pay_undo)
    LinearLayout layoutPayUndo;
    @BindView(R.id.text_electricity_time)
    TextView textElectricityTime;
    @BindView(R.id.btn_order_pay_immedia)
    Button btnOrderPayImmedia;

    private String orderNo = "";
    /**
     * Payment state as a string code: "1" shows the success layout, "0" and "2" the fail layout,
     * and "3" the processing layout. When "3" comes from the SDK or the server, polling also
     * continues.
     */
    private String payStatus = "0";
    /**
     * Set from the extra and overwritten by each advance-order response; every getPayResult query
     * sends it with orderNo.
     */
    private String prePayId = "";
    private String activeFlag = "0";
    private String promotionNo = "";

    /**
     * Timers keyed by the hashCode of textElectricityTime, so setTime can find and cancel the one
     * it started before.
     */
    private SparseArray<CountDownTimer> countDownCounters;
    private CountDownTimer countDownTimer;

    //查询次数和handler
    private Handler handler = new Handler();
    /**
     * Queries left in the current polling round; sendQueryRequest counts it down and every path
     * that ends a round puts it back to 5.
     */
    private int attemptCount = 5;

    /**
     * The one polling dialog. It is kept so repeated polls reuse it instead of stacking dialogs,
     * and so a result or onDestroy can dismiss it.
     */
    private ProgressDialog progressDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_epvuser_account_pay_success;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        textTitleBarName.setText(getResources().getString(R.string.epvuser_buycars_pay_success));

        Intent intent = getIntent();
        activeFlag = intent.getStringExtra("activeFlag");
        promotionNo = intent.getStringExtra("promotionNo");
        orderNo = intent.getStringExtra("orderNo");
        // switchPayStatus switches on this value, so the extra must be present: a switch on a null
        // String throws NullPointerException.
        payStatus = intent.getStringExtra("payStatus");
        prePayId = intent.getStringExtra("prePayId");

        countDownCounters = new SparseArray<>();

        initBoldFont();

        // Draws the layout for the status passed in; an unknown code falls to default and leaves
        // the three layouts as the XML set them.
        switchPayStatus();
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.d(TAG, "");
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Hides any loading dialog when the screen leaves view so it does not outlive the window.
        LoadingDialog.dismissDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Drops pending sendQueryRequest posts, so no query or UI change runs after the activity
        // is gone.
        handler.removeCallbacksAndMessages(null);
        // Dismissing here keeps the progress dialog from outliving its window.
        dismissQueryDialog();
    }

    @Override
    public void onSuccess(String url, int code, JsonObject response, String msg) {
        LoadingDialog.dismissDialog();
        switch (url) {
            // Advance-order response: the data object, with appId added, becomes the order string
            // handed to the payment SDK.
            case "api/app/epv-payment/finance/pay/getAdvanceOrderRequest":
                if (code == 0) {
                    JsonObject data = response.getAsJsonObject("data");
                    data.addProperty("appId", "WECHAT_APP_ID_PLACEHOLDER");
                    // prePayId is stored before paying because every later getPayResult query
                    // sends it.
                    prePayId = data.getAsJsonObject("requestData").get("prePayId").getAsString();
                    String orderInfo = GsonUtils.getGsonString(data);

                    LogUtils.d(TAG, "orderInfo ======== " + orderInfo);
                    if (orderInfo != null) {
                        pay(orderInfo);
                    }
                }
                break;
            case "api/app/epv-payment/finance/pay/getPayResult":
                if (code == 0) {
                    // The data field is one of three known result strings, each mapped to a
                    // payStatus code; any other string counts as failed ("0").
                    String returnCode = response.get("data").getAsString();
                    LogUtils.d(TAG, "returnCode ### " + returnCode);
                    switch (returnCode) {
                        case "处理成功":
                            payStatus = "1";
                            break;
                        case "处理中":
                            payStatus = "3";
                            break;
                        case "处理失败":
                            payStatus = "2";
                            break;
                        default:
                            payStatus = "0";
                            break;
                    }
                } else {
                    // A non-zero code is treated as failed and ends polling, unlike a transport
                    // failure in onFailure, which retries.
                    payStatus = "0";
                }

                // Still processing: keep the dialog up and schedule the next query. attemptCount
                // is not reset, so the round keeps counting down.
                if (payStatus.equals("3")) {
                    showQueryDialog();
                    sendQueryResultDelay3Sec();
                    LogUtils.d(TAG, "attemptCount3 === " + attemptCount);
                } else {
                    dismissQueryDialog();
                    // Any final answer ends the round; resetting the budget gives a later round
                    // five queries again.
                    attemptCount = 5;
                    switchPayStatus();
                    LogUtils.d(TAG, "attemptCount4 === " + attemptCount);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onFailure(String url, String msg) {
        LoadingDialog.dismissDialog();
        // A failed result query is retried after the delay and still counts against attemptCount.
        // The advance-order request has no retry and only loses its loading dialog.
        if ("api/app/epv-payment/finance/pay/getPayResult".equals(url)) {
            showQueryDialog();
            sendQueryResultDelay3Sec();
        }
    }

    @OnClick({R.id.image_title_bar_back, R.id.btn_order_pay_immedia, R.id.btn_return_home, R.id.btn_order_detail,
            R.id.btn_return_cancel, R.id.btn_return_home_fail})
    public void onViewClicked(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.image_title_bar_back:
                // Each branch acts only when Utils.isFastClick returns true.
                if (Utils.isFastClick()) {
                    // Back goes to MainActivity carrying activeFlag and orderNo, the same as
                    // onBackPressed.
                    intent = new Intent(PaySuccessActivity.this, MainActivity.class);
                    intent.putExtra("activeFlag", activeFlag);
                    intent.putExtra("orderNo", orderNo);
                    intent.putExtra("isFirst", false);
                    startActivity(intent);
                    finish();
                }
                break;
            case R.id.btn_order_pay_immedia:
                if (Utils.isFastClick()) {
                    // Starts a new payment attempt; the response is handled in onSuccess.
                    getFinanceOrderMessage();
                }
                break;
            case R.id.btn_return_home:
            case R.id.btn_return_home_fail:
            case R.id.btn_return_cancel:
                if (Utils.isFastClick()) {
                    // The home and cancel buttons pass tagFlag 0 and no order data.
                    intent = new Intent(PaySuccessActivity.this, MainActivity.class);
                    intent.putExtra("isFirst", false);
                    intent.putExtra("tagFlag", 0);
                    startActivity(intent);
                    finish();
                }
                break;
            case R.id.btn_order_detail:
                if (Utils.isFastClick()) {
                    // Opens this order's details with activeFlag, orderNo and promotionNo, then
                    // closes this screen.
                    intent = new Intent(PaySuccessActivity.this, OrderDetailsActivity.class);
                    intent.putExtra("activeFlag", activeFlag);
                    intent.putExtra("orderNo", orderNo);
                    intent.putExtra("promotionNo", promotionNo);
                    startActivity(intent);
                    finish();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // System back behaves like the title-bar back arrow but skips the fast-click check.
        Intent intent = new Intent(PaySuccessActivity.this, MainActivity.class);
        intent.putExtra("activeFlag", activeFlag);
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("isFirst", false);
        startActivity(intent);
        finish();
    }

    /**
     * Each branch sets the title, shows exactly one of the three layouts and cancels any running
     * countdown; an unknown code changes nothing.
     */
    private void switchPayStatus() {
        switch (payStatus) {
            case "0":
            case "2":
                textTitleBarName.setText(getResources().getString(R.string.epvuser_buycars_pay_fail));
                layoutPaySuccess.setVisibility(View.GONE);
                layoutPayFail.setVisibility(View.VISIBLE);
                layoutPayUndo.setVisibility(View.GONE);

                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                break;
            case "1":
                textTitleBarName.setText(getResources().getString(R.string.epvuser_buycars_pay_success));
                layoutPaySuccess.setVisibility(View.VISIBLE);
                layoutPayFail.setVisibility(View.GONE);
                layoutPayUndo.setVisibility(View.GONE);

                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                break;
            case "3":
                textTitleBarName.setText(getResources().getString(R.string.epvuser_buycars_pay_being_processed));
                layoutPaySuccess.setVisibility(View.GONE);
                layoutPayFail.setVisibility(View.GONE);
                layoutPayUndo.setVisibility(View.VISIBLE);

                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 支付结果查询
     */
    private void getPayResult() {
        // orderNo and prePayId are added to the map from MyApplication.getmParamMap before
        // posting; the reply arrives in onSuccess or onFailure under this URL.
        Map<String, String> params = MyApplication.getmParamMap();
        params.put("orderNo", orderNo);
        params.put("prePayId", prePayId);
        NetWork.postRetrofit(PaySuccessActivity.this, TAG, "api/app/epv-payment/finance/pay/getPayResult", params, this);
    }

    /**
     * 获取订单支付信息
     */
    private void getFinanceOrderMessage() {
        Map<String, String> params = MyApplication.getmParamMap();
        params.put("orderNo", orderNo);
        params.put("mac", "00-00-5E-00-53-00");
        // Sent as a GET with a fixed mac value alongside orderNo; the reply goes through onSuccess
        // to pay.
        NetWork.getRetrofit(PaySuccessActivity.this, TAG, "api/app/epv-payment/finance/pay/getAdvanceOrderRequest", params, this);
    }

    /**
     * 电量倒计时
     */
    public void setTime(long times) {
        // Looks up the timer stored for this TextView and cancels it first, so only one countdown
        // drives the text at a time.
        countDownTimer = countDownCounters.get(textElectricityTime.hashCode());
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // For times of zero or less no new timer starts; the old one stays cancelled.
        if (times > 0) {
            // Ticks every 1000 ms, writing the remaining time formatted by TimeUtils.
            countDownTimer = new CountDownTimer(times, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    textElectricityTime.setText(TimeUtils.getCountTimeByLong(millisUntilFinished));
                }

                @Override
                public void onFinish() {
                    // When the countdown runs out, the payment is shown as failed.
                    textElectricityTime.setText(getResources().getString(R.string.epvuser_common_time_zero));
                    payStatus = "0";
                    switchPayStatus();
                }
            }.start();

            countDownCounters.put(textElectricityTime.hashCode(), countDownTimer);
        }
    }

    /**
     * 次数限制查询请求
     */
    private void sendQueryRequest() {
        // Worked round: attemptCount starts at 5, so five delayed calls each send a query (5 down
        // to 0). If all five answer processing or fail in transport, the sixth delayed call lands
        // in the else branch and shows failure.
        if (attemptCount > 0) {
            attemptCount--;
            getPayResult();
            LogUtils.d(TAG, "attemptCount === " + attemptCount);
        } else {
            // Out of attempts: reset for the next round and show the fail layout.
            attemptCount = 5;
            payStatus = "0";
            dismissQueryDialog();
            switchPayStatus();
            LogUtils.d(TAG, "attemptCount1 === " + attemptCount);
        }
    }

    /**
     * 延时2秒发起查询结果
     */
    private void sendQueryResultDelay3Sec() {
        // Waits 2000 ms before the next query; the Runnable is posted on handler, which onDestroy
        // clears.
        handler.postDelayed(() -> PaySuccessActivity.this.sendQueryRequest(), 2000);
    }

    private void showQueryDialog() {
        // A dialog cannot be shown on a finishing activity, so polling that outlives the screen
        // skips it.
        if (isFinishing()) {
            return;
        }
        if (null != progressDialog && progressDialog.isShowing()) {
            return;
        }
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.query_pay_result));
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    private void dismissQueryDialog() {
        if (null != progressDialog && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * 支付
     */
    private void pay(String orderInfo) {
        MobileGateWay mobileGateWay = new MobileGateWay();
        // The SDK reports back through success with a JSON string or through failure.
        mobileGateWay.invokePayment(this, orderInfo, new GetDataCallBack() {
            @Override
            public void success(String content) {
                super.success(content);
                try {
                    JSONObject object = new JSONObject(content);
                    String returnCode = object.get("returnCode").toString();
                    LogUtils.d(TAG, "returnCode === " + returnCode);
                    switch (returnCode) {
                        // Marks success but still confirms with getPayResult; the server answer
                        // handled in onSuccess decides the layout.
                        case "0000":
                            payStatus = "1";
                            getPayResult();
                            break;
                        case "6310":
                            payStatus = "2";
                            switchPayStatus();
                            break;
                        // These codes set processing without redrawing; the layout changes only
                        // when the polling started below ends.
                        case "0009":
                        case "0001":
                            payStatus = "3";
                            break;
                        default:
                            payStatus = "0";
                            switchPayStatus();
                            break;
                    }

                    // Only the processing codes start a polling round; every other code closes the
                    // dialog and resets the budget to 5.
                    if (payStatus.equals("3")) {
                        showQueryDialog();
                        sendQueryResultDelay3Sec();
                    } else {
                        dismissQueryDialog();
                        attemptCount = 5;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                LogUtils.d(TAG, "content ======== " + content);
            }

            @Override
            public void failure() {
                super.failure();
                // An SDK failure is shown as failed without asking the server.
                payStatus = "0";
                switchPayStatus();
            }
        });
    }

    private void initBoldFont() {
        Utils.setTextBold(textTitleBarName, true);
        Utils.setTextBold(btnOrderPayImmedia, true);
    }
}
