/*
 * Arranges visible children left to right in rows, wrapping to a new row when the next child's
 * margin box would pass the inner width. onMeasure applies the wrap rule to size the container.
 * onLayout applies it again to fill three parallel row lists, then places each row, shifted
 * sideways by the container gravity, with the whole block shifted vertically. Each child may also
 * set its own vertical gravity within its row through LayoutParams, and children added without
 * params get match-parent in both directions.
 */
package com.snail.nextqueen.ui.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.snail.nextqueen.Styleable;

import java.util.ArrayList;
import java.util.List;

public class FlowLayout extends ViewGroup {

    /**
     * Default used when the XML attribute is absent or not positive: START|TOP from API 14 on,
     * LEFT|TOP before. setGravity fills in whichever axis a new value leaves empty.
     */
    private int gravity = (hasRelativeGravity() ? Gravity.START : Gravity.LEFT) | Gravity.TOP;
    /**
     * Parallel per-row lists that share one index per row: the row's children, its tallest margin
     * box height, and its left x after horizontal gravity. onLayout clears and rebuilds them on
     * each pass.
     */
    private final List<List<View>> rows = new ArrayList<>();
    private final List<Integer> rowHeights = new ArrayList<>();
    private final List<Integer> rowStarts = new ArrayList<>();

    public FlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray ta = context.obtainStyledAttributes(attrs, Styleable.FlowLayout, defStyle, 0);
        try {
            // Index 0 of the Styleable.FlowLayout array. Only a positive value replaces the
            // default, so 0 or an absent attribute (-1) keeps it.
            int gravity = ta.getInt(0, -1);
            if (gravity > 0) {
                setGravity(gravity);
            }
        } finally {
            ta.recycle();
        }
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure records a default size, which the setMeasuredDimension call at the end
        // replaces.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int size = MeasureSpec.getSize(heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int maxChildWidth = 0;
        // Starts as top plus bottom padding, so once every row height is added it is the wanted
        // height in non-exact mode. childLeft is the width used in the current row, and
        // childHeight is that row's tallest margin box so far.
        int childTop = getPaddingTop() + getPaddingBottom();
        int childLeft = 0;
        int childHeight = 0;
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            boolean isLast = i == childCount - 1;
            // A GONE child takes no space, but if it is the last child it still closes the open
            // row so that row's width and height are counted.
            if (child.getVisibility() == GONE) {
                if (isLast) {
                    maxChildWidth = Math.max(maxChildWidth, childLeft);
                    childTop += childHeight;
                }
            } else {
                int outterMaxWidth;
                int outterMaxHeight;
                int outterWidthMode;
                int outterHeightMode;
                // The child is measured here first and then measured again below with specs built
                // from its own params; the row arithmetic uses that second result.
                measureChildWithMargins(child, widthMeasureSpec, childLeft, heightMeasureSpec, childTop);
                LayoutParams lp = (LayoutParams) child.getLayoutParams();
                // Width rule, also used in onLayout: match-parent takes the inner width minus
                // horizontal margins exactly, a fixed size is exact, and wrap-content may use up
                // to the inner width.
                if (lp.width == LayoutParams.MATCH_PARENT) {
                    outterMaxWidth = maxWidth - (lp.leftMargin + lp.rightMargin);
                    outterWidthMode = MeasureSpec.EXACTLY;
                } else if (lp.width >= 0) {
                    outterMaxWidth = lp.width;
                    outterWidthMode = MeasureSpec.EXACTLY;
                } else {
                    outterMaxWidth = maxWidth;
                    outterWidthMode = MeasureSpec.AT_MOST;
                }
                // Height rule: a fixed size is exact; otherwise the child is unbounded when this
                // layout is, and else limited to the height spec size. Match-parent height lands
                // here too, and onLayout later fixes it to the row height.
                if (lp.height >= 0) {
                    outterMaxHeight = lp.height;
                    outterHeightMode = MeasureSpec.EXACTLY;
                } else if (heightMode == MeasureSpec.UNSPECIFIED) {
                    outterMaxHeight = 0;
                    outterHeightMode = MeasureSpec.UNSPECIFIED;
                } else {
                    outterMaxHeight = size;
                    outterHeightMode = MeasureSpec.AT_MOST;
                }
                child.measure(MeasureSpec.makeMeasureSpec(outterMaxWidth, outterWidthMode),
                        MeasureSpec.makeMeasureSpec(outterMaxHeight, outterHeightMode));
                int measuredWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
                // Wrap when the child's margin box does not fit in what is left of the row.
                // Example: with inner width 300 and children 120, 120 and 100 wide, the sums are
                // 120, 240, then 340 > 300, so the third child starts a new row with childLeft
                // 100. A child wider than 300 placed first in a row closes an empty row of height
                // 0.
                if (childLeft + measuredWidth > maxWidth) {
                    maxChildWidth = Math.max(maxChildWidth, childLeft);
                    childTop += childHeight;
                    childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
                    childLeft = measuredWidth;
                } else {
                    childLeft += measuredWidth;
                    childHeight = Math.max(childHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
                }
                // The last child closes the final row, since no following child would reach the
                // wrap branch.
                if (isLast) {
                    maxChildWidth = Math.max(maxChildWidth, childLeft);
                    childTop += childHeight;
                }
            }
        }
        // EXACTLY specs keep their size. Otherwise the width is the widest row plus horizontal
        // padding, and the height is the summed row heights plus vertical padding.
        setMeasuredDimension(widthMode == MeasureSpec.EXACTLY ? MeasureSpec.getSize(widthMeasureSpec) : maxChildWidth + (getPaddingLeft() + getPaddingRight()),
                heightMode == MeasureSpec.EXACTLY ? size : childTop);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Params of another type are converted through generateLayoutParams.
        return p instanceof LayoutParams;
    }

    /**
     * Each generate override delegates to a create method below, so overriding those changes the
     * params all three produce.
     */
    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return createDefaultLayoutParams();
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return createLayoutParams(attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return createLayoutParams(p);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Rows are recomputed from the measured sizes with the same wrap test as onMeasure, so
        // these lists are valid only after a layout pass.
        rows.clear();
        rowHeights.clear();
        rowStarts.clear();

        // Rows wrap inside the horizontal padding, as in onMeasure.
        int maxWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        // Full height including padding. Vertical gravity below compares it with the rows' total,
        // which includes only the top padding.
        int maxHeight = getHeight();
        int rowHeight = 0;
        int totalHeight = getPaddingTop();
        int rowWidth = 0;
        List<View> row = new ArrayList<>();

        final float gravityFactor;
        // The horizontal mask keeps only the left/right/center bits, so START and END fall into
        // the LEFT and RIGHT cases. The factor is the share of a row's free width placed before
        // it.
        switch (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
            case Gravity.CENTER_HORIZONTAL:
                gravityFactor = .5f;
                break;
            case Gravity.RIGHT:
                gravityFactor = 1;
                break;
            case Gravity.LEFT:
            default:
                gravityFactor = 0;
                break;
        }

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.bottomMargin + lp.topMargin;
            // Same wrap test as onMeasure. The row closed here starts at factor × (inner width −
            // row width) + left padding; for example, a centered 240-wide row in a width of 300
            // starts 30 px past the padding.
            if (rowWidth + childWidth > maxWidth) {
                rowHeights.add(rowHeight);
                rows.add(row);
                rowStarts.add(((int) (gravityFactor * (maxWidth - rowWidth))) + getPaddingLeft());

                totalHeight += rowHeight;
                rowWidth = 0;
                rowHeight = 0;
                row = new ArrayList<>();
            }
            rowWidth += childWidth;
            rowHeight = Math.max(rowHeight, childHeight);
            row.add(child);
        }
        // The last row is closed after the loop, so with no visible children there is still one
        // empty row of height 0.
        rowHeights.add(rowHeight);
        rows.add(row);
        rowStarts.add(((int) (gravityFactor * (maxWidth - rowWidth))) + getPaddingLeft());
        totalHeight += rowHeight;

        final int verticalOffset;
        // One offset added to every child, moving the block of rows within the full height.
        // Example: height 500 and totalHeight 200 give 300 for BOTTOM and 150 for CENTER_VERTICAL;
        // content taller than the view gives a negative offset.
        switch (gravity & Gravity.VERTICAL_GRAVITY_MASK) {
            case Gravity.CENTER_VERTICAL:
                verticalOffset = (maxHeight - totalHeight) / 2;
                break;
            case Gravity.BOTTOM:
                verticalOffset = maxHeight - totalHeight;
                break;
            case Gravity.TOP:
            default:
                verticalOffset = 0;
                break;
        }

        int rowCount = rows.size();
        int left;
        int top = getPaddingTop();
        for (int rowIndex = 0; rowIndex < rowCount; rowIndex++) {
            rowHeight = rowHeights.get(rowIndex);
            row = rows.get(rowIndex);
            left = rowStarts.get(rowIndex);
            int rowChildCount = row.size();
            for (int j = 0; j < rowChildCount; j++) {
                View child = row.get(j);
                if (child.getVisibility() == GONE) {
                    continue;
                }
                LayoutParams lp = (LayoutParams) child.getLayoutParams();
                // Children with match-parent height are measured again with an exact height equal
                // to their row height minus vertical margins, and the width rule of onMeasure.
                if (lp.height == LayoutParams.MATCH_PARENT) {
                    int  widthSize;
                    int widthMode;
                    if (lp.width == LayoutParams.MATCH_PARENT) {
                        widthSize = maxWidth - (lp.leftMargin + lp.rightMargin);
                        widthMode = MeasureSpec.EXACTLY;
                    } else if (lp.width >= 0) {
                        widthSize = lp.width;
                        widthMode = MeasureSpec.EXACTLY;
                    } else {
                        widthSize = maxWidth;
                        widthMode = MeasureSpec.AT_MOST;
                    }
                    int heightSize = rowHeight - lp.topMargin - lp.bottomMargin;
                    child.measure(MeasureSpec.makeMeasureSpec(widthSize, widthMode),
                            MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.EXACTLY));
                }
                int childW = child.getMeasuredWidth();
                int childH = child.getMeasuredHeight();
                int topOffset = 0;
                // Only a value equal to BOTTOM, CENTER_VERTICAL or CENTER moves the child within
                // its row. Any other value, including combinations with horizontal bits and the
                // default -1, leaves it at the row top.
                if (Gravity.isVertical(lp.gravity)) {
                    // Example: a row 60 high holding a child 40 high with no margins gives an
                    // offset of 20 for BOTTOM and 10 for centered.
                    switch (lp.gravity) {
                        case Gravity.BOTTOM:
                            topOffset = rowHeight - childH - lp.topMargin - lp.bottomMargin;
                            break;
                        case Gravity.CENTER_VERTICAL:
                        case Gravity.CENTER:
                            topOffset = (rowHeight - childH - lp.topMargin - lp.bottomMargin) / 2;
                    }
                }
                // The top edge adds the margin, the child's own offset and the shared vertical
                // offset. left then steps by the full margin box, matching the widths summed when
                // rowStarts was computed.
                child.layout(left + lp.leftMargin, top + lp.topMargin + topOffset + verticalOffset, left + childW + lp.leftMargin,
                        top + childH + lp.topMargin + topOffset + verticalOffset);
                left += (childW + lp.leftMargin + lp.rightMargin);
            }
            // Rows stack downward from the top padding by their own heights.
            top += rowHeight;

        }
    }

    /**
     * Factory hooks behind the generate methods; a subclass can return another params type here.
     */
    protected LayoutParams createLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    public LayoutParams createLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    protected LayoutParams createDefaultLayoutParams() {
        // Children added without params fill the inner width, and onLayout measures them again to
        // their row height.
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @TargetApi(14)
    public void setGravity(int gravity) {
        // An equal value is skipped, so no layout is requested. A value missing an axis gets START
        // (LEFT below API 14) or TOP added, so the stored value has both axes set.
        if (this.gravity != gravity) {
            // default to start (left before API 14) when no horizontal gravity is given
            if ((Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK & gravity) == 0) {
                gravity |= hasRelativeGravity() ? Gravity.START : Gravity.LEFT;
            }

            // default to top when no vertical gravity is given
            if ((Gravity.VERTICAL_GRAVITY_MASK & gravity) == 0) {
                gravity |= Gravity.TOP;
            }

            this.gravity = gravity;
            requestLayout();
        }
    }

    public int getGravity() {
        return gravity;
    }

    // relative (start/end) gravity is available from API 14
    private static boolean hasRelativeGravity() {
        return Build.VERSION.SDK_INT >= 14;
    }

    /**
     * Margin params plus a per-child vertical gravity read from index 0 of
     * Styleable.FlowLayout_Layout when inflated; -1 means none. Params converted from another type
     * keep -1, since only the base constructor runs.
     */
    public static class LayoutParams extends ViewGroup.MarginLayoutParams {
        public int gravity = -1;

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
            TypedArray ta = context.obtainStyledAttributes(attrs, Styleable.FlowLayout_Layout);
            try {
                gravity = ta.getInt(0, -1);
            } finally {
                ta.recycle();
            }
        }

        public LayoutParams(ViewGroup.LayoutParams p) {
            super(p);
        }
    }
}
