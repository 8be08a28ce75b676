package thirty.wheel;

/**
 * Stand-in for the android-wheel library's OnWheelChangedListener (kankan.wheel.widget), which
 * the app reaches under the package thirty.wheel: told when the wheel's current item changes.
 */
public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
