/*
 * Callback that receives the text of the search-history entry the user tapped.
 */
package com.snail.nextqueen.ui.adapter;

public interface OnHistorySelectedListener {
    void onHistorySelected(String key);
}
