// Stand-in for versionchecklib v2 (com.allenliu.versionchecklib, not served by Maven Central): only
// the members this app calls, written from the app's calls.
package com.allenliu.versionchecklib.v2.builder;

import android.content.Context;
import android.content.Intent;

import com.allenliu.versionchecklib.v2.callback.CustomDownloadFailedListener;
import com.allenliu.versionchecklib.v2.callback.CustomDownloadingDialogListener;
import com.allenliu.versionchecklib.v2.callback.CustomVersionDialogListener;
import com.allenliu.versionchecklib.v2.callback.ForceUpdateListener;
import com.allenliu.versionchecklib.v2.callback.OnCancelListener;

/**
 * One update mission: the dialogs and listeners it uses and the UIData it downloads. The dialogs
 * run in VersionActivity, since the caller may pass an application context.
 */
public class DownloadBuilder {
    /** The mission on screen; VersionActivity reads it, cancelMission ends it. */
    static DownloadBuilder current;

    final UIData uiData;
    boolean showDownloadingDialog = true;
    boolean forceRedownload;
    ForceUpdateListener forceUpdateListener;
    OnCancelListener onCancelListener;
    OnCancelListener downloadingCancelListener;
    OnCancelListener downloadFailedCancelListener;
    CustomVersionDialogListener customVersionDialogListener;
    CustomDownloadingDialogListener customDownloadingDialogListener;
    CustomDownloadFailedListener customDownloadFailedListener;
    VersionActivity activity;

    public DownloadBuilder(UIData uiData) {
        this.uiData = uiData;
    }

    public DownloadBuilder setShowDownloadingDialog(boolean showDownloadingDialog) {
        this.showDownloadingDialog = showDownloadingDialog;
        return this;
    }

    /** true downloads again even when the package is already on disk. */
    public DownloadBuilder setForceRedownload(boolean forceRedownload) {
        this.forceRedownload = forceRedownload;
        return this;
    }

    public DownloadBuilder setForceUpdateListener(ForceUpdateListener forceUpdateListener) {
        this.forceUpdateListener = forceUpdateListener;
        return this;
    }

    public DownloadBuilder setOnCancelListener(OnCancelListener onCancelListener) {
        this.onCancelListener = onCancelListener;
        return this;
    }

    public DownloadBuilder setDownloadingCancelListener(OnCancelListener downloadingCancelListener) {
        this.downloadingCancelListener = downloadingCancelListener;
        return this;
    }

    public DownloadBuilder setDownloadFailedCancelListener(OnCancelListener downloadFailedCancelListener) {
        this.downloadFailedCancelListener = downloadFailedCancelListener;
        return this;
    }

    public DownloadBuilder setCustomVersionDialogListener(CustomVersionDialogListener listener) {
        this.customVersionDialogListener = listener;
        return this;
    }

    public DownloadBuilder setCustomDownloadingDialogListener(CustomDownloadingDialogListener listener) {
        this.customDownloadingDialogListener = listener;
        return this;
    }

    public DownloadBuilder setCustomDownloadFailedListener(CustomDownloadFailedListener listener) {
        this.customDownloadFailedListener = listener;
        return this;
    }

    /** Opens VersionActivity, which shows the version dialog; a running mission is replaced. */
    public void executeMission(Context context) {
        cancelMission();
        current = this;
        Intent intent = new Intent(context, VersionActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Stops the running download and closes the mission's screen, without calling listeners. */
    public static void cancelMission() {
        if (current != null && current.activity != null) {
            current.activity.finishMission();
        }
        current = null;
    }
}
