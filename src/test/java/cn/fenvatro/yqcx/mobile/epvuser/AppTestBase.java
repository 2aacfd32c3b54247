package cn.fenvatro.yqcx.mobile.epvuser;

import android.os.Looper;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.function.BooleanSupplier;

import backend.Backend;

/**
 * Tests of the app's jobs: the replacement backend runs on a free localhost port (fresh state for
 * each test) and the app's base-URL setting points at it, as RunApp does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        if (backend == null) {
            backend = new Backend().start();
        }
        System.setProperty("epvuser.baseUrl", backend.url());
    }

    @Before
    public void freshState() {
        backend.reset();
    }

    /** Runs the main looper until the condition holds (replies arrive on other threads), at most 10 s. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("condition not met within 10 s");
    }
}
