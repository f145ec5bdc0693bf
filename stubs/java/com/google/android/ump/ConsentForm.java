// Stand-in for Google's User Messaging Platform (consent SDK), which is not served here: the
// listener of a consent form.
package com.google.android.ump;

/** A consent form; the stand-in has none to show, so only the listener of its dismissal is here. */
public interface ConsentForm {

    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
