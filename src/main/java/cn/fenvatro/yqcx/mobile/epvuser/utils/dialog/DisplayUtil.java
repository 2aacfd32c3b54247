package cn.fenvatro.yqcx.mobile.epvuser.utils.dialog;

import android.content.Context;

/**
 * Description: dp与px转换
 */
public class DisplayUtil {

    public static int dip2px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
