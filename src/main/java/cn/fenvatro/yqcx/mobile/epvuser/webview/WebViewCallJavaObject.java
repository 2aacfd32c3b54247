/*
 * Lets scripts in a web page read the stored access token, close the hosting activity, log out,
 * and start paying for an order. payOrder asks the server for an advance order, and onSuccess
 * passes the returned data to the payment SDK in pay. The SDK's answer either ends the flow or
 * starts polling getPayResult every two seconds, limited by attemptCount. The flow ends by opening
 * PaySuccessActivity with the shared orderNo, prePayId and payStatus fields. This object is the
 * network callback for both server requests and tells them apart by path.
 */
package cn.fenvatro.yqcx.mobile.epvuser.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.webkit.JavascriptInterface;

import cn.fenvatro.yqcx.mobile.epvuser.account.activity.LoginActivity;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.activity.PaySuccessActivity;
import cn.fenvatro.yqcx.mobile.epvuser.global.MyApplication;
import cn.fenvatro.yqcx.mobile.epvuser.global.UIHelperUtils;
import cn.fenvatro.yqcx.mobile.epvuser.retrofit.CallbackListener;
import cn.fenvatro.yqcx.mobile.epvuser.retrofit.NetWork;
import cn.fenvatro.yqcx.mobile.epvuser.utils.GsonUtils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.LogUtils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.SpUtils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.ToastUtils;
import cn.fenvatro.yqcx.mobile.epvuser.widget.dialog.LoadingDialog;
import cn.fenvatro.yqcx.mobile.epvuser.widget.dialog.PayLoadingDialog;

import com.google.gson.JsonObject;
import com.sellelio.paysdk.inter.GetDataCallBack;
import com.sellelio.paysdk.util.MobileGateWay;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class WebViewCallJavaObject implements CallbackListener {

    private Context mContext;
    /**
     * Status codes: 1 success, 2 failure, 3 processing, 4 cancelled in the SDK, 0 anything else.
     * The value is passed on to PaySuccessActivity.
     */
    private String payStatus = "0";
    private String orderNo = "";
    private String payNo = "";
    private String prePayId = "";
    public String TAG = getClass().getSimpleName();

    public WebViewCallJavaObject(Context context) {
        this.mContext = context;
    }

    /**
     * Returns the stored access token, or an empty string when none is stored.
     */
    @JavascriptInterface
    public String getToken() {

        String token = SpUtils.get("Access-Token", "");
        return token;
    }

    @JavascriptInterface
    public void quit() {
        // Only an Activity context can be finished; with any other context the call does nothing.
        if (mContext instanceof Activity) {
            ((Activity) mContext).finish();
        }
    }

    @JavascriptInterface
    public void logout() {
        Map<String, String> mParamMap = MyApplication.getmParamMap();
        // On result 0 it opens the login screen and then calls UIHelperUtils.logOutApp. A non-zero
        // result or a failed request does nothing.
        NetWork.postRetrofit(mContext, TAG, "api/app/v1/logout", mParamMap, new CallbackListener() {
            @Override
            public void onSuccess(String url, int result, JsonObject response, String msg) {
                if (result == 0) {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                    UIHelperUtils.logOutApp();
                }
            }

            @Override
            public void onFailure(String path, String message) {

            }
        });
    }

    @JavascriptInterface
    public void payOrder(String order) {

        // orderNo is kept for the later result queries and for the result screen.
        orderNo = order;
        Map<String, String> mParamMap = MyApplication.getmParamMap();
        mParamMap.put("orderNo", order);
        mParamMap.put("mac", "A0-88-B4-B2-A0-55");
        // The reply comes back to this object's onSuccess or onFailure and is matched by its path
        // string.
        NetWork.getRetrofit(mContext, TAG, "api/app/epv-payment/finance/pay/getAdvanceOrderRequest", mParamMap, this);

    }

    @Override
    public void onSuccess(String path, int result, JsonObject response, String msg) {
        // Paths other than the two handled here are ignored.
        switch (path){
            case "api/app/epv-payment/finance/pay/getAdvanceOrderRequest":
                LoadingDialog.dismissDialog();
                if (result == 0) {
                    JsonObject jsonObject = response.getAsJsonObject("data");
                    jsonObject.addProperty("appId", "YOUR_WECHAT_APP_ID");
                    // This throws if data or requestData is missing. prePayId is sent with every
                    // later getPayResult query.
                    prePayId = jsonObject.getAsJsonObject("requestData").get("prePayId").getAsString();
                    String orderInfo = GsonUtils.getGsonString(jsonObject);
                    LogUtils.d(TAG, "orderInfo ======== " + orderInfo);

                    if (orderInfo != null){

                        pay(orderInfo);
                    }
                } else {
                    ToastUtils.showShort(msg);
                }
                break;
            case "api/app/epv-payment/finance/pay/getPayResult":
                if (result == 0) {
                    String data1 = response.get("data").getAsString();
                    // Maps the server's text for success, processing and failure to payStatus 1, 3
                    // and 2. Any other text, or a non-zero result, gives 0.
                    switch (data1) {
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
                    payStatus = "0";
                }
                // Only a final success or failure ends polling and opens the result screen;
                // resetting attemptCount to 10 readies it for the next payment. Both the
                // processing and the unknown status query again.
                if (payStatus.equals("1") || payStatus.equals("2")){

                    attemptCount = 10;
                    completeUploadInfo();
                    LoadingDialog.dismissDialog();
                } else if (payStatus.equals("3")){

                    sendQueryResultDelay3Sec();
                } else {

                    sendQueryResultDelay3Sec();
                }
                break;
        }
    }

    private void pay(String orderInfo){

        MobileGateWay mobileGateWay = new MobileGateWay();
        // The SDK calls success with a JSON string that holds returnCode, or it calls failure.
        mobileGateWay.invokePayment(mContext, orderInfo, new GetDataCallBack() {

            @Override
            public void success(String content) {
                super.success(content);
                try {

                    // The progress dialog is shown before parsing, so it stays up while the status
                    // is confirmed with the server.
                    PayLoadingDialog.show(mContext);
                    JSONObject jsonObj1 = new JSONObject(content);

                    String returnCode = jsonObj1.get("returnCode").toString();
                    LogUtils.d(TAG, "returnCode *** " + returnCode);
                    // Maps returnCode 0000 to 1, 6310 to 2, 0009 to 3, 0001 to 4, and anything
                    // else to 0.
                    switch (returnCode) {

                        case "0000":
                            payStatus = "1";
                            break;
                        case "6310":
                            payStatus = "2";
                            break;
                        case "0009":
                            payStatus = "3";
                            break;
                        case "0001":
                            payStatus = "4";
                            break;
                        default:
                            payStatus = "0";
                            break;
                    }
                    // A failure only closes the dialog and opens no result screen. Success and
                    // pending both go to server polling, so the server's answer decides the final
                    // status.
                    if (payStatus.equals("2")){//支付失败

                        PayLoadingDialog.dismissDialog();
                    } else if (payStatus.equals("1")){
                        sendQueryResultDelay3Sec();
                    } else if (payStatus.equals("3")){

                        sendQueryResultDelay3Sec();
                    } else if (payStatus.equals("4")){//wxpay 手动取消

                        // A cancel closes both dialogs and opens no result screen.
                        attemptCount = 10;
                        LoadingDialog.dismissDialog();
                        PayLoadingDialog.dismissDialog();

                    } else {

                        // An unknown code opens the result screen with status 0.
                        attemptCount = 10;
                        completeUploadInfo();
                        LoadingDialog.dismissDialog();
                    }

                } catch (JSONException e) {
                    // If the content cannot be parsed, the progress dialog closes and payStatus
                    // keeps its earlier value.
                    e.printStackTrace();
                    PayLoadingDialog.dismissDialog();
                }
                LogUtils.d(TAG, "content ======== " + content);
            }

            @Override
            public void failure() {
                super.failure();
                // A failure reported by the SDK opens the result screen with status 0.
                payStatus = "0";
                completeUploadInfo();
            }
        });
    }

    /**
     * Created with the constructing thread's Looper, so the delayed queries run on that thread.
     */
    private Handler handler = new Handler();
    /**
     * Counts the result queries left; ten queries at 2000 ms apart limit polling to about 20
     * seconds.
     */
    private int attemptCount = 10;

    private void sendQueryResultDelay3Sec() {

        // Posts sendQueryRequest after 2000 ms.
        handler.postDelayed(this::sendQueryRequest, 2000L);
    }

    private void sendQueryRequest() {

        // Starting from 10, it sends ten queries. The eleventh call finds 0, resets the counter
        // and opens the result screen with status 0.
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

    private void getPayResult() {
        Map<String, String> mParamMap = MyApplication.getmParamMap();
        mParamMap.put("orderNo", orderNo);
        mParamMap.put("prePayId", prePayId);
        // orderNo and prePayId are put into the map from MyApplication.getmParamMap. The reply
        // returns to onSuccess under the getPayResult path.
        NetWork.postRetrofit(mContext, TAG, "api/app/epv-payment/finance/pay/getPayResult", mParamMap, this);
    }

    private void completeUploadInfo() {

        // Passes the outcome to PaySuccessActivity. activeFlag and promotionNo are fixed at "0"
        // and empty here, and identity falls back to "2" when nothing is stored.
        Intent intent = new Intent(mContext, PaySuccessActivity.class);
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("activeFlag", "0");
        intent.putExtra("promotionNo", "");
        intent.putExtra("payNo", payNo);
        intent.putExtra("payStatus", payStatus);
        intent.putExtra("prePayId", prePayId);
        intent.putExtra("identity", (String) SpUtils.get("identity", "2"));
        mContext.startActivity(intent);
        PayLoadingDialog.dismissDialog();
    }

    @Override
    public void onFailure(String path, String message) {
        // A failed result query is retried on the same schedule and counts against attemptCount.
        // Any other failed request just closes the loading dialog.
        if ("api/app/epv-payment/finance/pay/getPayResult".equals(path)) {
            sendQueryResultDelay3Sec();
        } else {
            LoadingDialog.dismissDialog();
        }
    }
}
