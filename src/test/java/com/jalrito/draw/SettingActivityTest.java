/*
 * Robolectric tests of the main screen: the app bar, the start/stop button, the settings fragment,
 * the premium menu item and the first-run intro. The button's text and icon change on each click
 * and on ACTION_STATUS_SERVICE broadcasts, and stopping goes out as a package-limited broadcast.
 * BillingConnection.paid is shared between tests, decides whether purchases come back paid, and is
 * reset after each test. The drain helper empties the started-activity queue, because screens
 * opened at setup, such as the intro, would otherwise be returned first.
 */
package com.jalrito.draw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.MenuItem;

import androidx.preference.PreferenceManager;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.jalrito.advertisement.helper.StartLikeProActivity;
import com.jalrito.draw.serviceApi.MainService;

import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import unnamed.BillingConnection;
import unnamed.BillingManager;
import unnamed.R;
import unnamed.SettingsFragment;

/** The main screen: app bar, start/stop button, settings list, premium menu item and first-run intro. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /**
     * The Robolectric application, whose default SharedPreferences hold the intro flag
     * check_intro_app.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

    @After
    public void unpaid() {
        BillingConnection.paid = false;
    }

    @Test
    public void showsBarButtonAndSettingsAndFollowsStatusBroadcasts() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertTrue(activity.findViewById(R.id.toolbar).isShown());
        assertNotNull(activity.getSupportActionBar());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof SettingsFragment);
        // Before any status broadcast, the button shows start with the play icon.
        assertButton(activity, false);

        // The status broadcast alone flips the button. No service runs in this test.
        status(activity, "STATUS_STARTED");
        assertButton(activity, true);
        status(activity, "STATUS_FINISHED");
        assertButton(activity, false);
    }

    @Test
    public void startStartsServiceAndStopBroadcastsStop() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Idled first so that setup work is finished before the clicks below.
        drain(activity);
        ExtendedFloatingActionButton button = activity.binding.toolbarBinding.startAndStop;

        button.performClick();
        // No service is listed as running, so the click starts MainService, and the button turns
        // to stop at once, before any status broadcast arrives.
        Intent service = shadowOf(activity).getNextStartedService();
        assertEquals(MainService.class.getName(), service.getComponent().getClassName());
        assertTrue(service.hasExtra("cutout_safe_area"));
        assertButton(activity, true);

        // Listing MainService among the running services makes the next click take the stop path.
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(activity, MainService.class);
        shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(running));
        button.performClick();
        List<Intent> sent = shadowOf(activity.getApplication()).getBroadcastIntents();
        // The last broadcast sent must be the stop command: action main_service_api with
        // CONTROL_SERVICE set to STOP, limited to this package.
        Intent stop = sent.get(sent.size() - 1);
        assertEquals("main_service_api", stop.getAction());
        assertEquals("STOP", stop.getStringExtra("CONTROL_SERVICE"));
        assertEquals(activity.getPackageName(), stop.getPackage());
        assertButton(activity, false);
    }

    @Test
    public void premiumItemOpensPremiumScreenUntilPaidThenHides() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        ShadowActivity shadow = drain(activity);
        MenuItem premium = activity.menu.findItem(R.id.go_premium);
        assertTrue(premium.isVisible());
        // Called directly instead of through a click. While the user is not premium, the item must
        // open the premium screen.
        activity.onOptionsItemSelected(premium);
        assertEquals(StartLikeProActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        // The store answers this purchase paid: the item hides at once, and a new screen shows none.
        BillingConnection.paid = true;
        // Buys the first listed product straight through BillingManager while the screen is
        // already open.
        BillingManager.launchPurchaseFlow(activity, BillingManager.productsState.getValue().get(0));
        shadowOf(Looper.getMainLooper()).idle();
        // The same MenuItem object hides without the menu being rebuilt, so the screen reacts to
        // the premium state while it is open.
        assertFalse(premium.isVisible());

        // A new screen must build its menu with the item already hidden.
        SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        drain(again);
        assertFalse(again.menu.findItem(R.id.go_premium).isVisible());
    }

    @Test
    public void firstLaunchOpensIntroOnce() {
        SettingActivity first = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // On a first launch, setup alone starts the intro for a result.
        ShadowActivity.IntentForResult intro = shadowOf(first).getNextStartedActivityForResult();
        assertEquals(SplashIntroActivity.class.getName(), intro.intent.getComponent().getClassName());
        // The request code that the result handler matches, as checked in
        // introResultClearsTheFlagWhateverTheOutcome.
        assertEquals(562, intro.requestCode);
        // The flag is read with a default of true, yet it is already false right after the intro
        // starts, so a second launch does not start the intro again.
        assertFalse(prefs.getBoolean("check_intro_app", true));
        drain(first);

        SettingActivity second = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Walks every activity the second screen started, and none of them may be the intro.
        for (Intent started; (started = shadowOf(second).getNextStartedActivity()) != null; ) {
            assertFalse(SplashIntroActivity.class.getName().equals(started.getComponent().getClassName()));
        }
    }

    @Test
    public void introResultClearsTheFlagWhateverTheOutcome() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        for (int result : new int[]{Activity.RESULT_OK, Activity.RESULT_CANCELED}) {
            // The flag is set back to true before each result, so the check that follows sees this
            // call clear it.
            prefs.edit().putBoolean("check_intro_app", true).commit();
            // With request code 562, both RESULT_OK and RESULT_CANCELED must clear the flag.
            activity.onActivityResult(562, result, null);
            assertFalse(prefs.getBoolean("check_intro_app", true));
        }
        prefs.edit().putBoolean("check_intro_app", true).commit();
        // Any other request code leaves the flag alone. The read's default of false makes a
        // missing flag fail this check.
        activity.onActivityResult(1, Activity.RESULT_OK, null);
        assertTrue(prefs.getBoolean("check_intro_app", false));
    }

    /** Runs pending work so the options menu is built, and drops the screens started so far. */
    private static ShadowActivity drain(SettingActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity shadow = shadowOf(activity);
        // Each call removes one queued intent, so the loop stops once the queue is empty.
        while (shadow.getNextStartedActivity() != null) {
            // dropped
        }
        return shadow;
    }

    private static void status(SettingActivity activity, String status) {
        // Sends a package-scoped status broadcast carrying the STATUS extra, then idles so the
        // screen's receiver handles it before the assertion.
        activity.sendBroadcast(new Intent("ACTION_STATUS_SERVICE").setPackage(activity.getPackageName()).putExtra("STATUS", status));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void assertButton(SettingActivity activity, boolean running) {
        ExtendedFloatingActionButton button = activity.binding.toolbarBinding.startAndStop;
        // Text and icon both follow the running state: stop with ic_stop, start with
        // ic_play_arrow. The icon is matched by the resource it was created from.
        assertEquals(activity.getString(running ? R.string.stop : R.string.start), button.getText().toString());
        assertEquals(running ? R.drawable.ic_stop_white_24dp : R.drawable.ic_play_arrow_white_24dp,
                shadowOf(button.getIcon()).getCreatedFromResId());
    }
}
