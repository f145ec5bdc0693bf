package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;

/**
 * The app's themes. {@link #init} loads the tables from res/values/themes.xml (one entry per theme:
 * the style, its primary and primary-dark colours and the splash background); screens read the
 * tables at {@link #currentTheme}.
 */
public final class ThemeManager {
    public static ThemeManager instance;
    public static Context currentContext;
    public static int[] themeStyles;
    public static int[] primaryColors;
    public static int[] primaryDarkColors;
    public static int[] colors;
    public static int currentTheme;

    private ThemeManager() {
    }

    /** Creates the manager once, then (re)loads the tables on every call. */
    public static void init(Context context) {
        if (instance == null) {
            instance = new ThemeManager();
        }
        Resources resources = context.getResources();
        themeStyles = table(resources, R.array.theme_styles, false);
        primaryColors = table(resources, R.array.theme_primary_colors, true);
        primaryDarkColors = table(resources, R.array.theme_primary_dark_colors, true);
        colors = table(resources, R.array.theme_splash_colors, true);
    }

    /** The context the manager works for now (the application's base context at start-up). */
    public static void setCurrentContext(Context context) {
        currentContext = context;
    }

    /** Gives the context the current theme's style. */
    public static void applyTo(Context context) {
        context.setTheme(themeStyles[currentTheme]);
    }

    /** One array of res/values/themes.xml: resolved colours, or the resource ids it names. */
    private static int[] table(Resources resources, int arrayId, boolean colorValues) {
        TypedArray array = resources.obtainTypedArray(arrayId);
        int[] values = new int[array.length()];
        for (int i = 0; i < values.length; i++) {
            values[i] = colorValues ? array.getColor(i, 0) : array.getResourceId(i, 0);
        }
        array.recycle();
        return values;
    }
}
