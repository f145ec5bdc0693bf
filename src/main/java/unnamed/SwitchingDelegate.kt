package unnamed

import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.SystemClock
import android.preference.DialogPreference
import android.util.Log
import android.util.Pair
import android.view.View
import android.view.WindowInsetsController
import android.webkit.WebView

import androidx.recyclerview.widget.RecyclerView

import com.afollestad.materialdialogs.prefs.MaterialListPreference
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.android.material.internal.ScrimInsetsFrameLayout
import com.jalrito.draw.DrawOverLaysActivity
import com.jalrito.utilscommon.BaseActivity

import java.util.Objects
import java.util.concurrent.ConcurrentHashMap

import java.nio.charset.StandardCharsets
import java.util.ArrayList
import java.util.Collections

import org.chromium.support_lib_boundary.DropDataContentProviderBoundaryInterface
import org.chromium.support_lib_boundary.StaticsBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface

/**
 * One delegate object serves many callback roles; kind and the constructor used decide what target
 * holds, and each override casts target to the one type it needs, so a call that does not match
 * the target's type throws ClassCastException.
 */
class SwitchingDelegate : WebViewFactoryBridge, BindingReportCallbacks, MenuHoverListener, CueParser,
    InstanceProvider, AsyncResultCallback, ResultCallback, ChildViewCallback, ViewCommand,
    ConnectionFailedListener, InsetsListener, ButtonCallback {

    val kind: Int
    val target: Any?

    constructor(size: Int) {
        kind = 15
        // The shared flow gets size slots, all starting at zero.
        val slots = IntArray(size)
        target = SharedSlotFlow(slots)
    }

    // Kinds 6, 7 and 28 hold plain targets; every other kind builds the composite message-info lookup.
    constructor(kind: Int, marker: Byte) {
        this.kind = kind
        when (kind) {
            6 -> target = DefaultTarget()
            7 -> target = ConcurrentHashMap<Any, Any>(16)
            28 -> target = ByteReader()
            else -> {
                var lookup: MessageInfoLookup?
                try {
                    // If the class is missing or getInstance fails, DEFAULT_FACTORY takes its
                    // place.
                    lookup = Class.forName("androidx.datastore.preferences.protobuf.DescriptorMessageInfoFactory")
                        .getDeclaredMethod("getInstance").invoke(null) as MessageInfoLookup?
                } catch (e: Exception) {
                    lookup = DEFAULT_FACTORY
                }
                // generatedFactory comes first in the array and the reflected or default lookup
                // second.
                val lookups = arrayOf<MessageInfoLookup?>(MessageInfoSource.generatedFactory, lookup)
                val composite = CompositeLookup()
                composite.lookups = lookups
                target = composite
            }
        }
    }

    constructor(kind: Int, target: Any?) {
        this.kind = kind
        this.target = target
    }

    constructor(view: View) {
        kind = 21
        // API 30 and above wrap the view for the platform insets controller; older versions use
        // CompatHolder.
        if (Build.VERSION.SDK_INT >= 30) {
            val controller = InsetsControllerWrapper(22, null)
            controller.view = view
            target = controller
        } else {
            target = CompatHolder(22, view)
        }
    }

    constructor(controller: WindowInsetsController) {
        kind = 21
        val wrapper = InsetsControllerWrapper(22, null)
        wrapper.controller = controller
        target = wrapper
    }

    constructor(client: ServiceClient) {
        kind = 3
        // A null client fails here at construction, not at a later callback.
        Objects.requireNonNull(client)
        target = client
    }

    override fun onConnectionFailed(result: ConnectionOutcome) {
        (target as ConnectionFailureForwarder).onConnectionFailed(result)
    }

    override fun onReportServiceBinding(result: ConnectionOutcome) {
        // Error code 0 counts as success and requests the remote service with the client's scopes;
        // any other code goes to failedListener if one is set.
        val success = result.errorCode == 0
        val client = target as ServiceClient
        if (success) {
            client.getRemoteService(null, client.getScopes())
            return
        }
        val listener = client.failedListener
        listener?.onConnectionFailed(result)
    }

    override fun perform(view: View): Boolean {
        val behavior = target as SwipeDismissBehavior<*>
        if (behavior.canSwipeDismissView(view)) {
            // Layout direction 1 is right-to-left.
            val rtl = view.layoutDirection == 1
            val direction = behavior.swipeDirection
            // Slide the view fully out in the swipe direction, honouring the layout direction.
            val offset = if ((direction == 0 && rtl) || (direction == 1 && !rtl)) -view.width else view.width
            view.offsetLeftAndRight(offset)
            view.alpha = 0.0f
            return true
        }
        return false
    }

    override fun onItemHoverExit(menu: MenuModel, item: MenuItem) {
        (target as CascadingPopup).subMenuHoverHandler.removeCallbacksAndMessages(menu)
    }

    override fun createWebView(webView: WebView): WebViewProviderBoundaryInterface {
        return BoundaryCaster.castTo(
            WebViewProviderBoundaryInterface::class.java,
            (target as WebViewProviderFactoryBoundaryInterface).createWebView(webView)
        ) as WebViewProviderBoundaryInterface
    }

    /**
     * Returns Nothing, so this never completes normally.
     */
    suspend fun collect(collector: ValueCollector): Nothing {
        val flow = target as SharedSlotFlow
        flow.collect(collector)
    }

    override fun getSupportedFeatures(): Array<String> {
        return (target as WebViewProviderFactoryBoundaryInterface).supportedFeatures
    }

    override fun parseCues(data: ByteArray, offset: Int, length: Int, output: CueConsumer) {
        val reader = target as ByteReader
        // The limit is offset plus length, so reading stops at the end of the given slice, not at
        // the end of the array.
        reader.reset(length + offset, data)
        reader.setPosition(offset)
        val cues = ArrayList<CueItem>()
        while (reader.bytesLeft() > 0) {
            // Every top-level box needs 8 bytes for size and type; fewer left means truncated
            // input, and the check throws instead of reading past the slice.
            Checks.checkArgument("Incomplete Mp4Webvtt Top Level box header found.", reader.bytesLeft() >= 8)
            // The stored box size counts its own 8-byte size and type header, so the body is size
            // minus 8; a 24-byte box leaves 16 body bytes.
            var remaining = reader.readInt() - 8
            // 'vttc' box: a cue made of settings and payload boxes
            if (reader.readInt() == 1987343459) {
                var text: CharSequence? = null
                var builder: CueBuilder? = null
                while (remaining > 0) {
                    Checks.checkArgument("Incomplete vtt cue box header found.", remaining >= 8)
                    val boxSize = reader.readInt()
                    val boxType = reader.readInt()
                    remaining -= 8
                    val payloadSize = boxSize - 8
                    // The payload is decoded straight from the backing array at the current
                    // position, then skipped, so the reader ends up just past this child box.
                    val payload = String(reader.data, reader.position, payloadSize, StandardCharsets.UTF_8)
                    reader.skipBytes(payloadSize)
                    if (boxType == 1937011815) {                   // sttg
                        val info = CueSettingsBuilder()
                        CueTextParser.parseCueSettings(payload, info)
                        builder = info.toCueBuilder()
                    } else if (boxType == 1885436268) {             // payl
                        text = CueTextParser.parseCueText(null, payload.trim { it <= ' ' }, Collections.EMPTY_LIST)
                    }
                    // Together with the 8 removed above, this subtracts the whole child box; the
                    // loop ends once every byte of the vttc body is consumed.
                    remaining -= payloadSize
                }
                // A cue with no payl box still gets a cue, with empty text.
                if (text == null) {
                    text = ""
                }
                val cue: CueItem
                if (builder != null) {
                    builder.text = text
                    builder.image = null
                    cue = builder.build()
                } else {
                    val info = CueSettingsBuilder()
                    info.text = text
                    cue = info.toCueBuilder().build()
                }
                cues.add(cue)
                continue
            }
            // Boxes other than vttc are skipped whole, body included.
            reader.skipBytes(remaining)
        }
        // All cues go out in one batch, with start and end both set to one above Long.MIN_VALUE.
        output.accept(TimedCues(cues, -9223372036854775807L, -9223372036854775807L))
    }

    override fun get(): Any {
        val instance = (target as InstanceHolder).instance as ServiceSource
        return ServiceHandle(instance)
    }

    override fun getDropDataProvider(): DropDataContentProviderBoundaryInterface {
        return BoundaryCaster.castTo(
            DropDataContentProviderBoundaryInterface::class.java,
            (target as WebViewProviderFactoryBoundaryInterface).dropDataProvider
        ) as DropDataContentProviderBoundaryInterface
    }

    override fun getStatics(): StaticsBoundaryInterface {
        return BoundaryCaster.castTo(
            StaticsBoundaryInterface::class.java,
            (target as WebViewProviderFactoryBoundaryInterface).statics
        ) as StaticsBoundaryInterface
    }

    override fun removeViewAt(index: Int) {
        val recycler = target as RecyclerView
        val child = recycler.getChildAt(index)
        if (child != null) {
            recycler.dispatchChildDetached(child)
            child.clearAnimation()
        }
        recycler.removeViewAt(index)
    }

    override fun onItemHoverEnter(menu: MenuModel, item: MenuEntry) {
        val popup = target as CascadingPopup
        val handler: Handler = popup.subMenuHoverHandler
        // Drops every pending hover task, whatever its token, before a new one may be scheduled.
        handler.removeCallbacksAndMessages(null)
        val menus = popup.showingMenus
        val size = menus.size
        var index = 0
        // Finds the hovered menu among the shown menus; -1 means it is not shown and nothing is
        // scheduled.
        while (true) {
            if (index >= size) {
                index = -1
                break
            }
            if (menu === (menus[index] as ShownMenuInfo).menu) {
                break
            }
            index++
        }
        if (index == -1) {
            return
        }
        index++
        val next = if (index < menus.size) menus[index] as ShownMenuInfo else null
        // The menu is the token, so onItemHoverExit can cancel exactly this task; it runs 200 ms
        // after now unless cancelled.
        handler.postAtTime(SubMenuHoverTask(this, next, item, menu, 0), menu, SystemClock.uptimeMillis() + 200L)
    }

    override fun onActivityResult(result: Any?) {
        val grants = result as Map<*, *>
        val manager = target as FragmentHost
        val permissions = grants.keys.toTypedArray()
        val values = ArrayList(grants.values)
        val grantResults = IntArray(values.size)
        for (i in values.indices) {
            // A granted permission maps to 0 and a denied one to -1, the PackageManager grant
            // values.
            grantResults[i] = if (values[i] as Boolean) 0 else -1
        }
        // Takes the oldest pending request off the queue; null means no request was waiting.
        val launched = manager.launchedFragments.pollFirst() as LaunchedFragment?
        if (launched == null) {
            Log.w("FragmentManager", "No permissions were requested for $this")
            return
        }
        val who = launched.who
        if (manager.fragmentStore.findFragmentByWho(who) == null) {
            Log.w("FragmentManager", "Permission request result delivered for unknown Fragment $who")
        }
    }

    override fun onSuccess(result: Any?) {
        result as InitializedWebView?
        AdsLogger.info("Initialized webview successfully for SDKCore.")
        val flag = AdFlags.webViewInitFlag
        if (FlagConfig.instance.registry.read(flag) as Boolean) {
            val generator = target as SignalGenerator
            val pairs = arrayOf<Pair<*, *>>(
                Pair("se", "query_g"),
                Pair("ad_format", "BANNER"),
                Pair("rtype", Integer.toString(6)),
                Pair("scar", "true"),
                Pair("sgi_rn", Integer.toString(generator.initAttempts.get()))
            )
            PingReporter.sendPing(generator.pingTarget, "sgs", pairs)
            // Success is recorded only while the flag is on; onFailure reads it to stop retrying.
            generator.initSucceeded.set(true)
        }
    }

    override fun onApplyWindowInsets(view: View, insets: InsetsSnapshot): InsetsSnapshot {
        val kind = this.kind
        val owner = target
        when (kind) {
            5 -> {
                val layout = owner as CollapsingToolbarLayout
                // Insets are kept only when the layout fits system windows, and layout is
                // requested only when the kept value changes.
                val applied = if (layout.fitsSystemWindows) insets else null
                if (!Objects.equals(layout.lastInsets, applied)) {
                    layout.lastInsets = applied
                    layout.requestLayout()
                }
                // System window insets are consumed here, so children do not receive them.
                return insets.impl.consumeSystemWindowInsets()
            }
            else -> {
                val layout = owner as ScrimInsetsFrameLayout
                // The Rect is created once and then reused on later calls.
                if (layout.insets == null) {
                    layout.insets = Rect()
                }
                val rect = layout.insets
                val left = insets.leftInset()
                val impl = insets.impl
                rect.set(left, insets.topInset(), insets.rightInset(), insets.bottomInset())
                layout.onInsetsChanged(insets)
                // Drawing is skipped when there are no system window insets or no foreground to
                // paint into them.
                layout.setWillNotDraw(impl.systemWindowInsets().equals(InsetValues.EMPTY) || layout.insetForeground == null)
                layout.postInvalidateOnAnimation()
                return impl.consumeSystemWindowInsets()
            }
        }
    }

    override fun onFailure(error: Throwable) {
        AdsRuntime.instance.crashReporter.report("SignalGeneratorImpl.initializeWebViewForSignalCollection", error)
        val generator = target as SignalGenerator
        val pairs = arrayOf<Pair<*, *>>(
            Pair("sgf_reason", error.message),
            Pair("se", "query_g"),
            Pair("ad_format", "BANNER"),
            Pair("rtype", Integer.toString(6)),
            Pair("scar", "true"),
            Pair("sgi_rn", Integer.toString(generator.initAttempts.get()))
        )
        PingReporter.sendPing(generator.pingTarget, "sgf", pairs)
        AdsLogger.error("Failed to initialize webview for loading SDKCore. ", error)
        val config = FlagConfig.instance
        // Retry only while the flag is on and no earlier attempt has succeeded.
        if (config.registry.read(AdFlags.webViewInitFlag) as Boolean && !generator.initSucceeded.get()) {
            // getAndIncrement returns the count before this failure, so with a limit of 3 the
            // counts 0, 1 and 2 retry and later failures do not.
            val attempt = generator.initAttempts.getAndIncrement()
            if (attempt < (config.registry.read(AdFlags.webViewInitRetryLimit) as Int)) {
                generator.retryWebViewInit()
            }
        }
    }

    override fun onClick(dialog: ChoiceDialog, action: DialogButton) {
        val kind = this.kind
        val owner = target
        when (kind) {
            8 -> {
                val activity = owner as DrawOverLaysActivity
                val uri = Uri.parse("package:" + activity.packageName)
                activity.startActivityForResult(Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", uri), 1234)
            }
            13 -> {
                val preference: DialogPreference = owner as MaterialListPreference
                // Ordinal 1 maps to -3, 2 to -2 and any other to -1, the DialogInterface neutral,
                // negative and positive button values.
                val ordinal = action.ordinal
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        preference.onClick(dialog, -1)
                    } else {
                        preference.onClick(dialog, -2)
                    }
                } else {
                    preference.onClick(dialog, -3)
                }
            }
            else -> {
                val screen = owner as PremiumScreen
                (screen.settingsHolder.preferences as SharedPreferences).edit().putBoolean("show_dialog_premium", false).apply()
                PremiumLauncher.open(screen.hostContext())
            }
        }
    }

    companion object {
        @JvmField
        val DEFAULT_FACTORY = MessageInfoSource(1)

        @JvmStatic
        fun requestConsent(activity: BaseActivity, listener: ConsentListener) {
            AppLogger.instance.log("Getting consent")
            val settingsBuilder = DebugSettingsBuilder(activity, 5)
            val paramsBuilder = ParamsBuilder(6, false)
            paramsBuilder.debugSettings = settingsBuilder.build()
            val params = CompatHolder(paramsBuilder)
            val consentInfo = (ConsentPlatform.forContext(activity).informationProvider as InformationProvider).provide() as ConsentInfo
            consentInfo.requestUpdate(
                activity,
                params,
                UpdateSuccessCallback(1, consentInfo, activity, listener),
                UpdateFailureCallback(5, listener)
            )
        }
    }
}
