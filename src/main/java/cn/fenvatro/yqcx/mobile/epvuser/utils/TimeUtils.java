package cn.fenvatro.yqcx.mobile.epvuser.utils;

import java.util.Locale;

/**
 * Description: 倒计时时间格式化
 */
public class TimeUtils {

    /**
     * 倒计时 "HH:mm:ss": 3725000 ms gives "01:02:05".
     */
    public static String getCountTimeByLong(long millis) {
        long seconds = millis / 1000;
        return String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    /**
     * One part of a countdown, two digits: type 0 the whole hours (not limited to 24), 1 the
     * minutes, 2 the seconds. 90061000 ms gives "25", "01", "01".
     */
    public static String getCountTimeUse(long millis, int type) {
        long seconds = millis / 1000;
        long value;
        switch (type) {
            case 0:
                value = seconds / 3600;
                break;
            case 1:
                value = seconds / 60 % 60;
                break;
            default:
                value = seconds % 60;
                break;
        }
        return String.format(Locale.CHINA, "%02d", value);
    }

    /**
     * 剩余时间文字: "1天02时03分04秒", without the day part under one day ("02时03分04秒").
     */
    public static String timeConversion(long millis) {
        long seconds = millis / 1000;
        long days = seconds / 86400;
        String time = String.format(Locale.CHINA, "%02d时%02d分%02d秒", seconds / 3600 % 24, seconds / 60 % 60, seconds % 60);
        return days > 0 ? days + "天" + time : time;
    }
}
