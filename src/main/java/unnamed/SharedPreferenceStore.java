package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

/**
 * The app's stored state on top of the default shared preferences, the same file the settings
 * screen writes: launch count, premium and ad-free state and the ad count. The int the callers pass
 * (always 20) is not read.
 */
public final class SharedPreferenceStore {
    public final SharedPreferences preferences;

    public SharedPreferenceStore(Context context, int kind) {
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /** How often the app has been started before; MainApplication adds one on each start. */
    public int countOpenApp() {
        return preferences.getInt("count_open_app", 0);
    }

    /** Whether premium was bought; only a completed purchase writes it. */
    public boolean isPremium() {
        return preferences.getBoolean("is_premium", false);
    }

    /** Premium users see no ads. */
    public boolean isAdFree() {
        return isPremium();
    }

    /** The number of ads shown so far; the main screen offers premium when it is odd. */
    public int getStatus() {
        return preferences.getInt("ad_count", 0);
    }
}
