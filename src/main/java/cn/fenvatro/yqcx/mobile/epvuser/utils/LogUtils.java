package cn.fenvatro.yqcx.mobile.epvuser.utils;

import android.util.Log;

/**
 * Description: 日志工具类
 * Messages are often exception messages, which may be null; they are logged as "null".
 */
public class LogUtils {

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
