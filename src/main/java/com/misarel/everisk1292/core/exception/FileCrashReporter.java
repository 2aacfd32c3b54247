/*
 * Decides from the configured app key whether to save a stack trace to everisk_jcrash.txt in the
 * plugin home directory. Its return value is then computed separately, from the trace text alone.
 */
package com.misarel.everisk1292.core.exception;

import android.text.TextUtils;

import com.misarel.everisk1292.core.agent.Conf;
import com.misarel.everisk1292.core.loader.Plugin;
import com.misarel.everisk1292.core.loader.RiskStubApi;
import com.misarel.everisk1292.core.loaderUtils.LogS;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The class FileCrashReporter
 */
public final class FileCrashReporter implements CrashReporter {

    @Override
    public final boolean report(final Throwable throwable) {
        String trace = LogS.stackTraceToString(throwable);
        boolean canReport;
        FileOutputStream fos = null;
        String path = Plugin.PLUGIN_HOME_DIR + File.separator + "everisk_jcrash.txt";
        try {
            // With no app key, every trace is written to the file. With a key, only traces that
            // contain the string returned by RiskStubApi.getVersion() are written.
            if (TextUtils.isEmpty(Conf.getAppKey())) {
                canReport = true;
            } else if (!TextUtils.isEmpty(Conf.getAppKey())) {
                RiskStubApi.getInstance();
                canReport = trace.contains(RiskStubApi.getVersion());
            } else {
                canReport = false;
            }
            if (canReport) {
                File crashFile = new File(path);
                // FileOutputStream truncates an existing file, so each saved crash replaces the
                // previous one.
                fos = new FileOutputStream(crashFile);
                fos.write(trace.getBytes());
                fos.flush();
            }
        } catch (Exception e) {
            // Any failure, such as a missing directory or a write error, returns false before the
            // trace check below runs.
            return false;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                }
            }
        }
        // The result ignores whether the file was written: a trace saved to disk that also
        // contains "misarel" still returns false.
        if (trace.contains("misarel")) {
            canReport = false;
        } else {
            canReport = true;
        }
        return canReport;
    }
}
