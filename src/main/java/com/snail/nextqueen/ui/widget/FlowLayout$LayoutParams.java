package com.snail.nextqueen.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.snail.nextqueen.Styleable;

/**
 * Margin params plus a vertical gravity that FlowLayout uses to place the child inside its row.
 */
public class FlowLayout$LayoutParams extends ViewGroup.MarginLayoutParams {
    public int gravity = -1;

    public FlowLayout$LayoutParams(int width, int height) {
        super(width, height);
    }

    public FlowLayout$LayoutParams(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, Styleable.FlowLayout_Layout);
        try {
            // Stays -1, meaning no gravity, when the attribute is absent.
            gravity = ta.getInt(0, -1);
        } finally {
            ta.recycle();
        }
    }

    public FlowLayout$LayoutParams(ViewGroup.LayoutParams p) {
        super(p);
    }
}
