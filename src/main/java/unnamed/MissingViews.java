package unnamed;

/** The view-binding failure: a required view is missing from the inflated layout. */
public final class MissingViews {
    private MissingViews() {
    }

    public static void reportError(String message) {
        throw new NullPointerException(message);
    }
}
