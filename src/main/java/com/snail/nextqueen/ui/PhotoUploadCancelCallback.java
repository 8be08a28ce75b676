/*
 * Handles the cancel action of the photo upload dialog. It closes that dialog and marks uploadId
 * as cancelled in UploadService, whose worker then sends no more bytes and broadcasts no result
 * for that id.
 */
package com.snail.nextqueen.ui;

import com.snail.nextqueen.ui.dialog.UploadCancelListener;

import thirty.com.alexbbb.uploadservice.UploadService;

class PhotoUploadCancelCallback implements UploadCancelListener {
    final PhotoUploadActivity activity;
    final String uploadId;

    PhotoUploadCancelCallback(PhotoUploadActivity activity, String uploadId) {
        this.activity = activity;
        this.uploadId = uploadId;
    }

    @Override
    public void onCancel() {
        activity.uploadDialog.dismiss();
        UploadService.stopUpload(uploadId);
    }
}
