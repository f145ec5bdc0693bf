// Stand-in for Firebase Remote Config (firebase-config is not served here). One instance per
// process for the default FirebaseApp. There is no Remote Config server: a fetch fails, nothing is
// ever activated, and every value read is the default that was set, else the library's "" for a
// missing string. The fields are the ones the app's start-up code reaches into.
package com.google.firebase.remoteconfig;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigContainer;

import java.io.IOException;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;

    public final Context context;
    /** Background executor for the config work, as in the library. */
    public final Executor executor;
    public final ConfigCacheClient defaultsCache = new ConfigCacheClient();
    public volatile FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings(43200L);

    private FirebaseRemoteConfig(Context context) {
        this.context = context;
        this.executor = Executors.newSingleThreadExecutor(runnable -> {
            Thread thread = new Thread(runnable, "remote-config");
            thread.setDaemon(true);
            return thread;
        });
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig(FirebaseApp.getInstance().getApplicationContext());
        }
        return instance;
    }

    public void setConfigSettings(FirebaseRemoteConfigSettings settings) {
        configSettings = settings;
    }

    /** Fails: there is no server to fetch from. */
    public Task<Boolean> fetchAndActivate() {
        return Tasks.forException(new IOException("No Remote Config server: the defaults stay the values"));
    }

    /** Nothing was ever fetched, so nothing is activated. */
    public Task<Boolean> activate() {
        return Tasks.forResult(false);
    }

    public String getString(String key) {
        ConfigContainer defaults = defaultsCache.getBlocking();
        return defaults == null ? "" : defaults.getConfigs().optString(key, "");
    }
}
