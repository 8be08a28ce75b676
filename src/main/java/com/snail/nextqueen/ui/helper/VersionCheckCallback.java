/*
 * Turns the version-check reply into UI. It stores the reported version on the helper and offers
 * the update dialog only when the server's version code is higher than the installed one;
 * otherwise it reports why not. The silent flag skips the dialog dismissal and all toasts, but the
 * update dialog is still shown.
 */
package com.snail.nextqueen.ui.helper;

import android.support.annotation.Nullable;

import com.snail.nextqueen.R;
import com.snail.nextqueen.log.Logger;
import com.snail.nextqueen.network.RequestCallback;
import com.snail.nextqueen.network.bean.VersionCheckReq;
import com.snail.nextqueen.ui.dialog.LoadingController;

class VersionCheckCallback implements RequestCallback<VersionCheckReq.Response> {
    final VersionUpdateHelper helper;
    final boolean silent;
    final LoadingController dialog;
    final int currentCode;

    VersionCheckCallback(VersionUpdateHelper helper, boolean silent, LoadingController dialog, int currentCode) {
        this.helper = helper;
        this.silent = silent;
        this.dialog = dialog;
        this.currentCode = currentCode;
    }

    @Override
    public void onSuccess(VersionCheckReq.Response response) {
        // Stored even when null or not newer, so confirmCancelDownload sees the latest reply.
        helper.versionInfo = response.getData().getInfo();
        if (!silent) {
            dialog.dismiss();
        }
        if (helper.versionInfo == null) {
            if (!silent) {
                ToastHelper.show(R.string.toast_no_valid_update);
            }
        } else if (helper.versionInfo.getVersionCode() <= currentCode) {
            if (!silent) {
                ToastHelper.show(R.string.toast_already_last_version);
            }
        } else {
            helper.showUpdateDialog(helper.versionInfo);
        }
    }

    @Override
    public void onFailure(@Nullable VersionCheckReq.Response failedObject) {
        // Cleared so that a failed check leaves no earlier version behind.
        helper.versionInfo = null;
        if (!silent) {
            dialog.dismiss();
            ToastHelper.show(R.string.toast_update_failed);
        }
        if (failedObject != null) {
            Logger.error(helper.tag, failedObject.getMsg());
        }
    }

    @Override
    public void onNetworkError() {
        // Unlike onFailure, this leaves versionInfo as it was.
        if (!silent) {
            dialog.dismiss();
            ToastHelper.show(R.string.hint_no_network_plz_retry);
        }
    }
}
