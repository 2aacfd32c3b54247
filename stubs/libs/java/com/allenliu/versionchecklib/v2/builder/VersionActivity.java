// Stand-in for versionchecklib v2 (com.allenliu.versionchecklib, not served by Maven Central): only
// the members this app calls, written from the app's calls.
package com.allenliu.versionchecklib.v2.builder;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.allenliu.versionchecklib.v2.callback.OnCancelListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Transparent screen that hosts the current mission's dialogs: version dialog, then the download
 * with the downloading dialog, then the failed dialog or the package installer. Declared in the
 * app's manifest (the library's own manifest is not merged here).
 */
public class VersionActivity extends Activity {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private DownloadBuilder builder;
    private Dialog dialog;
    private Dialog downloadingDialog;
    private Call call;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(android.R.style.Theme_Translucent_NoTitleBar);
        super.onCreate(savedInstanceState);
        builder = DownloadBuilder.current;
        if (builder == null) {
            finish();
            return;
        }
        builder.activity = this;
        showVersionDialog();
    }

    private void showVersionDialog() {
        Dialog versionDialog = builder.customVersionDialogListener.getCustomVersionDialog(this, builder.uiData);
        onClick(versionDialog, "versionchecklib_version_dialog_commit", v -> {
            versionDialog.dismiss();
            startDownload();
        });
        onClick(versionDialog, "versionchecklib_version_dialog_cancel", v -> versionDialog.cancel());
        versionDialog.setOnCancelListener(d -> cancelled(builder.onCancelListener));
        show(versionDialog);
    }

    private void startDownload() {
        File file = new File(getExternalCacheDir(), "update.apk");
        if (!builder.forceRedownload && file.exists()) {
            downloaded(file);
            return;
        }
        if (builder.showDownloadingDialog) {
            downloadingDialog = builder.customDownloadingDialogListener
                    .getCustomDownloadingDialog(this, 0, builder.uiData);
            downloadingDialog.setOnCancelListener(d -> cancelled(builder.downloadingCancelListener));
            show(downloadingDialog);
            builder.customDownloadingDialogListener.updateUI(downloadingDialog, 0, builder.uiData);
        }
        call = CLIENT.newCall(new Request.Builder().url(builder.uiData.getDownloadUrl()).build());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(() -> failed(call));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    long total = body.contentLength();
                    long done = 0;
                    int lastProgress = 0;
                    byte[] buffer = new byte[8192];
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                            done += read;
                            int progress = total > 0 ? (int) (done * 100 / total) : 0;
                            if (progress != lastProgress) {
                                lastProgress = progress;
                                handler.post(() -> progress(call, progress));
                            }
                        }
                    }
                    handler.post(() -> {
                        if (!call.isCanceled()) {
                            downloaded(file);
                        }
                    });
                } catch (IOException e) {
                    onFailure(call, e);
                }
            }
        });
    }

    private void progress(Call download, int progress) {
        if (!download.isCanceled() && downloadingDialog != null) {
            builder.customDownloadingDialogListener.updateUI(downloadingDialog, progress, builder.uiData);
        }
    }

    private void failed(Call download) {
        if (download.isCanceled()) {
            return;
        }
        dismissDownloadingDialog();
        Dialog failedDialog = builder.customDownloadFailedListener.getCustomDownloadFailed(this, builder.uiData);
        onClick(failedDialog, "versionchecklib_failed_dialog_retry", v -> {
            failedDialog.dismiss();
            startDownload();
        });
        onClick(failedDialog, "versionchecklib_failed_dialog_cancel", v -> failedDialog.cancel());
        failedDialog.setOnCancelListener(d -> cancelled(builder.downloadFailedCancelListener));
        show(failedDialog);
    }

    /** Hands the package to the system installer and ends the mission. */
    private void downloaded(File file) {
        dismissDownloadingDialog();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finishMission();
    }

    /** A dialog was cancelled: its listener, then the force-update listener if one is set. */
    private void cancelled(OnCancelListener listener) {
        if (listener != null) {
            listener.onCancel();
        }
        if (builder.forceUpdateListener != null) {
            builder.forceUpdateListener.onShouldForceUpdate();
        }
        finishMission();
    }

    void finishMission() {
        if (call != null) {
            call.cancel();
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (DownloadBuilder.current == builder) {
            DownloadBuilder.current = null;
        }
        finish();
    }

    private void show(Dialog shown) {
        dialog = shown;
        shown.show();
    }

    private void dismissDownloadingDialog() {
        if (downloadingDialog != null) {
            downloadingDialog.dismiss();
            downloadingDialog = null;
        }
    }

    /** The dialog's view with this id name (an id of the app's dialog layout) gets the click. */
    private void onClick(Dialog target, String idName, View.OnClickListener listener) {
        View view = target.findViewById(getResources().getIdentifier(idName, "id", getPackageName()));
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }
}
