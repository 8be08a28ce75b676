/*
 * When the user confirms, removes the helper's current download from the system download manager
 * and unregisters both download receivers, so no further click or completion messages reach the
 * helper.
 */
package com.snail.nextqueen.ui.helper;

import com.afollestad.materialdialogs.MaterialDialog;

class CancelDownloadDialogCallback extends MaterialDialog.ButtonCallback {
    final VersionUpdateHelper helper;

    CancelDownloadDialogCallback(VersionUpdateHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        // Null means no download was ever enqueued, so there is nothing to remove or unregister.
        if (helper.downloadManager != null) {
            helper.downloadManager.remove(helper.downloadId);
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered, for example after onDownloadComplete has already removed it, and that
            // exception is ignored here.
            try {
                helper.activity.unregisterReceiver(helper.clickReceiver);
                helper.activity.unregisterReceiver(helper.completeReceiver);
            } catch (IllegalArgumentException e) {
            }
        }
    }
}
