package com.misarel.everisk1292.core.exception;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import com.misarel.everisk1292.RiskTestBase;
import com.misarel.everisk1292.core.loader.Plugin;

import org.junit.Test;

import java.io.File;
import java.lang.reflect.Constructor;
import java.nio.file.Files;

/** Crash capture. */
public class CrashCaptureTest extends RiskTestBase {

    /** The guard keeps the SDK's handler installed, remembering the one it replaced. */
    @Test
    public void guardReinstallsTheHandler() throws Exception {
        // the handler's instance and install are native; its constructor is the SDK's
        Constructor<CrashHandler> c = CrashHandler.class.getDeclaredConstructor();
        c.setAccessible(true);
        CrashHandler crashHandler = c.newInstance();
        crashHandler.checkInterval = 10;
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        ExceptionGuardThread guard = new ExceptionGuardThread(crashHandler);
        guard.setDaemon(true);
        guard.start();
        waitFor(() -> Thread.getDefaultUncaughtExceptionHandler() == crashHandler.handler);
        assertSame(before, crashHandler.defaultHandler);
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> { });
        waitFor(() -> Thread.getDefaultUncaughtExceptionHandler() == crashHandler.handler);

        // The guard never ends: wake it into a sleep that outlasts the run, then restore the handler.
        crashHandler.checkInterval = Integer.MAX_VALUE;
        guard.interrupt();
        waitFor(() -> !guard.isInterrupted() && guard.getState() == Thread.State.TIMED_WAITING);
        Thread.setDefaultUncaughtExceptionHandler(before);
    }

    /**
     * The crash file is opened afresh for each report. The trace text comes from the native library
     * (not there), so the earlier trace is cleared, nothing is written and the report answers false.
     */
    @Test
    public void crashFileIsReplacedOnEachReport() throws Exception {
        File home = new File(app.getFilesDir(), "home");
        home.mkdirs();
        Plugin.PLUGIN_HOME_DIR = home.getPath();
        File crashFile = new File(home, "everisk_jcrash.txt");
        Files.write(crashFile.toPath(), "an earlier trace".getBytes());
        assertFalse(new FileCrashReporter().report(new IllegalStateException("boom")));
        assertEquals(0, crashFile.length());
    }
}
