package unnamed;

/** Another name for the log facade, {@link Logs}. */
public final class AppLogger {
    public static final LogTree instance = Logs.forest;

    private AppLogger() {
    }
}
