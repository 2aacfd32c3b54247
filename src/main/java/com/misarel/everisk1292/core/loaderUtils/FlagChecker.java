/*
 * Answers checkFlag by handing the flag name and key 109 to JniLib1582703099.cZ and returning its
 * boolean, while loadCachedJson returns key 108's result cast to JSONObject.
 */
package com.misarel.everisk1292.core.loaderUtils;

import com.misarel.andJni.JniLib1582703099;

import org.json.JSONObject;

public final class FlagChecker {
    private static JSONObject cachedJson;

    private static JSONObject loadCachedJson() {
        return (JSONObject) JniLib1582703099.cL(108);
    }

    public static boolean checkFlag(String Flag) {
        return JniLib1582703099.cZ(Flag, 109);
    }
}
