/*
 * Swipe-to-refresh layout that stops claiming a gesture once the finger has moved sideways beyond
 * the system touch slop, leaving horizontal drags to its children.
 */
package com.jalrito.utilscommon.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class CustomSwipeRefreshLayout extends SwipeRefreshLayout {
    public final int touchSlop;
    public float downX;

    public CustomSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public final boolean onInterceptTouchEvent(@NonNull MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The down X is the reference point for every move event in the same gesture.
                this.downX = MotionEvent.obtain(event).getX();
                break;
            case MotionEvent.ACTION_MOVE:
                float xDiff = Math.abs(event.getX() - this.downX);
                // With a slop of 24 px and a down at x = 100, a move to x = 130 gives 30 and is
                // left to the child, while x = 110 goes to the normal pull check.
                if (xDiff > this.touchSlop) {
                    return false;
                }
                break;
        }
        return super.onInterceptTouchEvent(event);
    }
}
