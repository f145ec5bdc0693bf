// Stand-in for Google's User Messaging Platform (consent SDK), which is not served here: the
// parameters of a consent information update.
package com.google.android.ump;

/** What a consent information update is asked with. */
public final class ConsentRequestParameters {

    private ConsentRequestParameters() {
    }

    public static final class Builder {

        public Builder setConsentDebugSettings(ConsentDebugSettings debugSettings) {
            return this;
        }

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
