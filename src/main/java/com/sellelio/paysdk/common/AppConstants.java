/*
 * Process-wide mutable state shared by the payment classes. It holds the result and error codes,
 * the request bean parsed from the latest payment call, and the callback and activity that call
 * stored. It also holds the WeChat ids, which genPayReq overwrites from the server reply.
 */
package com.sellelio.paysdk.common;

import android.app.Activity;
import android.webkit.WebView;

import com.sellelio.paysdk.bean.ReturnBean;
import com.sellelio.paysdk.inter.GetDataCallBack;

public class AppConstants {

    public final static String TAG = "RJPayLog";
    public final static int PAY_RESULT_SUCCESS = 0;
    public final static int PAY_RESULT_FAIL = -1;
    public final static int PAY_RESULT_CANCEL = -2;
    // 入参错误
    public final static int ERROR_INTENT_DATA = 1;
    public final static int ERROR_DATA = 2;
    public final static int ERROR_NET_DATA = 3;
    //其它异常
    public final static int ERROR_OTHER = 4;
    //重复支付请求
    public final static int ERROR_REPEAT = 5;
    /**
     * invokePayment replaces this with the parsed requestData, and resetBizTipId later updates
     * only its bizId and txnId.
     */
    public static ReturnBean mReturnBean = new ReturnBean();

    public static WebView mWeb;
    public static Activity mBackActivity;
    public static GetDataCallBack mSendCallBack;
    public static String mBaseUrl = "";
    /**
     * Set by toProWxPay and by invokePayment; each call replaces the callback of the previous one.
     */
    public static GetDataCallBack mCallBack;
    public static String APP_ID = "YOUR_WECHAT_APP_ID";
    public static String MCH_ID = "YOUR_MCH_ID";
    public static String API_KEY = "YOUR_API_KEY";

    /**
     * Set from requestData.language in invokePayment; the match on "zh_cn" is case-sensitive.
     */
    public static int LANGUAGE_FLAG;//0 默认 1中文，2其它语言
}
