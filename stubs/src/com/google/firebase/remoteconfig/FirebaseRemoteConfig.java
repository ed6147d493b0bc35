// Stand-in for Firebase's FirebaseRemoteConfig: executor, fetchHandler, setConfigSettings(settings)
// stores the settings, endFetch(config) ends a fetch (nothing is activated).
package com.google.firebase.remoteconfig;

import java.util.concurrent.Executor;

import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.google.firebase.remoteconfig.internal.ConfigMetadataClient;

import i.f.b.b.g.e0;

public class FirebaseRemoteConfig {
    public final Executor executor;
    public final ConfigFetchHandler fetchHandler;
    private final ConfigMetadataClient metadata;

    public FirebaseRemoteConfig(Executor executor, ConfigFetchHandler fetchHandler, ConfigMetadataClient metadata) {
        this.executor = executor;
        this.fetchHandler = fetchHandler;
        this.metadata = metadata;
    }

    /**
     * Stores only the minimum fetch interval and returns null; Firebase also stores the fetch
     * timeout and returns a task.
     */
    public Void setConfigSettings(FirebaseRemoteConfigSettings settings) {
        metadata.preferences.edit().putLong("minimum_fetch_interval_in_seconds", settings.minimumFetchInterval).apply();
        return null;
    }

    public static Task<Void> endFetch(ConfigContainer fetched) {
        return new e0<Void>().set(null, null);
    }
}
