package cn.fenvatro.yqcx.mobile.epvuser.utils;

/**
 * Description: 敏感信息脱敏
 */
public class SensitiveInfoUtils {

    /**
     * 手机号中间4位隐藏：13812345678 becomes 138****5678. Takes an 11-digit number.
     */
    public static String mobile(String mobile) {
        return mobile.substring(0, 3) + "****" + mobile.substring(7);
    }
}
