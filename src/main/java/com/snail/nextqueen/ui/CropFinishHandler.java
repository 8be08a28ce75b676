package com.snail.nextqueen.ui;

import android.os.Handler;
import android.os.Message;

class CropFinishHandler extends Handler {
    final CropImageActivity activity;
    CropFinishHandler(CropImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // MSG_FINISH is the message CropFinishRunnable sends after a failed image load.
        if (msg.what == CropImageActivity.MSG_FINISH) {
            activity.finish();
        }
        super.handleMessage(msg);
    }
}
