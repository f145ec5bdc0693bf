/*
 * Holds a default mode constant; its static block builds two Locale objects and discards them.
 */
package unnamed;

import java.util.Locale;

public abstract class LocaleConstants {

    public static final int DEFAULT_MODE = 0;

    static {
        new Locale("", "");
        new Locale("", "");
    }
}
