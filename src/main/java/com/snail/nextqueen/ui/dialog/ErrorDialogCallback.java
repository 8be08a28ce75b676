/*
 * Maps the error dialog's buttons to the upload result listener: positive to retry, negative to
 * abandon, neutral to rewrite. The listener is called without a null check, so it must be
 * supplied.
 */
package com.snail.nextqueen.ui.dialog;

import com.afollestad.materialdialogs.MaterialDialog;

class ErrorDialogCallback extends MaterialDialog.ButtonCallback {
    final ErrorDialog dialog;
    final UploadResultListener listener;

    ErrorDialogCallback(ErrorDialog errorDialog, UploadResultListener uploadResultListener) {
        dialog = errorDialog;
        listener = uploadResultListener;
    }

    @Override
    public void onPositive(MaterialDialog materialDialog) {
        listener.onRetry();
    }

    @Override
    public void onNegative(MaterialDialog materialDialog) {
        listener.onAbandon();
    }

    @Override
    public void onNeutral(MaterialDialog materialDialog) {
        listener.onRewrite();
    }
}
