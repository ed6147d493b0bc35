// Stand-in for Firebase's ConfigGetParameterHandler: listeners, its config-update listeners.
package com.google.firebase.remoteconfig.internal;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Executor;

import com.google.android.gms.common.util.BiConsumer;

public class ConfigGetParameterHandler {
    public final Set<BiConsumer<String, ConfigContainer>> listeners = new HashSet<>();

    /**
     * Ignores its arguments; Firebase's handler keeps both caches.
     */
    public ConfigGetParameterHandler(Executor executor, ConfigCacheClient activatedCache, ConfigCacheClient defaultsCache) {
    }
}
