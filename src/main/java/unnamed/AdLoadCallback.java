package unnamed;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

/**
 * Ends the rewarded ad load of a RewardedAdController: a loaded ad waits for the dialog's watch
 * button; a failed load turns the dialog into its load error.
 */
public final class AdLoadCallback extends RewardedAdLoadCallback {
    public final RewardedAdController controller;

    public AdLoadCallback(RewardedAdController controller) {
        this.controller = controller;
    }

    @Override
    public void onAdLoaded(RewardedAd ad) {
        controller.rewardedAd = ad;
        AlertDialog dialog = controller.dialog;
        if (dialog != null) {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(true);
        }
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        Logs.tree.i("rewarded ad failed to load: %s", error);
        controller.rewardedAd = null;
        controller.showLoadError();
    }
}
