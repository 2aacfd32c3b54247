package com.misarel.everisk1292.core.loader;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.misarel.andJni.JniLib1582703099;
import com.misarel.everisk1292.core.agent.Conf;
import com.misarel.everisk1292.core.exception.CrashHandler;
import com.misarel.everisk1292.core.loaderUtils.ErrorCodes;
import com.misarel.everisk1292.core.loaderUtils.ErrorReporter;
import com.misarel.everisk1292.core.loaderUtils.FlagChecker;
import com.misarel.everisk1292.core.loaderUtils.LogS;
import com.misarel.everisk1292.core.loaderUtils.reflect.ReflectHelper;

/**
 * The loader behind the public RiskStubAPI (one concept under two names): callers use RiskStubAPI,
 * the fuller of the two; this class keeps the loader's instance, its context and init.
 */
public class RiskStubApi extends LogS
{
    private static volatile int initCount = 0;
    private static String callerName;
    private static RiskStubApi instance;
    public Context appContext;

    
    private RiskStubApi(final Context context) {
        this.appContext = null;
        this.appContext = context.getApplicationContext();
    }
    
    public static RiskStubApi getInstance() {
        synchronized (RiskStubApi.class) {
            synchronized (RiskStubApi.class) {}
            return RiskStubApi.instance;
        }
    }
    
    public static synchronized boolean init(final Context context) {
        try {
            // only the main process initializes the loader
            if (getProcessName(context).contains(":")) {
                return false;
            }
            ++RiskStubApi.initCount;
            final StringBuilder sb = new StringBuilder("RiskStubAPI.init called counter:[");
            sb.append(RiskStubApi.initCount);
            sb.append("].");
            if (!TextUtils.isEmpty(Conf.getAppKey())) {
                RiskStubApi.callerName = ErrorReporter.getCallerName();
                final StringBuilder sb2 = new StringBuilder("RiskStubAPI.init called caller:[");
                sb2.append(RiskStubApi.callerName);
                sb2.append("].");
            }
            if (RiskStubApi.instance != null) {
                return true;
            }
            if (context != null && context instanceof Context) {
                CrashHandler.getInstance().install();
                RiskStubApi.instance = new RiskStubApi(context);
                if (Build.VERSION.SDK_INT >= 28) {
                    ReflectHelper.setup(context);
                    ErrorReporter.setupForApi28();
                }
                try {
                    System.loadLibrary("LoaderRiskStub" + Conf.getAppKey());
                }
                catch (Exception ex2) {}
                PluginManager.myInstance().updateEnabled = !FlagChecker.checkFlag("riskd_notupdate");
                new LoaderThread().setCallback(RiskStubApi.instance).start();
                LogS.logInfo(ErrorCodes.INIT_SUCCESS);
                return true;
            }
            LogS.logInfo(ErrorCodes.INVALID_CONTEXT);
            return false;
        }
        catch (Exception ex) {
            return false;
        }
    }


    private static synchronized String getProcessName(final Context context) {
        String processName = "";
        try {
            final int myPid = android.os.Process.myPid();
            for (final ActivityManager.RunningAppProcessInfo runningAppProcessInfo : ((ActivityManager)context.getSystemService("activity")).getRunningAppProcesses()) {
                if (runningAppProcessInfo.pid == myPid) {
                    processName = runningAppProcessInfo.processName;
                    break;
                }
            }
        }
        catch (Exception ex) {}
        return processName;
    }

    public static String getVersion() {
        return (String)JniLib1582703099.cL(67);
    }
}
