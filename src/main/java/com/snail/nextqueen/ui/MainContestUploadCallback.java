/*
 * Upload callback for contest picture uploads. It sends progress, any error message and the
 * returned data only to the log under the main activity's tag and leaves the UI unchanged.
 */
package com.snail.nextqueen.ui;

import com.snail.nextqueen.log.Logger;
import com.snail.nextqueen.network.bean.StarContestPicsUpload;

import thirty.com.alexbbb.uploadservice.UploadCallback;

class MainContestUploadCallback extends UploadCallback<StarContestPicsUpload.Response> {
    final MainActivity activity;
    /**
     * Passes the response class up to UploadCallback so onSuccess receives a typed contest
     * response.
     */
    MainContestUploadCallback(MainActivity activity, Class<StarContestPicsUpload.Response> responseClass) {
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
    protected void onSuccess(StarContestPicsUpload.Response response) {
        Logger.error(activity.TAG, response.data.toString());
    }
}
