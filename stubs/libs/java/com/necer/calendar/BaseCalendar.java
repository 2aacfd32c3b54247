// Stand-in for ncalendar 5.0.2 (not served by Maven Central): only the members this app calls,
// written from the app's calls.
package com.necer.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.necer.adapter.BasePagerAdapter;
import com.necer.enumeration.CheckModel;
import com.necer.enumeration.DateChangeBehavior;
import com.necer.listener.OnCalendarChangedListener;
import com.necer.painter.CalendarAdapter;
import com.necer.view.CalendarView;

import org.joda.time.DateTimeConstants;
import org.joda.time.LocalDate;

import java.util.ArrayList;
import java.util.List;

/**
 * A pager of calendar pages from 1901-02-01 to 2099-12-31 that opens on today's page. Subclasses
 * say what a page is: getTwoDateCount counts pages between two dates, getIntervalDate moves a date
 * by a number of pages and getPagerAdapter makes the page views.
 */
public abstract class BaseCalendar extends ViewPager implements ICalendar {
    /** Weeks on the pages start on Sunday. */
    public static final int FIRST_DAY_OF_WEEK = DateTimeConstants.SUNDAY;

    private final LocalDate mInitializeDate = new LocalDate();
    private final int mPagerCount;
    private final int mInitialPosition;
    private final List<LocalDate> mCheckedDateList = new ArrayList<>();
    private CalendarAdapter mCalendarAdapter;
    private OnCalendarChangedListener mOnCalendarChangedListener;
    private boolean mLastNextMonthClickEnable = true;
    private boolean mScrollEnable = true;
    private DateChangeBehavior mDateChangeBehavior = DateChangeBehavior.INITIALIZE;

    public BaseCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LocalDate startDate = new LocalDate(1901, 2, 1);
        LocalDate endDate = new LocalDate(2099, 12, 31);
        mPagerCount = getTwoDateCount(startDate, endDate, FIRST_DAY_OF_WEEK) + 1;
        mInitialPosition = getTwoDateCount(startDate, mInitializeDate, FIRST_DAY_OF_WEEK);
        setAdapter(getPagerAdapter(context, this));
        setCurrentItem(mInitialPosition);
        // Pages are redrawn and reported once the page turn has been handed out, so code that
        // turns the page and then sets its own state sees the callback after that.
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                post(() -> {
                    notifyCalendar();
                    callBack();
                });
            }
        });
        post(this::callBack);
    }

    protected abstract BasePagerAdapter getPagerAdapter(Context context, BaseCalendar baseCalendar);

    /**
     * Pages from the page of initializeDate to the page of newPagerItemDate.
     */
    protected abstract int getTwoDateCount(LocalDate initializeDate, LocalDate newPagerItemDate, int firstDayOfWeek);

    /**
     * localDate moved by count pages.
     */
    protected abstract LocalDate getIntervalDate(LocalDate localDate, int count);

    /**
     * Checks localDate (CheckModel.SINGLE_DEFAULT_UNCHECKED: it replaces the date checked before),
     * turns to its page and reports the change.
     */
    protected void jump(LocalDate localDate, boolean animate, DateChangeBehavior dateChangeBehavior) {
        mDateChangeBehavior = dateChangeBehavior;
        mCheckedDateList.clear();
        mCheckedDateList.add(localDate);
        int position = mInitialPosition + getTwoDateCount(mInitializeDate, localDate, FIRST_DAY_OF_WEEK);
        if (position != getCurrentItem()) {
            setCurrentItem(position, animate);
        } else {
            notifyCalendar();
            callBack();
        }
    }

    private void callBack() {
        LocalDate pagerDate = getPagerDate(getCurrentItem());
        LocalDate checkedDate = null;
        for (LocalDate date : mCheckedDateList) {
            if (getTwoDateCount(pagerDate, date, FIRST_DAY_OF_WEEK) == 0) {
                checkedDate = date;
            }
        }
        if (mOnCalendarChangedListener != null) {
            mOnCalendarChangedListener.onCalendarChange(this, pagerDate.getYear(), pagerDate.getMonthOfYear(),
                    checkedDate, mDateChangeBehavior);
        }
        mDateChangeBehavior = DateChangeBehavior.PAGE;
    }

    /**
     * Number of pages; read by the pager adapter.
     */
    public int getPagerCount() {
        return mPagerCount;
    }

    /**
     * A date on the page at position; read by the pager adapter.
     */
    public LocalDate getPagerDate(int position) {
        return getIntervalDate(mInitializeDate, position - mInitialPosition);
    }

    /**
     * Read by the pages to make and bind their day cells.
     */
    public CalendarAdapter getCalendarAdapter() {
        return mCalendarAdapter;
    }

    /**
     * Read by the pages to bind their day cells.
     */
    public List<LocalDate> getCheckedDateList() {
        return mCheckedDateList;
    }

    /**
     * Called by a page when a day cell is clicked; inPagerMonth is false for the days of the
     * previous and next month.
     */
    public void onClickDate(LocalDate localDate, boolean inPagerMonth) {
        if (inPagerMonth || mLastNextMonthClickEnable) {
            jump(localDate, true, DateChangeBehavior.CLICK);
        }
    }

    @Override
    public void setCheckMode(CheckModel checkModel) {
        // SINGLE_DEFAULT_UNCHECKED, the only model of this stand-in, is what jump and the page
        // turns already do.
    }

    @Override
    public void setCalendarAdapter(CalendarAdapter calendarAdapter) {
        mCalendarAdapter = calendarAdapter;
        // The pager adapter answers POSITION_NONE, so every page is made again with the new cells.
        getAdapter().notifyDataSetChanged();
    }

    @Override
    public void notifyCalendar() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof CalendarView) {
                ((CalendarView) child).bindDays();
            }
        }
    }

    @Override
    public void setLastNextMonthClickEnable(boolean enable) {
        mLastNextMonthClickEnable = enable;
    }

    @Override
    public void setOnCalendarChangedListener(OnCalendarChangedListener onCalendarChangedListener) {
        mOnCalendarChangedListener = onCalendarChangedListener;
    }

    @Override
    public void setScrollEnable(boolean scrollEnable) {
        mScrollEnable = scrollEnable;
    }

    @Override
    public void toLastPager() {
        setCurrentItem(getCurrentItem() - 1, true);
    }

    @Override
    public void toNextPager() {
        setCurrentItem(getCurrentItem() + 1, true);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return mScrollEnable && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return mScrollEnable && super.onTouchEvent(ev);
    }

    /**
     * Without an exact height the pages get six rows of square cells.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int height = MeasureSpec.getSize(widthMeasureSpec) * 6 / 7;
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
                height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
            }
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
