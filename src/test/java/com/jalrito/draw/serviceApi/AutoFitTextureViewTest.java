/*
 * Checks the size AutoFitTextureView picks for a set aspect ratio when it is offered an exact
 * space.
 */
package com.jalrito.draw.serviceApi;

import static org.junit.Assert.assertEquals;

import android.view.View.MeasureSpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AutoFitTextureViewTest {

    /**
     * Offers an exact width and height and returns the size the view chose, as "WxH".
     */
    private static String measure(AutoFitTextureView view, int width, int height) {
        view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        return view.getMeasuredWidth() + "x" + view.getMeasuredHeight();
    }

    @Test
    public void fitsTheRatioInsideTheOfferedSpace() {
        AutoFitTextureView view = new AutoFitTextureView(RuntimeEnvironment.getApplication());
        view.setAspectRatio(3, 4);
        // In portrait the width is kept and the height becomes 1080 * 4 / 3 = 1440, which fits
        // under 1920.
        assertEquals("1080x1440", measure(view, 1080, 1920));
        // In landscape the height is kept and the width becomes 1080 * 3 / 4 = 810.
        assertEquals("810x1080", measure(view, 1920, 1080));

        view.setAspectRatio(-3, 4);
        // A negative width term is expected to give the same result as 3:4.
        assertEquals("1080x1440", measure(view, 1080, 1920));

        view.setAspectRatio(0, 4);
        // A zero term is expected to leave the offered size unchanged.
        assertEquals("1080x1920", measure(view, 1080, 1920));
    }
}
