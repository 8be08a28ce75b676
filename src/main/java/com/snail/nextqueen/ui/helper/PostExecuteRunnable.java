/*
 * Passes a finished task's result to the owner's onPostExecute when the main handler runs it.
 */
package com.snail.nextqueen.ui.helper;

class PostExecuteRunnable implements Runnable {

    final AsyncTaskAdapter task;

    final Object result;

    PostExecuteRunnable(AsyncTaskAdapter task, Object result) {
        this.task = task;
        this.result = result;
    }

    @Override
    public void run() {
        task.owner.onPostExecute(result);
    }
}
