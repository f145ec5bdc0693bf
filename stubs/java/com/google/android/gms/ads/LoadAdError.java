// Stand-in for Google Mobile Ads (not served here): the public LoadAdError handed to a failed load.
package com.google.android.gms.ads;

/** The error of an ad load. */
public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
