package com.sellelio.paysdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sellelio.paysdk.common.AppConstants;
import com.sellelio.paysdk.util.Util;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * 收银台页面：打开支付网关的H5收银台。
 * Extras: "data" is the whole payment JSON (its baseUrl is the cashier, the other fields are posted
 * to it as a form, as MobileGateWay posts them), or "url" is a page to open as it is. Leaving the
 * page without a result reports a cancelled payment to the caller.
 */
public class WebViewActivity extends Activity {

    public static WebViewActivity mInstance;

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mInstance = this;
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        AppConstants.mWeb = webView;

        String data = getIntent().getStringExtra("data");
        String url = getIntent().getStringExtra("url");
        if (!TextUtils.isEmpty(data)) {
            JSONObject json = JSON.parseObject(data);
            String baseUrl = json.getString("baseUrl");
            AppConstants.mBaseUrl = baseUrl;
            StringBuilder form = new StringBuilder();
            for (Map.Entry<String, Object> entry : json.entrySet()) {
                if ("baseUrl".equals(entry.getKey())) {
                    continue;
                }
                if (form.length() > 0) {
                    form.append('&');
                }
                Object value = entry.getValue();
                form.append(entry.getKey()).append('=')
                        .append(URLEncoder.encode(value instanceof String ? (String) value : JSON.toJSONString(value)));
            }
            webView.postUrl(baseUrl, form.toString().getBytes(StandardCharsets.UTF_8));
        } else if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
            return;
        }
        // 用户离开收银台：按取消支付回传
        AppConstants.mWeb = null;
        Util.payResult(AppConstants.PAY_RESULT_CANCEL, this);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (mInstance == this) {
            mInstance = null;
        }
        if (AppConstants.mWeb == webView) {
            AppConstants.mWeb = null;
        }
        super.onDestroy();
    }
}
