/*
 * Runnable that reloads the newest post fragment's content by calling loadContent each time it
 * runs.
 */
package com.snail.nextqueen.ui.fragment;

class NewestPostRunnable implements Runnable {

    final NewestPostFragment owner;

    NewestPostRunnable(NewestPostFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.loadContent();
    }

}
