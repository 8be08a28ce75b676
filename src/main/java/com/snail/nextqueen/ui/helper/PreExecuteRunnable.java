/*
 * Calls the owner's onPreExecute when AsyncTaskAdapter posts this to the main handler.
 */
package com.snail.nextqueen.ui.helper;

class PreExecuteRunnable implements Runnable {

    final AsyncTaskAdapter task;

    PreExecuteRunnable(AsyncTaskAdapter task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.owner.onPreExecute();
    }
}
