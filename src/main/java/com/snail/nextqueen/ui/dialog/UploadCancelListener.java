/*
 * Callback run when the user presses the cancel button of the upload progress dialog.
 */
package com.snail.nextqueen.ui.dialog;

public interface UploadCancelListener {
    void onCancel();
}
