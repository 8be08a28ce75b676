/*
 * Handles the system's download-complete broadcast and messages the update helper when the
 * finished download is the one it enqueued.
 */
package com.snail.nextqueen.ui.helper;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class DownloadCompleteReceiver extends BroadcastReceiver {
    final VersionUpdateHelper helper;

    DownloadCompleteReceiver(VersionUpdateHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // -1 is the fallback when the extra is absent, the same value downloadId holds before
        // anything is enqueued.
        long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
        if (helper.downloadId == id) {
            helper.handler.sendEmptyMessage(VersionUpdateHelper.MSG_DOWNLOAD_COMPLETE);
        }
    }
}
