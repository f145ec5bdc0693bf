package unnamed;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Takes the native ad that a load brings (kind 14, the only one): the loader keeps it and its
 * callback tells the ad preference.
 */
public final class LoadedAdHandler implements NativeAd.OnNativeAdLoadedListener {
    public final int kind;
    public final NativeAdLoader loader;

    public LoadedAdHandler(int kind, NativeAdLoader loader) {
        this.kind = kind;
        this.loader = loader;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        loader.nativeAd = nativeAd;
        AdCallback callback = loader.listener;
        if (callback != null) {
            callback.onAdLoaded();
        }
    }
}
