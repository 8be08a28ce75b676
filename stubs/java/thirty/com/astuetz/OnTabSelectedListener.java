package thirty.com.astuetz;

/**
 * Stand-in for the tab listener that the app's fork of PagerSlidingTabStrip adds, under the
 * short letter the app uses. a(int) = a tab was selected (tapped).
 */
public interface h {
    void a(int position);
}
