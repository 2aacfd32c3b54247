/*
 * Converts a pixel width from a 540-wide design to the current device through ResHelper, using an
 * application Context stored by prepare, which must run before fromPxWidth.
 */
package cn.fenvatro.yqcx.mobile.epvuser.mobpush.utils;

import android.content.Context;

import com.mob.tools.utils.ResHelper;

/**
 * 尺寸调节的辅助类
 */
public class SizeHelper {
	protected static SizeHelper helper;
	public static int designedScreenWidth = 540;
	private static Context context;

	private SizeHelper() {}
	
	/**
	 * 注册Context，才可以使用对应的方法
	 */
	public static void prepare(Context context) {
		// Stores the application context rather than the one passed in, so this static field never
		// holds an Activity.
		if (SizeHelper.context == null
		|| SizeHelper.context != context.getApplicationContext()) {
			SizeHelper.context = context.getApplicationContext();
		}
	}

	/**
	 * 从px的宽度值转换为适合设备的逻辑值。
	 */
	public static int fromPxWidth(int px) {
		return ResHelper.designToDevice(context, designedScreenWidth, px);
	}
}
