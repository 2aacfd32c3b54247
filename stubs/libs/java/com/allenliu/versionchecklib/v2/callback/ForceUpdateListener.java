// Stand-in for versionchecklib v2 (com.allenliu.versionchecklib, not served by Maven Central): only
// the members this app calls, written from the app's calls.
package com.allenliu.versionchecklib.v2.callback;

/** Set for a forced update: told when the user backs out of the update, so the app can close. */
public interface ForceUpdateListener {
    void onShouldForceUpdate();
}
