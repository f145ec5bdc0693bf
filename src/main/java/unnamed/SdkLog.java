package unnamed;

import android.util.Log;

/** Another name for the log facade, {@link Logs}, used by the ad code. */
public final class SdkLog {
    private SdkLog() {
    }

    public static void warn(String message, Throwable error) {
        Logs.forest.info(message + "\n" + Log.getStackTraceString(error));
    }
}
