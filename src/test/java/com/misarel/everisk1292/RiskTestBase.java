package com.misarel.everisk1292;

import android.app.Application;
import android.content.Context;

import com.misarel.everisk1292.core.RiskStubAPI;
import com.misarel.everisk1292.core.agent.Conf;
import com.misarel.everisk1292.core.loader.LoaderThread;
import com.misarel.everisk1292.core.loader.Plugin;
import com.misarel.everisk1292.core.loader.RiskStubApi;
import com.misarel.everisk1292.core.loaderUtils.Udid;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

import cn.fenvatro.yqcx.mobile.epvuser.AppTestBase;

/**
 * Tests of the risk SDK (a library: no app class calls it, no backend answers it). Its native library
 * is a stand-in that answers null/false/0, so what only that library decides comes back neutral.
 */
public abstract class RiskTestBase extends AppTestBase {
    protected Application app;

    /** The SDK keeps its state in statics, which outlive a test: back to what a fresh process holds. */
    @Before
    public void freshSdk() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Conf.businessURL.clear();
        Conf.urlList.clear();
        RiskStubAPI.lockSetBusinessURL = false;
        RiskStubAPI.lockSetPluginURL = false;
        LoaderThread.initialized = false;
        Plugin.PLUGIN_HOME_DIR = "";
        Udid.s_udidType = "";
        set(RiskStubApi.class, "instance", null);
        set(Udid.class, "context", null);
        set(Udid.class, "uuid", null);
    }

    /**
     * What RiskStubApi.init and the loader thread leave once their native steps have run
     * (CrashHandler.getInstance, LoaderThread.run, Udid.setContext): the loader's instance on the
     * application context, Udid's context and the initialised flag.
     */
    protected void loaderStarted() throws Exception {
        Constructor<RiskStubApi> c = RiskStubApi.class.getDeclaredConstructor(Context.class);
        c.setAccessible(true);
        set(RiskStubApi.class, "instance", c.newInstance(app));
        set(Udid.class, "context", app);
        LoaderThread.initialized = true;
    }

    /** A device's cached id is gone, as in a new process (the files stay). */
    protected static void forgetUdid() throws Exception {
        set(Udid.class, "uuid", null);
    }

    private static void set(Class<?> type, String name, Object value) throws ReflectiveOperationException {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }
}
