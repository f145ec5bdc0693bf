/*
 * Gives each string resource id the code reads as a constant, each copied from the R.string field
 * of the same name, so code can refer to them through this class.
 */
package unnamed;

/** R.string under the name the code reads. */
public final class Strings {
    public static final int about = R.string.about;
    public static final int alert_window_permission_denied = R.string.alert_window_permission_denied;
    public static final int app_name = R.string.app_name;
    public static final int cannot_start_service = R.string.cannot_start_service;
    public static final int exit_confirm = R.string.exit_confirm;
    public static final int cancel = R.string.cancel;
    public static final int company = R.string.company;
    public static final int dialog_content_pop_up_window = R.string.dialog_content_pop_up_window;
    public static final int grant_permission = R.string.grant_permission;
    public static final int initializing = R.string.initializing;
    public static final int ok = R.string.ok;
    public static final int start = R.string.start;
    public static final int stop = R.string.stop;

    /**
     * Private, so this holder of constants cannot be instantiated from outside.
     */
    private Strings() {
    }
}
