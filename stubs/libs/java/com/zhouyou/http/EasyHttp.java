// Stand-in for RxEasyHttp 2.1.5 (com.zhouyou:rxeasyhttp, not served by Maven Central): only the
// members this app calls, written from the app's calls.
package com.zhouyou.http;

import android.app.Application;

import com.zhouyou.http.request.GetRequest;
import com.zhouyou.http.request.PostRequest;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

/**
 * Entry point: holds the global base URL and the shared OkHttp client, and starts requests.
 * Relative urls resolve against the base URL; a leading "/" resolves against the host root.
 */
public final class EasyHttp {
    private static final EasyHttp INSTANCE = new EasyHttp();

    private static Application context;
    private final OkHttpClient okHttpClient = new OkHttpClient();
    private HttpUrl baseUrl;

    private EasyHttp() {
    }

    /** Called once from Application.onCreate. */
    public static void init(Application app) {
        context = app;
    }

    public static EasyHttp getInstance() {
        return INSTANCE;
    }

    public EasyHttp setBaseUrl(String url) {
        baseUrl = HttpUrl.get(url);
        return this;
    }

    public static GetRequest get(String url) {
        return new GetRequest(url);
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    public static OkHttpClient getOkHttpClient() {
        return INSTANCE.okHttpClient;
    }

    /** The url resolved against the base URL (an absolute url stays as it is). */
    public static HttpUrl resolve(String url) {
        HttpUrl absolute = HttpUrl.parse(url);
        if (absolute != null) {
            return absolute;
        }
        return INSTANCE.baseUrl.resolve(url);
    }
}
