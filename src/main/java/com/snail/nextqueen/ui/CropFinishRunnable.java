package com.snail.nextqueen.ui;

class CropFinishRunnable implements Runnable {
    final CropBitmapLoadTask task;
    CropFinishRunnable(CropBitmapLoadTask task) {
        this.task = task;
    }

    /**
     * Sends MSG_FINISH, which CropFinishHandler handles by finishing the activity.
     */
    @Override
    public void run() {
        task.activity.finishHandler.sendEmptyMessage(CropImageActivity.MSG_FINISH);
    }
}
