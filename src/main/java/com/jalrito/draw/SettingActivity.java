/*
 * Main settings screen. It inflates a coordinator layout with an app bar and a start/stop button,
 * and hosts SettingsFragment in content_frame. The button follows whether MainService is running,
 * from two sources: isServiceRunning polls ActivityManager in onCreate and onResume, and
 * receiverStatus handles ACTION_STATUS_SERVICE broadcasts between onResume and onPause. The
 * options menu hides the premium and rate entries based on SharedPreferenceStore values. The first
 * launch opens SplashIntroActivity for a result with code 562.
 */
package com.jalrito.draw;

import android.app.ActivityManager;
import android.app.Dialog;
import android.app.UiModeManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LifecycleOwnerKt;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.jalrito.draw.serviceApi.MainService;
import com.jalrito.utilscommon.BaseActivity;

import java.util.List;
import java.util.Objects;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

import unnamed.ActivityUtils;
import unnamed.BackPressedCallback;
import unnamed.Colors;
import unnamed.Drawables;
import unnamed.DispatchTask;
import unnamed.LaunchBlock;
import unnamed.LifecycleCallback;
import unnamed.LogTree;
import unnamed.Logger;
import unnamed.Logs;
import unnamed.Layouts;
import unnamed.Ids;
import unnamed.MobileAdsStarter;
import unnamed.Menus;
import unnamed.PageFragment;
import unnamed.Preconditions;
import unnamed.RateUsHelper;
import unnamed.RewardedAdController;
import unnamed.SettingsFragment;
import unnamed.SharedPreferenceStore;
import unnamed.StartStopClickListener;
import unnamed.Strings;
import unnamed.SwitchingDelegate;
import unnamed.ToolbarBinding;
import unnamed.ContentHolder;
import unnamed.WorkerUtils;

public final class SettingActivity extends BaseActivity {

    /**
     * Set in onCreate only after every required view is found; updateStartStopButton dereferences
     * it with no null check, so that method must not run before this is assigned.
     */
    public ContentHolder binding;
    public RewardedAdController rewardedAdController;
    /**
     * True from the registration in onResume until the unregistration in onPause; both check it,
     * so the receiver is never registered or unregistered twice.
     */
    public  boolean receiverRegistered;
    public Menu menu;
    public int lastStatus = -1;
    public static final int defaultIndex = 0;

    /**
     * Maps the STATUS extra of an ACTION_STATUS_SERVICE broadcast onto the button: STATUS_STARTED
     * shows stop, STATUS_FINISHED shows start, and any other value or a missing extra leaves the
     * button as it is.
     */
    public final BroadcastReceiver receiverStatus = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            // These getClass calls throw NullPointerException on a null context or intent before
            // any work is done.
            context.getClass();
            intent.getClass();
            if (Preconditions.areEqual(intent.getAction(), "ACTION_STATUS_SERVICE")) {
                String stringExtra = intent.getStringExtra("STATUS");
                Logger.tree.info("ACTION_STATUS_SERVICE: %s", stringExtra);
                if ("STATUS_STARTED".equals(stringExtra)) {
                    updateStartStopButton(true);
                } else if ("STATUS_FINISHED".equals(stringExtra)) {
                    updateStartStopButton(false);
                }
            }
        }
    };

    /**
     * Does nothing once the activity is finishing or destroyed, so the dialog is never dismissed
     * against a window that is going away. An IllegalArgumentException from dismiss is logged
     * instead of propagating to the caller.
     */
    public static final void dismissDialogSafely(SettingActivity activity, Dialog dialog) {

        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }


        try {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (IllegalArgumentException e) {
            Logger.tree.error(e);
        }

    }


    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.tree.info("onActivityResult in Activity");
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only the intro's code 562; -1 is RESULT_OK, and for either result
        // check_intro_app is written false, so onCreate does not start the intro again.
        if (requestCode == 562) {
            if (resultCode == -1) {
                ((SharedPreferences) getSharedPreferenceApp().preferences).edit().putBoolean("check_intro_app", false).apply();
            } else {
                ((SharedPreferences) getSharedPreferenceApp().preferences).edit().putBoolean("check_intro_app", false).apply();
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context ctx = getApplicationContext();
        Objects.requireNonNull(ctx);
        // The store is first built on the application context, and later in onCreate it is
        // assigned again on the activity context, both times with 20.
        sharedPreferenceApp = new SharedPreferenceStore(ctx, 20);
        LogTree tree2 = Logger.tree;
        tree2.info("onCreate");
        // Each required view is looked up in order. The first one missing leaves its id in
        // missingId or missingChildId, and the matching Preconditions.fail below names it.
        View view = getLayoutInflater().inflate(Layouts.setting_layout, null, false);
        int missingId = Ids.content_frame;
        FrameLayout frameLayout = (FrameLayout) WorkerUtils.findView(missingId, view);
        if (frameLayout != null) {
            // The root is cast only after content_frame is found, and it fills both the root and
            // the coordinator slots of ContentHolder.
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) view;
            missingId = Ids.includedLayout;
            View includedLayout = WorkerUtils.findView(missingId, view);
            if (includedLayout != null) {
                AppBarLayout appBarLayout = (AppBarLayout) includedLayout;
                // The remaining ids are searched inside the included app bar rather than the root,
                // and a failure takes the resource name from that subtree.
                int missingChildId = Ids.backgroundImage;
                RelativeLayout relativeLayout = (RelativeLayout) WorkerUtils.findView(missingChildId, includedLayout);
                if (relativeLayout != null) {
                    missingChildId = Ids.collapsingToolbar;
                    CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) WorkerUtils.findView(missingChildId, includedLayout);
                    if (collapsingToolbarLayout != null) {
                        missingChildId = Ids.startAndStop;
                        ExtendedFloatingActionButton extendedFloatingActionButton = (ExtendedFloatingActionButton) WorkerUtils.findView(missingChildId, includedLayout);
                        if (extendedFloatingActionButton != null) {
                            missingChildId = Ids.toolbar;
                            Toolbar toolbar = (Toolbar) WorkerUtils.findView(missingChildId, includedLayout);
                            if (toolbar != null) {
                                ToolbarBinding toolbarBinding = new ToolbarBinding(appBarLayout, extendedFloatingActionButton, toolbar);
                                // binding is assigned before setContentView and before the
                                // updateStartStopButton call further down, which needs it.
                                this.binding = new ContentHolder(coordinatorLayout, frameLayout, coordinatorLayout, toolbarBinding);

                                setContentView(coordinatorLayout);

                                // Root and content frame share theme_background, so the fragment
                                // sits on the same color as the screen.
                                int color = getColor(Colors.theme_background);
                                coordinatorLayout.setBackgroundColor(color);
                                frameLayout.setBackgroundColor(color);

                                setupToolbar("", toolbar, appBarLayout, frameLayout, coordinatorLayout);
                                getIntent().getBooleanExtra("INTENT_CLEAR_ACTIVITY", false);

                                Context context2 = this;
                                sharedPreferenceApp = new SharedPreferenceStore(context2, 20);
                                // Registered with this activity as lifecycle owner, so the
                                // callback is active only while the activity is started and is
                                // removed when it is destroyed.
                                getOnBackPressedDispatcher().addCallback(this, new BackPressedCallback(this));

                                rewardedAdController = new RewardedAdController(this);
                                LifecycleCallback lifecycleCallback = new LifecycleCallback(5, this);

                                // Launched in the lifecycle scope, so the coroutine is cancelled
                                // when the activity is destroyed; CoroutineStart.DEFAULT schedules
                                // it immediately.
                                CoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(this);
                                LaunchBlock launchBlock = new LaunchBlock(this, lifecycleCallback, null, 0);
                                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LaunchBlock(scope, launchBlock, null, 14));


                                new MobileAdsStarter();

                                DispatchTask requestConsent = new DispatchTask(8, this);
                                SwitchingDelegate.requestConsent(this, requestConsent);



                                ContentHolder contentHolder = this.binding;
                                contentHolder.getClass();
                                ExtendedFloatingActionButton extendedFloatingActionButton2 = (ExtendedFloatingActionButton) ((ToolbarBinding) contentHolder.toolbarBinding).startAndStop;
                                extendedFloatingActionButton2.setOnClickListener(new StartStopClickListener(this));
                                // The first button state comes from ActivityManager, because
                                // receiverStatus is not registered until onResume.
                                updateStartStopButton(isServiceRunning());

                                ContentHolder binding = this.binding;
                                FrameLayout contentFrame = binding != null ? (FrameLayout) binding.contentFrame : null;
                                if (contentFrame == null) {
                                    tree2.debug("Cannot attach SettingFragment because content_frame is missing");
                                } else {
                                    FragmentManager supportFragmentManager = getSupportFragmentManager();

                                    // The fragment is added only to an empty container; after a
                                    // recreation the FragmentManager restores the earlier fragment
                                    // there, and adding another would stack two.
                                    if (supportFragmentManager.findFragmentById(contentFrame.getId()) == null) {
                                        FragmentManager find = supportFragmentManager;
                                        find.getClass();
                                        FragmentTransaction itemFragmentTransaction = find.beginTransaction();
                                        int id = contentFrame.getId();
                                        SettingsFragment details = new SettingsFragment();
                                        // A frame without an id gives 0, which replace rejects;
                                        // this path logs and returns, which also skips the intro
                                        // check below.
                                        if (id == 0) {
                                            Logs.info("Must use non-zero containerViewId");
                                            return;
                                        } else {
                                            itemFragmentTransaction.replace(id, details, null);
                                            // commitAllowingStateLoss lets the commit go through
                                            // even after state was saved; the cost is that the
                                            // transaction is lost if the activity is restored from
                                            // that state.
                                            itemFragmentTransaction.commitAllowingStateLoss();
                                        }
                                    }
                                }


                                // check_intro_app defaults to true, so the intro opens only when
                                // the key is absent. The flag is cleared before the intro starts,
                                // so a recreation during it does not start a second one.
                                if (((SharedPreferences) getSharedPreferenceApp().preferences).getBoolean("check_intro_app", true)) {
                                    ((SharedPreferences) getSharedPreferenceApp().preferences).edit().putBoolean("check_intro_app", false).apply();
                                    startActivityForResult(new Intent(this, SplashIntroActivity.class), 562);
                                } else {
                                    return;
                                }

                                return;
                            }
                        }
                    }
                }
                // Reached when a view inside the included layout is missing; missingChildId names
                // that view.
                Preconditions.fail("Missing required view with ID: ".concat(includedLayout.getResources().getResourceName(missingChildId)));
                return;
            }
        }
        // Reached when content_frame or the included layout is missing; missingId names which one.
        Preconditions.fail("Missing required view with ID: ".concat((view.getResources().getResourceName(missingId))));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu2) {
        menu2.getClass();

        menu = menu2;
        getMenuInflater().inflate(Menus.main_menu, menu2);
        // The inflated menu is kept in the menu field, and the boolean from super decides whether
        // it is shown.
        return super.onCreateOptionsMenu(menu2);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        item.getClass();
        int itemId = item.getItemId();

        // Each handled item returns true to consume the click; other ids fall through to super.
        if (itemId == Ids.go_premium) {
            ActivityUtils.openPremium(this);
            return true;
        }

        if (itemId == Ids.rate_us) {
            RateUsHelper rateUsHelper = new RateUsHelper(this);
            rateUsHelper.rate();
            return true;
        }

        if (itemId == Ids.action_about) {
            String siteUrl;
            int currentModeType = ((UiModeManager) getSystemService("uimode")).getCurrentModeType();
            // UI mode type 4 is a television
            if (4 != currentModeType) {
                // Each address is kept Base64-encoded and decoded with flag 0 (Base64.DEFAULT)
                // before Uri.parse.
                byte[] bytes = "aHR0cHM6Ly90Lm1lL2FsZXhzdHJhbm5pa2xpdGU=".getBytes();
                byte[] decode = Base64.decode(bytes, 0);
                siteUrl = new String(decode);
            } else {
                byte[] bytes2 = "aHR0cHM6Ly9zdHJhbm5pa21vZHoubWUv".getBytes();
                byte[] decode2 = Base64.decode(bytes2, 0);
                siteUrl = new String(decode2);
            }

            Uri uriUrl = Uri.parse(siteUrl);

            Intent intent = new Intent("android.intent.action.VIEW").setData(uriUrl);
            // 268435456 is FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(268435456);
            try {
                startActivity(intent);
                return true;
            } catch (ActivityNotFoundException e) {
                return true;
            }
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The flag check matters because unregisterReceiver throws IllegalArgumentException for a
        // receiver that is not registered.
        if (this.receiverRegistered) {
            unregisterReceiver(this.receiverStatus);
            this.receiverRegistered = false;
        }
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        menu.getClass();
        super.onPrepareOptionsMenu(menu);

        // The premium entry is visible only while isPremium is false.
        MenuItem n = menu.findItem(Ids.go_premium);
        if (n != null) {
            n.setVisible(!getSharedPreferenceApp().isPremium());
        }

        MenuItem m = menu.findItem(Ids.rate_us);
        if (m != null) {
            SharedPreferenceStore sp = getSharedPreferenceApp();
            // Rate is hidden when force_remove_open_app (default true) holds and countOpenApp
            // exceeds 3. A count of 4 hides it; a count of 3 shows it. Returning false in that
            // case means the menu is not displayed.
            if (((SharedPreferences) sp.preferences).getBoolean("force_remove_open_app", true) && sp.countOpenApp() > 3) {
                m.setVisible(false);
                return false;
            } else {
                m.setVisible(true);
            }
        }
        return true;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The state is refreshed from ActivityManager first, because broadcasts sent while the
        // activity was paused never reached receiverStatus.
        updateStartStopButton(isServiceRunning());
        if (!this.receiverRegistered) {
            if (Build.VERSION.SDK_INT >= 33) {
                // From API 33 the flag 4, RECEIVER_NOT_EXPORTED, is passed, so broadcasts from
                // other apps are not delivered to this receiver.
                registerReceiver(this.receiverStatus, new IntentFilter("ACTION_STATUS_SERVICE"), 4);
            } else {
                registerReceiver(this.receiverStatus, new IntentFilter("ACTION_STATUS_SERVICE"));
            }
            this.receiverRegistered = true;
        }
    }

    /** The support fragment manager, finding the page in a container of this screen. */
    public final PageFragment.Host getFragmentHost() {
        return new PageFragment.Host(getSupportFragmentManager());
    }

    /**
     * Compares each running service's class name with MainService; the Integer.MAX_VALUE limit
     * asks for the whole list, and the first match returns true.
     */
    public final boolean isServiceRunning() {
        // "activity" is Context.ACTIVITY_SERVICE.
        Object systemService = getSystemService("activity");
        systemService.getClass();
        ActivityManager activityManager = (ActivityManager) systemService;
        List<ActivityManager.RunningServiceInfo> runningServices = activityManager.getRunningServices(Integer.MAX_VALUE);
        for (ActivityManager.RunningServiceInfo runningServiceInfo : runningServices) {
            if (Preconditions.areEqual(runningServiceInfo.service.getClassName(), MainService.class.getName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Text and icon switch together: running shows stop with the stop icon, otherwise start with
     * the play icon.
     */
    public final void updateStartStopButton(boolean serviceRunning) {
        Logger.tree.info("setStartAndStop: %s", new Object[]{Boolean.valueOf(serviceRunning)});
        ContentHolder contentHolder = this.binding;
        contentHolder.getClass();
        ((ExtendedFloatingActionButton) ((ToolbarBinding) contentHolder.toolbarBinding).startAndStop).setText(serviceRunning ? Strings.stop : Strings.start);

        ContentHolder contentHolder2 = this.binding;
        contentHolder2.getClass();
        ((ExtendedFloatingActionButton) ((ToolbarBinding) contentHolder2.toolbarBinding).startAndStop).setIconResource(serviceRunning ? Drawables.ic_stop_white_24dp : Drawables.ic_play_arrow_white_24dp);
    }
}
