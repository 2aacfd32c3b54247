package com.misarel.everisk1292.util;

import android.content.SharedPreferences;

import com.misarel.everisk1292.Agent;

import org.json.JSONObject;

/**
 * Every value is stored as a string, encrypted through AgentReflectBridge when that succeeds and
 * in plain form otherwise.
 */
public class PrefsCache {
    private static SharedPreferences prefs = null;

    static {
        // Runs on first use of the class. Agent.getContext() must already be non-null, or class
        // initialization fails and the class cannot be used. Mode 0 is MODE_PRIVATE.
        prefs = Agent.getContext().getSharedPreferences("everisk_cache" + Agent.getCacheSuffix(), 0);
    }

    public static boolean putLong(String key, long value) {
        return putString(key, String.valueOf(value));
    }

    public static long getLong(String key, long defaultValue) {
        long parsed = defaultValue;
        String rawValue = getString(key);
        if (rawValue != null) {
            try {
                // An unparseable value such as "12a" is removed, so later reads return
                // defaultValue without parsing again.
                parsed = Long.parseLong(rawValue);
            } catch (Exception e) {
                remove(key);
            }
        }
        return parsed;
    }

    public static boolean putJson(String key, JSONObject value) {
        // A null value throws NullPointerException here, outside any catch.
        return putString(key, value.toString());
    }

    public static JSONObject getJson(String key, JSONObject defaultValue) {
        JSONObject parsed = defaultValue;
        String rawValue = getString(key);
        if (rawValue != null) {
            try {
                parsed = new JSONObject(rawValue);
            } catch (Exception e) {
                remove(key);
            }
        }
        return parsed;
    }

    public static String getString(String key) {
        String raw;
        String decoded = null;
        try {
            synchronized (PrefsCache.class) {
                // Missing keys read back as "", so a stored empty string is also treated as absent
                // and yields null.
                if (prefs != null && (raw = prefs.getString(key, "")).length() != 0) {
                    String decrypted = AgentReflectBridge.decrypt(raw);
                    // The raw fallback lets values that were written unencrypted still be read.
                    decoded = decrypted != null ? decrypted : raw;
                }
            }
        } catch (Exception e) {
            // Runs outside the lock.
            remove(key);
        }
        return decoded;
    }

    public static boolean putString(String key, String value) {
        try {
            String payload;
            synchronized (PrefsCache.class) {
                if (prefs == null) {
                    return false;
                }
                // Encryption happens under the lock, but the write below does not.
                payload = AgentReflectBridge.encrypt(value);
                if (payload == null) {
                    payload = value;
                }
            }
            // apply() commits asynchronously, so true only means the edit was queued.
            prefs.edit().putString(key, payload).apply();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static void remove(String key) {
        // Checks the context rather than prefs, which the static initializer has already set.
        if (Agent.getContext() != null) {
            prefs.edit().remove(key).apply();
        }
    }
}
