/*
 * Confirms a download over a connection that is not Wi-Fi. The positive button enqueues the
 * version's package URL directly, without the Wi-Fi check that startDownload makes.
 */
package com.snail.nextqueen.ui.helper;

import android.net.Uri;

import com.afollestad.materialdialogs.MaterialDialog;
import com.snail.nextqueen.model.VersionInfo;

class DownloadDialogCallback extends MaterialDialog.ButtonCallback {
    final VersionUpdateHelper helper;
    final VersionInfo version;

    DownloadDialogCallback(VersionUpdateHelper helper, VersionInfo version) {
        this.helper = helper;
        this.version = version;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        helper.enqueueDownload(Uri.parse(version.getPkgURL()));
    }
}
