/*
 * ScrollView that declines DOWN touches above a pass-through line, so the gesture goes to the
 * parent instead. The line sits at scrollableTopHeight in content coordinates, and the scroll
 * offset cached from tree-observer callbacks converts it to view coordinates. All other actions go
 * to ScrollView unchanged.
 */
package com.snail.nextqueen.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewTreeObserver;
import android.widget.ScrollView;

/**
 * 该控件提供一个将指定范围内的touch event 透传给上一层容器的功能，该实现方式只对上边界做了区分，其他区域还是正常的ScrollView处理。
 */
public class SolidScrollView extends ScrollView implements ViewTreeObserver.OnScrollChangedListener {

    private int scrollableTopHeight;
    private int scrollY;

    public SolidScrollView(Context context) {
        super(context);
    }

    public SolidScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getViewTreeObserver().removeOnScrollChangedListener(this);
    }

    /**
     * 设置顶部透传区域的高度
     * <p/>
     * 所有落在这个指定的范围内的event交给上一层控件处理
     */
    public void setScrollableTopHeight(int scrollableTopHeight) {
        this.scrollableTopHeight = scrollableTopHeight;
    }

    /**
     * 拦截点击事件
     * 当前在Down事件的时候对起始点进行判断是否处于禁止区域
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean result = false;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                int pointerIndex = ev.findPointerIndex(ev.getPointerId(0));
                float y = ev.getY(pointerIndex);
                // Example: height 300 with scrollY 100 puts the line at 200; a DOWN at y 150
                // returns false and this view gets no further events of that gesture, while y 250
                // returns true.
                result = y >= scrollableTopHeight - scrollY;
                break;
            default:
                result = super.onTouchEvent(ev);
        }
        return result;
    }

    /**
     * 滚动发生时记录当前的滚动位置
     */
    @Override
    public void onScrollChanged() {
        scrollY = getScrollY();
    }
}
