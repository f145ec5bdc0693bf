package unnamed;

import androidx.fragment.app.FragmentActivity;

/**
 * The native ad of one ad preference: the activity it is loaded for, the store that tells whether
 * the user is ad-free, the loaded ad (null until one arrives), the callback to the preference, the
 * preference's key and the layout it is shown in (1 the small card, anything else the full one).
 */
public final class NativeAdLoader {
    public final Object activity;
    public final Object adStore;
    public Object nativeAd;
    public Object listener;
    public String adKey;
    public int layoutMode;

    public NativeAdLoader(FragmentActivity activity) {
        this.activity = activity;
        this.adStore = new SharedPreferenceStore(activity, 20);
    }
}
