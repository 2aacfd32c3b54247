// Stand-in for ncalendar 5.0.2 (not served by Maven Central): only the members this app calls,
// written from the app's calls.
package com.necer.painter;

import android.content.Context;
import android.view.View;

import org.joda.time.LocalDate;

import java.util.List;

/**
 * Makes and fills the view of each day cell. checkedDateList holds the checked dates.
 */
public abstract class CalendarAdapter {

    public abstract View getCalendarItemView(Context context);

    /**
     * Today, when it lies in the month of the page.
     */
    public abstract void onBindToadyView(View view, LocalDate localDate, List<LocalDate> checkedDateList);

    /**
     * The other days of the page's month.
     */
    public abstract void onBindCurrentMonthOrWeekView(View view, LocalDate localDate, List<LocalDate> checkedDateList);

    /**
     * Days of the previous and next month that fill the page's first and last rows.
     */
    public abstract void onBindLastOrNextMonthView(View view, LocalDate localDate, List<LocalDate> checkedDateList);
}
