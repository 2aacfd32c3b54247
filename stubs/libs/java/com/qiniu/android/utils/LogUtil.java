// Stand-in for qiniu-android-sdk's LogUtil (only in sdk lines newer than the served 7.3.15): only
// the member this app calls, written from the app's calls.
package com.qiniu.android.utils;

import android.util.Log;

public class LogUtil {
    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
