/*
 * Wraps a MaterialDialog that holds an inflated progress-bar layout and serves as a busy
 * indicator. The constructor builds everything; callers then set a title or message, choose
 * whether the bar is indeterminate, and call show and dismiss. Titles and messages both land in
 * the dialog title. Nothing here advances the bar, so it is either indeterminate or stays at zero.
 */
package com.snail.nextqueen.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.StringRes;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import com.afollestad.materialdialogs.MaterialDialog;
import com.snail.nextqueen.R;

public final class LoadingController {

    private MaterialDialog dialog;
    private ProgressBar progressBar;

    public LoadingController(Context context) {
        // Defaults to non-cancelable, so back presses and outside taps leave the dialog up until
        // dismiss or setCancelable changes that.
        this(context, false);
    }

    public LoadingController(Context context, boolean cancelable) {
        MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(context);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_progress_layout, null);
        progressBar = (ProgressBar) dialogView.findViewById(R.id.progress_bar);
        // Starts at zero, so a determinate bar shows empty until setIndeterminate(true) switches
        // it to the animation.
        progressBar.setProgress(0);
        // The title starts as the uploading hint; setTitle or setMessage replaces it for other
        // uses.
        dialogBuilder.title(R.string.dialog_hint_uploading)
                .cancelable(cancelable).customView(dialogView, false);
        dialog = dialogBuilder.build();
    }

    public void setTitle(CharSequence title) {
        dialog.setTitle(title);
    }

    public void setTitle(@StringRes int stringResId) {
        dialog.setTitle(stringResId);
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

    public void setOnCancelListener(DialogInterface.OnCancelListener callback) {
        dialog.setOnCancelListener(callback);
    }

    /**
     * The custom view leaves the dialog no content text, so the message goes into the title.
     */
    public void setMessage(@StringRes int stringResId) {
        setTitle(stringResId);
    }

    public void setMessage(CharSequence message) {
        setTitle(message);
    }

    public void setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
    }

    /**
     * The bar gets no progress values, so showing progress means the indeterminate animation.
     */
    public void setShowProgress(boolean showProgress) {
        setIndeterminate(showProgress);
    }
}
