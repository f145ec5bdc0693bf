package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;
import com.jalrito.draw.SettingActivity;

public final class RewardedAdController implements OverlayAd {

   public final Object preferenceStore;
   public final Object activity;
   public boolean hasVideo;
   public Object dialog;
   public Object progressBar;
   public Object overlayListener;
   public Object adConfig;
   public Object adListener;
   public Object adRequest;

   public RewardedAdController(SettingActivity context) {
      this.adConfig = "REWARDED_NO_THING";
      this.activity = context;
      this.preferenceStore = new SharedPreferenceStore(context, 20);
      this.hasVideo = false;
   }

   public final boolean tryShowRewardedAd(String adUnitId, String title) {
      this.adRequest = adUnitId;
      SharedPreferenceStore store = (SharedPreferenceStore) this.preferenceStore;
      store.getClass();
      String idKey = "rewarded_id".concat(adUnitId);
      SharedPreferences prefs = (SharedPreferences) store.preferences;
      String stored = prefs.getString(idKey, "");
      if (stored != null && stored.equals("")) {
         return true;
      }
      String globalId = (String) this.adRequest;
      if (globalId != null) {
         String globalKey = "rewarded_id".concat(globalId);
         String globalStored = prefs.getString(globalKey, "");
         if (globalStored != null && globalStored.equals("")) {
            return false;
         }
         final AppCompatActivity context = (SettingActivity) this.activity;
         if (!store.hasPremium()) {
            AlertDialogBuilder builder = new AlertDialogBuilder(context, StyleIds.CustomThemeOverlay_MaterialComponents_MaterialAlertDialog);
            AlertParams params = (AlertParams) builder.params;
            params.title = params.context.getText(StringIds.watch_ad_to_unlock);
            params.message = title;

            ProgressBar loading = new ProgressBar(context, (AttributeSet) null, android.R.attr.progressBarStyleHorizontal);
            this.progressBar = loading;
            ((ProgressBar) loading).setIndeterminate(true);
            ((ProgressBar) this.progressBar).setVisibility(View.VISIBLE);
            int padding = context.getResources().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT * 16;
            ((ProgressBar) this.progressBar).setPadding(padding, 0, padding, 0);
            params.view = (ProgressBar) this.progressBar;

            builder.setPositiveButton((String) this.adRequest != null ? StringIds.watch_ad : android.R.string.ok,
                    new OkListener(1, this));
            params.negativeText = params.context.getText(android.R.string.cancel);
            params.negativeListener = new CancelListener(1);
            this.dialog = builder.create();
            ((AdDialog) this.dialog).show();
            ((AdDialog) this.dialog).viewHolder.actionButton.setEnabled(false);

            // Load rewarded ad
            LogTree logger = Logs.tree;
            logger.info("load admobAd");
            if (!ConsentHelper.canRequestAds(context)) {
               logger.info("Skip rewarded Admob until consent allows ad requests");
               showLoadError();
            } else {
               RewardedAdLoader.load(context, "", ConsentHelper.buildAdRequest(context), new AdLoadCallback(this));
            }

            return false;
         }

         return true;
      }

      return false;
   }

   @Override public AdConfig getAdConfig() {
      return (AdConfig) this.adConfig;
   }

   @Override public void launchOverlay(boolean immersive, Context context, AdOverlayListener listener) {
      AdResponse adResponse = (AdResponse) this.adListener;
      VideoController videoController = (VideoController) this.dialog;
      AdComponent component = (AdComponent) CommonUtils.getResult((AdSession) this.activity);
      AdRequest adRequest2 = (AdRequest) this.adRequest;
      Context preloadContext = context;

      adRequest2.setOverlayActive(true);
      boolean enabled = this.hasVideo ? videoController.isEnabled(true) : true;
      boolean playing;
      boolean playingState;
      if (this.hasVideo) {
         synchronized (videoController) {
            playingState = videoController.playing;
         }
         playing = playingState;
      } else {
         playing = false;
      }
      float volume;
      if (this.hasVideo) {
         volume = videoController.getVolume();
      } else {
         volume = 0.0F;
      }

      AdConfig adConfig2 = (AdConfig) this.adConfig;
      OverlaySettings settings = new OverlaySettings(enabled,
              true,
              playing,
              volume,
              immersive,
              adConfig2.allowCustomClose,
              false);
      if (listener != null) {
         listener.onOverlayOpened();
      }

      AdOverlayStarter overlayStarter = AdServices.instance.overlayStarter;

      Object creator = AdOverlayInfoParcel.CREATOR;
      AdClickListener clickListener = (AdClickListener) component.clickListenerProvider.get();
      int orientation = adConfig2.orientation;
      if (orientation == -1) {
         TargetingInfo targeting = adResponse.targeting;
         if (targeting != null) {
            orientation = targeting.orientation;
            if (orientation == 1) {
               orientation = 7;
            } else if (orientation == 2) {
               orientation = 6;
            } else {
               int level = AdLog.level;
               AdLog.warn("Error setting app open orientation; no targeting orientation available.");
               orientation = -1;
            }
         } else {
            int level = AdLog.level;
            AdLog.warn("Error setting app open orientation; no targeting orientation available.");
            orientation = -1;
         }
      }

      AdContext adContext = (AdContext) this.preferenceStore;
      String html = adConfig2.html;
      AdPlacement placement = adConfig2.placement;
      String adType = placement.adType;
      String placementId = placement.placementId;
      AdMetadata metadata;
      if (adConfig2.hasMetadata()) {
         metadata = (AdMetadata) this.progressBar;
      } else {
         metadata = null;
      }

      String slotId = adResponse.slotId;
      String requestId = adRequest2.getRequestId();
      AdOverlayInfoParcel parcel = new AdOverlayInfoParcel(
              clickListener, adRequest2, orientation, adContext, html, settings, adType, placementId, slotId, listener, metadata, requestId
      );
      AdOverlayStarter.start(preloadContext, parcel, true, (OverlayListener) this.overlayListener);

   }

   public final void showLoadError() {
      if ((AdDialog) this.dialog != null) {
         ((ProgressBar) this.progressBar).setVisibility(View.GONE);
         ((AdDialog) this.dialog).setTitle(StringIds.go_premium);
         String text = ((SettingActivity) this.activity).getString(StringIds.failed_load_ads);
         AdDialogViewHolder vh = ((AdDialog) this.dialog).viewHolder;
         vh.message = text;
         TextView view = vh.messageView;
         if (view != null) {
            view.setText(text);
         }

         ((AdDialog) this.dialog).viewHolder.actionButton.setEnabled(true);
         ((AdDialog) this.dialog).viewHolder.actionButton.setText(StringIds.premium);
      }
   }

   public RewardedAdController(AdContext adContext, AdSession adSession, AdConfig config, AdRequest request, AdResponse response, boolean z, VideoController videoController, AdMetadata metadata, OverlayListener overlayListener) {
      this.preferenceStore = adContext;
      this.activity = adSession;
      this.adConfig = config;
      this.adRequest = request;
      this.adListener = response;
      this.hasVideo = z;
      this.dialog = videoController;
      this.progressBar = metadata;
      this.overlayListener = overlayListener;
   }
}
