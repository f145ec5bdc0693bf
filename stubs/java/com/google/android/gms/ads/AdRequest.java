// Stand-in for Google Mobile Ads (not served here): the public AdRequest the app builds for each load.
package com.google.android.gms.ads;

/** An ad request; it carries nothing, since the stand-in has no ad server to send it to. */
public class AdRequest {
    /** The error code of a load that found no ad to serve. */
    public static final int ERROR_CODE_NO_FILL = 3;

    protected AdRequest(Builder builder) {
    }

    /** Builds an {@link AdRequest}. */
    public static class Builder {
        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
