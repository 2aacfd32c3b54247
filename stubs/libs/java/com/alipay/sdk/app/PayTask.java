// Stand-in for the Alipay SDK (com.alipay.sdk:alipaysdk-android, not served by Maven Central):
// only the members this app calls, written from the app's calls. Billing: no payment is ever
// made here; every payment ends as cancelled by the user.
package com.alipay.sdk.app;

import android.app.Activity;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/** Alipay payment. Blocking, so callers run it off the main thread. */
public class PayTask {
    private static final String TAG = "PayTask";

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /**
     * Answers the result map Alipay gives when the user backs out of the cashier: resultStatus
     * "6001" (cancelled), a memo and an empty result.
     */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Log.i(TAG, "payV2 " + EnvUtils.getEnv() + " from " + activity.getClass().getSimpleName()
                + ": not paid, cancelled");
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("memo", "用户取消");
        result.put("result", "");
        return result;
    }
}
