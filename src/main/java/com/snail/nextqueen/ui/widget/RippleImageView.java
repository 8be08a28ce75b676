/*
 * FrameLayout wrapping one match-parent ImageView so the image can show a touch foreground on top.
 * The constructor reads android:scaleType and android:foreground from the XML, and without a
 * foreground it falls back to the theme's selectableItemBackground. The image setters forward to
 * the inner view.
 */
package com.snail.nextqueen.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class RippleImageView extends FrameLayout {

    /**
     * Indexed by the integer stored for android:scaleType, so the order must follow that
     * attribute's enum values, from matrix at 0 to centerInside at 7.
     */
    private static final ImageView.ScaleType[] scaleTypes = new ImageView.ScaleType[] {ImageView.ScaleType.MATRIX, ImageView.ScaleType
            .FIT_XY, ImageView.ScaleType.FIT_START, ImageView.ScaleType.FIT_CENTER, ImageView.ScaleType.FIT_END, ImageView.ScaleType
            .CENTER, ImageView.ScaleType.CENTER_CROP, ImageView.ScaleType.CENTER_INSIDE};

    /**
     * Fallback foreground attribute, resolved against the theme.
     */
    int[] rippleAttrs = new int[] {android.R.attr.selectableItemBackground};
    /**
     * Indices 0 and 1 read below follow the order of this array, which must be in ascending
     * attribute id order for obtainStyledAttributes.
     */
    int[] styleAttrs = new int[] {android.R.attr.foreground, android.R.attr.scaleType};

    private ImageView imageView;

    public RippleImageView(Context context) {
        this(context, null);
    }

    public RippleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RippleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        imageView = new ImageView(context);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams
                .MATCH_PARENT));

        TypedArray ta = context.obtainStyledAttributes(attrs, styleAttrs);
        // -1 means the attribute is absent, and the ImageView keeps its default scale type.
        int scaleTypeIdx = ta.getInt(1, -1);
        if (scaleTypeIdx != -1) {
            imageView.setScaleType(scaleTypes[scaleTypeIdx]);
        }
        Drawable foreground = ta.getDrawable(0);
        if (foreground == null) {
            TypedArray rippleArray = context.obtainStyledAttributes(rippleAttrs);
            if (rippleArray.getDrawable(0) != null) {
                setForeground(rippleArray.getDrawable(0));
            }
            rippleArray.recycle();
        } else {
            setForeground(foreground);
        }
        ta.recycle();

        // Clickable so the view enters the pressed state that the foreground drawable reacts to.
        setClickable(true);

    }

    public ImageView getImgView() {
        return imageView;
    }

    public void setImageBitmap(Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
    }

    public void setImageDrawable(Drawable drawable) {
        imageView.setImageDrawable(drawable);
    }

    public void setImageResource(int resId) {
        imageView.setImageResource(resId);
    }
}
