/*
 * Gates a choice in a SettingActivity behind a rewarded ad. tryShowRewardedAd first checks
 * SharedPreferences for a stored value under rewarded_id plus the ad unit id, and then the store's
 * premium flag; it returns true when either is found. Otherwise it shows a dialog with a progress
 * bar and a disabled positive button, starts a rewarded ad load, and returns false. showLoadError
 * turns the same dialog into a premium offer when loading cannot go ahead.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.jalrito.draw.SettingActivity;

public final class RewardedAdController {

   public final Object preferenceStore;
   public final Object activity;
   public boolean hasVideo;
   /**
    * Set only in tryShowRewardedAd, together with progressBar, so showLoadError can rely on
    * progressBar whenever dialog is non-null.
    */
   public AlertDialog dialog;
   public Object progressBar;
   public Object overlayListener;
   public Object adConfig;
   public Object adListener;
   public RewardedAd rewardedAd;
   public Object adRequest;

   public RewardedAdController(SettingActivity context) {
      this.adConfig = "REWARDED_NO_THING";
      this.activity = context;
      this.preferenceStore = new SharedPreferenceStore(context, 20);
      this.hasVideo = false;
   }

   public final boolean tryShowRewardedAd(String adUnitId, String title) {
      // The id is saved in adRequest so that the positive button label below can read it.
      this.adRequest = adUnitId;
      SharedPreferenceStore store = (SharedPreferenceStore) this.preferenceStore;
      store.getClass();
      String idKey = "rewarded_id".concat(adUnitId);
      SharedPreferences prefs = (SharedPreferences) store.preferences;
      String stored = prefs.getString(idKey, "");
      // A missing key returns the default value, which this check treats as not stored.
      if (stored != null && !stored.equals("")) {
         return true;
      }
      String globalId = (String) this.adRequest;
      if (globalId != null) {
         String globalKey = "rewarded_id".concat(globalId);
         String globalStored = prefs.getString(globalKey, "");
         if (globalStored != null && !globalStored.equals("")) {
            return false;
         }
         final AppCompatActivity context = (SettingActivity) this.activity;
         // Premium users skip the dialog and the ad and get true.
         if (!store.isPremium()) {
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context, StyleIds.CustomThemeOverlay_MaterialComponents_MaterialAlertDialog);
            builder.setTitle(StringIds.watch_ad_to_unlock);
            builder.setMessage(title);

            ProgressBar loading = new ProgressBar(context, (AttributeSet) null, android.R.attr.progressBarStyleHorizontal);
            this.progressBar = loading;
            ((ProgressBar) loading).setIndeterminate(true);
            ((ProgressBar) this.progressBar).setVisibility(View.VISIBLE);
            // Converts 16 dp to pixels against the default density of 160 dpi; at 480 dpi the
            // padding is 480 * 16 / 160 = 48 pixels.
            int padding = context.getResources().getDisplayMetrics().densityDpi * 16 / DisplayMetrics.DENSITY_DEFAULT;
            ((ProgressBar) this.progressBar).setPadding(padding, 0, padding, 0);
            builder.setView((ProgressBar) this.progressBar);

            builder.setPositiveButton((String) this.adRequest != null ? StringIds.watch_ad : android.R.string.ok,
                    new OkListener(1, this));
            builder.setNegativeButton(android.R.string.cancel, new DialogClickListener(1));
            this.dialog = builder.create();
            this.dialog.show();
            // The positive button starts disabled. The dialog must be shown first so that
            // getButton returns the button. showLoadError is one path that enables it.
            this.dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);

            // Load rewarded ad
            LogTree logger = Logs.tree;
            logger.info("load admobAd");
            // Without consent no request is made, and the dialog goes straight to the load error
            // state; otherwise AdLoadCallback receives the outcome of the load.
            if (!AdConsent.canRequestAds(context)) {
               logger.info("Skip rewarded Admob until consent allows ad requests");
               showLoadError();
            } else {
               RewardedAd.load(context, "", AdConsent.buildAdRequest(context), new AdLoadCallback(this));
            }

            // False is returned while the dialog stays open.
            return false;
         }

         return true;
      }

      return false;
   }

   /**
    * Does nothing when no dialog was created. Otherwise it hides the progress bar, replaces the
    * title and message, and enables the positive button relabelled for premium.
    */
   public final void showLoadError() {
      if (this.dialog != null) {
         ((ProgressBar) this.progressBar).setVisibility(View.GONE);
         this.dialog.setTitle(StringIds.go_premium);
         String text = ((SettingActivity) this.activity).getString(StringIds.failed_load_ads);
         this.dialog.setMessage(text);

         this.dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(true);
         this.dialog.getButton(DialogInterface.BUTTON_POSITIVE).setText(StringIds.premium);
      }
   }

}
