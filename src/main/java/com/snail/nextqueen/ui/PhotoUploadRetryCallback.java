/*
 * Acts on the choice made in the upload error dialog. Retry resends the stored request and abandon
 * closes the activity as cancelled. Rewrite deletes the temporary files while the activity stays
 * open.
 */
package com.snail.nextqueen.ui;

import android.app.Activity;

import com.snail.nextqueen.R;
import com.snail.nextqueen.network.RequestHelper;
import com.snail.nextqueen.ui.dialog.UploadResultListener;
import com.snail.nextqueen.ui.helper.ToastHelper;

class PhotoUploadRetryCallback implements UploadResultListener {
    final PhotoUploadListener listener;

    PhotoUploadRetryCallback(PhotoUploadListener listener) {
        this.listener = listener;
    }

    @Override
    public void onRetry() {
        if(listener.activity.uploadRequest != null) {
            listener.activity.uploadDialog.show();
            listener.activity.uploadDialog.setProgress(0);
            // A retry gets a new upload id, which replaces the old upload_id extra so the caller
            // receives the id of the latest attempt.
            String uploadId = RequestHelper.upload(listener.activity, listener.activity.uploadRequest, listener.activity.uploadCallback);
            listener.activity.resultIntent.removeExtra("upload_id");
            listener.activity.resultIntent.putExtra("upload_id", uploadId);
        } else {
            ToastHelper.show(listener.activity.getString(R.string.toast_retry_failed));
            listener.activity.setResult(Activity.RESULT_CANCELED);
            listener.activity.finish();
        }
    }

    @Override
    public void onAbandon() {
        listener.activity.setResult(Activity.RESULT_CANCELED);
        listener.activity.finish();
    }

    @Override
    public void onRewrite() {
        listener.activity.cleanUpTempFiles();
    }
}
