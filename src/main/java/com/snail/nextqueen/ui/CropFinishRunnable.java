package com.snail.nextqueen.ui;

class CropFinishRunnable implements Runnable {
    final CropBitmapLoadTask task;
    CropFinishRunnable(CropBitmapLoadTask task) {
        this.task = task;
    }

    /**
     * Sends message 130, which CropFinishHandler handles by finishing the activity.
     */
    @Override
    public void run() {
        task.activity.finishHandler.sendEmptyMessage(130);
    }
}
