package unnamed;

/**
 * A callback MainApplication hands to a task. Kind 4 receives the Firebase installation id and logs
 * it; the target is the application.
 */
public final class AppCallbackWrapper {
    public final int kind;
    public final Object target;

    public AppCallbackWrapper(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public void invoke(Object value) {
        Logs.forest.debug("Firebase installation id: " + value);
    }
}
