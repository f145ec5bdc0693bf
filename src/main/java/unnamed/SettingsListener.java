package unnamed;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;

import com.google.android.ump.UserMessagingPlatform;

/**
 * Listeners of the settings list, by kind: 1 takes the consent result (the ad-choice entry shows
 * only where consent applies, and opens the privacy options), 2 is the minimal interface switch
 * (a premium feature), 3 shares the app.
 */
public final class SettingsListener implements Preference.OnPreferenceChangeListener, Preference.OnPreferenceClickListener {
    public final SettingsFragment fragment;
    public final int kind;

    public SettingsListener(SettingsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    /** Kind 1: whether consent applies here, so that the user has ad choices to make. */
    public void onResult(boolean canShowAds) {
        Preference adChoice = fragment.adChoicePref;
        if (adChoice != null) {
            adChoice.setVisible(canShowAds);
            adChoice.setOnPreferenceClickListener(this);
        }
    }

    /** Kind 2: a user who is not premium is told so, and the switch stays off. */
    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        if (Boolean.TRUE.equals(newValue) && !fragment.preferenceStore.isPremium()) {
            fragment.showPremiumDialog(String.valueOf(preference.getTitle()));
            return false;
        }
        return true;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        FragmentActivity activity = fragment.requireActivity();
        if (kind == 1) {
            UserMessagingPlatform.showPrivacyOptionsForm(activity, error -> {
                if (error != null) {
                    Logs.info("privacy options: " + error.getMessage());
                }
            });
            return true;
        }
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, activity.getString(StringIds.share_text, activity.getPackageName()));
        fragment.startActivity(Intent.createChooser(send, preference.getTitle()));
        return true;
    }
}
