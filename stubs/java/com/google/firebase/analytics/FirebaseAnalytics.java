// Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics is not served here): only
// the one call the app makes, getInstance(Context), which hands out one instance per process for
// the application context. Nothing is collected or sent.
package com.google.firebase.analytics;

import android.content.Context;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;
    private final Context context;

    private FirebaseAnalytics(Context context) {
        this.context = context;
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics(context.getApplicationContext());
        }
        return instance;
    }
}
