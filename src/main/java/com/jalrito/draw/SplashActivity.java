package com.jalrito.draw;

import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;

import com.jalrito.utilscommon.BaseActivity;

import java.util.Calendar;

import unnamed.ActivityBinding;
import unnamed.DispatchTask;
import unnamed.InsetsListener;
import unnamed.Layouts;
import unnamed.Ids;
import unnamed.Logger;
import unnamed.MobileAdsStarter;
import unnamed.Preconditions;
import unnamed.StringFormatter;
import unnamed.Strings;
import unnamed.SwitchingDelegate;
import unnamed.ThemeManager;
import unnamed.WorkerUtils;

public final class SplashActivity extends BaseActivity {

    public static final int defaultIndex = 0;
    /**
     * Set to 4 by the constructor.
     */
    public int countdown;
    public ActivityBinding binding;
    public long startTime;


    public SplashActivity() {
        this.countdown = 4;
        SystemClock.uptimeMillis();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(Layouts.splashscreen, null, false);
        // missingId holds the id being searched; the first missing view leaves its id there for
        // the failure message after the nesting.
        int missingId = Ids.app_name;
        TextView textView = (TextView) WorkerUtils.findView(missingId, view);
        if (textView != null) {
            ConstraintLayout root = (ConstraintLayout) view;
            missingId = Ids.copyright;
            TextView textView2 = (TextView) WorkerUtils.findView(missingId, view);
            if (textView2 != null) {
                missingId = Ids.imageIcon;
                ImageView imageView = (ImageView) WorkerUtils.findView(missingId, view);
                if (imageView != null) {
                    missingId = Ids.loading;
                    ProgressBar progressBar = (ProgressBar) WorkerUtils.findView(missingId, view);
                    if (progressBar != null) {
                        missingId = Ids.status;
                        TextView textView3 = (TextView) WorkerUtils.findView(missingId, view);
                        if (textView3 != null) {
                            // root fills both the root and the container slots, and the assignment
                            // comes before setContentView and every later read of binding.
                            this.binding = new ActivityBinding(root, root, textView2, progressBar, textView3, 7);

                            setContentView(root);

                            SharedPreferences prefs = (SharedPreferences) getSharedPreferenceApp().preferences;
                            // Both ad session flags are reset on each creation, so every launch
                            // starts with them false; apply writes in the background.
                            prefs.edit().putBoolean("AD_SESSION_SHOW", false).apply();
                            prefs.edit().putBoolean("AD_SESSION", false).apply();

                            ActivityBinding activityBinding2 = this.binding;
                            // Each read of binding is guarded this way; on null,
                            // Preconditions.uninitialized reports the field by name and the branch
                            // then throws.
                            if (activityBinding2 == null) {
                                Preconditions.uninitialized("binding");
                                throw null;
                            }
                            ConstraintLayout rootLayout = (ConstraintLayout) activityBinding2.root;
                            getThemeManager();
                            // The root and the window use the same ThemeManager color.
                            // ThemeManager.currentTheme must lie within colors.
                            rootLayout.setBackgroundColor(ThemeManager.colors[ThemeManager.currentTheme]);

                            Window window = getWindow();
                            getThemeManager();
                            int color = ThemeManager.colors[ThemeManager.currentTheme];
                            window.setBackgroundDrawable(new ColorDrawable(color));

                            ActivityBinding activityBinding3 = this.binding;
                            if (activityBinding3 == null) {
                                Preconditions.uninitialized("binding");
                                throw null;
                            }
                            ConstraintLayout container = (ConstraintLayout) activityBinding3.container;
                            container.getClass();
                            InsetsListener listener = new InsetsListener(this, null, null, container);
                            // requestApplyInsets asks for a dispatch right away, so the listener
                            // adjusts the container on the first layout instead of waiting for a
                            // later inset change.
                            ViewCompat.setOnApplyWindowInsetsListener(container, listener);
                            ViewCompat.requestApplyInsets(container);

                            ActivityBinding activityBinding4 = this.binding;
                            if (activityBinding4 == null) {
                                Preconditions.uninitialized("binding");
                                throw null;
                            }
                            ((TextView) activityBinding4.status).setText(Strings.initializing);
                            ActivityBinding activityBinding5 = this.binding;
                            if (activityBinding5 == null) {
                                Preconditions.uninitialized("binding");
                                throw null;
                            }
                            ((TextView) activityBinding5.copyright).setText(getResources().getString(Strings.company, String.valueOf(Calendar.getInstance().get(1))));

                            Logger.tree.verbose(StringFormatter.format("onStart: Splash screen ", Integer.valueOf(this.countdown), " chuyen trang"));

                            new MobileAdsStarter();

                            DispatchTask requestConsent = new DispatchTask(9, this);
                            // The consent request receives this activity and a DispatchTask bound
                            // to it; the return skips the failure below.
                            SwitchingDelegate.requestConsent(this, requestConsent);
                            return;
                        }
                    }
                }
            }
        }
        // Reached when any of the five required views is missing.
        Preconditions.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        Logger.tree.verbose("onDestroy");
    }

    @Override
    public final void onResume() {
        super.onResume();
        Logger.tree.verbose("onResume");
    }
}
