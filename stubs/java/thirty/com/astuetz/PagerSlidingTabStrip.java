package thirty.com.astuetz;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the app's fork of PagerSlidingTabStrip: the served
 * com.astuetz:pagerslidingtabstrip 1.0.1 plus setTabAdapter, which builds the tabs from a
 * {@link TabAdapter} without a ViewPager. A tap selects the tab, moves the indicator under it and tells the
 * adapter's {@link OnTabSelectedListener}. With setViewPager it is the served strip. Either way getChildAt(0) is the
 * LinearLayout holding the tabs.
 */
public class PagerSlidingTabStrip extends com.astuetz.PagerSlidingTabStrip {
    private TabAdapter tabAdapter;
    private int selectedTab;
    private final Paint paint = new Paint();

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setAntiAlias(true);
    }

    public void setTabAdapter(TabAdapter adapter) {
        tabAdapter = adapter;
        selectedTab = 0;
        LinearLayout tabsContainer = (LinearLayout) getChildAt(0);
        tabsContainer.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Built and styled as the served strip builds its text tabs.
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setFocusable(true);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(position);
                }
            });
            tab.setPadding(getTabPaddingLeftRight(), 0, getTabPaddingLeftRight(), 0);
            tab.setBackgroundResource(getTabBackground());
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSize());
            tab.setTypeface(null, Typeface.BOLD);
            tab.setTextColor(getTextColor());
            tab.setAllCaps(isTextAllCaps());
            tabsContainer.addView(tab, getShouldExpand()
                    ? new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f)
                    : new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        invalidate();
    }

    private void selectTab(int position) {
        selectedTab = position;
        View tab = ((LinearLayout) getChildAt(0)).getChildAt(position);
        scrollTo(position > 0 ? tab.getLeft() - getScrollOffset() : 0, 0);
        invalidate();
        tabAdapter.notifyTabSelected(position);
    }

    /**
     * With a tab adapter the served strip draws nothing (it counts no tabs without a ViewPager), so
     * the underline, the indicator under the selected tab and the dividers are drawn here, as it
     * draws them.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (tabAdapter == null || isInEditMode()) {
            return;
        }
        LinearLayout tabsContainer = (LinearLayout) getChildAt(0);
        if (tabsContainer.getChildCount() == 0) {
            return;
        }
        int height = getHeight();
        View tab = tabsContainer.getChildAt(selectedTab);
        paint.setColor(getIndicatorColor());
        canvas.drawRect(tab.getLeft(), height - getIndicatorHeight(), tab.getRight(), height, paint);
        paint.setColor(getUnderlineColor());
        canvas.drawRect(0, height - getUnderlineHeight(), tabsContainer.getWidth(), height, paint);
        paint.setColor(getDividerColor());
        for (int i = 0; i < tabsContainer.getChildCount() - 1; i++) {
            View child = tabsContainer.getChildAt(i);
            canvas.drawLine(child.getRight(), getDividerPadding(), child.getRight(), height - getDividerPadding(), paint);
        }
    }
}
