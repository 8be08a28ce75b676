/*
 * Adds no behaviour to ImageView. Its three constructors pass straight through, so the view can be
 * built in code or inflated from XML, with or without a default style.
 */
package com.snail.nextqueen.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView used for avatars.
 */
public class BezelImageView extends ImageView {

    public BezelImageView(Context context) {
        super(context);
    }

    public BezelImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BezelImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
