/*
 * Shows upload progress in a non-cancelable MaterialDialog that holds a progress bar and a cancel
 * button. Pressing the button reaches whatever listener setCancelListener stored, through
 * UploadProgressCallback. setProgress moves the bar. markComplete makes the bar indeterminate and
 * disables the cancel button. dismiss closes the dialog.
 */
package com.snail.nextqueen.ui.dialog;

import android.content.Context;
import android.support.annotation.StringRes;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.snail.nextqueen.R;

public final class UploadProgressDialog {

    private final ProgressBar progressBar;
    private MaterialDialog dialog;
    private final View negativeButton;
    /**
     * Package-private so UploadProgressCallback can read it; it stays null until setCancelListener
     * is called.
     */
    UploadCancelListener cancelListener;

    public UploadProgressDialog(Context context) {
        MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(context);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_progress_layout, null);
        progressBar = (ProgressBar) dialogView.findViewById(R.id.progress_bar);
        // Starts at zero, so the bar shows empty until the first setProgress.
        progressBar.setProgress(0);
        dialogBuilder.title(R.string.dialog_hint_uploading)
                .negativeText(R.string.upload_action_cancel)
                .cancelable(false)
                .customView(dialogView, false)
                .callback(new UploadProgressCallback(this));
        dialog = dialogBuilder.build();
        // Looked up once, after building, so that disableCancelButton can later grey out the same
        // button.
        negativeButton = dialog.getActionButton(DialogAction.NEGATIVE);
    }

    public void setCancelListener(UploadCancelListener listener) {
        cancelListener = listener;
    }

    public void setTitle(@StringRes int titleResId) {
        dialog.setTitle(titleResId);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public void setIndeterminate(boolean indeterminate) {
        progressBar.setIndeterminate(indeterminate);
    }

    public void setProgress(int progress) {
        progressBar.setProgress(progress);
    }

    public void disableCancelButton() {
        // Disables only the button. Back presses and outside taps are already blocked by
        // cancelable(false), unless setCancelable later allows them.
        negativeButton.setEnabled(false);
    }

    public void setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
    }

    /**
     * All bytes are sent and the server is still working: the bar turns indeterminate and the
     * upload can no longer be cancelled.
     */
    public void markComplete() {
        setIndeterminate(true);
        disableCancelButton();
    }
}
