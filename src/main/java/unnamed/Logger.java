package unnamed;

/** Another name for the log facade, {@link Logs}. */
public final class Logger {
    public static final LogTree tree = Logs.forest;
    public static final LogTree instance = Logs.forest;

    private Logger() {
    }

    public static void reportError(Throwable error) {
        Logs.forest.error(error);
    }
}
