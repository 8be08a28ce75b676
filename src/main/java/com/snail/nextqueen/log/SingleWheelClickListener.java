/*
 * Handles the OK button for a single string wheel. It looks up the wheel's current item in the
 * adapter, sends that text to the popup's callback and closes the popup.
 */
package com.snail.nextqueen.log;

import android.view.View;

import com.snail.nextqueen.ui.adapter.StringWheelAdapter;

import thirty.wheel.WheelView;

class SingleWheelClickListener implements View.OnClickListener{
    final StringWheelAdapter adapter;
    final WheelView wheel;
    final WheelPopup popup;

    SingleWheelClickListener(WheelPopup popup, StringWheelAdapter adapter, WheelView wheel) {
        this.popup = popup;
        this.adapter = adapter;
        this.wheel = wheel;
    }

    @Override
    public void onClick(View v) {
        // Without a callback, the click has no effect and the popup stays shown.
        if(popup.callback != null){
            int currentItem = wheel.getCurrentItem();
            String selectedText = adapter.getItemAt(currentItem);
            popup.callback.onSelected(selectedText);
            popup.dismiss();
        }
    }
}
