// Stand-in for Google Mobile Ads (not served here): the public AdLoadCallback of a full-screen ad load.
package com.google.android.gms.ads;

/** Hears how the load of an ad of type T ends. */
public abstract class AdLoadCallback<T> {
    public void onAdLoaded(T ad) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
