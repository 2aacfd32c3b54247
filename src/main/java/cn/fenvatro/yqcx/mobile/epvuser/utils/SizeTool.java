package cn.fenvatro.yqcx.mobile.epvuser.utils;

import android.content.Context;
import android.util.TypedValue;

/**
 * Description: 尺寸转换
 */
public class SizeTool {

    public static float dp2px(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
