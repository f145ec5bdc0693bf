/*
 * Checks that SquareImageView takes its height from its measured width, whatever height it is
 * offered.
 */
package com.jalrito.draw.view;

import static org.junit.Assert.assertEquals;

import android.view.View.MeasureSpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SquareImageViewTest {

    @Test
    public void heightFollowsTheMeasuredWidth() {
        SquareImageView view = new SquareImageView(RuntimeEnvironment.getApplication());
        // The offered 300 by 500 is not square. The expected result is 300 by 300, dropping 200 of
        // the height.
        view.measure(MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(500, MeasureSpec.EXACTLY));
        assertEquals(300, view.getMeasuredWidth());
        assertEquals(300, view.getMeasuredHeight());
    }
}
