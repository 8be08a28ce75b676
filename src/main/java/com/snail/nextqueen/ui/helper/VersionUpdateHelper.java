/*
 * Runs the in-app update flow for one activity. checkUpdate asks the server for the latest
 * version, and VersionCheckCallback stores the reply and calls showUpdateDialog when it is newer.
 * Confirming leads to startDownload, which may ask first on a connection that is not Wi-Fi;
 * enqueueDownload then gives the package URL to the system download manager and registers two
 * receivers. Their broadcasts come back as messages on handler, which UpdateMessageHandler routes
 * to confirmCancelDownload or onDownloadComplete; onDownloadComplete runs InstallApkTask. The
 * fields are package-private state read and written by these collaborator classes.
 */
package com.snail.nextqueen.ui.helper;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.Request;
import com.snail.nextqueen.R;
import com.snail.nextqueen.log.Logger;
import com.snail.nextqueen.log.NetworkUtils;
import com.snail.nextqueen.log.CacheUtils;
import com.snail.nextqueen.model.VersionInfo;
import com.snail.nextqueen.network.RequestHelper;
import com.snail.nextqueen.network.bean.VersionCheckReq;
import com.snail.nextqueen.ui.BaseActivity;
import com.snail.nextqueen.ui.dialog.LoadingController;

public class VersionUpdateHelper {
    final String tag = Logger.getClassTag(VersionUpdateHelper.class);

    /**
     * Last version reported by the server. It is null after a failed check or an empty reply, and
     * confirmCancelDownload reads it.
     */
    VersionInfo versionInfo;
    BaseActivity activity;
    /**
     * -1 until a download is enqueued; both receivers compare broadcast ids against it.
     */
    long downloadId = -1;
    /**
     * Looked up on the first enqueue and then reused.
     */
    DownloadManager downloadManager;
    /**
     * Both receivers are set in enqueueDownload and unregistered on completion or cancel.
     */
    BroadcastReceiver clickReceiver;
    BroadcastReceiver completeReceiver;
    /**
     * Uses the looper of the thread that builds the helper, so the constructor must run on a
     * thread that has a looper, and receiver messages are handled there.
     */
    Handler handler;

    /**
     * Filled by ButterKnife.inject in showUpdateDialog from the inflated dialog layout.
     */
    @InjectView(R.id.update_title)
    TextView titleTv;
    @InjectView(R.id.update_desc)
    TextView descTv;

    /**
     * The receivers send these to handler, and UpdateMessageHandler routes them.
     */
    static final int MSG_DOWNLOAD_CLICKED = 1;
    static final int MSG_DOWNLOAD_COMPLETE = 2;

    public VersionUpdateHelper(BaseActivity activity) {
        this.activity = activity;
        handler = new Handler(new UpdateMessageHandler(this));
    }

    public void checkUpdate(boolean isSilent) {
        // The dialog is built even when silent, because the callback takes it; it is only shown
        // when not silent.
        LoadingController dialog = new LoadingController(activity);
        dialog.setMessage(R.string.menu_check_update);
        dialog.setCancelable(true);
        if (!isSilent) {
            dialog.show();
        }
        // Stays -1 if the lookup fails, so any server version then counts as newer.
        int currentCode = -1;
        try {
            currentCode = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }
        VersionCheckReq req = new VersionCheckReq();
        // The request carries the app's channel id and the installed version code.
        req.setChannelCode(activity.getNqApplication().getChannelId());
        req.setCurrentCode(currentCode);
        // IMMEDIATE priority asks Volley to run this request ahead of lower-priority ones.
        RequestHelper.sendWithPriority(activity, tag, req, VersionCheckReq.Response.class, Request.Priority.IMMEDIATE, new VersionCheckCallback(this, isSilent, dialog, currentCode));
    }

    void showUpdateDialog(VersionInfo version) {
        // Inflated with no parent, because the dialog hosts the view.
        View customView = LayoutInflater.from(activity).inflate(R.layout.dialog_version_update, null);
        ButterKnife.inject(this, customView);
        // Fills the title string with the version name and the formatted package size.
        titleTv.setText(String.format(activity.getString(R.string.dialog_version_update_title), version.getVersionName(), CacheUtils.formatSize(version.getPkgSize())));
        descTv.setText(version.getDesc());
        MaterialDialog.Builder builder = new MaterialDialog.Builder(activity)
                .title(R.string.dialog_title_update_hint)
                .cancelable(false)
                .customView(customView, false)
                .positiveText(R.string.update);
        // A forced update gets only the update button, and with cancelable(false) the dialog
        // cannot be dismissed.
        if (!version.isForceUpdate()) {
            builder.negativeText(android.R.string.cancel);
        }
        builder.callback(new UpdateDialogCallback(this, version))
                .show();
    }

    final void startDownload(VersionInfo version) {
        // On Wi-Fi the download starts at once; other connections ask first through
        // DownloadDialogCallback.
        if (NetworkUtils.isWifiConnected(activity)) {
            enqueueDownload(Uri.parse(version.getPkgURL()));
        } else {
            new MaterialDialog.Builder(activity)
                    .title(android.R.string.dialog_alert_title)
                    .content(R.string.dialog_content_network_not_wifi)
                    .positiveText(R.string.goon)
                    .negativeText(android.R.string.cancel)
                    .cancelable(false)
                    .callback(new DownloadDialogCallback(this, version))
                    .show();
        }
    }

    void enqueueDownload(Uri apkUri) {
        if (downloadManager == null) {
            downloadManager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        }
        // Default request settings; the system's notification for this download is what the click
        // receiver listens for.
        DownloadManager.Request request = new DownloadManager.Request(apkUri);
        // The id returned here is what both receivers and the cancel and install steps match
        // against.
        downloadId = downloadManager.enqueue(request);
        // Each call makes new receivers and replaces the ones held in these fields.
        clickReceiver = new DownloadClickReceiver(this);
        completeReceiver = new DownloadCompleteReceiver(this);
        activity.registerReceiver(clickReceiver, new IntentFilter(DownloadManager.ACTION_NOTIFICATION_CLICKED));
        activity.registerReceiver(completeReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }


    final void onDownloadComplete() {
        Logger.debug(tag, "");
        // Both receivers are removed before the install step, so later broadcasts no longer reach
        // the helper.
        activity.unregisterReceiver(clickReceiver);
        activity.unregisterReceiver(completeReceiver);
        // The archive check and the cursor query run off the main thread inside InstallApkTask.
        new InstallApkTask(this).execute();
    }

    final void confirmCancelDownload() {
        Logger.debug(tag, "");
        // Cancelling is offered only for an update that is not forced. A tap during a forced
        // download, or with no stored version, does nothing.
        if (versionInfo != null && !versionInfo.isForceUpdate()) {
            new MaterialDialog.Builder(activity)
                    .title(android.R.string.dialog_alert_title)
                    .content(R.string.dialog_content_cancel_download)
                    .positiveText(android.R.string.ok)
                    .negativeText(android.R.string.cancel)
                    .callback(new CancelDownloadDialogCallback(this))
                    .show();
        }
    }


}
