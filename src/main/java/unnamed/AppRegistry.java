package unnamed;

/** The app-wide registry; MainApplication creates the one instance on first start. */
public final class AppRegistry {
    public static AppRegistry instance;
}
