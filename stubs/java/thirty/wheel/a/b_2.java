package thirty.wheel.a;

import android.content.Context;

/**
 * Stand-in for the android-wheel library's text adapter base (AbstractWheelTextAdapter), under
 * the short name the app uses. a(int) = the item's text (getItemText), a() = the item count
 * (getItemsCount).
 */
public abstract class b_2 {
    protected Context context;

    protected b_2(Context context) {
        this.context = context;
    }

    public abstract CharSequence a(int index);

    public abstract int a();
}
