// Stand-in for ncalendar 5.0.2 (not served by Maven Central): only the members this app calls,
// written from the app's calls.
package com.necer.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.necer.calendar.BaseCalendar;
import com.necer.painter.CalendarAdapter;

import org.joda.time.LocalDate;

import java.util.List;

/**
 * One calendar page: six rows of seven cells, one per date, made and bound by the
 * calendar's CalendarAdapter. Clicking a cell hands its date to the calendar.
 */
public class CalendarView extends ViewGroup {
    private static final int COLUMNS = 7;
    private static final int ROWS = 6;

    private final BaseCalendar mCalendar;
    private final LocalDate mPagerDate;
    private final List<LocalDate> mDateList;

    /**
     * pagerDate is any date of the page's month; dateList the 42 dates of the cells in order.
     */
    public CalendarView(Context context, BaseCalendar baseCalendar, LocalDate pagerDate, List<LocalDate> dateList) {
        super(context);
        mCalendar = baseCalendar;
        mPagerDate = pagerDate;
        mDateList = dateList;
        CalendarAdapter calendarAdapter = baseCalendar.getCalendarAdapter();
        if (calendarAdapter == null) {
            return;
        }
        for (LocalDate date : dateList) {
            View itemView = calendarAdapter.getCalendarItemView(context);
            boolean inPagerMonth = isInPagerMonth(date);
            itemView.setOnClickListener(v -> mCalendar.onClickDate(date, inPagerMonth));
            addView(itemView);
        }
        bindDays();
    }

    /**
     * Fills every cell again from the adapter.
     */
    public void bindDays() {
        CalendarAdapter calendarAdapter = mCalendar.getCalendarAdapter();
        if (calendarAdapter == null) {
            return;
        }
        LocalDate today = new LocalDate();
        List<LocalDate> checkedDateList = mCalendar.getCheckedDateList();
        for (int i = 0; i < getChildCount(); i++) {
            LocalDate date = mDateList.get(i);
            View itemView = getChildAt(i);
            if (!isInPagerMonth(date)) {
                calendarAdapter.onBindLastOrNextMonthView(itemView, date, checkedDateList);
            } else if (date.equals(today)) {
                calendarAdapter.onBindToadyView(itemView, date, checkedDateList);
            } else {
                calendarAdapter.onBindCurrentMonthOrWeekView(itemView, date, checkedDateList);
            }
        }
    }

    private boolean isInPagerMonth(LocalDate date) {
        return date.getYear() == mPagerDate.getYear() && date.getMonthOfYear() == mPagerDate.getMonthOfYear();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int cellWidthSpec = MeasureSpec.makeMeasureSpec(width / COLUMNS, MeasureSpec.EXACTLY);
        int cellHeightSpec = MeasureSpec.makeMeasureSpec(height / ROWS, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(cellWidthSpec, cellHeightSpec);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cellWidth = (r - l) / COLUMNS;
        int cellHeight = (b - t) / ROWS;
        for (int i = 0; i < getChildCount(); i++) {
            int left = i % COLUMNS * cellWidth;
            int top = i / COLUMNS * cellHeight;
            getChildAt(i).layout(left, top, left + cellWidth, top + cellHeight);
        }
    }
}
