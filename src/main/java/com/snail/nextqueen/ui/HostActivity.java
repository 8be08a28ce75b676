package com.snail.nextqueen.ui;

public interface HostActivity {

    void onTabSelected(int tabId);
}
