/*
 * Listens for taps on download notifications and, through the helper's handler, tells the update
 * helper when one of the tapped downloads is its own.
 */
package com.snail.nextqueen.ui.helper;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class DownloadClickReceiver extends BroadcastReceiver {
    final VersionUpdateHelper helper;

    DownloadClickReceiver(VersionUpdateHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The extra holds every download id the tapped notification covers, so more than one may
        // be checked.
        long[] ids = intent.getLongArrayExtra(DownloadManager.EXTRA_NOTIFICATION_CLICK_DOWNLOAD_IDS);
        for (long id : ids) {
            // One message is sent per matching id, so a repeated id would send it twice.
            if (helper.downloadId == id) {
                helper.handler.sendEmptyMessage(VersionUpdateHelper.MSG_DOWNLOAD_CLICKED);
            }
        }
    }
}
