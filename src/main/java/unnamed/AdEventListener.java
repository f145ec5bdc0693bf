package unnamed;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/** Hears a native ad load of one loader fail and tells its ad preference through the callback. */
public final class AdEventListener extends AdListener {
    public final NativeAdLoader loader;

    public AdEventListener(NativeAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        Logs.tree.i("native ad %s failed to load: %s", loader.adKey, error);
        AdCallback callback = loader.listener;
        if (callback != null) {
            callback.onAdFailed();
        }
    }
}
