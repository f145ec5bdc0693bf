// Stand-in for Google Mobile Ads (not served here): the public RewardedAd and its load.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

/** A full-screen ad that grants a reward once watched. */
public abstract class RewardedAd {
    /**
     * There is no ad server here, so every load ends as a real one does when no ad is served: the
     * no-fill error reaches the callback on the main thread after load has returned.
     */
    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback callback) {
        LoadAdError error = new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads");
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdFailedToLoad(error));
    }

    public abstract void show(Activity activity, OnUserEarnedRewardListener listener);
}
