package com.misarel.everisk1292.core.loaderUtils;

import android.util.Log;

import com.misarel.andJni.JniLib1582703099;

public class LogS {
	protected static int iLogLevel = 6;

	public static int logWithLevel(int level, String msg) {
		return printChunked(level, "Controller1292 ", msg);
	}

	private static int printChunked(int level, String tag, String msg) {
		if (msg == null) {
			StatusInfo statusInfo = new StatusInfo(-101031,
					"tag or msg body is null.");
			Log.e("Controller1292 ", statusInfo.toString());
			return statusInfo.getCode();
		}
		if (level > 7)
			level = 7;
		int maxlen = 1000;
		int totalLen = msg.length();
		int rc = 0;
		// Log the message in pieces of at most maxlen characters.
		for (int start = 0; start < totalLen; start += maxlen) {
			int end = start + maxlen;
			rc = Log.println(level, tag, msg.substring(start, end < totalLen ? end : totalLen));
		}
		return rc;
	}

	public static int logInfo(String msg) {
		return printChunked(4, "Controller1292 ", msg);
	}

	public static String stackTraceToString(Throwable throwable) {
		return (String) JniLib1582703099.cL( throwable, 66);
	}
}
