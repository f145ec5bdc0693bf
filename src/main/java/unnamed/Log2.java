package unnamed;

/** Another name for the log facade, {@link Logs}. */
public final class Log2 {
    public static final LogTree tree = Logs.forest;
    public static final LogTree logger = Logs.forest;

    private Log2() {
    }

    public static void logError(Throwable error) {
        Logs.forest.error(error);
    }
}
