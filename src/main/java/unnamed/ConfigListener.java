package unnamed;

/** The view-binding failure: a required view is missing from the inflated layout. */
public final class ConfigListener {
    private ConfigListener() {
    }

    public static void reportError(String message) {
        throw new NullPointerException(message);
    }
}
