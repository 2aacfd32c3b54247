// Stand-in for ncalendar 5.0.2 (not served by Maven Central): only the members this app calls,
// written from the app's calls.
package com.necer.calendar;

import android.content.Context;
import android.util.AttributeSet;

import com.necer.adapter.BasePagerAdapter;
import com.necer.adapter.MonthPagerAdapter;
import com.necer.utils.CalendarUtil;

import org.joda.time.LocalDate;

/**
 * A calendar with one month per page.
 */
public class MonthCalendar extends BaseCalendar {

    public MonthCalendar(Context context) {
        this(context, null);
    }

    public MonthCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected BasePagerAdapter getPagerAdapter(Context context, BaseCalendar baseCalendar) {
        return new MonthPagerAdapter(context, baseCalendar);
    }

    @Override
    protected int getTwoDateCount(LocalDate initializeDate, LocalDate newPagerItemDate, int firstDayOfWeek) {
        return CalendarUtil.getIntervalMonths(initializeDate, newPagerItemDate);
    }

    @Override
    protected LocalDate getIntervalDate(LocalDate localDate, int count) {
        return localDate.plusMonths(count);
    }
}
