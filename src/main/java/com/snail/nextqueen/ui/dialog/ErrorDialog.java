package com.snail.nextqueen.ui.dialog;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;
import com.snail.nextqueen.R;

/**
 * Error dialog after an upload, offering retry, abandon and rewrite.
 */
public final class ErrorDialog {
    private MaterialDialog dialog;

    public ErrorDialog(Context context, Exception e, UploadResultListener listener) {
        MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(context);
        dialogBuilder.a(R.string.upload_error)
                .b(e.getLocalizedMessage())
                .c(R.string.action_retry)
                .e(R.string.upload_action_abandon)
                .d(R.string.upload_action_rewrite)
                .a(false)
                .callback(new ErrorDialogCallback(this, listener));
        dialog = dialogBuilder.e();
    }

    public void show() {
        dialog.show();
    }
}
