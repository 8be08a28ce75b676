/*
 * Cancel hook for the compression dialog: it closes the dialog and raises the task's cancelled
 * flag, which the compression loop reads before each image.
 */
package com.snail.nextqueen.ui;

import com.snail.nextqueen.ui.dialog.UploadCancelListener;

class PhotoCompressDialogCallback implements UploadCancelListener {
    final PhotoCompressTask task;

    PhotoCompressDialogCallback(PhotoCompressTask task) {
        this.task = task;
    }

    @Override
    public void onCancel() {
        task.dialog.dismiss();
        task.cancelled = true;
    }
}
