/*
 * Calendar contract that adds a way to supply one month's bookable days.
 */
package cn.fenvatro.yqcx.mobile.epvuser.widget.calendar;

import com.necer.calendar.ICalendar;

import java.util.List;

public interface ICustomCalendar extends ICalendar {
    void setBookDate(int year, int month, List<String> dateList);
}
