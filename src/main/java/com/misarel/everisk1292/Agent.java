package com.misarel.everisk1292;

import android.content.Context;

import com.misarel.everisk1292.core.agent.Conf;
import com.misarel.everisk1292.core.loader.RiskStubApi;

/**
 * The agent side of the SDK: the application context it runs in and the suffix of its cache names.
 */
public class Agent {

    /**
     * The context the loader was initialised with, or null before RiskStubApi.init.
     */
    public static Context getContext() {
        RiskStubApi api = RiskStubApi.getInstance();
        return api == null ? null : api.appContext;
    }

    /**
     * Like the loader's own names (loader_db, configure, .RiskStub), cache names end with the app key.
     */
    public static String getCacheSuffix() {
        return Conf.getAppKey();
    }
}
