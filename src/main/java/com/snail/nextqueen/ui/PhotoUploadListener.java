/*
 * Drives the photo upload dialog from upload events. Progress updates the bar, an error replaces
 * the dialog with an error dialog that offers a retry, and success closes the dialog with a toast.
 */
package com.snail.nextqueen.ui;

import android.app.Activity;

import com.snail.nextqueen.R;
import com.snail.nextqueen.network.bean.DummyResponse;
import com.snail.nextqueen.ui.dialog.ErrorDialog;
import com.snail.nextqueen.ui.helper.ToastHelper;

import thirty.com.alexbbb.uploadservice.UploadCallback;

class PhotoUploadListener extends UploadCallback<DummyResponse> {
    final PhotoUploadActivity activity;

    PhotoUploadListener(PhotoUploadActivity activity, Class<DummyResponse> dummyResponseClass) {
        super(dummyResponseClass);
        this.activity = activity;
    }

    @Override
    protected void onProgress(int progress) {
        // A report of 100 or more marks the dialog complete instead of setting the bar.
        if (progress >= 100) {
            activity.uploadDialog.markComplete();
        } else {
            activity.uploadDialog.setProgress(progress);
        }
    }

    @Override
    protected void onError(Exception e) {
        activity.uploadDialog.dismiss();
        new ErrorDialog(activity, e, new PhotoUploadRetryCallback(this)).show();
    }

    @Override
    protected void onSuccess(DummyResponse dummyResponse) {
        activity.uploadDialog.dismiss();
        ToastHelper.show(R.string.upload_success);
        // Without a result intent the activity stays open after success; with one it returns
        // RESULT_OK carrying that intent and finishes.
        if(activity.resultIntent != null) {
            activity.setResult(Activity.RESULT_OK, activity.resultIntent);
            activity.finish();
        }
    }
}
