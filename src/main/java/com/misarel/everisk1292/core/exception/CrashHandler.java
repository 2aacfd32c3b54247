/*
 * Holds the state for Java crash capture: the saved default handler, the replacement
 * DefaultExceptionHandler, an optional CrashReporter and the polling interval. getInstance,
 * install and handleException pass their work to native code.
 */
package com.misarel.everisk1292.core.exception;

import com.misarel.andJni.JniLib1582703099;

/**
 * JAVA 异常捕获实现类
 */
public final class CrashHandler {
    private static CrashHandler instance;
    /**
     * Interval in milliseconds between ExceptionGuardThread checks: 1000 * 60 = 60000, one minute.
     */
    public int checkInterval = 1000 * 60;
    Thread.UncaughtExceptionHandler defaultHandler = null;
    DefaultExceptionHandler handler = new DefaultExceptionHandler(this);
    private CrashReporter reporter = null;
    private boolean started = false;
    private static String tag = "Controller1292 -UncaughtException";

    /**
     * Singleton
     */
    private CrashHandler() {
    }

    public static final synchronized CrashHandler getInstance() {
        return (CrashHandler) JniLib1582703099.cL(11);
    }


    /**
     * 异常触发 hook
     */
    public static void handleException(Throwable ex) {
        JniLib1582703099.cV(ex, 12);
    }

    /**
     * 自定义异常捕获
     */
    public final synchronized void install() {
        JniLib1582703099.cV(this, 10);
    }

}
