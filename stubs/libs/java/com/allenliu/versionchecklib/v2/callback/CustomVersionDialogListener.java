// Stand-in for versionchecklib v2 (com.allenliu.versionchecklib, not served by Maven Central): only
// the members this app calls, written from the app's calls.
package com.allenliu.versionchecklib.v2.callback;

import android.app.Dialog;
import android.content.Context;

import com.allenliu.versionchecklib.v2.builder.UIData;

/**
 * Builds the "new version" dialog. Its view with id versionchecklib_version_dialog_commit starts
 * the download; an optional versionchecklib_version_dialog_cancel cancels the mission.
 */
public interface CustomVersionDialogListener {
    Dialog getCustomVersionDialog(Context context, UIData versionBundle);
}
