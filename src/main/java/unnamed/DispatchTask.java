/*
 * Producer whose run performs one of two screen setup steps chosen by kind and returns Unit, or
 * null for any other kind. Kind 9 works on a SplashActivity: it sets up interstitial ads and then
 * either posts the main screen at once with a one-step progress bar, or configures a progress bar
 * driven by a CountdownTimer. Kind 8 works on a SettingActivity. Once consent allows ads, it loads
 * the native ad of the fragment in the content frame. When the stored status has changed, it then
 * either refreshes interstitials or shows a reminder.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.google.android.ump.UserMessagingPlatform;
import com.jalrito.draw.SettingActivity;
import com.jalrito.draw.SplashActivity;
import com.jalrito.utilscommon.MainApplication;

import kotlin.Unit;

public final class DispatchTask implements Producer {
    public final int kind;
    public final Object target;

    public DispatchTask(int n, Object object) {
        this.kind = n;
        this.target = object;
    }

    private final Object initAdsProgress() {
        SplashActivity context = (SplashActivity)this.target;
        int n = SplashActivity.defaultIndex;
        // The application flag is only set when consent information says ads may be requested,
        // while InterstitialAds.setup below runs in every case.
        if (UserMessagingPlatform.getConsentInformation(context).canRequestAds()) {
            Context applicationContext = context.getApplicationContext();
            // This is a double-checked flag. The unlocked read skips the lock once the flag is
            // set, and the second read inside the lock stops two threads from both running the
            // body.
            if (!MainApplication.initialized) {
                synchronized (MainApplication.class) {
                    if (!MainApplication.initialized) {
                        applicationContext.getApplicationContext();
                        MainApplication.initialized = true;
                    }
                }
            }
        }
        InterstitialAds.setup(context.getApplicationContext());
        // With the minimal_interface preference on, no countdown runs. The main screen is posted
        // with zero delay, and the bar is set to maximum 1 with progress 0.
        if (((SharedPreferences) context.getSharedPreferenceApp().preferences).getBoolean("minimal_interface", false)) {
            new Handler().postDelayed(new MainScreenStarter(16, context), 0L);
            ActivityBinding activity = context.binding;
            if (activity == null) {
                // A null binding means the views are not bound yet. throwUninitialized reports the
                // name, and the following throw ensures the method never continues with a null
                // binding.
                Preconditions.throwUninitialized("binding");
                throw null;
            }
            ((ProgressBar)activity.progressBar).setMax(1);
            ActivityBinding activity2 = context.binding;
            if (activity2 == null) {
                Preconditions.throwUninitialized("binding");
                throw null;
            }
            ((ProgressBar)activity2.progressBar).setProgress(0);
        } else {
            if (context.getSharedPreferenceApp().isPremium()) {
                context.countdown = 1;
            } else {
                context.countdown = 1;
            }
            Log2.logger.log("onCreate: initads ");
            final int countdown = context.countdown;
            ActivityBinding activity3 = context.binding;
            if (activity3 == null) {
                Preconditions.throwUninitialized("binding");
                throw null;
            }
            ((ProgressBar)activity3.progressBar).setMax(countdown * 10);
            ActivityBinding activity4 = context.binding;
            if (activity4 == null) {
                Preconditions.throwUninitialized("binding");
                throw null;
            }
            ((ProgressBar)activity4.progressBar).setProgress(0);
            context.startTime = 0L;
            new CountdownTimer(context, countdown, countdown * 0).start();
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object run() {
        switch (this.kind) {
            case 9: {
                return this.initAdsProgress();
            }
            case 8: {
                SettingActivity context = (SettingActivity)this.target;
                int n = SettingActivity.defaultIndex;
                if (UserMessagingPlatform.getConsentInformation(context).canRequestAds()) {
                    Context applicationContext = context.getApplicationContext();
                    if (!MainApplication.initialized) {
                        synchronized (MainApplication.class) {
                            if (!MainApplication.initialized) {
                                applicationContext.getApplicationContext();
                                MainApplication.initialized = true;
                            }
                        }
                    }
                    ContentHolder binding = context.binding;
                    // The fragment is looked up by the bound content frame's id, or by
                    // ResourceIds.content_frame when the binding is null.
                    PageFragment content = context.getFragmentHost().findById(binding != null ? ((FrameLayout)binding.contentFrame).getId() : ResourceIds.content_frame);
                    BaseFragment baseFragment;
                    // Only a BaseFragment loads a native ad; any other fragment, or none, is
                    // skipped.
                    if (content instanceof BaseFragment) {
                        baseFragment = (BaseFragment)content;
                    } else {
                        baseFragment = null;
                    }
                    if (baseFragment != null) {
                        baseFragment.loadNativeAd();
                    }
                    final SharedPreferenceStore sharedPreferenceApp = context.getSharedPreferenceApp();
                    final boolean booleanExtra = context.getIntent().getBooleanExtra("ACTION_STATUS_SERVICE", false);
                    // This branch runs only when the stored status differs from lastStatus and the
                    // screen was not opened with the ACTION_STATUS_SERVICE extra.
                    if (context.lastStatus != sharedPreferenceApp.getStatus() && !booleanExtra) {
                        // Premium users and statuses that are not positive odd numbers take the
                        // refresh branch. For example, status 4 gives 4 % 2 == 0, and status -3
                        // gives -1. A non-premium status such as 3 (3 % 2 == 1) is stored in
                        // lastStatus and shows the reminder. Only this reminder branch updates
                        // lastStatus.
                        if (sharedPreferenceApp.isPremium() || sharedPreferenceApp.getStatus() % 2 != 1) {
                            InterstitialAds.refresh(context, null, null, 60);
                        } else {
                            context.lastStatus = sharedPreferenceApp.getStatus();
                            ActivityUtils.showReminder(context);
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                return null;
            }
        }
    }
}
