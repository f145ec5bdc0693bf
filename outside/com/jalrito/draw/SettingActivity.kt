/*
 * Hosts the settings screen, which holds a content fragment and a toggle button that starts
 * MainService or asks it to stop. The button label tracks the service in two ways: it polls the
 * running services in onCreate and onResume, and it listens for status broadcasts while the
 * activity is resumed. onCreate sets up the preferences, layout, back handling, ad helpers and
 * click handling, and then opens the intro if it is still pending. Stopping the service as a
 * non-premium user shows a blocking dialog; after 1.5 seconds the DialogManager either takes over
 * that dialog or it is dismissed.
 */
package com.jalrito.draw

import android.app.ActivityManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.commit
import premium.PremiumLauncher
import com.jalrito.advertisement.About
import com.jalrito.draw.serviceApi.MainService
import com.jalrito.utilscommon.BaseActivity
import com.jalrito.utilscommon.sharedpreferences.SharedPrefs
import jp.co.recruit_lifestyle.android.floatingview.FloatingViewManager
import ads.AdHelper
import ads.AdPresenter
import ads.DialogManager
import ads.PremiumObserver
import gate.AdGate
import app.ContentFragment
import app.R
import databinding.DialogBinding
import databinding.SettingBinding
import logging.AppLogger
import dialogs.ExitDialog
import dialogs.RateDialog
import alerts.AlertBuilder
import rating.RateChecker

class SettingActivity : BaseActivity() {

    private lateinit var binding: SettingBinding

    // Ad count at which the premium screen was last shown
    private var lastAdCount: Int = -1

    /**
     * Shows nothing unless AdGate allows ads and preferences exist. With an odd adCount such as 3
     * for a non-premium user whose lastAdCount is -1, the premium screen opens and lastAdCount
     * becomes 3, so a later call at count 3 does nothing. An even count such as 4 goes to
     * AdPresenter.show instead, and lastAdCount stays unchanged.
     */
    private fun showAdIfNeeded() {
        if (!AdGate.shouldShowAds(this)) return
        dialogManager?.load()
        val prefs = getPrefs() ?: return
        // An activity started with this extra set to true skips both the premium screen and the
        // ad.
        val launchedFromServiceStop = intent.getBooleanExtra("ACTION_STATUS_SERVICE", false)
        if (lastAdCount != prefs.adCount && !launchedFromServiceStop) {
            if (!prefs.isPremium && prefs.adCount % 2 == 1) {
                lastAdCount = prefs.adCount
                PremiumLauncher.launch(this)
                return
            }
            AdPresenter.show(this)
        }
    }

    private var dialogManager: DialogManager? = null

    private var optionsMenu: Menu? = null

    /**
     * Compares the class name of every running service with MainService; Integer.MAX_VALUE puts no
     * limit on the size of the returned list.
     */
    fun isServiceRunning(): Boolean {
        val manager = getSystemService(ACTIVITY_SERVICE) as ActivityManager
        for (service in manager.getRunningServices(Integer.MAX_VALUE)) {
            if (MainService::class.java.name == service.service.className) {
                return true
            }
        }
        return false
    }

    /**
     * Sets both the text and the icon, so the two always match the same running state.
     */
    private fun updateStartStopButton(running: Boolean) {
        AppLogger.log("setStartAndStop: %s", running)
        binding.startStopBar.startStopButton.setText(if (running) R.string.stop else R.string.start)
        binding.startStopBar.startStopButton.setIconResource(if (running) R.drawable.ic_stop_white_24dp else R.drawable.ic_play_arrow_white_24dp)
    }

    private var clearTask = false

    /**
     * The result comes back through onActivityResult under REQUEST_FLOATING_PERMISSION.
     */
    fun openSplashIntro() {
        startActivityForResult(Intent(this, SplashIntroActivity::class.java), REQUEST_FLOATING_PERMISSION)
    }

    /**
     * Pairs the registration in onResume with the removal in onPause, so the receiver is never
     * registered twice or unregistered when not registered.
     */
    private var receiverRegistered: Boolean = false

    /**
     * Only STATUS_STARTED and STATUS_FINISHED change the button; any other status, or a missing
     * one, is logged and ignored.
     */
    private val statusReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == "ACTION_STATUS_SERVICE") {
                val status = intent.getStringExtra("STATUS")
                AppLogger.log("ACTION_STATUS_SERVICE: %s", status)
                when (status) {
                    "STATUS_STARTED" -> updateStartStopButton(true)
                    "STATUS_FINISHED" -> updateStartStopButton(false)
                }
            }
        }
    }


    /**
     * The explicit package keeps this broadcast inside the app; the STOP command travels under the
     * main_service_api action and not as a direct stopService call.
     */
    private fun sendStopBroadcast() {
        val intent = Intent()
        intent.setPackage(packageName)
        intent.action = "main_service_api"
        intent.putExtra("CONTROL_SERVICE", "STOP")
        sendBroadcast(intent)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        AppLogger.log("onActivityResult in Activity")
        super.onActivityResult(requestCode, resultCode, data)
        // Both outcomes clear isIntroPending, so a declined intro is not offered again on the next
        // launch.
        if (requestCode == REQUEST_FLOATING_PERMISSION) {
            if (resultCode == RESULT_OK) {
                getPrefs()?.isIntroPending = false
            } else {
                // user declined intro/permission: ensure no pending remains
                getPrefs()?.isIntroPending = false
            }
        }
    }

    lateinit var adHelper: AdHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setPrefs(SharedPrefs(applicationContext))
        AppLogger.log("onCreate")
        binding = SettingBinding.inflate(layoutInflater)

        setContentView(binding.root)
        // Draws edge to edge and paints the decor view with the primary color; the listener
        // returns the insets unchanged, so child views still receive them.
        androidx.core.view.WindowCompat.setDecorFitsSystemWindows(window, false)
        val decorView = window.decorView
        androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(decorView) { view, insets ->
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
                insets.getInsets(androidx.core.view.WindowInsetsCompat.Type.systemBars())
                view.setBackgroundColor(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimary))
            } else {
                @Suppress("DEPRECATION")
                insets.systemWindowInsets
                view.setBackgroundColor(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimary))
            }
            insets
        }
        binding.background.background = androidx.core.content.ContextCompat.getDrawable(this, R.color.theme_background)

        androidx.core.view.WindowInsetsControllerCompat(window, decorView).isAppearanceLightStatusBars = false
        setTitle("")
        // Read from the launching intent.
        clearTask = intent.getBooleanExtra("INTENT_CLEAR_ACTIVITY", false)
        coordinatorLayout = findViewById(R.id.coordinator)
        // Replaces the preferences set at the top of onCreate with an instance built from the
        // activity context.
        setPrefs(SharedPrefs(this))
        // Back never simply closes this screen; confirming the exit dialog calls finishAffinity,
        // which finishes every activity in the task.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                ExitDialog(this@SettingActivity)
                    .setOnExit { this@SettingActivity.finishAffinity() }
                    .show()
            }
        })

        adHelper = AdHelper(this)
        dialogManager = DialogManager(this)

        // Before onCreateOptionsMenu runs, optionsMenu is null and the change is skipped;
        // onPrepareOptionsMenu applies the same visibility rule when the menu is built.
        PremiumObserver.observe(this) { isPremium ->
            optionsMenu?.let { it.findItem(R.id.go_premium).isVisible = !isPremium }
        }

        // showAdIfNeeded runs only once AdGate has finished preparing.
        AdGate().prepare(this, false) {
            showAdIfNeeded()
        }
        binding.startStopBar.startStopButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (!isServiceRunning()) {
                    // Start the foreground service
                    val intent = Intent(this@SettingActivity, MainService::class.java)
                    // Pass cutout safe area to service
                    intent.putExtra("cutout_safe_area", FloatingViewManager.findCutoutSafeArea(this@SettingActivity))
                    try {
                        // From Android O, a service started this way must promote itself to the
                        // foreground soon after it starts.
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                            startForegroundService(intent)
                        } else {
                            startService(intent)
                        }
                        // The button switches before any STATUS_STARTED broadcast arrives; the
                        // broadcast then sets the same state.
                        updateStartStopButton(true)

                        val sharedPrefs = getPrefs()
                        // When the preference asks for it, the whole task closes once the service
                        // starts, so the service keeps running without this screen.
                        if (sharedPrefs?.shouldFinish() == true) {
                            this@SettingActivity.finishAffinity()
                        }
                    } catch (e: Exception) {
                        // A failed start leaves the button showing start and tells the user to
                        // retry.
                        AppLogger.error(e, "Failed to start foreground service")
                        AlertBuilder(this@SettingActivity).setTitle(R.string.app_name).setMessage("Cannot start service. Please try again.")
                            .setPositiveButton(android.R.string.ok, null).show()
                    }
                } else {
                    // Stop the service
                    sendStopBroadcast()
                    updateStartStopButton(false)
                    val sharedPrefs = getPrefs()
                    // Premium users see no dialog after stopping; a missing preferences object
                    // counts as non-premium.
                    if (sharedPrefs?.isPremium == true) {
                        return
                    }
                    val dialogBinding = DialogBinding.inflate(layoutInflater)
                    val dialog = AlertBuilder(this@SettingActivity).also {
                        it.setView(dialogBinding.root)
                        // The dialog cannot be cancelled, so it stays up until the delayed task
                        // below decides what happens next.
                        it.setCancelable(false)
                    }.create()
                    dialog.show()
                    val handler = Handler(this@SettingActivity.mainLooper)
                    // Runs on the main thread after 1500 ms. If the dialog has already closed or
                    // there is no manager, it is dismissed. If the manager is ready, its dialog is
                    // shown, and confirming it closes the blocking dialog and opens the premium
                    // screen. Otherwise the blocking dialog is dismissed.
                    handler.postDelayed({
                        AppLogger.log("run %s", Thread.currentThread().name)
                        if (dialogManager == null || !dialog.isShowing) {
                            dialog.dismiss()
                        } else {
                            if (dialogManager!!.isReady) {
                                dialogManager!!.setCallback(object : DialogManager.Callback {
                                    override fun onConfirm() {
                                        dialog.dismiss()
                                        showPremium()
                                    }

                                    override fun onCancel() {
                                        dialog.dismiss()
                                    }
                                })
                                dialogManager!!.show()
                            } else {
                                dialog.dismiss()
                            }
                        }
                    }, 1500)
                }
            }
        })


        // Syncs the button with the actual service state before any broadcast arrives.
        updateStartStopButton(isServiceRunning())
        // Create new fragment and transaction
        supportFragmentManager.commit {
            replace(R.id.content_frame, ContentFragment())
        }
        // The flag is cleared before the intro opens, so recreating the activity while the intro
        // is showing does not open it again.
        if (getPrefs()?.isIntroPending == true) {
            getPrefs()!!.isIntroPending = false
            openSplashIntro()
        }
    }

    private var coordinatorLayout:
        androidx.coordinatorlayout.widget.CoordinatorLayout? = null

    //Start Menu customization
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Kept so that PremiumObserver can hide the premium item later.
        optionsMenu = menu
        menuInflater.inflate(R.menu.main_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        return when (item.itemId) {
            R.id.go_premium -> {
                showPremium()
                true
            }

            R.id.rate_us -> {
                RateDialog(this).show()
                true
            }

            R.id.action_about -> {
                startActivity(Intent(applicationContext, About::class.java))
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onPause() {
        super.onPause()
        // Status broadcasts reach the button only while the activity is resumed; onResume polls
        // the service again to catch changes missed in between.
        if (receiverRegistered) {
            unregisterReceiver(statusReceiver)
            receiverRegistered = false
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        super.onPrepareOptionsMenu(menu)
        val premiumItem = menu.findItem(R.id.go_premium)
        if (premiumItem != null) {
            // Missing preferences count as non-premium, so the premium item stays visible.
            val isPremium = getPrefs()?.isPremium ?: false
            premiumItem.isVisible = !isPremium
        }
        val rateItem = menu.findItem(R.id.rate_us)
        if (rateItem != null) {
            // If preferences are missing, the rate item keeps whatever visibility it already has.
            getPrefs()?.let { prefs ->
                if (RateChecker.canRate(prefs)) {
                    rateItem.isVisible = true
                } else {
                    rateItem.isVisible = false
                }
            }
        }
        return true
    }


    override fun onResume() {
        super.onResume()
        updateStartStopButton(isServiceRunning())
        if (!receiverRegistered) {
            // From Tiramisu on, RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app
            // and the system.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(statusReceiver, IntentFilter("ACTION_STATUS_SERVICE"), RECEIVER_NOT_EXPORTED)
            } else {
                @Suppress("UnspecifiedRegisterReceiverFlag")
                registerReceiver(statusReceiver, IntentFilter("ACTION_STATUS_SERVICE"))
            }
            receiverRegistered = true
        }
    }

    /**
     * Returns null until onCreate has created the manager.
     */
    fun getAdManager(): DialogManager? = dialogManager

    fun showPremium() {
        PremiumLauncher.launch(this)
    }

    companion object {
        /**
         * Links the intro launched by openSplashIntro to its handling in onActivityResult.
         */
        private const val REQUEST_FLOATING_PERMISSION = 562
    }
}
