package unnamed;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.ump.UserMessagingPlatform;

/** The consent gate of every ad load, and the request the loads send. */
public final class AdConsent {
    private AdConsent() {
    }

    /** Ads may be requested only once the consent information allows it. */
    public static boolean canRequestAds(Context context) {
        return UserMessagingPlatform.getConsentInformation(context).canRequestAds();
    }

    public static AdRequest buildAdRequest(Context context) {
        return new AdRequest.Builder().build();
    }
}
