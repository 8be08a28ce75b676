/*
 * Runnable that, when run, asks the album activity to request its pictures.
 */
package com.snail.nextqueen.ui;

class AlbumLoadRunnable implements Runnable {
    final AlbumActivity activity;
    AlbumLoadRunnable(AlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.requestPics();
    }
}
