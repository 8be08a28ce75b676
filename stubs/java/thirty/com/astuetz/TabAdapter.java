package thirty.com.astuetz;

/**
 * Stand-in for the tab adapter that the app's fork of PagerSlidingTabStrip adds: it feeds the
 * strip's tabs without a ViewPager and tells its listener when a tab is selected.
 */
public abstract class TabAdapter {
    private OnTabSelectedListener listener;

    public abstract CharSequence getPageTitle(int position);

    public abstract int getCount();

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    void notifyTabSelected(int position) {
        if (listener != null) {
            listener.onTabSelected(position);
        }
    }
}
