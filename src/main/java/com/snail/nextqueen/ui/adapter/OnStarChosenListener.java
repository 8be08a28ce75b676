/*
 * Callback that receives the list position of the star the user tapped in the chooser.
 */
package com.snail.nextqueen.ui.adapter;

public interface OnStarChosenListener {
    void onStarChosen(int position);
}
