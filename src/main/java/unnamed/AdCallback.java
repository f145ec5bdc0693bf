package unnamed;

import com.google.android.gms.ads.VideoController;
import com.jalrito.advertisement.ads.support.Preference.NativeAdPreferenceCompat;

/**
 * Callbacks of a native ad, by kind: 14 hands the end of a load to its ad preference (the target),
 * which then shows the ad or collapses its row; 0 hears the video of a shown ad (the target is its
 * NativeAdLoader).
 */
public final class AdCallback extends VideoController.VideoLifecycleCallbacks {
    public final int kind;
    public final Object target;

    public AdCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /** The preference's loader holds an ad now: the row rebinds and shows it. */
    public void onAdLoaded() {
        NativeAdPreferenceCompat preference = (NativeAdPreferenceCompat) target;
        preference.adLoaded = true;
        preference.notifyChanged();
    }

    /** No ad came: the preference drops its loader and the row rebinds collapsed. */
    public void onAdFailed() {
        NativeAdPreferenceCompat preference = (NativeAdPreferenceCompat) target;
        preference.adLoader = null;
        preference.adLoaded = false;
        preference.notifyChanged();
    }

    @Override
    public void onVideoEnd() {
        Logs.tree.i("native ad video ended %s", ((NativeAdLoader) target).adKey);
    }
}
