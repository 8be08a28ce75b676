package com.snail.nextqueen.ui;

import com.snail.nextqueen.log.Logger;
import com.snail.nextqueen.network.bean.StarActivityUpload;

import thirty.com.alexbbb.uploadservice.c;

class MainActivityUploadCallback extends c<StarActivityUpload.Response> {
    final MainActivity activity;
    MainActivityUploadCallback(MainActivity activity, Class<StarActivityUpload.Response> responseClass) {
        super(responseClass);
        this.activity = activity;
    }

    @Override
    protected void a(int progress) {
        Logger.error(activity.TAG, progress + "");
    }

    @Override
    protected void a(Exception e) {
        Logger.error(activity.TAG, e.getLocalizedMessage());
    }

    @Override
    protected void a(StarActivityUpload.Response response) {
        Logger.error(activity.TAG, response.data.toString());
    }
}
