// Stand-in for ncalendar 5.0.2 (not served by Maven Central): only the members this app calls,
// written from the app's calls.
package com.necer.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.necer.calendar.BaseCalendar;
import com.necer.view.CalendarView;

import org.joda.time.LocalDate;

import java.util.ArrayList;
import java.util.List;

/**
 * Month pages: six weeks from the week holding the month's first day.
 */
public class MonthPagerAdapter extends BasePagerAdapter {

    public MonthPagerAdapter(Context context, BaseCalendar baseCalendar) {
        super(context, baseCalendar);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        LocalDate firstOfMonth = mCalendar.getPagerDate(position).withDayOfMonth(1);
        // Joda numbers Monday 1 to Sunday 7; the week starts on BaseCalendar.FIRST_DAY_OF_WEEK.
        int daysBefore = (firstOfMonth.getDayOfWeek() - BaseCalendar.FIRST_DAY_OF_WEEK + 7) % 7;
        LocalDate first = firstOfMonth.minusDays(daysBefore);
        List<LocalDate> dates = new ArrayList<>();
        for (int i = 0; i < 42; i++) {
            dates.add(first.plusDays(i));
        }
        CalendarView calendarView = new CalendarView(mContext, mCalendar, firstOfMonth, dates);
        container.addView(calendarView);
        return calendarView;
    }
}
