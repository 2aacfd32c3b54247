/*
 * Main-thread half of the UDID callback: hands the JSON built by UdidCallbackTask to that task's
 * CallBack, tagged with the task's Type.
 */
package com.misarel.everisk1292.core;

import org.json.JSONObject;

/**
 * 回调结果定义类
 */
final class UdidResultTask implements Runnable {
    final UdidCallbackTask task;
    final JSONObject result;

    /**
     * 构造函数
     *
     * @param value 回调方法
     * @param json  回调结果
     */
    UdidResultTask(UdidCallbackTask value, JSONObject json) {
        task = value;
        result = json;
    }

    /**
     * 回调线程执行方法
     */
    @Override
    public final void run() {
        task.callBack.onResult(task.type, result);
    }
}
