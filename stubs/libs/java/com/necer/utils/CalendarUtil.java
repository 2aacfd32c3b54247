// Stand-in for ncalendar 5.0.2 (not served by Maven Central): only the members this app calls,
// written from the app's calls.
package com.necer.utils;

import org.joda.time.LocalDate;

public class CalendarUtil {

    /**
     * Months from date1 to date2, ignoring the days: 2020-01-31 to 2020-02-01 is 1.
     */
    public static int getIntervalMonths(LocalDate date1, LocalDate date2) {
        return (date2.getYear() - date1.getYear()) * 12 + date2.getMonthOfYear() - date1.getMonthOfYear();
    }
}
