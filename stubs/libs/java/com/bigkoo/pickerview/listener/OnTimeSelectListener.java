// Stand-in for Android-PickerView 4.1.9 (not served by Maven Central): only the members this
// app calls, written from the app's calls.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/**
 * Gets the date and time the wheels show. v is the confirm button when the default title bar was
 * clicked, otherwise null.
 */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
