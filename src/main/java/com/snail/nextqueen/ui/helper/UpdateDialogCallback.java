/*
 * Starts the update download when the update dialog's positive button is pressed. startDownload
 * still asks first when the connection is not Wi-Fi.
 */
package com.snail.nextqueen.ui.helper;

import com.afollestad.materialdialogs.MaterialDialog;
import com.snail.nextqueen.model.VersionInfo;

class UpdateDialogCallback extends MaterialDialog.ButtonCallback {
    final VersionUpdateHelper helper;
    final VersionInfo version;

    UpdateDialogCallback(VersionUpdateHelper helper, VersionInfo version) {
        this.helper = helper;
        this.version = version;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        helper.startDownload(version);
    }
}
