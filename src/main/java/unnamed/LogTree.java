/*
 * Turns each log call into one finished message and passes it to the subclass's log with an
 * android.util.Log priority. info, i and log all map to INFO, and both error methods map to ERROR.
 */
package unnamed;

import android.util.Log;

/**
 * One log destination. Each call formats its message once and hands it to {@link #log(int, Throwable, String)}
 * with an android.util.Log priority.
 */
public abstract class LogTree {

    protected abstract void log(int priority, Throwable error, String message);

    private void prepare(int priority, Throwable error, String message, Object... args) {
        // Formatting runs only when arguments were passed, so prepare(INFO, null, "%d done", 3)
        // gives "3 done", while a message without arguments keeps any % as written.
        if (message != null && args != null && args.length > 0) {
            message = String.format(message, args);
        }
        if (error != null) {
            // An error's stack trace follows the message after a newline; with a null or empty
            // message, as error(Throwable) passes, the stack trace stands alone.
            message = (message == null || message.isEmpty() ? "" : message + "\n") + Log.getStackTraceString(error);
        }
        log(priority, error, message);
    }

    public void verbose(String message, Object... args) {
        prepare(Log.VERBOSE, null, message, args);
    }

    public void debug(String message, Object... args) {
        prepare(Log.DEBUG, null, message, args);
    }

    public void info(String message, Object... args) {
        prepare(Log.INFO, null, message, args);
    }

    public void i(String message, Object... args) {
        prepare(Log.INFO, null, message, args);
    }

    public void log(String message) {
        prepare(Log.INFO, null, message);
    }

    public void error(Throwable error) {
        prepare(Log.ERROR, error, null);
    }

    public void error(Throwable error, String message, Object... args) {
        prepare(Log.ERROR, error, message, args);
    }
}
