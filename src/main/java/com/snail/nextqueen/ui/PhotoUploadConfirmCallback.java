package com.snail.nextqueen.ui;

import com.snail.nextqueen.ui.dialog.ConfirmCallback;

import thirty.com.alexbbb.uploadservice.UploadService;

class PhotoUploadConfirmCallback implements ConfirmCallback {
    final PhotoUploadActivity activity;
    final String path;

    PhotoUploadConfirmCallback(PhotoUploadActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public void onConfirm() {
        activity.uploadDialog.dismiss();
        UploadService.a(path);
    }
}
