/*
 * Lists evenly spaced numbers for a wheel picker, using the min, max and step of a UserInfoConfig,
 * and shows each value without trailing zeros.
 */
package com.snail.nextqueen.ui.adapter;

import android.content.Context;

import com.snail.nextqueen.log.DecimalUtils;
import com.snail.nextqueen.model.UserInfoConfig;

public class NumericWheelAdapter extends thirty.wheel.adapters.AbstractWheelTextAdapter {
    private UserInfoConfig userInfoConfig;
    private float min;
    private float max;
    private float step;


    /**
     * With a null config, min, max and step stay 0. getItemsCount() is then (int)NaN + 1 = 1 item.
     */
    public NumericWheelAdapter(Context context, UserInfoConfig userInfoConfig) {
        super(context);
        this.userInfoConfig = userInfoConfig;
        if (userInfoConfig != null) {
            this.min = userInfoConfig.getMin();
            this.max = userInfoConfig.getMax();
            this.step = userInfoConfig.getStep();
        }
    }

    @Override
    public CharSequence getItemText(int index) {
        if (index >= 0 && index < getItemsCount()) {
            // Index i maps to min + step × i. For example, min 150, max 160 and step 0.5 give 21
            // items, and index 3 is 151.5.
            float value = min + step * index;
            // 消除尾部0
            return DecimalUtils.trimTrailingZeros(String.valueOf(value));
        }
        return null;
    }

    @Override
    public int getItemsCount() {
        // The cast truncates, so a range not evenly divisible by step drops the partial last step:
        // min 0, max 1 and step 0.3 give 3 + 1 = 4 items.
        return (int) ((max - min) / step) + 1;
    }
}
