package unnamed;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/** The app's Remote Config instance and the values it reads from it (defaults in res/xml/remote_config_defaults). */
public final class RemoteValues {
    public static final FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();

    private RemoteValues() {
    }

    /** Product id of the monthly premium subscription. */
    public static String monthlySku() {
        return remoteConfig.getString("monthly_sku");
    }

    /** Product id of the yearly premium subscription. */
    public static String yearlySku() {
        return remoteConfig.getString("yearly_sku");
    }
}
