/*
 * Handles the OK button for the province and city wheels. It sends the two current names to the
 * popup's callback, joined by a dot, then closes the popup.
 */
package com.snail.nextqueen.log;

import android.view.View;

import com.snail.nextqueen.ui.adapter.StringWheelAdapter;

import thirty.wheel.WheelView;

class ProvinceCityClickListener implements View.OnClickListener{
    final WheelView firstWheel;
    final WheelView secondWheel;
    final WheelPopup popup;

    ProvinceCityClickListener(WheelPopup popup, WheelView firstWheel, WheelView secondWheel) {
        this.popup = popup;
        this.firstWheel = firstWheel;
        this.secondWheel = secondWheel;
    }

    @Override
    public void onClick(View v) {
        // Does nothing when no callback is set, leaving the popup open.
        if(popup.callback != null){
            StringWheelAdapter firstAdapter = (StringWheelAdapter)firstWheel.getViewAdapter();
            StringWheelAdapter secondAdapter = (StringWheelAdapter)secondWheel.getViewAdapter();

            String firstText = firstAdapter.getItemAt(firstWheel.getCurrentItem());
            String secondText = secondAdapter.getItemAt(secondWheel.getCurrentItem());

            // For example, province "A" with city "B" is reported as "A.B".
            popup.callback.onSelected(firstText+"."+secondText);
            popup.dismiss();
        }
    }
}
