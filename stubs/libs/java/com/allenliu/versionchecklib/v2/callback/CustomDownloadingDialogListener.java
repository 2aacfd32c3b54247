// Stand-in for versionchecklib v2 (com.allenliu.versionchecklib, not served by Maven Central): only
// the members this app calls, written from the app's calls.
package com.allenliu.versionchecklib.v2.callback;

import android.app.Dialog;
import android.content.Context;

import com.allenliu.versionchecklib.v2.builder.UIData;

/** Builds the dialog shown while downloading and updates it with the progress (0-100). */
public interface CustomDownloadingDialogListener {
    Dialog getCustomDownloadingDialog(Context context, int progress, UIData versionBundle);

    void updateUI(Dialog dialog, int progress, UIData versionBundle);
}
