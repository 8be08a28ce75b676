/*
 * Shows a fixed array of strings in a wheel picker; a null array gives no items, and an index
 * outside the array gives an empty string instead of throwing.
 */
package com.snail.nextqueen.ui.adapter;

import android.content.Context;

public class StringWheelAdapter extends thirty.wheel.adapters.AbstractWheelTextAdapter {
    private String[] items;

    @Override
    public CharSequence getItemText(int index) {
        return getItemAt(index);
    }

    public StringWheelAdapter(Context context, String[] items) {
        super(context);
        this.items = items;

    }


    public String getItemAt(int index) {
        if (index >= 0 && index < getItemsCount()) {
            return items[index];
        }
        return "";
    }

    @Override
    public int getItemsCount() {
        return items == null ? 0 : items.length;
    }
}
