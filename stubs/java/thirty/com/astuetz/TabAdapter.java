package thirty.com.astuetz;

/**
 * Stand-in for the tab adapter that the app's fork of PagerSlidingTabStrip adds, under the short
 * letter the app uses: it feeds the strip's tabs without a ViewPager. a(int) = the tab's title,
 * a() = the tab count, a(h) = set the listener told when a tab is selected.
 */
public abstract class g {
    private h listener;

    public abstract CharSequence a(int position);

    public abstract int a();

    public void a(h listener) {
        this.listener = listener;
    }

    void b(int position) {
        if (listener != null) {
            listener.a(position);
        }
    }
}
