// Stand-in for Android-PickerView 4.1.9 (not served by Maven Central): only the members this
// app calls, written from the app's calls.
package com.bigkoo.pickerview.listener;

import android.view.View;

/**
 * Receives the custom layout given to setLayoutRes once it is inflated, so the caller can wire its
 * own buttons.
 */
public interface CustomListener {
    void customLayout(View v);
}
