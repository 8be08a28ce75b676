/*
 * Calls the owner's onCancelled when AsyncTaskAdapter posts this to the main handler.
 */
package com.snail.nextqueen.ui.helper;

class CancelledRunnable implements Runnable {

    final AsyncTaskAdapter task;

    CancelledRunnable(AsyncTaskAdapter task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.owner.onCancelled();
    }
}
