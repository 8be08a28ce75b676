/*
 * Closes the bucket popup when a touch lands outside it and consumes that event; every other touch
 * returns false, so normal handling continues.
 */
package com.snail.nextqueen.ui.widget;

import android.view.MotionEvent;
import android.view.View;

class BucketListTouchListener implements View.OnTouchListener {

    final BucketListPopupWindow popupWindow;

    BucketListTouchListener(BucketListPopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
            popupWindow.dismiss();
            return true;
        } else {
            return false;
        }
    }
}
