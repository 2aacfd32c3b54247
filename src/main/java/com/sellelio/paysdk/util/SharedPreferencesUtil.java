/*
 * Wraps Android SharedPreferences in static typed read and write helpers; each call names the
 * preferences file and key and opens the file in MODE_PRIVATE. Every helper first rejects a null
 * context, file name or key. On that input a write does nothing and a read returns the caller's
 * default, so a bad argument never throws but also leaves no trace. Writes go through apply(),
 * which updates the in-memory copy at once and saves to disk in the background without reporting
 * failure. A read that follows in the same process therefore already sees the new value.
 */
package com.sellelio.paysdk.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * 写入SharedPreferences 对象 读取SharedPreferences 对象
 * 
 */
public class SharedPreferencesUtil {
	/**
	 * 存储布尔值
	 *
	 * @param dataName
	 *            预期存储文件
	 * @param keyValue
	 *            预期存储文件的key
	 * @param values
	 *            预期需要存储的boolean值
	 */
	public static void writeSharedPreferencesBoolean(Context context, String dataName, String keyValue, boolean values) {
		// This returns silently, so the caller cannot tell a skipped write from a stored one.
		if (context==null||dataName==null||keyValue==null) {
			return;
		}
		SharedPreferences sp = context.getSharedPreferences(dataName, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putBoolean(keyValue, values);
		// apply() does not block and returns nothing, so a failed disk write goes unnoticed here.
		editor.apply();
	}

	/**
	 * 获取存储的布尔值
	 * 
	 * @param dataName
	 *            存储文件的名称
	 * @param keyValue
	 *            存储文件的key
	 * @param defaultValue
	 *            如果读取不到后则默认返回一个布尔类型的值
	 */
	public static boolean getSharedPreferencesBoolean(Context context, String dataName, String keyValue,
                                                      boolean defaultValue) {
		if (context==null||dataName==null||keyValue==null) {
			return defaultValue;
		}
		SharedPreferences sp = context.getSharedPreferences(dataName, Context.MODE_PRIVATE);
		// A key stored with another type, for example by writeSharedPreferencesString, makes this
		// throw ClassCastException; the default covers only a missing key.
		return sp.getBoolean(keyValue, defaultValue);
	}

	/**
	 * 存储String值
	 * 
	 * @param dataName
	 *            预期存储文件
	 * @param keyValue
	 *            预期存储文件的key
	 * @param values
	 *            预期需要存储的String值
	 */
	public static void writeSharedPreferencesString(Context context, String dataName, String keyValue, String values) {
		if (context==null||dataName==null||keyValue==null) {
			return;
		}
		SharedPreferences sp = context.getSharedPreferences(dataName, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		// Passing a null value removes the key, so a later read returns that reader's default.
		editor.putString(keyValue, values);
		editor.apply();
	}

	/**
	 * 取出String值
	 * 
	 * @param dataName
	 *            预期存储文件
	 * @param keyValue
	 *            预期存储文件的key
	 * @param defaultValue
	 *            预期如果string没有默认给的值
	 */
	public static String getSharedPreferencesString(Context context, String dataName, String keyValue,
                                                    String defaultValue) {
		if (context==null||dataName==null||keyValue==null) {
			return defaultValue;
		}
		SharedPreferences sp = context.getSharedPreferences(dataName, Context.MODE_PRIVATE);
		// When the key is missing and the caller passed null as the default, the result is null.
		return sp.getString(keyValue, defaultValue);
	}

	/**
	 * 存储Int值
	 * 
	 * @param dataName
	 *            预期存储文件
	 * @param keyValue
	 *            预期存储文件的key
	 * @param values
	 *            预期需要存储的int值
	 */
	public static void writeSharedPreferencesInt(Context context, String dataName, String keyValue, int values) {
		if (context==null||dataName==null||keyValue==null) {
			return;
		}
		SharedPreferences sp = context.getSharedPreferences(dataName, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putInt(keyValue, values);
		editor.apply();
	}

	/**
	 * 获取存储的Int值
	 * 
	 * @param dataName
	 *            存储文件的名称
	 * @param keyValue
	 *            存储文件的key
	 * @param defaultValue
	 *            如果读取不到后则默认返回一个Int类型的值
	 */
	public static int getSharedPreferencesInt(Context context, String dataName, String keyValue, int defaultValue) {
		if (context==null||dataName==null||keyValue==null) {
			return defaultValue;
		}
		SharedPreferences sp = context.getSharedPreferences(dataName, Context.MODE_PRIVATE);
		// Int and long are distinct stored types, so a value written with
		// writeSharedPreferencesLong cannot be read back through this method.
		return sp.getInt(keyValue, defaultValue);
	}

	/**
	 * 存储long值
	 * 
	 * @param dataName
	 *            预期存储文件
	 * @param keyValue
	 *            预期存储文件的key
	 * @param values
	 *            预期需要存储的long值
	 */
	public static void writeSharedPreferencesLong(Context context, String dataName, String keyValue, long values) {
		if (context==null||dataName==null||keyValue==null) {
			return;
		}
		SharedPreferences sp = context.getSharedPreferences(dataName, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putLong(keyValue, values);
		editor.apply();
	}

	/**
	 * 获取存储的long值
	 * 
	 * @param dataName
	 *            存储文件的名称
	 * @param keyValue
	 *            存储文件的key
	 * @param defaultValue
	 *            如果读取不到后则默认返回一个long类型的值
	 */
	public static long getSharedPreferencesLong(Context context, String dataName, String keyValue, long defaultValue) {
		if (context==null||dataName==null||keyValue==null) {
			return defaultValue;
		}
		SharedPreferences sp = context.getSharedPreferences(dataName, Context.MODE_PRIVATE);
		return sp.getLong(keyValue, defaultValue);
	}

	/**
	 * 存储float值
	 * 
	 * @param dataName
	 *            预期存储文件
	 * @param keyValue
	 *            预期存储文件的key
	 * @param values
	 *            预期需要存储的float值
	 */
	public static void writeSharedPreferencesFloat(Context context, String dataName, String keyValue, float values) {
		if (context==null||dataName==null||keyValue==null) {
			return;
		}
		SharedPreferences sp = context.getSharedPreferences(dataName, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putFloat(keyValue, values);
		editor.apply();
	}

	/**
	 * 获取存储的float值
	 * 
	 * @param dataName
	 *            存储文件的名称
	 * @param keyValue
	 *            存储文件的key
	 * @param defaultValue
	 *            如果读取不到后则默认返回一个float类型的值
	 */
	public static float getSharedPreferencesFloat(Context context, String dataName, String keyValue, float defaultValue) {
		if (context==null||dataName==null||keyValue==null) {
			return defaultValue;
		}
		SharedPreferences sp = context.getSharedPreferences(dataName, Context.MODE_PRIVATE);
		return sp.getFloat(keyValue, defaultValue);
	}

	/**
	 * 删除本地SharedPreferences 对象
	 * 
	 * @param dataName
	 *            预期清除文件
	 */
	public static void clearSharedPreferences(Context context, String dataName) {
		// No key is needed, because the whole named file is emptied.
		if (context==null||dataName==null ) {
			return;
		}
		SharedPreferences sp = context.getSharedPreferences(dataName, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		// This removes every key in this one file; files with other names are left alone.
		editor.clear();
		editor.apply();
	}

	/**
	 * Puts every map entry into one editor with a single apply(), so the entries land together. An
	 * empty map changes nothing, and a null value removes its key, as in
	 * writeSharedPreferencesString.
	 */
	public static void writeSharedPreferencesMap(Context context, String dataName, Map<String, String> kvArray) {
		if (context==null||dataName==null||kvArray==null) {
			return;
		}
		SharedPreferences sp = context.getSharedPreferences(dataName, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();

		Set<String> keys = kvArray.keySet();
		Iterator<String> iterator = keys.iterator();
		// Each key is looked up again in the map; write order does not matter, since all the
		// entries are applied at once.
		while (iterator.hasNext()) {
			String key = iterator.next();
			editor.putString(key, kvArray.get(key));
		}

		editor.apply();
	}

}
