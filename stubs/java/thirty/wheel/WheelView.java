/*
 * A vertical picker built from one TextView row per visible item, with the current item bolded in
 * the middle row. A drag past the touch slop, or a tap on a row, shifts the current item and
 * reports the scroll start and end to scrolling listeners. Each change of the current item is
 * reported to changing listeners.
 */
package thirty.wheel;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.LinkedList;
import java.util.List;

import thirty.wheel.adapters.AbstractWheelTextAdapter;

/**
 * Stand-in for the android-wheel library's WheelView (kankan.wheel.widget), which the app reaches
 * under the package thirty.wheel. A small vertical picker: one row per visible item, the current
 * item in the middle row in bold. Dragging moves the current item one row at a time and tapping a
 * row scrolls to it; both tell the scrolling listeners (started, finished) and every change of the
 * current item tells the changing listeners.
 */
public class WheelView extends LinearLayout {
    private int visibleItems = 5;
    private int currentItem = 0;
    private AbstractWheelTextAdapter viewAdapter;
    private final List<OnWheelChangedListener> changingListeners = new LinkedList<OnWheelChangedListener>();
    private final List<OnWheelScrollListener> scrollingListeners = new LinkedList<OnWheelScrollListener>();
    private final int touchSlop;
    private float lastTouchY;
    private boolean scrollingPerformed;

    public WheelView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        buildRows();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        buildRows();
    }

    public AbstractWheelTextAdapter getViewAdapter() {
        return viewAdapter;
    }

    /**
     * This stub accepts only the text adapter base class, while the library's setViewAdapter
     * accepts any WheelViewAdapter.
     */
    public void setViewAdapter(AbstractWheelTextAdapter adapter) {
        viewAdapter = adapter;
        updateRows();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * An index outside the adapter's items is ignored.
     */
    public void setCurrentItem(int index) {
        if (viewAdapter == null || index < 0 || index >= viewAdapter.getItemsCount() || index == currentItem) {
            return;
        }
        int old = currentItem;
        currentItem = index;
        updateRows();
        for (OnWheelChangedListener listener : changingListeners) {
            listener.onChanged(this, old, currentItem);
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    private void buildRows() {
        removeAllViews();
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        for (int i = 0; i < visibleItems; i++) {
            TextView row = new TextView(getContext());
            row.setGravity(Gravity.CENTER);
            row.setSingleLine();
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            row.setPadding(padding, padding, padding, padding);
            final int offset = i - visibleItems / 2;
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    scrollItems(offset);
                }
            });
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        updateRows();
    }

    private void updateRows() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView row = (TextView) getChildAt(i);
            int index = currentItem + i - visibleItems / 2;
            boolean valid = viewAdapter != null && index >= 0 && index < viewAdapter.getItemsCount();
            row.setText(valid ? viewAdapter.getItemText(index) : null);
            row.setTextColor(index == currentItem ? Color.BLACK : Color.GRAY);
            row.setTypeface(null, index == currentItem ? Typeface.BOLD : Typeface.NORMAL);
        }
    }

    /**
     * Moves the current item by the given number of items, as one scroll.
     */
    private void scrollItems(int items) {
        int index = currentItem + items;
        if (items == 0 || viewAdapter == null || index < 0 || index >= viewAdapter.getItemsCount()) {
            return;
        }
        startScrolling();
        setCurrentItem(index);
        finishScrolling();
    }

    private void startScrolling() {
        scrollingPerformed = true;
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        for (OnWheelScrollListener listener : scrollingListeners) {
            listener.onScrollingStarted(this);
        }
    }

    private void finishScrolling() {
        scrollingPerformed = false;
        for (OnWheelScrollListener listener : scrollingListeners) {
            listener.onScrollingFinished(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // A drag past the touch slop is taken from the rows, so it scrolls instead of tapping.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastTouchY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !scrollingPerformed
                && Math.abs(event.getY() - lastTouchY) > touchSlop) {
            startScrolling();
        }
        return scrollingPerformed;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!scrollingPerformed && Math.abs(event.getY() - lastTouchY) > touchSlop) {
                    startScrolling();
                }
                int rowHeight = getHeight() / visibleItems;
                if (scrollingPerformed && rowHeight > 0 && viewAdapter != null) {
                    // Dragging up by one row height moves to the next item.
                    int steps = (int) ((lastTouchY - event.getY()) / rowHeight);
                    if (steps != 0) {
                        lastTouchY -= steps * rowHeight;
                        // Each full row height of drag jumps straight to the next item, with no
                        // animation. Lifting the finger ends the scroll at once, unlike the
                        // library's WheelView, which scrolls smoothly and keeps moving after a
                        // fling.
                        setCurrentItem(Math.max(0, Math.min(viewAdapter.getItemsCount() - 1, currentItem + steps)));
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (scrollingPerformed) {
                    finishScrolling();
                }
                break;
        }
        return true;
    }
}
