// Stand-in for Google Mobile Ads (not served here): the public AdListener of an AdLoader.
package com.google.android.gms.ads;

/** Hears how an ad load ends. */
public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError error) {
    }
}
