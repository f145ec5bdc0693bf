/*
 * Base activity that applies the saved theme and colours the system bars before subclasses build
 * their screens. onCreate initialises ThemeManager, opens the preference store, sets the theme
 * style and only then calls super.onCreate, after which it turns on edge-to-edge drawing and
 * colours the bars. Subclasses then call setupToolbar to install a toolbar and an insets listener,
 * and may call setStatusBarHeight to lay a coloured strip across the top of the window. Every
 * theme colour array is indexed by ThemeManager.currentTheme.
 */
package com.jalrito.utilscommon;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.activity.EdgeToEdge;
import androidx.activity.SystemBarStyle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.google.android.material.appbar.AppBarLayout;

import java.util.Objects;

import unnamed.Colors;
import unnamed.InsetsListener;
import unnamed.Preconditions;
import unnamed.SharedPreferenceStore;
import unnamed.ThemeManager;

public class BaseActivity extends AppCompatActivity {
    /**
     * Both are set in onCreate; the getters below refuse to hand them out before that.
     */
    public SharedPreferenceStore sharedPreferenceApp;
    public ThemeManager themeManager;
    /**
     * Strip created on the first setStatusBarHeight call and reused afterwards;
     * statusBarBackground, when set, replaces its theme colour.
     */
    public View statusBarView;
    public Drawable statusBarBackground;
    public static final int DEFAULT_THEME = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        // init must run before instance is read; the getThemeManager calls that follow only check
        // that the field is set and discard the result.
        ThemeManager.init(getApplicationContext());
        themeManager = ThemeManager.instance;
        sharedPreferenceApp = new SharedPreferenceStore(Objects.requireNonNull(getApplicationContext()), 20);
        getThemeManager();
        // The style is set before super.onCreate so it is in place when the activity's views are
        // created; currentTheme must be a valid index into themeStyles.
        setTheme(ThemeManager.themeStyles[ThemeManager.currentTheme]);
        getThemeManager();
        ThemeManager.applyTo(getBaseContext());

        super.onCreate(savedInstanceState);
        int defaultBackground = getColor(Colors.theme_background);
        getThemeManager();
        int statusBarColor = ThemeManager.primaryDarkColors[ThemeManager.currentTheme];
        getThemeManager();
        int navigationBarColor = ThemeManager.primaryDarkColors[ThemeManager.currentTheme];

        // The status bar style follows the primary dark colour, and the navigation bar style follows
        // the window background. Each colour is tested separately.
        EdgeToEdge.enable(this,
                isLightColor(statusBarColor) ? SystemBarStyle.light(Color.TRANSPARENT, Color.TRANSPARENT) : SystemBarStyle.dark(Color.TRANSPARENT),
                isLightColor(defaultBackground) ? SystemBarStyle.light(Color.TRANSPARENT, Color.TRANSPARENT) : SystemBarStyle.dark(Color.TRANSPARENT)
        );
        getWindow().setBackgroundDrawable(new ColorDrawable(defaultBackground));
        // The flag lets the window paint the colours set next: the primary dark colour for the
        // status bar and the background colour for the navigation bar.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(navigationBarColor);
        getWindow().setNavigationBarColor(defaultBackground);
        // From Android 10 the system may add a contrast scrim over the bars, which would alter
        // these colours.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            getWindow().setNavigationBarContrastEnforced(false);
            getWindow().setStatusBarContrastEnforced(false);
        }
    }

    @NonNull
    public final ThemeManager getThemeManager() {
        // If throwUninitialized returns, throw null still ends the method with a
        // NullPointerException, so null is never returned.
        if (themeManager == null) {
            Preconditions.throwUninitialized("manager");
            throw null;
        }
        return themeManager;
    }

    @NonNull
    public final SharedPreferenceStore getSharedPreferenceApp() {
        SharedPreferenceStore sharedPreferenceStore = sharedPreferenceApp;
        if (sharedPreferenceStore != null) {
            return sharedPreferenceStore;
        }
        Preconditions.throwUninitialized("sharedPreferenceApplication");
        throw null;
    }

    /**
     * Darkness is one minus the weighted luminance (0.299 red, 0.587 green, 0.114 blue) over 255:
     * white gives 0 and is light, pure red gives about 0.70 and is dark, grey 128 gives 0.498 and
     * counts as light, grey 127 gives 0.502 and counts as dark.
     */
    public static boolean isLightColor(int color) {
        double darkness = 1.0 - ((0.114 * Color.blue(color) + (0.587 * Color.green(color) + 0.299 * Color.red(color))) / 255.0);
        return darkness < 0.5;
    }

    public final void setStatusBarHeight(int heightPx) {
        // The strip is added to the decor view so it covers the content; a decor view that is not
        // a ViewGroup makes the call do nothing.
        ViewGroup container = getWindow().getDecorView() instanceof ViewGroup ? (ViewGroup) getWindow().getDecorView() : null;
        if (container == null) {
            return;
        }

        View bar = this.statusBarView;
        if (bar == null) {
            bar = new View(this);
            this.statusBarView = bar;
            container.addView(bar, new FrameLayout.LayoutParams(-1, heightPx, Gravity.TOP));
        }

        if (statusBarBackground != null) {
            bar.setBackground(statusBarBackground);
        } else {
            getThemeManager();
            bar.setBackgroundColor(ThemeManager.primaryDarkColors[ThemeManager.currentTheme]);
        }

        // A height of zero or less hides the strip without removing it, so a later call can show
        // it again.
        bar.setVisibility(heightPx > 0 ? View.VISIBLE : View.GONE);

        ViewGroup.LayoutParams raw = bar.getLayoutParams();

        FrameLayout.LayoutParams lp = (raw instanceof FrameLayout.LayoutParams) ? (FrameLayout.LayoutParams) raw : null;

        if (lp == null) {
            lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightPx, Gravity.TOP);
        }

        // Params are reapplied only when height or gravity changed, so repeated calls with the
        // same height cause no relayout.
        if (lp.height != heightPx || lp.gravity != Gravity.TOP) {
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = heightPx;
            lp.gravity = Gravity.TOP;
            bar.setLayoutParams(lp);
        }

        // Keeps the strip drawn above sibling views added to the decor view after it.
        bar.bringToFront();
    }

    public final void setupToolbar(@NonNull String titleActivity, @NonNull Toolbar toolbar, @NonNull AppBarLayout mAppBarLayout, @NonNull View root, @Nullable View rootCarry) {
        // Any exception while styling the bars is swallowed, so the toolbar and insets setup below
        // still runs.
        try {
            Window mWindow = getWindow();
            mWindow.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            View mDecorView = mWindow.getDecorView();
            WindowInsetsControllerCompat mController = new WindowInsetsControllerCompat(mWindow, mDecorView);

            getThemeManager();
            int statusBarColor = ThemeManager.primaryDarkColors[ThemeManager.currentTheme];
            mWindow.setStatusBarColor(statusBarColor);
            mWindow.setNavigationBarColor(getColor(Colors.theme_background));
            // A light appearance means dark icons, chosen when isLightColor judges the bar colour
            // light.
            mController.setAppearanceLightStatusBars(isLightColor(statusBarColor));
            mController.setAppearanceLightNavigationBars(isLightColor(getColor(Colors.theme_background)));
        } catch (Exception ignored) {
        }

        setSupportActionBar(toolbar);
        ActionBar mActionBar = getSupportActionBar();
        if (mActionBar != null) {
            mActionBar.setTitle(titleActivity);
        }
        toolbar.setBackgroundColor(Color.TRANSPARENT);

        // Without a separate carrier, root both receives the insets callback and is the view the
        // listener adjusts.
        if (rootCarry == null) {
            rootCarry = root;
        }

        InsetsListener mListener = new InsetsListener(this, mAppBarLayout, root, rootCarry);
        ViewCompat.setOnApplyWindowInsetsListener(rootCarry, mListener);
        // Requesting insets now makes the listener run at once instead of waiting for the next
        // insets change.
        ViewCompat.requestApplyInsets(rootCarry);
    }

    /** Shows the title in the window and its action bar. */
    public final void setScreenTitle(@NonNull String title) {
        setTitle(title);
    }
}
