package unnamed;

/** Another name for the log facade, {@link Logs}, used by the ad code. */
public final class AdsLog {
    private AdsLog() {
    }

    public static void error(String message, Throwable error) {
        Logs.forest.error(error, message);
    }
}
