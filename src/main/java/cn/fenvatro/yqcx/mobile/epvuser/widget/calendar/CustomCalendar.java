/*
 * Month-paged calendar view that lets a date jump go through only when the target day is in a
 * stored list of bookable days for one year and month. setBookDate stores that year, month and
 * list of day strings, and jump checks each request against them before handing it to the parent.
 * Pages come from a month adapter and are counted in whole months.
 */
package cn.fenvatro.yqcx.mobile.epvuser.widget.calendar;

import android.content.Context;
import android.util.AttributeSet;

import com.necer.adapter.BasePagerAdapter;
import com.necer.adapter.MonthPagerAdapter;
import com.necer.calendar.BaseCalendar;
import com.necer.calendar.MonthCalendar;
import com.necer.enumeration.DateChangeBehavior;
import com.necer.utils.CalendarUtil;

import java.util.List;

import org.joda.time.LocalDate;

public class CustomCalendar extends MonthCalendar implements ICustomCalendar {

    /**
     * Compared with the target's year; it stays 0 until setBookDate is called.
     */
    private int year;

    /**
     * Compared with Joda's getMonthOfYear, so it runs from 1 to 12.
     */
    private int month;

    /**
     * Day-of-month values as strings; while null or empty, every jump is ignored.
     */
    private List<String> dateList;

    public CustomCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected BasePagerAdapter getPagerAdapter(Context context, BaseCalendar baseCalendar) {
        return new MonthPagerAdapter(context, baseCalendar);
    }


    @Override
    protected int getTwoDateCount(LocalDate initializeDate, LocalDate newPagerItemDate, int pagerInitialIndex) {
        // The page offset from the initial date is the number of months between the two dates.
        return CalendarUtil.getIntervalMonths(initializeDate, newPagerItemDate);
    }

    @Override
    protected LocalDate getIntervalDate(final LocalDate laterLocalDate, final int position) {
        // The date for a page is the given date moved forward by position months.
        return laterLocalDate.plusMonths(position);

    }

    /**
     * Requests outside the stored month are dropped and not passed on. For example, with month 3
     * stored, a jump to any day in month 4 does nothing.
     */
    @Override
    protected void jump(LocalDate localDate, boolean animate, DateChangeBehavior dateChangeBehavior) {
        // Only days present in the bookable date list can be selected
        if (dateList != null && dateList.size() > 0
                && localDate.getYear() == year && localDate.getMonthOfYear() == month) {
            boolean contains = false;
            for (String date : dateList) {
                // Only the day of month is compared, without padding: day 5 gives "5", so "05"
                // never matches. Year and month are checked above.
                if ((localDate.getDayOfMonth() + "").equals(date)) {
                    contains = true;
                    break;
                }
            }
            if (contains) {
                super.jump(localDate, animate, dateChangeBehavior);
            }
        }
    }

    @Override
    public void setBookDate(int year, int month, List<String> dateList) {
        // Stores the caller's list reference as it is, so later changes to that list affect jump.
        this.year = year;
        this.month = month;
        this.dateList = dateList;
    }
}
