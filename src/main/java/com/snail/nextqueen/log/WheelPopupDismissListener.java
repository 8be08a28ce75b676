/*
 * Forwards the popup window's dismissal to the WheelPopup's callback, if one is set, so onDismiss
 * runs after every close, including one that follows a selection.
 */
package com.snail.nextqueen.log;

import android.widget.PopupWindow;

class WheelPopupDismissListener implements PopupWindow.OnDismissListener{
    final WheelPopup popup;

    WheelPopupDismissListener(WheelPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onDismiss() {
        if(popup.callback != null){
            popup.callback.onDismiss();
        }
    }
}
