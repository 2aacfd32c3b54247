/*
 * Single-method callback that receives a result Type and its payload object.
 */
package com.misarel.everisk1292.core;

/**
 * 后台服务回调方法 写一简单的类实现该接口即可
 */
public interface CallBack {
    void onResult(Type type, Object obj);
}
