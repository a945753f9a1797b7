/*
 * Only touch handling changes: with swipeable false, both touch hooks return false before the
 * superclass sees the event, so the pager neither takes drags from its children nor pages on them,
 * while setCurrentItem still works.
 */
package com.lanvonex.mobile.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager whose swiping between pages can be switched off; pages can then only be changed in code.
 */
public class SwipeFixableViewPager extends ViewPager {

    /**
     * Starts true, so the pager swipes normally until setSwipeable(false).
     */
    private boolean swipeable = true;

    public SwipeFixableViewPager(Context context) {
        super(context);
    }

    public SwipeFixableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSwipeable(boolean swipeable) {
        this.swipeable = swipeable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The && skips the superclass entirely while disabled, so no drag is tracked.
        return swipeable && super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return swipeable && super.onTouchEvent(ev);
    }
}
