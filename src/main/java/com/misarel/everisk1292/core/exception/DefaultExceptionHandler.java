/*
 * Uncaught-exception handler bound to one CrashHandler; each uncaught exception is passed to
 * native code together with its thread and this handler.
 */
package com.misarel.everisk1292.core.exception;

import com.misarel.andJni.JniLib1582703099;

/**
 * 异常捕获触发
 */
final class DefaultExceptionHandler implements Thread.UncaughtExceptionHandler {
    final CrashHandler crashHandler;

    DefaultExceptionHandler(CrashHandler crashHandler) {
        this.crashHandler = crashHandler;
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable ex) {
        JniLib1582703099.cV(this, thread, ex, 13);
    }
}
