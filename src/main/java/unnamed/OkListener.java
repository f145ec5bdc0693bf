package unnamed;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.google.android.gms.ads.rewarded.RewardedAd;
import com.jalrito.draw.SettingActivity;

/**
 * The rewarded dialog's positive button (kind 1, the only one): with a loaded ad it shows the ad,
 * and the earned reward unlocks the feature (its "rewarded_id" entry is set, so
 * tryShowRewardedAd lets it through); without one (after a load error) it opens the premium screen.
 */
public final class OkListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final RewardedAdController controller;

    public OkListener(int kind, RewardedAdController controller) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SettingActivity activity = (SettingActivity) controller.activity;
        RewardedAd ad = controller.rewardedAd;
        if (ad == null) {
            ActivityUtils.openPremium(activity);
            return;
        }
        String feature = (String) controller.adRequest;
        controller.rewardedAd = null;
        ad.show(activity, reward -> {
            SharedPreferences preferences = ((SharedPreferenceStore) controller.preferenceStore).preferences;
            preferences.edit().putString("rewarded_id".concat(feature), feature).apply();
        });
    }
}
