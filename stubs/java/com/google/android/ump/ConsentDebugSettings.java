// Stand-in for Google's User Messaging Platform (consent SDK), which is not served here: the debug
// settings of a consent request.
package com.google.android.ump;

import android.content.Context;

/** Debug settings of a consent request; the app sets none, so the stand-in keeps nothing in them. */
public final class ConsentDebugSettings {

    private ConsentDebugSettings() {
    }

    public static final class Builder {

        public Builder(Context context) {
        }

        public ConsentDebugSettings build() {
            return new ConsentDebugSettings();
        }
    }
}
