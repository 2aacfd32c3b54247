package com.sellelio.paysdk.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 判断第三方应用是否已安装
 */
public class JudgeApplicationIsExitsUtils {

    private static final String WEIXIN_PACKAGE = "com.tencent.mm";

    public static boolean isWeixinAvilible(Context context) {
        try {
            context.getPackageManager().getPackageInfo(WEIXIN_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
