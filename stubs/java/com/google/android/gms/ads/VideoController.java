// Stand-in for Google Mobile Ads (not served here): the public VideoController of an ad's media.
package com.google.android.gms.ads;

/** Controls the video of an ad's media; the stand-in serves no media, so there is no video. */
public final class VideoController {
    private VideoLifecycleCallbacks callbacks;

    public boolean hasVideoContent() {
        return false;
    }

    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    /** Hears the video's lifecycle. */
    public abstract static class VideoLifecycleCallbacks {
        public void onVideoEnd() {
        }
    }
}
