package com.jalrito.advertisement.ads.support.Preference;

import android.content.Context;
import android.os.RemoteException;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import unnamed.AdCallback;
import unnamed.LayoutIds;
import unnamed.Log2;
import unnamed.NativeAdLoader;
import unnamed.SharedPreferenceStore;
import unnamed.StringFormatter;
import unnamed.ViewIds;

public class NativeAdPreferenceCompat extends Preference {
    /**
     * An ad is shown only when this loader is non-null and adLoaded is true.
     */
    public NativeAdLoader adLoader;


    public boolean adLoaded;

    public NativeAdPreferenceCompat(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public NativeAdPreferenceCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public NativeAdPreferenceCompat(Context context) {
        super(context, null);
    }

    /** Rebinds the row; public so that the ad load's callbacks can ask for it. */
    @Override
    public void notifyChanged() {
        super.notifyChanged();
    }

    /**
     * Rebuilds the row on each bind; without a loaded ad loader the row is emptied and collapsed to
     * zero height.
     */
    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {

        LinearLayout viewParent = (LinearLayout) holder.itemView;
        Log2.tree.i("viewParent.getChildCount()" + viewParent.getChildCount() + "key " + getKey() + "parrant tag" + viewParent.getTag());
        // Clears the row so a reused view does not keep an ad card from an earlier bind.
        if ((adLoader == null || !adLoaded)) {
            Log2.tree.i("remove no native ads" + getKey());
            viewParent.removeAllViews();

        }
        Log2.tree.i("viewParent.getChildCount()" + viewParent.getChildCount() + "key " + getKey() + "parrant tag" + viewParent.getTag());

        if ((adLoader != null && adLoaded)) {

            // Clearing before adding keeps repeated binds from stacking several cards.
            viewParent.removeAllViews();
            // Wrap-content height undoes the zero height set when the row was last collapsed.
            viewParent.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));


            CardView resultView = null;


            // When ad-free, the row stays empty with wrap-content height, and no card is added.
            if (!((SharedPreferenceStore) adLoader.adStore).isAdFree()) {
                NativeAd nativeAd = (NativeAd) adLoader.nativeAd;
                FragmentActivity activity = (FragmentActivity) adLoader.activity;

                LayoutInflater inflater = activity.getLayoutInflater();

                // A layoutMode matching 1 selects the small layout; anything else uses the full one.
                boolean small = StringFormatter.matches(adLoader.layoutMode, 1);
                resultView = (CardView) inflater.inflate(small ? LayoutIds.ad_admob_small : LayoutIds.ad_admob, viewParent, false);

                TextView loadingView = resultView.findViewById(ViewIds.loading);
                NativeAdView nativeAdView = resultView.findViewById(ViewIds.native_ad_view);
                Log2.tree.i("getAdmobView" + adLoader.adKey + resultView.getHeight());
                // With no loaded ad yet, only the loading text shows and the ad view is hidden.
                if (nativeAd == null) {
                    loadingView.setVisibility(View.VISIBLE);
                    nativeAdView.setVisibility(View.GONE);
                    Log2.tree.i("cardView.getMeasuredHeight()" + adLoader.adKey + resultView.getHeight());
                } else {

                    loadingView.setVisibility(View.GONE);
                    nativeAdView.setVisibility(View.VISIBLE);

                    // Asset views are registered on the NativeAdView before setNativeAd() is
                    // called below.
                    nativeAdView.setMediaView(nativeAdView.findViewById(ViewIds.media_view));

                    // Set other ad assets.
                    nativeAdView.setHeadlineView(nativeAdView.findViewById(ViewIds.primary));
                    nativeAdView.setBodyView(nativeAdView.findViewById(ViewIds.body));
                    nativeAdView.setCallToActionView(nativeAdView.findViewById(ViewIds.cta));
                    nativeAdView.setIconView(nativeAdView.findViewById(ViewIds.icon));
                    nativeAdView.setStarRatingView(nativeAdView.findViewById(ViewIds.rating_bar));
                    nativeAdView.setAdvertiserView(nativeAdView.findViewById(ViewIds.secondary));

                    ((TextView) nativeAdView.getHeadlineView()).setText(nativeAd.getHeadline());

                    if (nativeAdView.getBodyView() != null) {
                        ((TextView) nativeAdView.getBodyView()).setText(nativeAd.getBody());

                    }


                    Button callToActionView = (Button) nativeAdView.getCallToActionView();
                    callToActionView.setText(nativeAd.getCallToAction());

                    // These assets aren't guaranteed to be in every NativeAd, so it's important to
                    // check before trying to display them.
                    NativeAd.Image icon = nativeAd.getIcon();
                    if (icon == null) {
                        nativeAdView.getIconView().setVisibility(View.GONE);
                    } else {
                        ((ImageView) nativeAdView.getIconView()).setImageDrawable(
                                icon.getDrawable());
                        nativeAdView.getIconView().setVisibility(View.VISIBLE);
                    }
                    if (nativeAd.getStarRating() == null) {
                        nativeAdView.getStarRatingView().setVisibility(View.GONE);
                    } else {
                        ((RatingBar) nativeAdView.getStarRatingView())
                                .setRating(nativeAd.getStarRating().floatValue());
                        nativeAdView.getStarRatingView().setVisibility(View.VISIBLE);
                    }
                    if (nativeAd.getAdvertiser() == null) {
                        nativeAdView.getAdvertiserView().setVisibility(View.GONE);
                    } else {
                        ((TextView) nativeAdView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
                        nativeAdView.getAdvertiserView().setVisibility(View.VISIBLE);
                    }

                    // Any failure while setting up media is only logged, and the ad is still bound
                    // below.
                    try {
                        if (nativeAd.getMediaContent() != null) {

                            MediaContent mediaContent = nativeAd.getMediaContent();

                            VideoController vc = mediaContent.getVideoController();

                            boolean hasVideo;
                            hasVideo = vc.hasVideoContent();


                            if (hasVideo) {
                                // Register lifecycle callbacks only when the ad carries a video.
                                vc.setVideoLifecycleCallbacks(new AdCallback(0, adLoader));

                            }
                        }
                    } catch (Exception e) {
                        Log2.logError(e);
                    }

                    nativeAdView.setNativeAd(nativeAd);

                }
            }

            // resultView is null only on the ad-free path.
            if (resultView != null)
                viewParent.addView(resultView);
        }
        // Zero height hides the emptied row entirely.
        if ((adLoader == null || !adLoaded)) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    0);
            viewParent.setLayoutParams(params);

        }

        // Remember which preference this container was last bound for.
        viewParent.setTag(getKey());

    }

}
