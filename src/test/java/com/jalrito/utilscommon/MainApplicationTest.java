/*
 * Checks what MainApplication.onCreate keeps in its preferences and sets globally when it runs
 * more than once. Each test reads the same preferences object before and after a further onCreate.
 */
package com.jalrito.utilscommon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatDelegate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppRegistry;
import unnamed.RemoteValues;

/** App start-up: MainApplication.onCreate as Robolectric runs it for the app, then once more as a second start. */
@RunWith(RobolectricTestRunner.class)
public class MainApplicationTest {

    @Test
    public void secondStartKeepsFirstOpenCountsOpensAndReadsConfigDefaults() {
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        SharedPreferences prefs = app.getSharedPreferenceApplication().preferences;
        // Robolectric has already run onCreate once, so the first-open time is set and the open
        // count is 1.
        long firstOpen = prefs.getLong("first_time_open", 0L);
        assertNotEquals(0L, firstOpen);
        assertEquals(1, prefs.getInt("count_open_app", 0));

        // A second start is expected to keep the first-open time and raise the count to 2.
        app.onCreate();
        assertEquals(firstOpen, prefs.getLong("first_time_open", 0L));
        assertEquals(2, prefs.getInt("count_open_app", 0));
        // After onCreate, AppRegistry.instance is set.
        assertNotNull(AppRegistry.instance);
        // res/xml/remote_config_defaults; no fetch replaces them.
        assertEquals("premium_monthly", RemoteValues.monthlySku());
        assertEquals("premium_yearly", RemoteValues.yearlySku());
    }

    @Test
    public void displayPreferenceSetsNightMode() {
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        SharedPreferences prefs = app.getSharedPreferenceApplication().preferences;
        // With no display preference, the night mode follows the system.
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.getDefaultNightMode());
        // commit makes the value visible before onCreate reads it; "1" leads to MODE_NIGHT_NO, and
        // "2" below leads to MODE_NIGHT_YES.
        prefs.edit().putString("display", "1").commit();
        app.onCreate();
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        prefs.edit().putString("display", "2").commit();
        app.onCreate();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
    }
}
