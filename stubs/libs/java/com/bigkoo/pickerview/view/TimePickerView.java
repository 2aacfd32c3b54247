// Stand-in for Android-PickerView 4.1.9 (not served by Maven Central): only the members this
// app calls, written from the app's calls.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Year, month, day, hour, minute and second wheels, limited to the range date and starting at the
 * set date. Only the fields switched on by setType get a visible wheel; hidden fields keep the
 * set date's values as far as the range allows.
 */
public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    /** Lowest value of each field when no range bound applies (Calendar.MONTH is 0-based). */
    private static final int[] FIELD_MIN = {0, 0, 1, 0, 0, 0};
    private static final int[] FIELD_MAX = {0, 11, 31, 23, 59, 59};

    private final NumberPicker[] mWheels = new NumberPicker[FIELDS.length];
    /** Current value of each field. */
    private final int[] mValues = new int[FIELDS.length];
    /** Field value shown at wheel index 0. */
    private final int[] mFirstValues = new int[FIELDS.length];
    private final Calendar mStartDate;
    private final Calendar mEndDate;

    public TimePickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
        // Without setRangDate the range is 1900-01-01 to 2100-12-31 and without setDate it starts
        // now.
        mStartDate = pickerOptions.startDate != null ? pickerOptions.startDate : new GregorianCalendar(1900, 0, 1);
        mEndDate = pickerOptions.endDate != null ? pickerOptions.endDate : new GregorianCalendar(2100, 11, 31, 23, 59, 59);
        Calendar date = pickerOptions.date != null ? pickerOptions.date : Calendar.getInstance();
        for (int i = 0; i < FIELDS.length; i++) {
            final int field = i;
            mValues[i] = date.get(FIELDS[i]);
            mWheels[i] = addWheel();
            mWheels[i].setVisibility(pickerOptions.type[i] ? View.VISIBLE : View.GONE);
            mWheels[i].setOnValueChangedListener((picker, oldVal, newVal) -> {
                mValues[field] = mFirstValues[field] + newVal;
                fillWheels(field + 1);
            });
        }
        fillWheels(0);
    }

    /**
     * Refills the wheels from index from onwards. A field is bounded by the range dates only
     * while all fields before it equal theirs: e.g. months start at the start month only in the
     * start year.
     */
    private void fillWheels(int from) {
        for (int i = from; i < FIELDS.length; i++) {
            boolean atStart = true;
            boolean atEnd = true;
            for (int j = 0; j < i; j++) {
                atStart &= mValues[j] == mStartDate.get(FIELDS[j]);
                atEnd &= mValues[j] == mEndDate.get(FIELDS[j]);
            }
            int max = FIELD_MAX[i];
            if (FIELDS[i] == Calendar.DAY_OF_MONTH) {
                max = new GregorianCalendar(mValues[0], mValues[1], 1).getActualMaximum(Calendar.DAY_OF_MONTH);
            }
            int low = atStart ? mStartDate.get(FIELDS[i]) : FIELD_MIN[i];
            int high = atEnd ? mEndDate.get(FIELDS[i]) : max;
            mValues[i] = Math.max(low, Math.min(mValues[i], high));
            mFirstValues[i] = low;

            String[] texts = new String[high - low + 1];
            for (int k = 0; k < texts.length; k++) {
                int value = low + k;
                texts[k] = (FIELDS[i] == Calendar.MONTH ? value + 1 : value) + mPickerOptions.labels[i];
            }
            setWheelItems(mWheels[i], texts, mValues[i] - low);
        }
    }

    @Override
    public void returnData() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(mValues[0], mValues[1], mValues[2], mValues[3], mValues[4], mValues[5]);
        mPickerOptions.timeSelectListener.onTimeSelect(calendar.getTime(), clickView);
    }
}
