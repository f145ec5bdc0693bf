// Stand-in for Firebase Remote Config's config cache (firebase-config is not served here): it keeps
// the last container put, in memory, where the library also writes it to a file.
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class ConfigCacheClient {
    private volatile ConfigContainer container;

    public Task<ConfigContainer> put(ConfigContainer configContainer) {
        container = configContainer;
        return Tasks.forResult(configContainer);
    }

    /** The container last put, or null. */
    public ConfigContainer getBlocking() {
        return container;
    }
}
