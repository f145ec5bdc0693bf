// Stand-in for Google Mobile Ads (not served here): the public callback of a rewarded ad load.
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.AdLoadCallback;

/** Hears how a rewarded ad load ends. */
public abstract class RewardedAdLoadCallback extends AdLoadCallback<RewardedAd> {
}
