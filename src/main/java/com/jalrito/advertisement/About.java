package com.jalrito.advertisement;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.jalrito.utilscommon.BaseActivity;

import java.util.Calendar;

import resources.Colors;
import resources.Ids;
import resources.Layouts;
import resources.Strings;

import ui.LinkStyler;

public final class About extends BaseActivity {

    /**
     * Stateless helper. The private constructor means the only instance is the static field at the
     * bottom of About, which the click listener reads.
     */
    public static final class FacebookLinks {

        // Opens the page in the Facebook app when it is installed, otherwise in the browser
        public final Intent buildFacebookIntent(Context context) {
            Intent intent;
            // Catching Exception broadly means any failure of the package probe picks the web
            // address, not only the package-not-found case.
            try {
                context.getPackageManager().getPackageInfo("com.facebook.katana", 0);
                intent = new Intent("android.intent.action.VIEW", Uri.parse("fb://page/100000000000000"));
            } catch (Exception exception) {
                intent = new Intent("android.intent.action.VIEW", Uri.parse("https://www.facebook.com/exampleapp"));
            }
            return intent;
        }

        private FacebookLinks() {}
    }

    /**
     * Runs on every inset dispatch for the decor view. It returns the incoming insets unchanged so
     * they keep propagating to child views.
     */
    private static final WindowInsetsCompat applyWindowInsets(About about, View view, WindowInsetsCompat windowInsets) {
        // The insets are read but not applied; only the background is tinted
        Object systemInsets = Build.VERSION.SDK_INT >= 30
                ? windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
                : windowInsets.getSystemWindowInsets();

        view.setBackgroundColor(ContextCompat.getColor(about, Colors.colorPrimary));
        return windowInsets;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The app's themes have no action bar; this screen's home arrow needs one.
        getTheme().applyStyle(com.jalrito.draw.R.style.ThemeOverlay_Draw_ActionBar, true);

        setContentView(Layouts.about);
        setScreenTitle(getResources().getString(Strings.about));
        // With the decor no longer fitting system windows, content draws under the status and
        // navigation bars. That is why the insets listener paints the decor background itself.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);

        View decorView = getWindow().getDecorView();

        ViewCompat.setOnApplyWindowInsetsListener(decorView, (view, insets) -> applyWindowInsets(About.this, view, insets));

        ((RelativeLayout) findViewById(Ids.contentFrame)).setBackground(ContextCompat.getDrawable(this, Colors.theme_background));

        WindowInsetsControllerCompat windowInsetsController = new WindowInsetsControllerCompat(getWindow(), decorView);
        windowInsetsController.setAppearanceLightStatusBars(false);

        // The action bar is re-fetched for each call. The single null check is enough because the
        // same activity's bar is returned each time.
        if (getSupportActionBar() != null) {
            ActionBar actionBar = getSupportActionBar();
            actionBar.setDisplayHomeAsUpEnabled(true);
            ActionBar actionBar2 = getSupportActionBar();
            actionBar2.setElevation(20.0f);
            ActionBar actionBar3 = getSupportActionBar();
            actionBar3.setBackgroundDrawable(ContextCompat.getDrawable(this, Colors.colorPrimary));
        }

        TextView version = findViewById(Ids.version);
        // Stays null if the lookup fails. The version label then keeps whatever text the layout
        // gave it.
        PackageInfo packageInfo = null;
        try {
            packageInfo = getPackageManager().getPackageInfo(this.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (packageInfo != null) {
            version.setText(this.getResources().getString(Strings.app_name) + " " + packageInfo.versionName);
        }
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        TextView company = findViewById(Ids.company);
        company.setText(this.getResources().getString(Strings.company, String.valueOf(currentYear)));

        TextView facebook = findViewById(Ids.facebook);
        LinkStyler.apply(this, facebook);
        // The intent is built from the application context but started from the activity. Any
        // failure, such as no app able to handle the URI, is caught and handed to Logger.reportError
        // rather than crashing the screen.
        facebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    FacebookLinks links = facebookLinks;
                    Context context = getApplicationContext();
                    Intent intent = links.buildFacebookIntent(context);
                    startActivity(intent);
                } catch (Exception e) {
                    unnamed.Logger.reportError(e);
                }
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar's up arrow closes this screen instead of navigating to a parent activity.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Created once when the class loads and shared by every About instance.
     */
    public static final FacebookLinks facebookLinks = new FacebookLinks();
}
