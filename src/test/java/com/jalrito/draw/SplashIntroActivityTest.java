/*
 * Robolectric tests of the four-page intro. On each page exactly one dot is selected, and the root
 * background and the status bar take that page's colour. On the last page, skip hides and next
 * reads done. Next moves forward one page, and on the last page it finishes with RESULT_OK, while
 * skip finishes with RESULT_CANCELED. COLORS fixes both the page count and each page's colour, in
 * order.
 */
package com.jalrito.draw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.R;

/** The intro pages: dots, colours and buttons per page, and the result the intro ends with. */
@RunWith(RobolectricTestRunner.class)
public class SplashIntroActivityTest {

    /**
     * One colour per page, in pager order. Its length is the count the dot row must match.
     */
    private static final int[] COLORS = {
            R.color.intro_slide_draw, R.color.intro_slide_permission, R.color.intro_slide_control, R.color.intro_slide_start
    };

    @Test
    public void pagesThroughToDoneAndEndsWithOk() {
        SplashIntroActivity intro = Robolectric.buildActivity(SplashIntroActivity.class).setup().get();
        // One dot per page, so four children.
        assertEquals(COLORS.length, intro.binding.dots.getChildCount());
        assertPage(intro, 0);

        intro.binding.nextButton.performClick();
        assertEquals(1, intro.binding.pager.getCurrentItem());
        assertPage(intro, 1);

        // Two more clicks go from page 1 to page 3, the last page.
        intro.binding.nextButton.performClick();
        intro.binding.nextButton.performClick();
        assertPage(intro, 3);

        // On the last page, next ends the intro instead of moving on.
        intro.binding.nextButton.performClick();
        assertTrue(intro.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(intro).getResultCode());
    }

    @Test
    public void lastPageRuleFollowsThePageBothWays() {
        SplashIntroActivity intro = Robolectric.buildActivity(SplashIntroActivity.class).setup().get();
        // setCurrentItem without smooth scroll changes the page at once. This shows the page state
        // follows any page change, not only the next button, including a step back from the last
        // page.
        intro.binding.pager.setCurrentItem(3, false);
        assertPage(intro, 3);
        intro.binding.pager.setCurrentItem(2, false);
        assertPage(intro, 2);
    }

    @Test
    public void skipEndsTheIntroCancelled() {
        SplashIntroActivity intro = Robolectric.buildActivity(SplashIntroActivity.class).setup().get();
        intro.binding.skipButton.performClick();
        assertTrue(intro.isFinishing());
        // Skip gives RESULT_CANCELED, so the caller can tell it apart from finishing the pages.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(intro).getResultCode());
    }

    /** Only the page's dot is selected; root and status bar take its colour; skip and next/done follow the last-page rule. */
    private static void assertPage(SplashIntroActivity intro, int page) {
        // Checks every dot, so a dot left selected from an earlier page fails the check.
        for (int i = 0; i < COLORS.length; i++) {
            View dot = intro.binding.dots.getChildAt(i);
            assertEquals("dot " + i, i == page ? R.drawable.intro_dot_selected : R.drawable.intro_dot_default,
                    shadowOf(dot.getBackground()).getCreatedFromResId());
        }
        int color = intro.getColor(COLORS[page]);
        // The background is read as a ColorDrawable, so the screen must set a plain colour.
        assertEquals(color, ((ColorDrawable) intro.binding.root.getBackground()).getColor());
        assertEquals(color, intro.getWindow().getStatusBarColor());
        boolean last = page == COLORS.length - 1;
        // On the last page skip becomes INVISIBLE, not GONE, so it keeps its space in the layout.
        assertEquals(last ? View.INVISIBLE : View.VISIBLE, intro.binding.skipButton.getVisibility());
        assertEquals(intro.getString(last ? R.string.intro_done : R.string.intro_next),
                intro.binding.nextButton.getText().toString());
    }
}
