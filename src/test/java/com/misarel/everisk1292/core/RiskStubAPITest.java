package com.misarel.everisk1292.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.misarel.everisk1292.Agent;
import com.misarel.everisk1292.RiskTestBase;
import com.misarel.everisk1292.core.agent.Conf;
import com.misarel.everisk1292.core.loader.RiskStubApi;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

/** The public calls of RiskStubAPI (the UDID in UdidTest). */
public class RiskStubAPITest extends RiskTestBase {

    /** Without the native library, init answers false and leaves no loader or crash handler. */
    @Test
    public void initialiseAnswersFalseWithoutTheNativeLibrary() {
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        assertFalse(RiskStubAPI.initMisarelEverisk(app, "demo-key"));
        // the loader's init stops at the crash handler, which only the native library hands out
        assertFalse(RiskStubApi.init(app));
        assertNull(RiskStubApi.getInstance());
        assertNull(Agent.getContext());
        assertSame(before, Thread.getDefaultUncaughtExceptionHandler());
    }

    /** Business URLs are trimmed, plugin URLs get "/plugin/"; each call replaces its list. */
    @Test
    public void configuresBusinessAndPluginUrls() {
        assertTrue(RiskStubAPI.setEveriskBusinessURL(new String[]{" https://risk.example/biz "}));
        assertTrue(RiskStubAPI.setEveriskPluginURL(new String[]{"https://old.example"}));
        assertTrue(RiskStubAPI.setEveriskPluginURL(new String[]{"https://a.example", " https://b.example/ "}));
        assertEquals(Arrays.asList("https://risk.example/biz"), Conf.businessURL);
        assertEquals(Arrays.asList("https://a.example/plugin/", "https://b.example//plugin/"), Conf.urlList);
        // the locks keep the loader's configuration from adding its own addresses
        assertTrue(RiskStubAPI.lockSetBusinessURL && RiskStubAPI.lockSetPluginURL);
        assertFalse(RiskStubAPI.addEveriskUrl("https://edap.example", 1));
        assertFalse(RiskStubAPI.addPluginUrl("https://plugin.example", 2));
    }

    /** The deprecated extra user data go to the native library, which is not there. */
    @Test
    public void extraUserDataIsNotTakenWithoutTheNativeLibrary() throws Exception {
        assertFalse(RiskStubAPI.addExtraUserData("level", (Object) 3));
        assertFalse(RiskStubAPI.addExtraUserData("city", "长春"));
        assertFalse(RiskStubAPI.addExtraUserData(new JSONObject().put("vip", true)));
        assertTrue(RiskStubAPI.userExtraDataMaps.isEmpty());
    }

    /** The UDID result is built on the calling thread and handed to the callback on the main thread. */
    @Test
    public void udidResultReachesTheCallbackOnTheMainThread() throws Exception {
        loaderStarted();
        Object[] got = new Object[3];
        CallBack callBack = (type, obj) -> {
            got[0] = type;
            got[1] = obj;
            got[2] = Looper.myLooper() == Looper.getMainLooper();
        };
        // registering is native (not there); the task it would run for Type.UDID is Java
        assertFalse(RiskStubAPI.registerService(callBack, Type.UDID));
        Thread worker = new Thread(new UdidCallbackTask(callBack, Type.UDID));
        worker.start();
        worker.join();
        waitFor(() -> got[0] != null);
        assertEquals(Type.UDID, got[0]);
        assertEquals(36, ((JSONObject) got[1]).getString("UDID").length());
        assertEquals(true, got[2]);
    }

    /** The permissions not yet granted are requested with 892746; the answer is always true. */
    @Test
    public void requestsTheMissingPermissions() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        assertTrue(RiskStubAPI.initEveriskPermission(activity));
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(892746, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.GET_TASKS}, request.requestedPermissions);
        // the variant with a startup scene is native
        assertFalse(RiskStubAPI.initEveriskPermission(activity, true));
    }

    /** The window's decor view is hidden from accessibility services, and its children with it. */
    @Test
    public void hidesTheWindowFromAccessibilityServices() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View child = new View(activity);
        child.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(child);
        RiskStubAPI.disableAccessibilityService(activity.getWindow());
        assertEquals(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS, activity.getWindow().getDecorView().getImportantForAccessibility());
        assertFalse(child.isImportantForAccessibility());
    }
}
