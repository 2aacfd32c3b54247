// Stand-in for RxEasyHttp 2.1.5 (com.zhouyou:rxeasyhttp, not served by Maven Central): only the
// members this app calls, written from the app's calls.
package com.zhouyou.http.body;

/** Upload progress of a file part, told on the main thread. */
public abstract class UIProgressResponseCallBack {
    public abstract void onUIResponseProgress(long bytesRead, long contentLength, boolean done);
}
