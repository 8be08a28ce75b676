package thirty.wheel;

/**
 * Stand-in for the android-wheel library's OnWheelScrollListener (kankan.wheel.widget), which
 * the app reaches under the package thirty.wheel: told when a scroll (drag or tap) starts and ends.
 */
public interface OnWheelScrollListener {
    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
