/*
 * Background loop that first saves the current default handler into CrashHandler.defaultHandler.
 * Then, every checkInterval milliseconds, it reinstates CrashHandler.handler as the default if
 * anything else has replaced it.
 */
package com.misarel.everisk1292.core.exception;

/**
 * 异常捕获线程
 */
final class ExceptionGuardThread extends Thread {
    final CrashHandler crashHandler;

    ExceptionGuardThread(CrashHandler crashHandler) {
        this.crashHandler = crashHandler;
    }

    @Override
    public final void run() {
        crashHandler.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        // The loop never exits. Exceptions, including an interrupt during sleep, are swallowed, so
        // interrupting the thread does not stop it.
        while (true) {
            try {
                Thread.UncaughtExceptionHandler uncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
                if (crashHandler.handler != uncaughtExceptionHandler) {
                    Thread.setDefaultUncaughtExceptionHandler(crashHandler.handler);
                }
                sleep(crashHandler.checkInterval);
            } catch (Exception e) {
            }
        }
    }
}
