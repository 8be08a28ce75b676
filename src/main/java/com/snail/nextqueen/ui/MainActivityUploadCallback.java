/*
 * Upload callback for a star activity upload. It writes progress, the error message and the
 * response data only to the log under the main activity's tag and makes no change to the UI.
 */
package com.snail.nextqueen.ui;

import com.snail.nextqueen.log.Logger;
import com.snail.nextqueen.network.bean.StarActivityUpload;

import thirty.com.alexbbb.uploadservice.UploadCallback;

class MainActivityUploadCallback extends UploadCallback<StarActivityUpload.Response> {
    final MainActivity activity;
    /**
     * Hands the response class to the base UploadCallback, which delivers a typed response to
     * onSuccess.
     */
    MainActivityUploadCallback(MainActivity activity, Class<StarActivityUpload.Response> responseClass) {
        super(responseClass);
        this.activity = activity;
    }

    @Override
    protected void onProgress(int progress) {
        Logger.error(activity.TAG, progress + "");
    }

    @Override
    protected void onError(Exception e) {
        Logger.error(activity.TAG, e.getLocalizedMessage());
    }

    @Override
    protected void onSuccess(StarActivityUpload.Response response) {
        Logger.error(activity.TAG, response.data.toString());
    }
}
