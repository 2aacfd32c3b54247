// Stand-in for ncalendar 5.0.2 (not served by Maven Central): only the members this app calls,
// written from the app's calls.
package com.necer.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.necer.calendar.BaseCalendar;

/**
 * Pages of a calendar: as many as the calendar counts, each a view made by the subclass.
 */
public abstract class BasePagerAdapter extends PagerAdapter {
    protected final Context mContext;
    protected final BaseCalendar mCalendar;

    public BasePagerAdapter(Context context, BaseCalendar baseCalendar) {
        mContext = context;
        mCalendar = baseCalendar;
    }

    @Override
    public int getCount() {
        return mCalendar.getPagerCount();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    /**
     * Pages are made again on notifyDataSetChanged, so a new CalendarAdapter reaches every cell.
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
