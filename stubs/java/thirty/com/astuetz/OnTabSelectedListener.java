package thirty.com.astuetz;

/**
 * Stand-in for the tab listener that the app's fork of PagerSlidingTabStrip adds: a tab was
 * selected (tapped).
 */
public interface OnTabSelectedListener {
    void onTabSelected(int position);
}
