// Stand-in for Firebase's ConfigFetchHandler: executor, fetchedConfigsCache, metadataClient,
// DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS; fetchIfCacheExpiredAndNotThrottled(interval, cached)
// fetches: no server, so it completes with no remote values.
package com.google.firebase.remoteconfig.internal;

import java.util.concurrent.Executor;

import com.google.android.gms.tasks.Task;

import i.f.b.b.g.e0;

public class ConfigFetchHandler {
    public static final long DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS = 43200L;
    public final Executor executor;
    public final ConfigCacheClient fetchedConfigsCache;
    public final ConfigMetadataClient metadataClient;

    public ConfigFetchHandler(Executor executor, ConfigCacheClient fetchedCache, ConfigMetadataClient metadata) {
        this.executor = executor;
        this.fetchedConfigsCache = fetchedCache;
        this.metadataClient = metadata;
    }

    /**
     * Ignores both arguments and completes at once with null; Firebase fetches when the cache has
     * expired.
     */
    public Task<ConfigContainer> fetchIfCacheExpiredAndNotThrottled(long minimumFetchIntervalSeconds, Task<ConfigContainer> cached) {
        return new e0<ConfigContainer>().set(null, null);
    }
}
