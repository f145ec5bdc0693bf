/*
 * Runs once per process start and sets up the app-wide services in a fixed order within onCreate.
 * It installs a crash handler, starts Firebase and plants a debug log tree, then applies the saved
 * theme and records launch statistics in preferences. Next it loads remote-config defaults from an
 * XML resource and starts fetching remote values. It then builds and connects the billing client,
 * which loads products and purchases once the connection is up. Last, it picks the night mode from
 * the stored "display" preference and requests the Firebase installation id; the preference store
 * and the BillingManager and Logs singletons are the state these steps share.
 */
package com.jalrito.utilscommon

import android.content.SharedPreferences
import android.util.Log
import androidx.multidex.MultiDexApplication
import com.google.firebase.analytics.FirebaseAnalytics
import java.io.IOException
import java.lang.ref.WeakReference
import org.json.JSONException
import org.json.JSONObject
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import unnamed.AppCallback
import unnamed.AppCallbackWrapper
import unnamed.AppRegistry
import unnamed.BillingClientBuilder
import unnamed.BillingConnection
import unnamed.BillingManager
import unnamed.Preconditions
import unnamed.ConfigCompleteListener
import com.google.firebase.remoteconfig.internal.ConfigContainer
import unnamed.ConfigContinuation
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import unnamed.ConfigSettingsCallable
import unnamed.CustomizedExceptionHandler
import unnamed.DebugTree
import com.google.firebase.concurrent.FirebaseExecutors
import com.google.android.gms.tasks.TaskExecutors
import unnamed.ExtendedBillingConnection
import unnamed.FetchContinuation
import com.google.firebase.FirebaseApp
import com.google.firebase.installations.FirebaseInstallationsApi
import com.google.firebase.installations.FirebaseInstallations
import unnamed.LogTree
import unnamed.Logs
import androidx.appcompat.app.AppCompatDelegate
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.PendingPurchasesParams
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import unnamed.RemoteValues
import unnamed.SharedPreferenceStore
import unnamed.StringFormatter
import unnamed.SuccessListenerWrapper
import com.google.android.gms.tasks.Tasks
import unnamed.ThemeManager
import unnamed.XmlResources

class MainApplication:MultiDexApplication() {
    /**
     * Assigned partway through onCreate, so reading it before that point throws
     * UninitializedPropertyAccessException.
     */
    lateinit var sharedPreferenceApplication: SharedPreferenceStore

    override fun onCreate() {
        // Installed before super.onCreate so that a crash anywhere in the rest of startup reaches
        // this handler.
        Thread.setDefaultUncaughtExceptionHandler(
            CustomizedExceptionHandler("StackTraces")
        )
        super.onCreate()
        WeakReference(FirebaseAnalytics.getInstance(this))
        FirebaseApp.initializeApp(this)

        // Plant the debug log tree
        val tree: LogTree = DebugTree()
        // Planting the forest into itself is refused, and the return then ends onCreate, so none
        // of the later setup runs in that case.
        if (tree === Logs.forest) {
            Preconditions.fail("Cannot plant Timber into itself.")
            return
        }
        val trees = Logs.trees
        // The add and the array rebuild share one lock, so treeArray is always a full snapshot of
        // the list after the add.
        synchronized(trees) {
            trees.add(tree)
            Logs.treeArray = trees.toTypedArray()
        }

        // Khởi tạo ThemeManager với Application context
        ThemeManager.init(applicationContext)

        // Đảm bảo context hiện tại cũng được thiết lập
        ThemeManager.setCurrentContext(baseContext)

        // Đặt theme cho application context
        applicationContext.setTheme(ThemeManager.themeStyles[ThemeManager.currentTheme])

        sharedPreferenceApplication = SharedPreferenceStore(this, 20)
        val store = sharedPreferenceApplication
        // Logs the count as stored before this launch's increment below.
        Logs.forest.debug(StringFormatter.concatWithInt("count_open_app :", store.countOpenApp(), "1"))
        val preferences = store.preferences as SharedPreferences
        // A stored 0 means the key is absent, so the timestamp is written only on the first launch
        // and kept on every later one.
        if (preferences.getLong("first_time_open", 0L) == 0L) {
            preferences.edit()
                .putLong("first_time_open", System.currentTimeMillis())
                .apply()
        }

        // Reads the current count and stores it plus one, for example 3 becomes 4; apply updates
        // the in-memory value at once and writes to disk in the background.
        preferences.edit()
            .putInt("count_open_app", store.countOpenApp() + 1)
            .apply()

        // The registry is created only if none exists, so repeated calls reuse one instance.
        if (AppRegistry.instance == null) {
            AppRegistry.instance = AppRegistry()
        }
        // A failure to start this fetch is only logged, so startup continues without remote
        // values.
        try {
            val fetchTask = FirebaseRemoteConfig.getInstance().fetchAndActivate()
            val listener = AppCallback()
            val executor = TaskExecutors.MAIN_THREAD
            fetchTask.addOnCompleteListener(executor, listener)
        } catch (e: Exception) {
            Logs.forest.error(e, "api syncOptimizeRecommendApp")
        }

        // remote config
        val settings = FirebaseRemoteConfigSettings(0)
        val remoteConfig = RemoteValues.remoteConfig
        // The settings are applied on the remote config's own executor, and the returned task is
        // not awaited here.
        Tasks.call(remoteConfig.executor, ConfigSettingsCallable(remoteConfig, settings))

        // Read the default values from the XML resource into a key/value map
        val defaultsResId = XmlResources.remote_config_defaults
        val context = remoteConfig.context
        val defaultsMap = HashMap<String, String>()
        try {
            val resources = context.resources
            if (resources == null) {
                Log.e(
                    "FirebaseRemoteConfig",
                    "Could not find the resources of the current context while trying to set defaults from an XML."
                )
            } else {
                // START_TAG remembers the tag name, TEXT stores the text as key or value for that
                // tag, and the END_TAG of "entry" commits the pair; for example,
                // <entry><key>a</key><value>b</value></entry> puts a→b in the map.
                val xml = resources.getXml(defaultsResId)
                var eventType = xml.eventType
                var tagName: String? = null
                var key: String? = null
                var value: String? = null
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    if (eventType == XmlPullParser.START_TAG) {
                        tagName = xml.name
                    } else if (eventType == XmlPullParser.END_TAG) {
                        if (xml.name == "entry") {
                            // An entry missing its key or value is skipped with a warning, and
                            // both are then cleared so leftovers cannot pair with the next entry.
                            if (key != null && value != null) {
                                defaultsMap[key] = value
                            } else {
                                Log.w(
                                    "FirebaseRemoteConfig",
                                    "An entry in the defaults XML has an invalid key and/or value tag."
                                )
                            }
                            key = null
                            value = null
                        }
                        // Cleared at every closing tag so whitespace text between tags is not
                        // taken as a key or value.
                        tagName = null
                    } else if (eventType == XmlPullParser.TEXT && tagName != null) {
                        when (tagName) {
                            "value" -> value = xml.text
                            "key" -> key = xml.text
                            else -> Log.w(
                                "FirebaseRemoteConfig",
                                "Encountered an unexpected tag while parsing the defaults XML."
                            )
                        }
                    }
                    eventType = xml.next()
                }
            }
        } catch (e: XmlPullParserException) {
            Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e)
        } catch (e: IOException) {
            Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e)
        }

        // If the map cannot become JSON, defaults is null and nothing is put into the defaults
        // cache.
        val defaults = try {
            val builder = ConfigContainer.newBuilder()
            builder.configs = JSONObject(defaultsMap as Map<*, *>)
            builder.build()
        } catch (e: JSONException) {
            Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e)
            Tasks.forResult(null)
            null
        }
        if (defaults != null) {
            remoteConfig.defaultsCache.put(defaults).onSuccessTask(FirebaseExecutors.directExecutor(), ConfigContinuation(7))
        }

        // A second fetch-and-activate is chained with FetchContinuation on success, and its
        // completion is handled on the main thread.
        val activateTask = remoteConfig.fetchAndActivate().onSuccessTask(remoteConfig.executor, FetchContinuation(remoteConfig))
        val completeListener = ConfigCompleteListener(7)
        val mainExecutor = TaskExecutors.MAIN_THREAD
        activateTask.addOnCompleteListener(mainExecutor, completeListener)

        // billing
        BillingManager.context = this
        val billingStore = SharedPreferenceStore(this, 20)
        BillingManager.preferenceStore = billingStore
        // Seeds premium state from the stored flag so a value exists before the store replies.
        BillingManager.premiumState.value = billingStore.isPremium()
        BillingManager.monthlySku = RemoteValues.monthlySku()
        BillingManager.yearlySku = RemoteValues.yearlySku()
        val billingContext = BillingManager.context
        val builder = BillingClientBuilder(billingContext)
        builder.listener = BillingManager.purchasesListener
        builder.pendingPurchases = PendingPurchasesParams.newBuilder().enableOneTimeProducts().build()
        builder.optionEnabled = true
        // Either failed check returns from onCreate, which also skips the night-mode setup and the
        // installation-id request below.
        if (builder.listener == null) {
            Preconditions.fail("Please provide a valid listener for purchases updates.")
            return
        }
        if (builder.pendingPurchases == null) {
            Preconditions.fail("Pending purchases for one-time products must be supported.")
            return
        }
        val pendingPurchases = builder.pendingPurchases
        val billingClient: BillingConnection = if (builder.listener != null) {
            val purchasesListener = builder.listener
            // usesExtendedClient decides which connection class wraps the same pending-purchase
            // settings, context and listener.
            if (builder.usesExtendedClient()) {
                ExtendedBillingConnection(pendingPurchases, billingContext, purchasesListener, builder)
            } else {
                BillingConnection(pendingPurchases, billingContext, purchasesListener, builder)
            }
        } else {
            if (builder.usesExtendedClient()) {
                ExtendedBillingConnection(pendingPurchases, billingContext, builder)
            } else {
                BillingConnection(pendingPurchases, billingContext, builder)
            }
        }
        BillingManager.billingClient = billingClient
        val forest = Logs.forest
        forest.info("Starting billing client connection...")
        // CONNECTING is set before startConnection so that the coroutine below waits for a later
        // change to CONNECTED.
        BillingManager.connectionState.value = BillingClient.ConnectionState.CONNECTING
        BillingManager.billingClient.startConnection(AppRegistry())
        // Once the store is connected, its products and the purchases the user holds are loaded.
        BillingManager.scope.launch {
            // Suspends until the state first becomes CONNECTED, so the query runs once per launch
            // and never runs if no connection is made.
            BillingManager.connectionState.first { it == BillingClient.ConnectionState.CONNECTED }
            BillingManager.queryProductsAndPurchases()
        }
        forest.info(
            StringFormatter.concat(
                "BillingManager initialized with SKUs - Premium: 'premium', Monthly: '", BillingManager.monthlySku,
                "', Yearly: '", BillingManager.yearlySku, "'"
            )
        )

        // A "display" of "0" or a missing value follows the system, "1" forces light mode, and any
        // other value forces dark mode; for example, "2" gives MODE_NIGHT_YES.
        if ((sharedPreferenceApplication.preferences as SharedPreferences).getString("display", "0") == "0") {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        } else if ((sharedPreferenceApplication.preferences as SharedPreferences).getString("display", "0") == "1") {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        }

        val firebaseApp = FirebaseApp.getInstance()
        // The installation id is requested asynchronously, and success is delivered on the main
        // thread to a wrapper that holds this application.
        val idTask = (firebaseApp.get(FirebaseInstallationsApi::class.java) as FirebaseInstallations).getId()
        val callback = AppCallbackWrapper(4, this)
        val successListener = SuccessListenerWrapper(12, callback)
        idTask.addOnSuccessListener(mainExecutor, successListener)
    }

    companion object {
        @JvmField
        @Volatile
        var initialized: Boolean = false
    }
}
