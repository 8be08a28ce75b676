/*
 * Adapts a raw AsyncTask to a BackgroundTask owner. Background work goes to the owner's
 * doInBackground, and each lifecycle callback is posted to the owner's main-thread handler rather
 * than called directly.
 */
package com.snail.nextqueen.ui.helper;

import android.os.AsyncTask;

class AsyncTaskAdapter extends AsyncTask {

    final BackgroundTask owner;

    AsyncTaskAdapter(BackgroundTask owner) {
        this.owner = owner;
    }

    @Override
    protected final Object doInBackground(Object... objects) {
        // A task cancelled before its worker starts returns null without calling the owner.
        return isCancelled() ? null : owner.doInBackground(objects);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Because of the post, the owner's callback runs on a later main-looper turn, after this
        // method has returned.
        owner.mainHandler.post(new PreExecuteRunnable(this));
    }

    @Override
    protected void onPostExecute(Object o) {
        super.onPostExecute(o);
        owner.mainHandler.post(new PostExecuteRunnable(this, o));
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        owner.mainHandler.post(new CancelledRunnable(this));
    }
}
