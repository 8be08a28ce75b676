/*
 * Base class for background jobs. Subclasses supply doInBackground and may override the three
 * callbacks, which run on the main thread through mainHandler. Each instance wraps one
 * AsyncTaskAdapter, made in the constructor.
 */
package com.snail.nextqueen.ui.helper;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

public abstract class BackgroundTask<Params, Progress, Result> {

    private AsyncTask<Params, Progress, Result> task;

    protected Handler mainHandler;

    public BackgroundTask() {
        // Bound to the main looper, so the callbacks reach the UI thread even when the task is
        // built on another thread.
        mainHandler = new Handler(Looper.getMainLooper());
        createTask();
    }

    private void createTask() {
        task = new AsyncTaskAdapter(this);
    }

    protected void onPreExecute() {
    }

    protected abstract Result doInBackground(Params... params);

    protected void onPostExecute(Result result) {
    }

    protected void onCancelled() {
    }

    public final BackgroundTask<Params, Progress, Result> execute(Params... params) {
        // Runs on the shared thread pool, so several tasks can run at once. The wrapped task is
        // made only once, so an instance can be executed only once, since AsyncTask rejects a
        // second execute of the same task.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
        return this;
    }
}
