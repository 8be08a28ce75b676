/*
 * Tells a picker whether one more media item may still be chosen.
 */
package com.snail.nextqueen.ui.adapter;

public interface MediaSelectionChecker {
    boolean canSelectMore();
}
