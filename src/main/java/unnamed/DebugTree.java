package unnamed;

import android.util.Log;

/** The tree that MainApplication plants: every message goes to logcat under the app's tag. */
public class DebugTree extends LogTree {
    public static final String TAG = "Draw";

    @Override
    protected void log(int priority, Throwable error, String message) {
        Log.println(priority, TAG, message);
    }
}
