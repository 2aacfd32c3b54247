package com.misarel.everisk1292.core.exception;

/**
 * 异常回传接口
 */
public interface CrashReporter {
    /**
     * FileCrashReporter returns true when the trace does not mention "misarel".
     */
    boolean report(Throwable ex);
}
