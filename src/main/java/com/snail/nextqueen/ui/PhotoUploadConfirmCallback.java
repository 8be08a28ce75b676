package com.snail.nextqueen.ui;

import com.snail.nextqueen.ui.dialog.UploadCancelListener;

import thirty.com.alexbbb.uploadservice.UploadService;

class PhotoUploadConfirmCallback implements UploadCancelListener {
    final PhotoUploadActivity activity;
    final String path;

    PhotoUploadConfirmCallback(PhotoUploadActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public void onCancel() {
        activity.uploadDialog.dismiss();
        UploadService.stopUpload(path);
    }
}
