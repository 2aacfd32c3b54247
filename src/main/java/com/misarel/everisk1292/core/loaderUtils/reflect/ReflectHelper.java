package com.misarel.everisk1292.core.loaderUtils.reflect;

import android.content.Context;

import java.lang.reflect.Method;

/**
 * From Android 9 on, reflection on hidden framework API is refused. setup exempts this process:
 * VMRuntime.setHiddenApiExemptions(["L"]) (every class), reached through Class's own reflective
 * methods so that the call itself counts as coming from the framework.
 */
public class ReflectHelper {

    public static void setup(Context context) {
        try {
            Method forName = Class.class.getDeclaredMethod("forName", String.class);
            Method getDeclaredMethod = Class.class.getDeclaredMethod("getDeclaredMethod", String.class, Class[].class);
            Class<?> vmRuntime = (Class<?>) forName.invoke(null, "dalvik.system.VMRuntime");
            Method getRuntime = (Method) getDeclaredMethod.invoke(vmRuntime, "getRuntime", null);
            Method setExemptions = (Method) getDeclaredMethod.invoke(vmRuntime, "setHiddenApiExemptions", new Class[]{String[].class});
            setExemptions.invoke(getRuntime.invoke(null), new Object[]{new String[]{"L"}});
        } catch (Throwable e) {
            // where VMRuntime lacks the native method this is an Error, not an Exception
        }
    }
}
