/*
 * Shows a web page or a PDF inside the app in a WebView, with a title bar whose text follows the
 * loaded page. initView configures the WebView first, then reads the URLs and the hide-title-bar
 * flag from the intent, then loads the content. That order matters because the intent step changes
 * the WebView's layout params. MyWebViewClient sends link clicks back through loadUrl so that
 * every page load carries the common headers. It also dials tel: links, shows the page title and
 * retries a failed URL once. The back key walks the WebView history before it closes the screen.
 */
package cn.fenvatro.yqcx.mobile.epvuser.webview;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.fenvatro.yqcx.mobile.epvuser.R;
import cn.fenvatro.yqcx.mobile.epvuser.base.BaseActivity;
import cn.fenvatro.yqcx.mobile.epvuser.global.MyApplication;
import cn.fenvatro.yqcx.mobile.epvuser.utils.LogUtils;
import cn.fenvatro.yqcx.mobile.epvuser.widget.WebViewWithProgress;

import com.google.gson.JsonObject;

import java.io.File;
import java.util.Map;

public class WebViewActivity extends BaseActivity {

    /**
     * Appended to MyApplication.CACHE_DIR to form the one directory used for both the database
     * path and the app cache path.
     */
    private static final String APP_CACHE_DIRNAME = "/smartcache";

    @BindView(R.id.image_title_bar_back)
    ImageView imageTitleBarBack;
    @BindView(R.id.text_title_bar_name)
    TextView textTitleBarName;

    @BindView(R.id.webview)
    WebViewWithProgress webview;

    @BindView(R.id.action_bar)
    View actionBar;

    /**
     * The real WebView inside the progress wrapper; settings, loads, history and cleanup all go
     * through this field rather than the bound wrapper.
     */
    private WebView webView;

    /**
     * When true, the next finished page clears the back history once and resets the flag, so Back
     * cannot return to earlier pages.
     */
    private boolean clearHistory = false;

    /**
     * getStringExtra returns null for a missing extra, so these can be null after
     * initDataFromIntent, not just empty.
     */
    private String strLinkUrl = "";
    private String pdfLinkUrl = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_epvuser_account_privacy_policy_web_wiew;
    }

    @Override
    protected void initView() {
        initWebView();
        initDataFromIntent();
        showCorrespondingPage();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // webView is null if setWebView never ran; child views are removed before destroy so
        // nothing stays attached to a destroyed WebView.
        if (webView != null){
            webView.removeAllViews();
            webView.destroy();
        }
    }

    @OnClick(R.id.image_title_bar_back)
    public void onViewClicked() {
        finish();
    }

    /*重写keyCode*/
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed here, so the activity's default back handling never runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            processBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 初始化webview
     */
    private void initWebView() {

        WebViewWithProgress webViewWithProgress = findViewById(R.id.webview);
        setWebView(webViewWithProgress);

    }

    private void initDataFromIntent() {

        Intent intent = getIntent();

        if (intent != null) {

            this.strLinkUrl = intent.getStringExtra("strLinkUrl");
            this.pdfLinkUrl = intent.getStringExtra("pdfLinkUrl");

            // With the title bar gone, the WebView is pushed below the status bar by a top margin.
            boolean hideAction = intent.getBooleanExtra("WEBVIEW_HIDE_ACTION", false);
            if (hideAction) {
                actionBar.setVisibility(View.GONE);

                //需要用代码设置webview距离顶部的位置
                int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
                int titlebar = -1;
                if (resourceId > 0) {
                    titlebar = getResources().getDimensionPixelSize(resourceId);
                }

                // The new params take only the width and height of the current ones, with the top
                // margin added.
                RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(webView.getLayoutParams());
                p.setMargins(0, titlebar, 0, 0);//这里设置end为0,bottom为0
                webView.setLayoutParams(p);

            }

        }
    }

    /**
     * 显示对应的界面
     */
    private void showCorrespondingPage() {

        textTitleBarName.setText("");

        if (pdfLinkUrl != null && !TextUtils.isEmpty(pdfLinkUrl)) {
            if (webView != null){
                webView.loadUrl("file:///android_asset/pdf.html?" + pdfLinkUrl);
            }
        } else {
            loadUrl(strLinkUrl);
        }

    }

    @SuppressLint("JavascriptInterface")
    private void setWebView(WebViewWithProgress webViewWithProgress) {
        webView = webViewWithProgress.getWebView();
        WebSettings webSettings = webView.getSettings();
        /* 设置支持javascript */
        webSettings.setJavaScriptEnabled(true);
        // 如果访问的页面中要与Javascript交互，则webview必须设置支持Javascript
        webSettings.setSupportZoom(true); // 支持缩放
        webSettings.setBlockNetworkImage(false); // 解决图片不显示
        webSettings.setLoadsImagesAutomatically(true); //支持自动加载图片
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true);//设置可以访问文件
        webSettings.setAllowContentAccess(true);//你可以使用该方法关闭内容访问
        webSettings.setDomStorageEnabled(true);// 开启DOM storage API 功能
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE); //设置运行时的缓存模式
        webSettings.setDatabaseEnabled(true);//设置是否启用数据库
        webSettings.setDefaultTextEncodingName("utf-8");//设置默认使用的文本编码名称
        webSettings.setBuiltInZoomControls(true);//设置是否显示缩放按钮
        webSettings.setDisplayZoomControls(true);
        webSettings.setAllowUniversalAccessFromFileURLs(false);//不允许通过file url加载的Javascript访问任意来源的内容

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE); //允许https页面加载http图片等资源，不加载http脚本
            webSettings.setUseWideViewPort(true);// 缩放至屏幕的大小
            webSettings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        }

        webView.requestFocus(); //设置在view中可用

        final String cacheDirPath = MyApplication.CACHE_DIR + APP_CACHE_DIRNAME;
        File appCacheDir = new File(cacheDirPath);
        appCacheDir.mkdir();

        webSettings.setDatabasePath(cacheDirPath);
        webSettings.setAppCachePath(cacheDirPath);//设置应用H5缓存数据的路径
        webSettings.setAppCacheEnabled(true);

        /* JavaScript调用Java方法 */
        webView.addJavascriptInterface(new WebViewCallJavaObject(this) {

        }, "App");

        webView.setWebViewClient(new MyWebViewClient());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Remote debugging of page content is turned on only when the app is built debuggable.
            WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        }

    }

    /**
     * Headers are built fresh for each load; if the WebView was never set up, the call does
     * nothing.
     */
    private void loadUrl(String url) {
        if (webView != null){
            Map<String, String> headerMap = WebViewHeaderUtils.buildHeaderMap(this);
            // 加入公共请求头
            webView.loadUrl(url, headerMap);
        }

    }

    private class MyWebViewClient extends WebViewClient {
        /**
         * Last URL that was retried; each URL that fails is retried once, but two URLs failing in
         * turn would each be retried again.
         */
        private String reloadedUrl;

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // flag is true on both branches, so the WebView never follows a link itself; other
            // URLs are reloaded via loadUrl to add the common headers.
            LogUtils.e(TAG, "跳转的url:" + url);
            boolean flag = true;
            if (url.startsWith("tel:")) {
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(url)));
                flag = true;
            } else {
                loadUrl(url);
            }
            return flag;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            LogUtils.e(TAG, "finish url:" + url);
            // Replaces the empty title set before loading with the document title of the page that
            // just finished.
            textTitleBarName.setText(view.getTitle());

            if (clearHistory) {
                clearHistory = false;
                webView.clearHistory();
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // A failed page is loaded once more; with no network a second failure ends it.
            if (!failingUrl.equals(reloadedUrl)) {
                reloadedUrl = failingUrl;
                view.loadUrl(failingUrl, WebViewHeaderUtils.buildHeaderMap(WebViewActivity.this));
            }
        }

        //证书错误时取消加载
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            handler.cancel();
        }
    }

    /**
     * Goes back one page while WebView history remains, and closes the screen only once it is
     * empty.
     */
    private void processBack() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    /**
     * Both result callbacks are empty; all loading on this screen goes through the WebView.
     */
    @Override
    public void onSuccess(String url, int result, JsonObject response, String msg) {

    }

    @Override
    public void onFailure(String path, String message) {

    }
}
