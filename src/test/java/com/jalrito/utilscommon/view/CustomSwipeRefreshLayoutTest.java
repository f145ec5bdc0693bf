/*
 * Checks which drags CustomSwipeRefreshLayout takes from its child and which it leaves.
 */
package com.jalrito.utilscommon.view;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CustomSwipeRefreshLayoutTest {

    private static boolean intercepts(float dx, float dy) {
        CustomSwipeRefreshLayout layout = new CustomSwipeRefreshLayout(RuntimeEnvironment.getApplication(), null);
        // One plain child is added for the layout to pass drags on to.
        layout.addView(new View(RuntimeEnvironment.getApplication()));
        layout.onInterceptTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
        // Each moving axis travels three touch slops, well past the slop: (1, 1) goes 3 slops
        // right and 3 down, while (0, 1) goes only 3 down.
        float move = 3 * layout.touchSlop;
        return layout.onInterceptTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 100 + dx * move, 100 + dy * move, 0));
    }

    @Test
    public void horizontalDragsStayWithTheChildAndVerticalPullsAreIntercepted() {
        assertFalse(intercepts(1, 1));
        // A diagonal with equal travel on both axes is left to the child, while a straight pull
        // down is intercepted.
        assertTrue(intercepts(0, 1));
    }
}
