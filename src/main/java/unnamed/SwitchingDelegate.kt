/*
 * Dialog button callback that acts on an integer kind and a target object, plus a static helper
 * that gathers ad consent. For kind 8 the target must be a DrawOverLaysActivity, and a click opens
 * the system screen for drawing over other apps, scoped to that package, with the result coming
 * back to the activity under request code 1234. Every other kind does nothing. requestConsent asks
 * the User Messaging Platform for fresh consent info, shows the form only where required, and
 * calls the listener once on whichever path ends.
 */
package unnamed

import android.content.Intent
import android.net.Uri

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.ump.ConsentDebugSettings
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.jalrito.draw.DrawOverLaysActivity
import com.jalrito.utilscommon.BaseActivity

class SwitchingDelegate : MaterialDialog.SingleButtonCallback {

    val kind: Int
    val target: Any?

    constructor(kind: Int, target: Any?) {
        this.kind = kind
        this.target = target
    }

    override fun onClick(dialog: MaterialDialog, action: DialogAction) {
        val kind = this.kind
        val owner = target
        when (kind) {
            8 -> {
                // The cast throws ClassCastException if a kind-8 delegate was built with any other
                // target.
                val activity = owner as DrawOverLaysActivity
                // The package: scheme URI points the settings screen at this app rather than at
                // the list of all apps.
                val uri = Uri.parse("package:" + activity.packageName)
                activity.startActivityForResult(Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", uri), 1234)
            }
        }
    }

    companion object {
        @JvmStatic
        fun requestConsent(activity: BaseActivity, listener: Producer) {
            AppLogger.instance.log("Getting consent")
            val settingsBuilder = ConsentDebugSettings.Builder(activity)
            val paramsBuilder = ConsentRequestParameters.Builder()
            paramsBuilder.setConsentDebugSettings(settingsBuilder.build())
            val params = paramsBuilder.build()
            val consentInfo = UserMessagingPlatform.getConsentInformation(activity)
            // The listener runs whether the update succeeds or fails, after the consent form where one
            // is required; it reads canRequestAds itself.
            consentInfo.requestConsentInfoUpdate(
                activity,
                params,
                {
                    // Runs only after a successful update; formError is null when no form was
                    // needed or the form closed normally.
                    UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity) { formError ->
                        if (formError != null) AppLogger.instance.log("Consent form failed: " + formError.message)
                        listener.run()
                    }
                },
                { error ->
                    AppLogger.instance.log("Consent update failed: " + error.message)
                    listener.run()
                }
            )
        }
    }
}
