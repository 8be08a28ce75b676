package com.snail.nextqueen.ui.dialog;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Sends the progress dialog's negative button to the dialog's cancel listener. That listener is
 * read at tap time, so setCancelListener must have been called first.
 */
class UploadProgressCallback extends MaterialDialog.ButtonCallback {
    final UploadProgressDialog dialog;

    UploadProgressCallback(UploadProgressDialog uploadProgressDialog) {
        dialog = uploadProgressDialog;
    }

    @Override
    public void onNegative(MaterialDialog materialDialog) {
        dialog.cancelListener.onCancel();
    }
}
