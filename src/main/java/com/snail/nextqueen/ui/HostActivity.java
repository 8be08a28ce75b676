/*
 * Contract for a screen that can be told to switch to another page by its index.
 */
package com.snail.nextqueen.ui;

public interface HostActivity {

    void switchPage(int page);
}
