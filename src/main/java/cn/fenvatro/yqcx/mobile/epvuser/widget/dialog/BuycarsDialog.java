/*
 * Shows an agreement page in a WebView inside a dialog that is as wide as the screen and two
 * thirds of its height, with a disagree button that dismisses and an agree button that calls the
 * AgreeClickListener. The constructor builds everything: it sets the layout and window size,
 * configures the web settings and the JavaScript bridge, and starts the first load of POLICY_URL.
 * Every load, including in-page navigation, goes through loadUrl, which exposes the "App" bridge
 * only to https pages on the POLICY_URL or FALLBACK_URL hosts. The static show and dismissDialog
 * methods keep at most one showing instance in loadDialog, and dismiss() clears that slot when it
 * holds this instance.
 */
package cn.fenvatro.yqcx.mobile.epvuser.widget.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import cn.fenvatro.yqcx.mobile.epvuser.R;
import cn.fenvatro.yqcx.mobile.epvuser.global.MyApplication;
import cn.fenvatro.yqcx.mobile.epvuser.utils.LogUtils;
import cn.fenvatro.yqcx.mobile.epvuser.webview.WebViewCallJavaObject;
import cn.fenvatro.yqcx.mobile.epvuser.webview.WebViewHeaderUtils;
import cn.fenvatro.yqcx.mobile.epvuser.widget.WebViewWithProgress;

import java.io.File;

/**
 * 显示协议页面的弹框（同意 / 不同意）
 */
public class BuycarsDialog extends Dialog {
    /**
     * dialog是否可以取消
     */
    private boolean mCancelable;
    /**
     * Appended to MyApplication.CACHE_DIR to form the directory used for the WebView database and
     * app cache.
     */
    private static final String APP_CACAHE_DIRNAME = "/smartcache";
    private static final String POLICY_URL = "https://files.example/yuangonggou/policy.html";
    private static final String FALLBACK_URL = "https://dev.example/protocol/purchase/index.html";
    /**
     * Name under which the WebViewCallJavaObject bridge is visible to page scripts, for example as
     * window.App.
     */
    private static final String JS_INTERFACE_NAME = "App";
    private WebView webView;
    private WebViewCallJavaObject javaObject;
    private Activity context;
    private boolean clearHistory = false;

    public interface AgreeClickListener {
        void agree();
    }

    /**
     * One shared instance lets the static show() refuse to stack a second dialog while one is
     * showing. It keeps the Activity referenced until the dialog is dismissed or dismissDialog clears it.
     */
    private static BuycarsDialog loadDialog;
    private AgreeClickListener agreeClickListener;
    private static final String TAG = "BuycarsDialog";

    /**
     * The fields are assigned before initView because initView runs inside the constructor and
     * reads mCancelable and the listener.
     */
    public BuycarsDialog(Activity context, int theme,boolean cancelable , AgreeClickListener agreeClickListener) {
        super(context, theme);
        mCancelable = cancelable;
        this.agreeClickListener = agreeClickListener;
        this.context = context;
        initView();
    }

    /**
     * Uses the R.style.BuycarsDialog theme.
     */
    public BuycarsDialog(Activity context,boolean cancelable ,AgreeClickListener agreeClickListener) {
        this(context, R.style.BuycarsDialog, cancelable,agreeClickListener);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The identity check keeps a dismissed, separately built dialog from clearing the slot
        // held by the shared instance.
        if (loadDialog == this) {
            loadDialog = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key never reaches super.onKeyDown; it cancels the dialog only when cancelable
        // is true.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mCancelable) {
                cancel();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initView() {
        setContentView(R.layout.dialog_epvuser_widget_buycars);
        WindowManager m = getWindow().getWindowManager();
        // Example: on a display reported as 1080 by 2340, the window becomes 1080 wide and 2340 *
        // 2 / 3 = 1560 high; the multiplication runs before the integer division.
        int width = m.getDefaultDisplay().getWidth();
        int height = m.getDefaultDisplay().getHeight();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = width;
        lp.height =  height * 2/3;
        getWindow().setAttributes(lp);
        // Applied here so it matches mCancelable; the back key itself is handled by onKeyDown.
        setCancelable(mCancelable);
        TextView disagreeTV = findViewById(R.id.text_disagree);
        TextView agreeTV = findViewById(R.id.text_agree);
        disagreeTV.setOnClickListener(view -> {
            // Disagreeing closes the dialog without notifying the listener.
            dismiss();
        });
        agreeTV.setOnClickListener(view -> {
            // Agreeing does not dismiss the dialog, so the listener has to close it if that is
            // wanted.
            if(agreeClickListener!=null){
                agreeClickListener.agree();
            }
        });
        // Must come before the first load, because loadUrl does nothing while webView is still
        // null.
        initWebView();
        //加载指定页面
        showCorrespondingPage();
    }

    /**
     * 加载自定义页面
     */
    private void showCorrespondingPage() {
        loadUrl(POLICY_URL);
    }

    /**
     * 加载WebView
     */
    private void initWebView() {
        WebViewWithProgress mWebViewWithProgress = (WebViewWithProgress) this.findViewById(R.id.webview);
        setWebView(mWebViewWithProgress);
    }


    @SuppressLint("SetJavaScriptEnabled")
    private void setWebView(WebViewWithProgress webViewWithProgress) {
        // The actual WebView sits inside the progress wrapper, and every setting and load targets
        // that inner view.
        this.webView = webViewWithProgress.getWebView();
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);// 支持js
        webSettings.setSupportZoom(true);// 支持缩放
        webSettings.setBlockNetworkImage(false);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setDomStorageEnabled(true);
        // With LOAD_NO_CACHE, each page load ignores the HTTP cache and fetches from the network.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        // Mixed-content mode and the wide viewport settings are applied only on API 21 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(
                    WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            //支持内容重新布局
            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);
        }
        webView.requestFocus();
        // 缓存
        String appCachePath = MyApplication.CACHE_DIR
                + APP_CACAHE_DIRNAME;
        File file = new File(appCachePath);
        // mkdir creates only the last path segment, and its result is ignored, so an existing
        // directory is reused without error.
        file.mkdir();
        webSettings.setDatabasePath(appCachePath);
        webSettings.setAppCachePath(appCachePath);
        webSettings.setAppCacheEnabled(true);

        javaObject = new WebViewCallJavaObject(context) {
        };
        // Registered before the first load; loadUrl then adds or removes the bridge again for each
        // URL.
        webView.addJavascriptInterface(javaObject, JS_INTERFACE_NAME);

        webView.setWebViewClient(new MyWebViewClient());
    }

    private class MyWebViewClient extends WebViewClient {
        //重定向
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LogUtils.e(TAG, "跳转的url:" + url);
            if (url.startsWith("tel://")) {
                return true;
            } else {
                loadUrl(url);
            }
            return true;
        }

        // 访问完成后执行
        @Override
        public void onPageFinished(WebView view, String url) {
            LogUtils.e(TAG, "finish url:" + url);
            if (clearHistory) {
                clearHistory = false;
                webView.clearHistory();
            }
        }

        //加载错误时显示备用页面
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Any reported load error switches to the fallback page. If the fallback itself fails,
            // it is not reloaded.
            if (!FALLBACK_URL.equals(failingUrl)) {
                loadUrl(FALLBACK_URL);
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any certificate error cancels the load, so the page is not shown.
            handler.cancel();
        }
    }

    /**
     * 加载 URL
     */
    private void loadUrl(String url) {
        // Before initWebView has run, the call is ignored.
        if (webView != null) {
            if (isOwnPage(url)) {
                webView.addJavascriptInterface(javaObject, JS_INTERFACE_NAME);
            } else {
                webView.removeJavascriptInterface(JS_INTERFACE_NAME);
            }
            // Each load sends the header map built by WebViewHeaderUtils for this Activity.
            webView.loadUrl(url, WebViewHeaderUtils.buildHeaderMap(context));
        }
    }

    /**
     * Requires the https scheme and a host equal, ignoring case, to the POLICY_URL or FALLBACK_URL
     * host. The same host over http returns false, and a URL without a host returns false. Since
     * getHost excludes the port, a different port on a matching host still passes.
     */
    private static boolean isOwnPage(String url) {
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        return "https".equalsIgnoreCase(uri.getScheme()) && host != null
                && (host.equalsIgnoreCase(Uri.parse(POLICY_URL).getHost())
                || host.equalsIgnoreCase(Uri.parse(FALLBACK_URL).getHost()));
    }

    /**
     * 显示Dialog
     *
     * @param context
     */
    public static void show(Activity context, AgreeClickListener agreeClickListener) {
        // Both public overloads pass cancelable as false, so the back key never closes a dialog
        // opened through them.
        show(context, null, false, agreeClickListener);
    }

    /**
     * 显示Dialog
     *
     * @param context
     * @param message
     */
    public static void show(Activity context, String message, AgreeClickListener agreeClickListener) {
        show(context, message, false, agreeClickListener);
    }

    /**
     * 显示Dialog
     *
     * @param context    -- 上下文
     * @param message    -- 提示文字
     * @param cancelable -- 是否可以取消
     */
    private static void show(Activity context, String message, boolean cancelable, AgreeClickListener agreeClickListener) {
        // Nothing is shown for a null or finishing Activity.
        if (context == null) {
            return;
        }
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        // A call made while a dialog is already showing is ignored, and its listener is dropped.
        if (loadDialog != null && loadDialog.isShowing()) {
            return;
        }
        loadDialog = new BuycarsDialog(context, cancelable, agreeClickListener);
        // On a platform Dialog, enabling cancel-on-outside-touch also makes it cancelable, so
        // tapping outside closes this dialog while the back key still does not, because onKeyDown
        // reads mCancelable.
        loadDialog.setCanceledOnTouchOutside(true);
        loadDialog.show();

    }
    /**
     * If the host Activity is finishing, the reference is dropped without calling dismiss;
     * otherwise the showing dialog is dismissed and the slot cleared.
     */
    public static void dismissDialog() {
        if (loadDialog != null && loadDialog.isShowing()) {
            Context loadContext = loadDialog.getContext();
            if (loadContext instanceof Activity) {
                if (((Activity) loadContext).isFinishing()) {
                    loadDialog = null;
                    return;
                }
            }
            if(loadDialog.isShowing()) {
                loadDialog.dismiss();
                loadDialog = null;
            }
        }
    }
}
