package com.misarel.everisk1292.core.loaderUtils;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Error reporting plus the small file and wait helpers the loader uses.
 */
public class ErrorReporter {
    /**
     * Seconds; HttpComm's default connect and read timeout.
     */
    public static int defaultTimeout = 30;

    /**
     * Logs the error code with its message at error level.
     */
    public static void report(int code, String message) {
        LogS.logWithLevel(Log.ERROR, new StatusInfo(code, message).toString());
    }

    /**
     * Class and method that called the method asking, e.g. the caller of RiskStubApi.init.
     */
    public static String getCallerName() {
        StackTraceElement[] stack = new Throwable().getStackTrace();
        if (stack.length < 3) {
            return "";
        }
        return stack[2].getClassName() + "." + stack[2].getMethodName();
    }

    public static void copyFile(File from, File to) throws IOException {
        InputStream in = new FileInputStream(from);
        try {
            writeToFile(in, to.getAbsolutePath());
        } finally {
            in.close();
        }
    }

    /**
     * Writes the stream to path, creating the folders; the stream is left open for the caller.
     */
    public static boolean writeToFile(InputStream in, String path) {
        OutputStream out = null;
        try {
            File file = new File(path);
            file.getParentFile().mkdirs();
            out = new FileOutputStream(file);
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            out.flush();
            return true;
        } catch (IOException e) {
            report(-100405, "write file failure:[" + path + "] " + e.getMessage());
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * Waits the given milliseconds.
     */
    public static void pause(int millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
        }
    }

    public static void sleepSeconds(int seconds) {
        pause(seconds * 1000);
    }

    /**
     * Android 9 shows a "Detected problems with API compatibility" dialog when an app reaches
     * hidden API; mark it as already shown so the loader's reflection raises none.
     */
    public static void setupForApi28() {
        try {
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            Method current = activityThread.getDeclaredMethod("currentActivityThread");
            current.setAccessible(true);
            Field shown = activityThread.getDeclaredField("mHiddenApiWarningShown");
            shown.setAccessible(true);
            shown.setBoolean(current.invoke(null), true);
        } catch (Exception e) {
        }
    }
}
