package cn.fenvatro.yqcx.mobile.epvuser.utils;

import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.os.Process;

import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowProcess;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import cn.fenvatro.yqcx.mobile.epvuser.AppTestBase;
import cn.fenvatro.yqcx.mobile.epvuser.global.MyApplication;

public class CrashHandlerUtilsTest extends AppTestBase {

    /** A crash on any thread is written with the app's version to the cache folder's crash log, then the app ends. */
    @Test
    public void crashIsLoggedToFileAndEndsTheApp() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Thread worker = new Thread(() -> {
            throw new IllegalStateException("boom");
        });
        worker.start();
        worker.join();

        String log = new String(Files.readAllBytes(new File(MyApplication.CACHE_DIR, "crashHandler.txt").toPath()),
                StandardCharsets.UTF_8);
        assertTrue(log.contains("versionName=1.0.0"));
        assertTrue(log.contains("java.lang.IllegalStateException: boom"));
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
