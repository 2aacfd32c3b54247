// Stand-in for RxEasyHttp 2.1.5 (com.zhouyou:rxeasyhttp, not served by Maven Central): only the
// members this app calls, written from the app's calls.
package com.zhouyou.http.callback;

import com.zhouyou.http.exception.ApiException;

/**
 * Result of a request, all on the main thread: onStart when it is sent, then onSuccess followed by
 * onCompleted, or onError alone. With T = String onSuccess gets the raw body; any other T is the
 * envelope's data parsed with Gson.
 */
public abstract class CallBack<T> {
    public abstract void onStart();

    public abstract void onCompleted();

    public abstract void onError(ApiException e);

    public abstract void onSuccess(T t);
}
