package com.jalrito.advertisement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.jalrito.draw.R;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    @Test
    public void startedByAnIntentShowsTheThreeLinesAndHomeCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), About.class);
        About about = Robolectric.buildActivity(About.class, intent).setup().get();

        assertEquals("About", about.getTitle().toString());
        assertEquals("Draw 1.0", ((TextView) about.findViewById(R.id.version)).getText().toString());
        // The expected year is read from the clock when the test runs, so the check keeps passing
        // in later years as long as the screen also uses the current year.
        assertEquals("Copyright © " + Calendar.getInstance().get(Calendar.YEAR) + " Jalrito",
                ((TextView) about.findViewById(R.id.company)).getText().toString());

        // No Facebook app is installed, so the link opens the web page.
        about.findViewById(R.id.facebook).performClick();
        // getNextStartedActivity removes and returns the intent that the click started, so the
        // assertions below check the link the screen opened.
        Intent opened = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://www.facebook.com/exampleapp", opened.getDataString());

        // The home arrow shows on the action bar and closes the screen.
        assertTrue((about.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        // clickMenuItem sends android.R.id.home through the options-item path, so the screen's own
        // menu handling must finish it.
        shadowOf(about).clickMenuItem(android.R.id.home);
        assertTrue(about.isFinishing());
    }
}
