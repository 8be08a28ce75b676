/*
 * Reports the row position fixed at construction to the chooser adapter's listener. The listener
 * is read at tap time, so it must be set before any row is tapped.
 */
package com.snail.nextqueen.ui.adapter;

import android.view.View;

class StarChooserClickListener implements View.OnClickListener {
    final StarChooserAdapter adapter;
    final int position;

    StarChooserClickListener(StarChooserAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onStarChosen(position);
    }
}
