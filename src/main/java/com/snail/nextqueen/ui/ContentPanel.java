/*
 * Panel contract: a no-network view, a reset, and a confirm hook.
 */
package com.snail.nextqueen.ui;

import android.view.View;

public interface ContentPanel {
    View getNoNetworkView();
    void reset();
    void onConfirm();
}
