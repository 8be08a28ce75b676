/*
 * Passes a tap on one history row to the adapter's listener, along with that row's text, which is
 * fixed when this listener is built.
 */
package com.snail.nextqueen.ui.adapter;

import android.view.View;

class SearchHistoryClickListener implements View.OnClickListener {
    final SearchHistoryAdapter adapter;
    final String text;

    SearchHistoryClickListener(SearchHistoryAdapter adapter, String text) {
        this.adapter = adapter;
        this.text = text;
    }

    @Override
    public void onClick(View v) {
        // The adapter's listener may be unset; in that case the tap is ignored.
        if (adapter.listener != null) {
            adapter.listener.onHistorySelected(text);
        }
    }
}
