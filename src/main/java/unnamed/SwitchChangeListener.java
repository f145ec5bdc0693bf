package unnamed;

import androidx.preference.Preference;
import androidx.preference.SwitchPreferenceCompat;

/**
 * The corner (kind 0), redo (1) and vibration (2) switches: switching one on is a feature that a
 * rewarded ad unlocks. The main screen's RewardedAdController decides: premium, or a rewarded id
 * stored for the switch's key (an earned unlock), lets it through at once; otherwise the switch
 * stays off while the watch-ad dialog shows.
 */
public final class SwitchChangeListener implements Preference.OnPreferenceChangeListener {
    public final SettingsFragment fragment;
    public final SwitchPreferenceCompat box;
    public final int kind;

    public SwitchChangeListener(SettingsFragment fragment, SwitchPreferenceCompat box, int kind) {
        this.fragment = fragment;
        this.box = box;
        this.kind = kind;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        if (!Boolean.TRUE.equals(newValue)) {
            return true;
        }
        return fragment.settingsActivity.rewardedAdController.tryShowRewardedAd(box.getKey(), String.valueOf(box.getTitle()));
    }
}
