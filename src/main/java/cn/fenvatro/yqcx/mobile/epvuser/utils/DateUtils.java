package cn.fenvatro.yqcx.mobile.epvuser.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Description: 日期工具类
 */
public class DateUtils {
    public static SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    public static SimpleDateFormat sdfDay = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

    /**
     * 日期转时间戳（毫秒）: ("2024-01-05", "yyyy-MM-dd") gives the milliseconds of that midnight as
     * text. An unreadable date gives "".
     */
    public static String date2TimeStamp(String date, String format) {
        try {
            return String.valueOf(new SimpleDateFormat(format, Locale.CHINA).parse(date).getTime());
        } catch (ParseException e) {
            return "";
        }
    }

    public static String dateToStr(SimpleDateFormat format, Date date) {
        return format.format(date);
    }

    /**
     * "yyyy-MM-dd" text to a Calendar.
     */
    public static Calendar strToCalendar(String date) {
        return strToCalendar(sdfDay, date);
    }

    /**
     * Text in the given format to a Calendar; unreadable text gives the current time.
     */
    public static Calendar strToCalendar(SimpleDateFormat format, String date) {
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(format.parse(date));
        } catch (ParseException e) {
            LogUtils.e("DateUtils", e.getMessage());
        }
        return calendar;
    }

    /**
     * 时间戳（毫秒，文本）转日期: ("0", "yyyy-MM-dd") gives "1970-01-01" in UTC. Callers build the
     * text with + "", so an empty text or "null" gives "".
     */
    public static String timeStamp2Date(String time, String format) {
        if (time == null || time.isEmpty() || "null".equals(time)) {
            return "";
        }
        return new SimpleDateFormat(format, Locale.CHINA).format(new Date(Long.parseLong(time)));
    }
}
