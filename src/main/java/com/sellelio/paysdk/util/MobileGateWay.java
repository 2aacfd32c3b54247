/*
 * Entry point for payments. It turns a JSON request into one of three things: a cashier WebView
 * launch, a gateway call followed by an Alipay or WeChat SDK payment, or a form POST followed by
 * an Alipay payment. Network calls go through HttpUtils on a worker thread. Alipay results return
 * through aliPayHandler or mHandler and are reported with Util.payResult, using the static context
 * saved by invokePayment. State is shared through AppConstants (callback, language flag, request
 * bean, WeChat ids) and through resultunifiedorder. invokePayment must therefore run before pay,
 * genPayReq or the handlers use context.
 */
package com.sellelio.paysdk.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.alipay.sdk.app.EnvUtils;
import com.alipay.sdk.app.PayTask;
import com.sellelio.paysdk.activity.WebViewActivity;
import com.sellelio.paysdk.application.BaseApplication;
import com.sellelio.paysdk.bean.PayResult;
import com.sellelio.paysdk.bean.ReturnBean;
import com.sellelio.paysdk.broad.MyBroadCastReceiver;
import com.sellelio.paysdk.common.AppConstants;
import com.sellelio.paysdk.inter.GetDataCallBack;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class MobileGateWay {

    /**
     * Static and overwritten by each invokePayment call, so it holds the latest caller's context
     * and is null until that method has run. pay casts it to Activity.
     */
    static Context context;

    /**
     * Filled from the WeChat payInfo JSON in the "96" branch just before genPayReq reads it.
     */
    private Map<String, String> resultunifiedorder;

    //内层交互WebView
    public void registBroad() {
        //注册广播
        IntentFilter intentFilter = new IntentFilter();
        // Only broadcasts with exactly this action reach MyBroadCastReceiver, which reads their
        // "data" extra as a URL.
        intentFilter.addAction("com.sellelio.payment.broadcast");
        MyBroadCastReceiver broadCastReceiver = new MyBroadCastReceiver();
        // Every call registers one more receiver on the application context, so after n calls a
        // matching broadcast is handled n times.
        BaseApplication.mBaseContext.registerReceiver(broadCastReceiver, intentFilter);
    }

    /**
     * Two-step flow. First it form-posts for a prepay id. On success it opens WebViewActivity with
     * a cashier JSON built from that id, the current time and url as baseUrl. On failure it only
     * logs; nothing is reported to mCallBack.
     */
    public void toProWxPay(final Activity activity, final String url, String
            paramWebView, final GetDataCallBack mCallBack) {
        AppConstants.mCallBack = mCallBack;
        AppConstants.mBackActivity = activity;
        String paramStr = paramWebView;
        // HashMap iteration order is unspecified, so the parameter order in the body is not fixed.
        Map<String, Object> map = new HashMap<>();
        map.put("operationType", "eigpay.esp.paytrans.getPrePayId");
        map.put("appId", "1800004");
        map.put("sign", "test");
        map.put("requestData", paramStr);
        StringBuffer paramBuffer = new StringBuffer();
        for (String key : map.keySet()) {
            if ("baseUrl".equals(key)) {
                continue;
            }
            paramBuffer.append(key).append("=");
            // Strings are URL-encoded directly. Any other value is serialized to JSON first and
            // then percent-encoded.
            if (map.get(key) instanceof String) {
                paramBuffer.append(URLEncoder.encode((String) map.get(key)));
            } else {
                paramBuffer.append(URLEncoder.encode(JSON.toJSONString(map.get(key))));
            }
            paramBuffer.append("&");
        }
        // Drops the trailing "&"; the map always has four entries here, so the buffer is never
        // empty.
        paramBuffer.deleteCharAt(paramBuffer.length() - 1);


        Log.e("love2", "url=" + url);
        Log.e("love2", "webviewData=" + paramBuffer.toString());
        HttpUtils.sendToServer(url, paramBuffer.toString(), false, new GetDataCallBack() {
            @Override
            public void success(String content) {
                super.success(content);
                Log.e("love2", "content=" + content);
                // Expects a JSON body whose "result" is itself JSON holding prePayId. If this
                // parsing throws, HttpUtils catches it and calls failure(), which here only logs.
                JSONObject content1 = JSON.parseObject(content);
                String result = content1.getString("result");
                JSONObject content2 = JSON.parseObject(result);
                String prepayId = content2.getString("prePayId");
                Log.e("love2", "prepayId=" + prepayId);
                // A 14-digit local timestamp running from year to seconds.
                String bizTime = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date());
                // Values are inserted as raw text, so url and prepayId must not contain characters
                // that need JSON escaping.
                String data = "{\"appId\":\"1800009\",\"baseUrl\":\"" + url + "\"," +
                        "\"operationType\":\"eigpay.esp.h5.cashier\",\"requestData\":{\"bizTime\":\"" + bizTime + "\"," +
                        "\"prePayId\":\"" + prepayId + "\",\"version\":\"1.5.0\"},\"sign\":\"test\"}";
                Intent intent = new Intent(activity, WebViewActivity.class);
                intent.putExtra("data", data);
                intent.putExtra("baseUrl", url);
                // A running WebViewActivity is finished first, so the new page replaces it instead
                // of stacking on top of it.
                if (WebViewActivity.mInstance != null) {
                    WebViewActivity.mInstance.finish();
                }
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            }

            @Override
            public void failure() {
                super.failure();
                Log.e("love2", "failure");
            }
        });
    }
    /**
     * Opens url in WebViewActivity from the application context, marked with from=wallet. NEW_TASK
     * is needed because that context is not an Activity.
     */
    public void startToPayment(String url) {
        Context context = BaseApplication.mBaseContext;
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("from", "wallet");
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Stores the callback and context, then sets LANGUAGE_FLAG and AppConstants.mReturnBean from
     * requestData. It then dispatches on operationType. The two cashier types open WebViewActivity
     * with the raw values. The app pay type posts JSON to the gateway and starts Alipay or WeChat.
     * Any other type form-posts to baseUrl and runs Alipay from tunnelReqPara. values must be a
     * JSON object containing a requestData object, or parsing throws on the caller's thread.
     */
    public void invokePayment(Context ctx, String values, GetDataCallBack callBack) {
        AppConstants.mCallBack = callBack;
        context = ctx;
        JSONObject valueJson = JSON.parseObject(values);
        String operationType = valueJson.getString("operationType");
        // The JSON is parsed again with OrderedField, so requestDataStr keeps requestData's fields
        // in the order they were received.
        JSONObject requestJson = JSON.parseObject(values, Feature.OrderedField);
        String requestDataStr = requestJson.getString("requestData");
        JSONObject dataJson = JSON.parseObject(requestDataStr);
        String language = dataJson.getString("language");
        // For example, missing gives 0, "zh_cn" gives 1, and "en" or "zh_CN" gives 2.
        if (TextUtils.isEmpty(language)) {
            AppConstants.LANGUAGE_FLAG = 0;
        } else if ("zh_cn".equals(language)) {
            AppConstants.LANGUAGE_FLAG = 1;
        } else {
            AppConstants.LANGUAGE_FLAG = 2;
        }
        // 转换参数
        ReturnBean values1 = JSON.parseObject(requestDataStr, ReturnBean.class);
        AppConstants.mReturnBean = values1;

        // The whole original JSON is passed unchanged for WebViewActivity to use.
        if ("eigpay.esp.cashier".equals(operationType) || "eigpay.esp.h5.cashier".equals(operationType)) {
            Intent it = new Intent(ctx, WebViewActivity.class);
            String data = values;
            it.putExtra("data", data);
            if (WebViewActivity.mInstance != null) {
                WebViewActivity.mInstance.finish();
            }
            it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            ctx.startActivity(it);
        } else if ("eigpay.esp.app.pay".equals(operationType)) {
            Map<String, Object> map = new HashMap<>();

            // A requestData without bankId leaves bankId null, and the equals call below then
            // throws.
            final String prepayid = JSON.parseObject(requestDataStr).getString("prePayId");
            String bankId = JSON.parseObject(requestDataStr).getString("bankId");
            String bankId2 = JSON.parseObject(requestDataStr).getString("bankId");
            if (!bankId.equals(bankId2)) {
                Toast.makeText(context, "校验支付方式不一致", Toast.LENGTH_SHORT).show();
                return;
            }

            String appId = JSON.parseObject(values).getString("appId");
            final String baseUrl = JSON.parseObject(values).getString("baseUrl");
            String[] strs = baseUrl.split("\\/");

            map.put("appId", appId);
            map.put("operationType", "backstagePay");
            JSONObject jable = new JSONObject();
            jable.put("prePayId", prepayid);
            jable.put("bankId", bankId2);
            String jsonString = jable.toJSONString();
            map.put("requestData", jsonString);

            String url = strs[0] + "//" + strs[2] + "/cashier/gateway/execute";
            // Sent as a JSON body in which requestData is an embedded JSON string, not a nested
            // object.
            String webviewData1 = JSON.toJSONString(map);
            HttpUtils.sendToServer(url, webviewData1, true, new GetDataCallBack() {
                @Override
                public void success(String content) {
                    super.success(content);
                    String result = JSON.parseObject(content).getString("result");
                    JSONObject payerInfo = JSON.parseObject(result);
                    // payTp selects the WeChat mode below. Replies whose bank is neither ALIPAY
                    // nor WECHAT do nothing and report no result.
                    String payType_2 = payerInfo.getString("payTp");
                    // toUpperCase makes the match case-insensitive, so "alipay" matches ALIPAY. A
                    // missing payBankId throws here, and through HttpUtils' catch it ends in
                    // failure() and PAY_RESULT_FAIL.
                    String payType = payerInfo.getString("payBankId").toUpperCase();
                    // 支付宝
                    if ("ALIPAY".equals(payType)) {
                        String payInfo = payerInfo.getString("payInfo");
                        String judgment_constants = payerInfo.getString("judgment_constants");
                        // "02" selects the sandbox environment; any other value, including a
                        // missing one, selects online. The environment is set before pay() starts
                        // PayTask.
                        if ("02".equals(judgment_constants)) {
                            EnvUtils.setEnv(EnvUtils.EnvEnum.SANDBOX);
                        } else {
                            EnvUtils.setEnv(EnvUtils.EnvEnum.ONLINE);
                        }
                        // When payInfo lacks the marker string, it is read as a JSON object of
                        // order parameters. These are sorted by key through the TreeMap, sign is
                        // removed, the rest is joined by buildOrderParam, and the URL-encoded sign
                        // is appended last. An empty payInfo also takes this branch.
                        if (TextUtils.isEmpty(payInfo) || !payInfo.contains("alipay-sdk-java")) {
                            TreeMap<String, String> sPara = JSON.parseObject(payInfo, TreeMap.class);
                            sPara.comparator();
                            String sign1 = sPara.get("sign");
                            sPara.remove("sign");
                            String resultPay = OrderInfoUtil2_0.buildOrderParam(sPara) +
                                    "&sign=" + URLEncoder.encode(sign1);
                            payInfo = resultPay;
                        }
                        //启动支付
                        pay(payInfo);
                        // pay() returns right after starting its thread, so bizId and txnId are
                        // updated while the Alipay screen is still open.
                        resetBizTipId(content);
                        // 微信
                    } else if ("WECHAT".equals(payType)) {
                        String param = payerInfo.getString("payInfo");
                        // A missing payTp leaves payType_2 null, this equals call throws, and the
                        // failure path reports PAY_RESULT_FAIL. Values other than "94" and "96" do
                        // nothing.
                        if (payType_2.equals("94")) {  //微信小程序支付
                            String appId = AppConstants.APP_ID;// 微信开发平台申请的appid
                            IWXAPI api = WXAPIFactory.createWXAPI(context, appId);

                            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                            String[] strs = baseUrl.split("\\/");
                            // Only the scheme and host go to the mini program, URL-encoded into
                            // the path together with the prepay id.
                            String url = strs[0] + "//" + strs[2];

                            String baseUrl1 = URLEncoder.encode(url);

                            req.userName = "YOUR_MINI_PROGRAM_ID";
                            req.path = "pages/index/index?miniProgramBaseUrl=" + baseUrl1 + "&prepayId=" + prepayid;
                            req.miniprogramType = 2;
                            api.sendReq(req);
                        } else if (payType_2.equals("96")) {
                            JSONObject object = JSON.parseObject(param);
                            // getLongValue returns 0 when timestamp is absent. A non-zero value is
                            // rewritten as a string, for example 1700000000 becomes "1700000000",
                            // so resultunifiedorder holds a String as its declared type says.
                            long timestamp = object.getLongValue("timestamp");
                            if(timestamp!=0){
                                object.put("timestamp", "" + object.getLongValue("timestamp"));
                            }
                            // Replaces the field on each reply; genPayReq reads it on the next
                            // line.
                            resultunifiedorder = JSON.parseObject(object.toJSONString(), Map.class);
                            //启动支付
                            genPayReq();
                            resetBizTipId(content);
                        }
                    }
                }

                @Override
                public void failure() {
                    super.failure();
                    Log.e("love2", "failure");
                    // Any transport error, or an exception inside success above, reports
                    // PAY_RESULT_FAIL through mHandler.
                    mHandler.sendEmptyMessage(AppConstants.PAY_RESULT_FAIL);
                }
            });
        } else {
            String baseUrl = JSON.parseObject(values).getString("baseUrl");
            HashMap<String, Object> map = JSON.parseObject(values, HashMap.class);
            StringBuffer paramBuffer = new StringBuffer();
            for (String key : map.keySet()) {
                if ("baseUrl".equals(key)) {
                    continue;
                }
                // For example, {"appId":"1","requestData":{"a":1},"baseUrl":"u"} posts appId=1 and
                // requestData=%7B%22a%22%3A1%7D, in unspecified order, to "u".
                paramBuffer.append(key).append("=");
                if (map.get(key) instanceof String) {
                    paramBuffer.append(URLEncoder.encode((String) map.get(key)));
                } else {
                    paramBuffer.append(URLEncoder.encode(JSON.toJSONString(map.get(key))));
                }
                paramBuffer.append("&");
            }
            // If values holds only baseUrl, the buffer is empty and deleteCharAt(-1) throws.
            paramBuffer.deleteCharAt(paramBuffer.length() - 1);
            HttpUtils.sendToServer(baseUrl, paramBuffer.toString(), false, new GetDataCallBack() {
                @Override
                public void success(String content) {
                    super.success(content);
                    JSONObject returnParam = JSON.parseObject(content);
                    // Expects result.tunnelReqPara to be an object; its parameters are sorted,
                    // stripped of sign and rejoined as in the Alipay branch above.
                    TreeMap<String, String> sPara = JSON.parseObject(returnParam.getJSONObject("result")
                            .getJSONObject("tunnelReqPara").toJSONString(), TreeMap.class);
                    sPara.comparator();
                    String sign = sPara.get("sign");
                    sPara.remove("sign");
                    String resultPay = OrderInfoUtil2_0.buildOrderParam(sPara) + "&sign=" + URLEncoder.encode(sign);
                    final String payParams = resultPay;
                    // payV2 blocks until Alipay finishes, so it runs on its own thread. It casts
                    // ctx to Activity, so this path needs an Activity. The mapped code goes to
                    // mHandler, not to aliPayHandler.
                    Runnable payRunnable = new Runnable() {

                        @Override
                        public void run() {
                            // 构造PayTask 对象
                            PayTask alipay = new PayTask((Activity) ctx);
                            // 调用支付接口，获取支付结果
                            Map<String, String> result = alipay.payV2(payParams, true);
                            // Overwritten by every branch below.
                            int payResult = 0;
                            PayResult payResult1 = new PayResult(result);
                            String resultStatus = payResult1.getResultStatus();
                            // 判断resultStatus 为9000则代表支付成功
                            if (TextUtils.equals(resultStatus, "9000")) {
                                payResult = AppConstants.PAY_RESULT_SUCCESS;
                                // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                            } else if (TextUtils.equals(resultStatus, "6001")) {
                                // 判断resultStatus 为“6001”则代表用户主动取消支付，需要对此结果做处理提示，
                                payResult = AppConstants.PAY_RESULT_CANCEL;
                            } else {
                                payResult = AppConstants.PAY_RESULT_FAIL;
                            }
                            mHandler.sendEmptyMessage(payResult);
                        }
                    };
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                }

                @Override
                public void failure() {
                    super.failure();
                    mHandler.sendEmptyMessage(AppConstants.PAY_RESULT_FAIL);
                }
            });
        }
    }

    /**
     * Marks messages posted by pay(). Any other what value falls to default and reports -1, which
     * is PAY_RESULT_FAIL.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * Takes a fully signed order string and runs PayTask.payV2 on a new thread. The raw result map
     * is handed to aliPayHandler for mapping and reporting.
     */
    public void pay(String values) {
        final String payInfo = values;
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // 该方法是阻塞方法，需要放在子线程中调用
                PayTask alipay = new PayTask((Activity) context);
                Map<String, String> result = alipay.payV2(payInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                aliPayHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Static Handler bound to the Looper of the thread that first initializes MobileGateWay.
     * Results from any thread are delivered there to Util.payResult with the current static
     * context.
     */
    public static Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int payResult = msg.what;
            Util.payResult(payResult, context);
        }
    };

    /**
     * Bound to the Looper of the thread that constructs this MobileGateWay, so construction needs
     * a thread with a Looper or the Handler constructor throws.
     */
    private Handler aliPayHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Starts as -1, the same value as PAY_RESULT_FAIL, which is kept for unknown message
            // types.
            int payResult = -1;
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult1 = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult1.getMemo();// 同步返回需要验证的信息
                    String resultStatus = payResult1.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        payResult = AppConstants.PAY_RESULT_SUCCESS;
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        // 判断resultStatus 为“6001”则代表用户主动取消支付，需要对此结果做处理提示，
                        payResult = AppConstants.PAY_RESULT_CANCEL;
                    } else {
                        payResult = AppConstants.PAY_RESULT_FAIL;
                    }
                    break;
                }
                default:
                    break;
            }

            payResult(payResult);
        }
    };

    /**
     * 更新bizTxnId
     *
     * @param content
     */
    private void resetBizTipId(String content) {
        // Only non-empty bizId and txnId from the response overwrite the shared bean, so missing
        // values keep the ones parsed from the request.
        ReturnBean returnBean = JSON.parseObject(content, ReturnBean.class);
        if (!TextUtils.isEmpty(returnBean.getBizId())) {
            AppConstants.mReturnBean.setBizId(returnBean.getBizId());
        }
        if (!TextUtils.isEmpty(returnBean.getTxnId())) {
            AppConstants.mReturnBean.setTxnId(returnBean.getTxnId());
        }
    }

    /**
     * Reports through the static context saved by the latest invokePayment call.
     */
    private void payResult(int result) {
        Util.payResult(result, context);
    }

    private void genPayReq() {
        // When WeChat is not installed, shows a toast and returns without reporting any result
        // code.
        if (!JudgeApplicationIsExitsUtils.isWeixinAvilible(context)) {
            Toast.makeText(context, "检测到您未安装微信！", Toast.LENGTH_SHORT).show();
            return;
        }
        PayReq req = new PayReq();
        // Overwrites the shared APP_ID and MCH_ID with values from the reply, so a later
        // mini-program launch uses this appid.
        AppConstants.APP_ID = resultunifiedorder.get("appid");
        IWXAPI api = WXAPIFactory.createWXAPI(context, AppConstants.APP_ID);
        api.registerApp(AppConstants.APP_ID);
        AppConstants.MCH_ID = resultunifiedorder.get("partnerid");
        req.appId = AppConstants.APP_ID;
        req.partnerId = AppConstants.MCH_ID;
        req.prepayId = "" + resultunifiedorder.get("prepayid");
        req.packageValue = "" + resultunifiedorder.get("package");
        req.nonceStr = "" + resultunifiedorder.get("noncestr");
        req.timeStamp = "" + resultunifiedorder.get("timestamp");
        List<NameValuePair> signParams = new LinkedList<NameValuePair>();
        signParams.add(new BasicNameValuePair("appid", req.appId));
        signParams.add(new BasicNameValuePair("noncestr", req.nonceStr));
        signParams.add(new BasicNameValuePair("package", req.packageValue));
        signParams.add(new BasicNameValuePair("partnerid", req.partnerId));
        signParams.add(new BasicNameValuePair("prepayid", req.prepayId));
        signParams.add(new BasicNameValuePair("timestamp", req.timeStamp));
        // The sign comes from the server reply as-is; no signing is done on the device.
        req.sign = resultunifiedorder.get("sign");
        // 微信支付
        api.sendReq(req);
    }
}
