/*
 * Receives WheelPopup's selected text, and a notice each time the popup closes.
 */
package com.snail.nextqueen.log;

public interface WheelPopupCallback {
    void onDismiss();
    void onSelected(String selectedText);
}
