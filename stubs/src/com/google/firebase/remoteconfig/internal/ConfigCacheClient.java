// Stand-in for Firebase's ConfigCacheClient: get() the cached config, always none (null).
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Task;

import i.f.b.b.g.e0;

public class ConfigCacheClient {
    public Task<ConfigContainer> get() {
        return new e0<ConfigContainer>().set(null, null);
    }
}
