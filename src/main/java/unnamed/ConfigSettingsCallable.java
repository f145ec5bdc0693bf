/*
 * Applies a stored FirebaseRemoteConfigSettings object to a stored FirebaseRemoteConfig each time
 * call() runs, so the settings change happens wherever the Callable is executed.
 */
package unnamed;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.util.concurrent.Callable;

/** Gives the Remote Config instance its settings; run on the instance's executor. */
public final class ConfigSettingsCallable implements Callable<Void> {
    public final FirebaseRemoteConfig remoteConfig;
    public final FirebaseRemoteConfigSettings settings;

    public ConfigSettingsCallable(FirebaseRemoteConfig remoteConfig, FirebaseRemoteConfigSettings settings) {
        this.remoteConfig = remoteConfig;
        this.settings = settings;
    }

    @Override
    public Void call() {
        remoteConfig.setConfigSettings(settings);
        // Void has no instances, so null is the only value this Callable can return.
        return null;
    }
}
