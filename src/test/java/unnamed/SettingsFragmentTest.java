/*
 * Opens SettingActivity under Robolectric and checks its SettingsFragment. The tests cover the
 * list being shown, the language list clamping a stored value, changes sending UPDATE only while
 * MainService runs, and two switches gated by premium or a rewarded ad. setUp turns the intro off
 * before each test. start builds the activity and idles the main looper so the fragment is
 * attached. fragment finds it in the content frame, and updates narrows the recorded broadcasts to
 * UPDATE commands.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceManager;
import androidx.preference.SwitchPreferenceCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrito.draw.SettingActivity;
import com.jalrito.draw.serviceApi.MainService;

import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The settings list under the main screen, its language rule, its update broadcast and its ads. */
@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {
    /**
     * The Robolectric application, a new one for each test, assigned in setUp.
     */
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The first-run intro is SettingActivity's own job; it would only open over the list here.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("check_intro_app", false).commit();
    }

    private SettingActivity start() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Idling runs work posted during start-up, so the fragment can be found and its list is
        // bound when start returns.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static SettingsFragment fragment(SettingActivity activity) {
        // The fragment is looked up by the content frame's id and cast, and the cast fails if
        // another fragment is there.
        return (SettingsFragment) activity.getSupportFragmentManager().findFragmentById(activity.binding.contentFrame.getId());
    }

    @Test
    public void listShowsUnderTheMainScreen() {
        SettingsFragment fragment = fragment(start());
        RecyclerView list = fragment.getListView();
        assertTrue(list.isShown());
        // More than five rows shows the preferences were bound into the list, not just created.
        assertTrue(list.getAdapter().getItemCount() > 5);
        assertNotNull(fragment.findPreference("language_setting"));
    }

    @Test
    public void languageListHas23EntriesAndClampsAStoredIndex() {
        // "30" lies beyond the last of 23 indexes, 0 to 22.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("language_setting", "30").commit();
        SettingsFragment fragment = fragment(start());
        assertEquals(23, fragment.languagePref.getEntries().length);
        assertEquals(23, fragment.languagePref.getEntryValues().length);
        // The stored index is clamped to the last one, 22, whose entry is the Bulgarian name.
        assertEquals("22", fragment.languagePref.getValue());
        assertEquals(app.getString(R.string.bulgarian), fragment.languagePref.getEntry());
    }

    @Test
    public void broadcastKeyChangeSendsUpdateOnlyWhileServiceRuns() {
        SettingsFragment fragment = fragment(start());
        SwitchPreferenceCompat undo = fragment.findPreference("undo_check");
        SwitchPreferenceCompat minimal = fragment.findPreference("minimal_interface");

        // A toggle with no running service sends nothing.
        undo.setChecked(!undo.isChecked());
        assertEquals(0, updates().size());

        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, MainService.class);
        // Robolectric's ActivityManager now lists MainService as running, which is the state the
        // fragment is expected to check.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(running));
        minimal.setChecked(true);
        // A change to minimal_interface sends no UPDATE, even with the service running.
        assertEquals(0, updates().size());
        undo.setChecked(!undo.isChecked());
        List<Intent> updates = updates();
        // The same undo toggle now sends exactly one UPDATE, and it stays inside the app.
        assertEquals(1, updates.size());
        assertEquals(app.getPackageName(), updates.get(0).getPackage());
    }

    @Test
    public void minimalInterfaceIsPremiumOnly() {
        SwitchPreferenceCompat minimal = fragment(start()).findPreference("minimal_interface");
        minimal.performClick();
        // Without premium the click is refused, and a dialog names the setting by its title.
        assertFalse(minimal.isChecked());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(minimal.getTitle().toString(), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());

        // With is_premium true, the same click turns the switch on.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("is_premium", true).commit();
        minimal.performClick();
        assertTrue(minimal.isChecked());
    }

    private List<Intent> updates() {
        // Keeps every recorded broadcast whose action is main_service_api and whose command is
        // UPDATE, in the order sent.
        return shadowOf(app).getBroadcastIntents().stream()
                .filter(i -> "main_service_api".equals(i.getAction()) && "UPDATE".equals(i.getStringExtra("CONTROL_SERVICE")))
                .collect(Collectors.toList());
    }

    @Test
    public void withNoAdFillTheAdRowCollapsesAndTheRewardedDialogShowsItsLoadError() {
        SettingActivity activity = start();
        SettingsFragment fragment = fragment(activity);
        // The native ad was asked for once consent allowed it, and no fill took its loader away.
        assertTrue(fragment.adLoading);
        assertNull(fragment.nativeAdPref2.adLoader);
        // Scrolling and idling lay out the ad row so it can be found by its tag among the list's
        // children.
        fragment.scrollToPreference("native_pref_ad2");
        shadowOf(Looper.getMainLooper()).idle();
        View row = null;
        RecyclerView list = fragment.getListView();
        for (int i = 0; i < list.getChildCount(); i++) {
            if ("native_pref_ad2".equals(list.getChildAt(i).getTag())) {
                row = list.getChildAt(i);
            }
        }
        assertNotNull(row);
        // A height of zero shows the row is collapsed rather than removed.
        assertEquals(0, row.getHeight());

        // Switching the corner switch on, never unlocked, asks for a rewarded ad first.
        SwitchPreferenceCompat corner = fragment.findPreference("corner_check");
        corner.performClick();
        assertFalse(corner.isChecked());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button stays disabled while the rewarded ad is loading.
        assertFalse(dialog.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled());
        // Idling lets the failed load report back, after which the dialog shows the error and
        // offers premium instead.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.failed_load_ads), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertTrue(dialog.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled());
        assertEquals(app.getString(R.string.premium), dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());

        // Once a reward has unlocked it, it switches on at once.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("rewarded_idcorner_check", "corner_check").commit();
        // A value stored under rewarded_id followed by the key counts as unlocked, so the same
        // click now turns the switch on.
        corner.performClick();
        assertTrue(corner.isChecked());
    }
}
