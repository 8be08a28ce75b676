/*
 * Handles the OK button for WheelPopup's numeric wheels. It joins each wheel's current item text
 * with slashes, passes the string to the popup's callback and closes the popup.
 */
package com.snail.nextqueen.log;

import android.view.View;

import com.snail.nextqueen.ui.adapter.NumericWheelAdapter;

import java.util.List;

import thirty.wheel.WheelView;

class MultiWheelClickListener implements View.OnClickListener{
    final List configs;
    final WheelPopup popup;

    MultiWheelClickListener(WheelPopup popup, List configs) {
        this.popup = popup;
        this.configs = configs;
    }

    @Override
    public void onClick(View v) {
        // With no callback set, the click does nothing and the popup stays open.
        if(popup.callback != null){
            StringBuffer selectedText = new StringBuffer();
            // Wheel i is taken to be container child i, matching configs in order. For example,
            // wheels showing 170, 60 and 90 give "170/60/90", with no trailing slash.
            for(int i=0; i<configs.size(); i++){
                WheelView wv = (WheelView)popup.wheelContainer.getChildAt(i);
                NumericWheelAdapter adapter = (NumericWheelAdapter)wv.getViewAdapter();

                int currentItem = wv.getCurrentItem();
                String text = adapter.getItemText(currentItem).toString();
                selectedText.append(text);

                if(i < configs.size() - 1){
                    selectedText.append("/");
                }
            }
            popup.callback.onSelected(selectedText.toString());
            popup.dismiss();
        }
    }
}
