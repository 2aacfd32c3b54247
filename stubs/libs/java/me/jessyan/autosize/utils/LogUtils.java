// Stand-in for AndroidAutoSize's LogUtils (me.jessyan:autosize, not served by Maven Central): only
// the member this app calls, written from the app's calls.
package me.jessyan.autosize.utils;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "AndroidAutoSize";

    public static void d(String message) {
        Log.d(TAG, message);
    }
}
