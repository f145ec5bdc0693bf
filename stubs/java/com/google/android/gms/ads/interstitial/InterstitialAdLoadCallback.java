// Stand-in for Google Mobile Ads (not served here): the public callback of an interstitial ad load.
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.AdLoadCallback;

/** Hears how an interstitial ad load ends. */
public abstract class InterstitialAdLoadCallback extends AdLoadCallback<InterstitialAd> {
}
