package unnamed;

import android.app.Activity;

/** Gives a screen that is no BaseActivity the theme the user chose. */
public final class ThemeHelper {

    private ThemeHelper() {
    }

    public static void applyTheme(Activity activity) {
        ThemeManager.init(activity.getApplicationContext());
        ThemeManager.applyTo(activity);
    }
}
