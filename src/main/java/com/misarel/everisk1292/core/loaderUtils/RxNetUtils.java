package com.misarel.everisk1292.core.loaderUtils;

import android.content.Context;

import com.misarel.andJni.JniLib1582703099;

public class RxNetUtils {
	public static int getNetworkType(Context ctx) {
		return JniLib1582703099.cI( ctx, 75);
	}

	public static String getMobileNetworkTypeName(int paramInt) {
		return (String) JniLib1582703099.cL(Integer.valueOf(paramInt), 76);
	}

	public static String getNetWorkTypeName(Context ctx) {
		return (String) JniLib1582703099.cL( ctx, 77);
	}
}
