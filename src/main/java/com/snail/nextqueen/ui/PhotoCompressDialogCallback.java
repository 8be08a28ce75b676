package com.snail.nextqueen.ui;

import com.snail.nextqueen.ui.dialog.ConfirmCallback;

class PhotoCompressDialogCallback implements ConfirmCallback {
    final PhotoCompressTask task;

    PhotoCompressDialogCallback(PhotoCompressTask task) {
        this.task = task;
    }

    @Override
    public void onConfirm() {
        task.dialog.dismiss();
        task.cancelled = true;
    }
}
