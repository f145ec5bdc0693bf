/*
 * Opens a preference store and works out a sender id for an app container. The options' sender id
 * is used when it is set. Otherwise the id comes from the application id: if that starts with "1:"
 * or "2:", its second colon-separated part is taken. `ensureActive` is called before each read of
 * the container's fields.
 */
package unnamed;

import android.content.Context;

public final class AppIdRegistry {
    public static final String[] SCOPE_TYPES;
    public static final NamedKey TOPIC_SUBSCRIBE_TOKEN;
    public static final NamedKey TOPIC_UNSUBSCRIBE_TOKEN;
    public final PreferenceStore store;
    public final String senderId;

    static {
        TOPIC_SUBSCRIBE_TOKEN = new NamedKey("");
        TOPIC_UNSUBSCRIBE_TOKEN = new NamedKey("");
        SCOPE_TYPES = new String[]{"*", "", "GCM", ""};
    }

    public AppIdRegistry(AppContainer firebaseApp) {
        super();
        Object lock = PreferenceStore.LOCK;
        firebaseApp.ensureActive();
        Context context = firebaseApp.context;
        this.store = new PreferenceStore(context, "com.google.android.gms.appid");
        firebaseApp.ensureActive();
        AppOptions options = firebaseApp.options;
        String applicationId = options.senderId;
        if(applicationId == null) {
            firebaseApp.ensureActive();
            applicationId = options.applicationId;
            // Example: "1:123:x:y" splits into four parts and gives "123". An id with any other
            // prefix is kept whole, while a matching prefix with a part count other than four, or
            // an empty second part, gives null.
            if(applicationId.startsWith("1:") || applicationId.startsWith("2:")) {
                String[] parts = applicationId.split(":");
                if(parts.length != 4) {
                    applicationId = null;
                }
                else {
                    applicationId = parts[1];
                    if(applicationId.isEmpty()) {
                        applicationId = null;
                    }
                }
            }
        }

        this.senderId = applicationId;
    }
}
