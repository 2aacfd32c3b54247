/*
 * Static entry points for the SDK. Many methods forward their arguments to JniLib1582703099 with a
 * trailing integer constant and return its result unchanged. The URL setters write straight into
 * the Conf lists, and the permission helpers act directly on the calling Activity. The four
 * synchronized maps and mainHandler are class-wide state shared by every caller.
 */
package com.misarel.everisk1292.core;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.Window;

import androidx.core.view.ViewCompat;

import com.misarel.andJni.JniLib1582703099;
import com.misarel.everisk1292.core.agent.Conf;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * SDK的API接口定义类
 * The SDK's public surface; core.loader.RiskStubApi is the loader behind it.
 */
public class RiskStubAPI {

    /**
     * Becomes true once setEveriskBusinessURL runs; nothing in this class sets it back to false.
     */
    public static boolean lockSetBusinessURL;
    public static boolean lockSetPluginURL;

    /**
     * Collections.synchronizedMap makes single get and put calls thread-safe, but iterating one of
     * these maps needs a lock on the map itself.
     */
    public final static Map userExtraObjDataMaps = Collections.synchronizedMap(new HashMap());
    public final static Map userExtraJsonObjDataMaps = Collections.synchronizedMap(new HashMap());
    public final static Map userExtraDataMaps = Collections.synchronizedMap(new HashMap());
    public final static Map registerListener = Collections.synchronizedMap(new HashMap());
    /**
     * Bound to the main looper at class load; getMainHandler returns the native result rather than
     * this field.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * On API 23+, opens usage-access settings whenever the GET_USAGE_STATS app op is not
     * MODE_ALLOWED (0). It does not wait for the user and returns true either way.
     */
    private static boolean PermissionMisarelUsageStatsAlways(Activity ctx) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            AppOpsManager appOps = (AppOpsManager) ctx.getSystemService(Context.APP_OPS_SERVICE);
            int mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, android.os.Process.myUid(), ctx.getPackageName());
            if (mode != 0) {
                Intent launch = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
                ctx.startActivity(launch);
            }
        }
        return true;
    }

    /**
     * Runs the same check as the Always variant, gated by the EVERISK_FIRST flag in the
     * everisk_start_flag preferences, so the settings screen is offered at most once until app
     * data is cleared. The flag is cleared before the check, so the first call uses up the attempt
     * even if the op is already allowed.
     */
    private static boolean PermissionMisarelUsageStatsOnce(Activity ctx) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            SharedPreferences preferences = ctx.getSharedPreferences("everisk_start_flag", Context.MODE_PRIVATE);
            boolean flag = Boolean.valueOf(preferences.getBoolean("EVERISK_FIRST", true));
            if (flag) {
                preferences.edit().putBoolean("EVERISK_FIRST", false).apply();
                AppOpsManager appOps = (AppOpsManager) ctx.getSystemService(Context.APP_OPS_SERVICE);
                int mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, android.os.Process.myUid(), ctx.getPackageName());
                if (mode != 0) {
                    Intent launch = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
                    ctx.startActivity(launch);
                }
            }
        }
        return true;
    }


    /**
     * 设置edap地址
     *
     * @param url   edap地址
     * @param flags 环境参数
     */
    public static synchronized boolean addEveriskUrl(final String url, final int flags) {
        // The trailing constant differs per method (0 here, 4 for addPluginUrl, 1 to 3 for the
        // addExtraUserData overloads), and the native boolean is returned as is.
        return JniLib1582703099.cZ(url, flags, 0);
    }

    /**
     * 设置插件地址
     *
     * @param url     插件地址
     * @param version 插件版本
     */
    public static synchronized boolean addPluginUrl(final String url, final int version) {
        return JniLib1582703099.cZ(url, version, 4);
    }

    /**
     * 设置SDK业务接口
     *
     * @param urls 业务地址
     */
    public static synchronized boolean setEveriskBusinessURL(final String[] urls) {
        // The list is cleared before the loop, so a null element throws NullPointerException and
        // leaves only the URLs before it in Conf.businessURL.
        lockSetBusinessURL = true;
        Conf.businessURL.clear();
        for (final String url : urls) {
            // Only trimming changes the value: " host:8080 " is stored as "host:8080".
            final String localURL = String.format("%s", url.trim());
            Conf.businessURL.add(localURL);
        }
        return true;
    }

    /**
     * 设置SDK的插件检测接口, 每个地址后追加 /plugin/
     *
     * @param urls 插件检测地址
     */
    public static synchronized boolean setEveriskPluginURL(final String[] urls) {
        lockSetPluginURL = true;
        Conf.urlList.clear();
        for (final String url : urls) {
            // For example, " host:8080 " becomes "host:8080/plugin/"; an input that already ends
            // in a slash yields "//plugin/".
            final String localURL = String.format("%s/plugin/", url.trim());
            Conf.urlList.add(localURL);
        }
        return true;
    }

    /**
     * 新增属性 已过期
     *
     * @param name  字段名称
     * @param value 字段Object值
     */
    @Deprecated
    public static synchronized boolean addExtraUserData(String name, Object value) {
        return JniLib1582703099.cZ(name, value, 1);
    }

    /**
     * 新增属性 已过期使用 {@link RiskStubAPI#addExtraUserData(String, Object)}}
     *
     * @param name  字段名称
     * @param value 字段String值
     */
    @Deprecated
    public static synchronized boolean addExtraUserData(final String name, final String value) {
        return JniLib1582703099.cZ(name, value, 2);
    }

    /**
     * 新增属性 已过期使用 {@link RiskStubAPI#addExtraUserData(String, Object)}}
     *
     * @param data JSONObject
     */
    @Deprecated
    public static synchronized boolean addExtraUserData(final JSONObject data) {
        return JniLib1582703099.cZ(data, 3);
    }

    /**
     * @return udid
     */
    public static synchronized String getEveriskUdid() {
        // A non-String native result would throw ClassCastException here.
        return (String) JniLib1582703099.cL(5);
    }

    /**
     * 注册接口
     *
     * @param callBack 回调接口
     * @param type     注册类型
     * @return 是否注册成功
     */
    public synchronized static boolean registerService(CallBack callBack, Type type) {
        return JniLib1582703099.cZ(callBack, type, 9);
    }

    private static Handler getMainHandler() {
        return (Handler) JniLib1582703099.cL(6);
    }

    /**
     * @param activity Activity and listener
     * @return Permission success or not
     */
    public static boolean initEveriskPermission(final Activity activity) {
        // Passes startup 0, which skips both usage-access prompts and only requests the runtime
        // permissions. The boolean overload goes to native code instead.
        return initPermissionMisarel(activity, 0);
    }

    /**
     * @param activity Activity and listener
     * @param startup  Use scene
     * @return Permission success or not
     */
    public static boolean initEveriskPermission(final Activity activity, final boolean startup) {
        return JniLib1582703099.cZ(activity, startup, 8);
    }

    private static boolean initPermissionMisarel(Activity activity, int startup) {
        // A value of 1 prompts for usage access once per install, 2 prompts on every call, and any
        // other value never prompts.
        if (startup == 1) {
            PermissionMisarelUsageStatsOnce(activity);
        } else if (startup == 2) {
            PermissionMisarelUsageStatsAlways(activity);
        }
        String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.GET_TASKS};
        List<String> permissionList = new LinkedList<String>();
        // Below API 23 the loop is skipped entirely, nothing is requested and true is returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String permission : permissions) {
                if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED)
                    permissionList.add(permission);
            }
            if (!permissionList.isEmpty()) {
                // Only the permissions not yet granted are requested. The answer arrives later in
                // the Activity's onRequestPermissionsResult with request code 892746, and this
                // method returns true before the user responds.
                activity.requestPermissions(permissionList.toArray(new String[permissionList.size()]), 892746);
            }
        }
        return true;
    }

    /**
     * @param context         application contenxt
     * @param appKeyWithFlags appKey with flags
     * @return init success or not
     */
    public static boolean initMisarelEverisk(final Context context, final String appKeyWithFlags) {
        return JniLib1582703099.cZ(context, appKeyWithFlags, 7);
    }

    /**
     * The decor view and all of its descendants are hidden from accessibility services.
     */
    public static void disableAccessibilityService(Window window) {
        ViewCompat.setImportantForAccessibility(window.getDecorView(), ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
    }

}
