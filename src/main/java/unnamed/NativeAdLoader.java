package unnamed;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * The native ad of one ad preference: the activity it is loaded for, the store that tells whether
 * the user is ad-free, the loaded ad (null until one arrives), the callback to the preference, the
 * preference's key and the layout it is shown in (1 the small card, anything else the full one).
 */
public final class NativeAdLoader {
    public final FragmentActivity activity;
    public final SharedPreferenceStore adStore;
    public NativeAd nativeAd;
    public AdCallback listener;
    public String adKey;
    public int layoutMode;

    public NativeAdLoader(FragmentActivity activity) {
        this.activity = activity;
        this.adStore = new SharedPreferenceStore(activity, 20);
    }
}
