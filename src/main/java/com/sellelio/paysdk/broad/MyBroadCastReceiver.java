/*
 * Turns a broadcast whose "data" extra holds a URL into a fresh WebViewActivity for that URL.
 * Before starting it, the URL's part before any query string goes into AppConstants.mBaseUrl, and
 * any running WebViewActivity instance is finished.
 */
package com.sellelio.paysdk.broad;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sellelio.paysdk.activity.WebViewActivity;
import com.sellelio.paysdk.common.AppConstants;

public class MyBroadCastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String ret = intent.getStringExtra("data");
        // A broadcast without the "data" extra is ignored: no activity starts and mBaseUrl keeps
        // its previous value.
        if (ret == null) {
            return;
        }
        Intent it = new Intent(context, WebViewActivity.class);
        it.putExtra("url", ret);
        int queryIndex = ret.indexOf("?");
        // For example "a/b?x=1" gives "a/b", and a string with no "?" is kept whole.
        String baseUrl = queryIndex >= 0 ? ret.substring(0, queryIndex) : ret;
        AppConstants.mBaseUrl=baseUrl;
        if (WebViewActivity.mInstance != null) {
            WebViewActivity.mInstance.finish();
        }
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK.
        it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(it);
    }
}
