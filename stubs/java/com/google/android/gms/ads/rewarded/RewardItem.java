// Stand-in for Google Mobile Ads (not served here): the public RewardItem of a rewarded ad.
package com.google.android.gms.ads.rewarded;

/** The reward that a rewarded ad grants. */
public interface RewardItem {
}
