/*
 * Chains Remote Config activation onto a fetch task, so the chain ends with activate()'s Boolean
 * result.
 */
package unnamed;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/** After a successful fetch, activates the fetched values. */
public final class FetchContinuation implements SuccessContinuation<Boolean, Boolean> {
    public final FirebaseRemoteConfig remoteConfig;

    public FetchContinuation(FirebaseRemoteConfig remoteConfig) {
        this.remoteConfig = remoteConfig;
    }

    @Override
    public Task<Boolean> then(Boolean fetched) {
        // The fetched flag is not read; activation is asked for whatever its value.
        return remoteConfig.activate();
    }
}
