// Stand-in for Google's User Messaging Platform (consent SDK), which is not served here: the error
// that a failed consent request reports.
package com.google.android.ump;

/** Why a consent request failed. */
public final class FormError {
    private final int errorCode;
    private final String message;

    public FormError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
