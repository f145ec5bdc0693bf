package unnamed;

/** Equality and state checks shared by the screens; each failure throws with the given message. */
public final class Preconditions {
    private Preconditions() {
    }

    public static boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    /** A lateinit-style property was read before it was set. */
    public static void throwUninitialized(String property) {
        throw new IllegalStateException("lateinit property " + property + " has not been initialized");
    }

    public static void uninitialized(String property) {
        throwUninitialized(property);
    }
}
