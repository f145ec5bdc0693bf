package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * The interstitial ad between screens. The splash sets it up: once consent allows ad requests
 * ({@link AdConsent}) an ad is loaded for a user who is not ad-free. The main screen refreshes it:
 * the loaded ad is shown at most once per interval, counted in ad_count, and the next one is loaded.
 */
public final class InterstitialAds {
    /** The build carries no ad unit id, as the rewarded load does not. */
    private static final String AD_UNIT_ID = "";
    public static InterstitialAd interstitialAd;
    public static boolean loading;
    public static long lastShownAt;

    private InterstitialAds() {
    }

    public static void setup(Context context) {
        if (!AdConsent.canRequestAds(context) || loading || interstitialAd != null || new SharedPreferenceStore(context, 20).isAdFree()) {
            return;
        }
        loading = true;
        InterstitialAd.load(context, AD_UNIT_ID, AdConsent.buildAdRequest(context), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                loading = false;
                interstitialAd = ad;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                loading = false;
                Logs.info("Interstitial ad not loaded: " + error.getMessage());
            }
        });
    }

    /**
     * Shows the loaded ad to a user who is not ad-free if intervalSeconds have passed since the last
     * one and then runs onShown; otherwise runs onSkipped. Either callback may be null. Afterwards
     * the next ad is asked for.
     */
    public static void refresh(Activity activity, Runnable onShown, Runnable onSkipped, int intervalSeconds) {
        InterstitialAd ad = interstitialAd;
        SharedPreferenceStore store = new SharedPreferenceStore(activity, 20);
        long now = SystemClock.elapsedRealtime();
        boolean show = ad != null && !store.isAdFree() && (lastShownAt == 0L || now - lastShownAt >= intervalSeconds * 1000L);
        if (show) {
            interstitialAd = null;
            lastShownAt = now;
            ad.show(activity);
            store.preferences.edit().putInt("ad_count", store.getStatus() + 1).apply();
        }
        Runnable then = show ? onShown : onSkipped;
        if (then != null) {
            then.run();
        }
        setup(activity.getApplicationContext());
    }
}
