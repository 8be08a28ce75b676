/*
 * ImageView that lets the normal measure pass run, then forces height to equal measured width and
 * ignores the height spec; a measured width of 240 yields 240 by 240.
 */
package com.snail.nextqueen.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 一个保持正方形的ImageView
 */
public final class SquaredImageView extends ImageView {

    public SquaredImageView(Context context) {
        super(context);
    }

    public SquaredImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }
}
