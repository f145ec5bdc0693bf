// Stand-in for Google Mobile Ads (not served here): the public AdLoader that loads native ads.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Loads native ads. There is no ad server here, so every load ends as a real one does when no ad
 * is served: the no-fill error reaches the listener on the main thread after loadAd has returned.
 */
public class AdLoader {
    private final AdListener listener;

    AdLoader(Builder builder) {
        this.listener = builder.listener;
    }

    public void loadAd(AdRequest request) {
        LoadAdError error = new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads");
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onAdFailedToLoad(error);
            }
        });
    }

    /** Builds an {@link AdLoader} for one ad unit. */
    public static class Builder {
        private AdListener listener;

        public Builder(Context context, String adUnitId) {
        }

        /** The listener would get each loaded native ad; with no fill it is never called. */
        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener onNativeAdLoadedListener) {
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.listener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
