package com.snail.nextqueen;

/**
 * Attribute arrays for FlowLayout, in place of R.styleable.
 */
public final class Styleable {

    public static final int[] FlowLayout = {android.R.attr.gravity};

    public static final int[] FlowLayout_Layout = {android.R.attr.layout_gravity};
}
