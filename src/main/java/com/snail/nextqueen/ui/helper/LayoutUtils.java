/*
 * Layout helpers. One resolves the theme's action bar height in pixels; the other sets a
 * SwipeRefreshLayout's spinner offset and colours. Both convert dimensions through the display
 * metrics of the context they are given.
 */
package com.snail.nextqueen.ui.helper;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.snail.nextqueen.R;

public class LayoutUtils {

    /**
     * Returns the ActionBar size.
     *
     * @return action bar height in pixels, 0 if undefined
     */
    public static int getActionBarSize(Context context) {
        TypedValue typedValue = new TypedValue();
        // Passing true follows references to the final dimension value. A false return means the
        // theme does not define the attribute.
        if (context.getTheme().resolveAttribute(R.attr.actionBarSize, typedValue, true)) {
            return TypedValue.complexToDimensionPixelSize(typedValue.data, context.getResources().getDisplayMetrics());
        }
        return 0;
    }

    /**
     * @param progressStartPos 2 uses a 128dp progress offset, any other value 70dp
     * @return the configured layout
     */
    public static SwipeRefreshLayout configureRefresh(SwipeRefreshLayout refreshLayout, int progressStartPos) {
        int progressViewStartOffset;
        DisplayMetrics displayMetrics = refreshLayout.getContext().getResources().getDisplayMetrics();
        switch (progressStartPos) {
            case 2:
                // Density scales dp to pixels: at density 3.0 the offset is 384 pixels. The cast
                // truncates any fraction.
                progressViewStartOffset = (int) (128.0f * displayMetrics.density);
                break;

            default:
                // At density 1.5 this gives 105 pixels.
                progressViewStartOffset = (int) (70.0f * displayMetrics.density);
                break;
        }
        // false turns off spinner scaling. The spinner starts at 0 and rests at the computed
        // offset when pulled.
        refreshLayout.setProgressViewOffset(false, 0, progressViewStartOffset);
        // The spinner cycles through these three colours in this order.
        refreshLayout.setColorSchemeResources(R.color.theme_pink_color, R.color.accent_color, R.color.theme_purple_color);

        return refreshLayout;
    }
}
