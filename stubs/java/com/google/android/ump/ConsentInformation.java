// Stand-in for Google's User Messaging Platform (consent SDK), which is not served here: the
// public ConsentInformation API that the app calls.
package com.google.android.ump;

import android.app.Activity;

/** The consent state of this app on this device, and the request that brings it up to date. */
public interface ConsentInformation {

    /** The values of {@link #getConsentStatus()}. */
    @interface ConsentStatus {
        int UNKNOWN = 0;
        int NOT_REQUIRED = 1;
        int REQUIRED = 2;
        int OBTAINED = 3;
    }

    void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
            OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure);

    int getConsentStatus();

    boolean canRequestAds();

    interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError error);
    }
}
