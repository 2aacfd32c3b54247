/*
 * Runnable that builds the UDID JSON with Udid.toJson on whatever thread runs it. It then posts a
 * UdidResultTask to the main looper, so the stored CallBack receives the stored Type and the JSON
 * on the UI thread.
 */
package com.misarel.everisk1292.core;

import android.os.Handler;
import android.os.Looper;

import com.misarel.everisk1292.core.loaderUtils.Udid;

import org.json.JSONObject;

/**
 * UDID回调定义类
 */
final class UdidCallbackTask implements Runnable {
    final CallBack callBack;
    final Type type;

    /**
     * 构造函数
     *
     * @param callBack 回调接口
     * @param type     注册类型
     */
    UdidCallbackTask(CallBack callBack, Type type) {
        this.callBack = callBack;
        this.type = type;
    }

    /**
     * 回调线程执行方法
     */
    @Override
    public final void run() {
        JSONObject json = Udid.toJson();
        // A fresh main-looper Handler is created on every run, so the task can run on any
        // background thread.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new UdidResultTask(this, json));
    }
}
