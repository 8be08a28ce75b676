/*
 * Builds a non-cancelable upload error dialog that shows the exception's localized message. Its
 * retry, abandon and rewrite buttons are routed through ErrorDialogCallback to the given listener.
 * The dialog is built once in the constructor; show only displays it.
 */
package com.snail.nextqueen.ui.dialog;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;
import com.snail.nextqueen.R;

public final class ErrorDialog {
    private MaterialDialog dialog;

    public ErrorDialog(Context context, Exception e, UploadResultListener listener) {
        MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(context);
        dialogBuilder.title(R.string.upload_error)
                .content(e.getLocalizedMessage())
                .positiveText(R.string.action_retry)
                .negativeText(R.string.upload_action_abandon)
                .neutralText(R.string.upload_action_rewrite)
                .cancelable(false)
                .callback(new ErrorDialogCallback(this, listener));
        dialog = dialogBuilder.build();
    }

    public void show() {
        dialog.show();
    }
}
