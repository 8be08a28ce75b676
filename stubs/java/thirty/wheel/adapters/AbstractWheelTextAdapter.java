package thirty.wheel.adapters;

import android.content.Context;

/**
 * Stand-in for the android-wheel library's text adapter base (AbstractWheelTextAdapter).
 */
public abstract class AbstractWheelTextAdapter {
    protected Context context;

    protected AbstractWheelTextAdapter(Context context) {
        this.context = context;
    }

    public abstract CharSequence getItemText(int index);

    public abstract int getItemsCount();
}
