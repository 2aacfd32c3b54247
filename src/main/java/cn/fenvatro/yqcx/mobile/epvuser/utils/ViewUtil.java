package cn.fenvatro.yqcx.mobile.epvuser.utils;

import cn.fenvatro.yqcx.mobile.epvuser.global.MyApplication;

/**
 * Description: 屏幕尺寸
 */
public class ViewUtil {

    public static int getScreenWidthPixels() {
        return MyApplication.getContext().getResources().getDisplayMetrics().widthPixels;
    }
}
