package cn.fenvatro.yqcx.mobile.epvuser.utils;

import android.content.Context;
import android.content.SharedPreferences;

import cn.fenvatro.yqcx.mobile.epvuser.global.MyApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description: SharedPreferences工具类
 */
public class SpUtils {
    private static final String SP_NAME = "epvuser_sp";
    /**
     * Search history: a JSON array of keywords, newest first.
     */
    private static final String SEARCH_HISTORY = "search_history";
    private static final int SEARCH_HISTORY_MAX = 10;

    private static SharedPreferences getSp() {
        return MyApplication.getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static void put(String key, String value) {
        // A null value removes the key, so the caller's default applies again.
        getSp().edit().putString(key, value).apply();
    }

    public static void put(String key, boolean value) {
        getSp().edit().putBoolean(key, value).apply();
    }

    public static void put(String key, int value) {
        getSp().edit().putInt(key, value).apply();
    }

    public static void put(String key, long value) {
        getSp().edit().putLong(key, value).apply();
    }

    /**
     * Stores each entry under its own key by the value's type. A null value removes the key;
     * values of other types are stored as text.
     */
    public static void putMap(HashMap<String, Object> map) {
        SharedPreferences.Editor editor = getSp().edit();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            if (value == null) {
                editor.remove(key);
            } else if (value instanceof Boolean) {
                editor.putBoolean(key, (Boolean) value);
            } else if (value instanceof Integer) {
                editor.putInt(key, (Integer) value);
            } else if (value instanceof Long) {
                editor.putLong(key, (Long) value);
            } else if (value instanceof Float) {
                editor.putFloat(key, (Float) value);
            } else {
                editor.putString(key, String.valueOf(value));
            }
        }
        editor.apply();
    }

    /**
     * Reads the value stored under key as the type of defaultValue (String when it is null).
     * Example: get("identity", "2") returns the stored text, or "2" when nothing is stored.
     */
    @SuppressWarnings("unchecked")
    public static <T> T get(String key, T defaultValue) {
        SharedPreferences sp = getSp();
        Object value;
        if (defaultValue instanceof Boolean) {
            value = sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Integer) {
            value = sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            value = sp.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            value = sp.getFloat(key, (Float) defaultValue);
        } else {
            value = sp.getString(key, (String) defaultValue);
        }
        return (T) value;
    }

    public static void clear() {
        getSp().edit().clear().apply();
    }

    public static void clear(String key) {
        getSp().edit().remove(key).apply();
    }

    /**
     * 保存搜索关键字：moves the keyword to the front, without duplicates, keeping the newest 10.
     */
    public static void addSearchKeyword(String keyword) {
        List<String> keywords = getSearchKeywords();
        keywords.remove(keyword);
        keywords.add(0, keyword);
        while (keywords.size() > SEARCH_HISTORY_MAX) {
            keywords.remove(keywords.size() - 1);
        }
        put(SEARCH_HISTORY, GsonUtils.getGsonString(keywords));
    }

    /**
     * 搜索历史，newest first; an empty list when nothing was searched yet.
     */
    public static List<String> getSearchKeywords() {
        String json = get(SEARCH_HISTORY, "");
        if (json.isEmpty()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(GsonUtils.getObjectList(json, String.class));
    }
}
