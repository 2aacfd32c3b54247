// Stand-in for versionchecklib v2 (com.allenliu.versionchecklib, not served by Maven Central): only
// the members this app calls, written from the app's calls.
package com.allenliu.versionchecklib.v2.callback;

/** Told when the user cancels one of the mission's dialogs. */
public interface OnCancelListener {
    void onCancel();
}
