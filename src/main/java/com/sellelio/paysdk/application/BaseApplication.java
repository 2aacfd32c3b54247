package com.sellelio.paysdk.application;

import android.app.Application;
import android.content.Context;

/**
 * 支付SDK的Application：保存全局Context
 */
public class BaseApplication extends Application {

    public static Context mBaseContext;

    @Override
    public void onCreate() {
        super.onCreate();
        mBaseContext = this;
    }
}
