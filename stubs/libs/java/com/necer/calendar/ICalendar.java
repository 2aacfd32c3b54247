// Stand-in for ncalendar 5.0.2 (not served by Maven Central): only the members this app calls,
// written from the app's calls.
package com.necer.calendar;

import com.necer.enumeration.CheckModel;
import com.necer.listener.OnCalendarChangedListener;
import com.necer.painter.CalendarAdapter;

public interface ICalendar {

    void setCheckMode(CheckModel checkModel);

    void setCalendarAdapter(CalendarAdapter calendarAdapter);

    /**
     * Rebinds every day cell on the pages that exist, e.g. after the data the adapter reads
     * changed.
     */
    void notifyCalendar();

    /**
     * Whether clicking a day of the previous or next month checks it and turns to its page.
     */
    void setLastNextMonthClickEnable(boolean enable);

    void setOnCalendarChangedListener(OnCalendarChangedListener onCalendarChangedListener);

    /**
     * Whether the user can swipe between pages.
     */
    void setScrollEnable(boolean scrollEnable);

    void toLastPager();

    void toNextPager();
}
