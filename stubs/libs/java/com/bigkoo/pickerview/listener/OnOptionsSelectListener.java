// Stand-in for Android-PickerView 4.1.9 (not served by Maven Central): only the members this
// app calls, written from the app's calls.
package com.bigkoo.pickerview.listener;

import android.view.View;

/**
 * Gets the selected position of each wheel; wheels that are not used report 0. v is the confirm
 * button when the default title bar was clicked, otherwise null.
 */
public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
