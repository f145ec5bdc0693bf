/*
 * On a preference click, the stored fragment's activity opens SplashIntroActivity.
 */
package unnamed;

import android.content.Intent;

import androidx.preference.Preference;

import com.jalrito.draw.SplashIntroActivity;

/** The app_intro entry (kind 19, the only one): it opens the intro pages again. */
public final class AppIntroClickListener implements Preference.OnPreferenceClickListener {
    /**
     * Stored only; onPreferenceClick never reads it.
     */
    public final int kind;
    public final SettingsFragment fragment;

    public AppIntroClickListener(int kind, SettingsFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        fragment.startActivity(new Intent(fragment.requireActivity(), SplashIntroActivity.class));
        // Returns true to mark the click as handled.
        return true;
    }
}
