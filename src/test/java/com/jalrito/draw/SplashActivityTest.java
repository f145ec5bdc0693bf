package com.jalrito.draw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import com.jalrito.utilscommon.BaseActivity;

import java.time.Duration;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void splashShowsItsTextsThenOpensTheMainScreenAfterTheCountdown() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals("Draw", ((TextView) splash.findViewById(R.id.app_name)).getText().toString());
        assertEquals("Initializing", ((TextView) splash.findViewById(R.id.status)).getText().toString());
        String copyright = ((TextView) splash.findViewById(R.id.copyright)).getText().toString();
        assertTrue(copyright, copyright.contains("© " + Calendar.getInstance().get(Calendar.YEAR)));

        // The consent answer comes on the main looper; the countdown then runs for one second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // At half a second nothing has started and the screen is still open, so the switch cannot
        // come before the countdown ends.
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());
        // Another second of clock time lets the countdown finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        ProgressBar loading = splash.findViewById(R.id.loading);
        // Max 10 with progress 10 shows that the countdown filled the bar before the switch.
        assertEquals(10, loading.getMax());
        assertEquals(10, loading.getProgress());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void minimalInterfaceOpensTheMainScreenWithoutCountdown() {
        // Committed before setup so the splash reads the preference while it starts.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("minimal_interface", true).commit();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        // A plain idle with no clock advance is enough, because this path does not wait for the
        // countdown.
        shadowOf(Looper.getMainLooper()).idle();

        // A max of 1 marks the shortened path.
        assertEquals(1, ((ProgressBar) splash.findViewById(R.id.loading)).getMax());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void lightColorsHaveLumaAboveOneHalf() {
        assertTrue(BaseActivity.isLightColor(Color.WHITE));
        // Mid grey at 128 per channel still counts as light, while pure red does not.
        assertTrue(BaseActivity.isLightColor(Color.rgb(128, 128, 128)));
        assertFalse(BaseActivity.isLightColor(Color.RED));
        assertFalse(BaseActivity.isLightColor(Color.BLACK));
    }
}
