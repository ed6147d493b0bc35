// Stand-in for Firebase's RemoteConfigComponent: firebaseInstallations and firebaseAbt are unused;
// getCacheClient(ns, kind) a config cache, getFetchHandler(ns, cache, metadata) the fetch handler,
// get(...) the remote-config instance. Plain: no server.
package com.google.firebase.remoteconfig;

import android.content.Context;

import java.util.concurrent.Executor;

import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.connector.AnalyticsConnector;
import com.google.firebase.inject.Provider;
import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler;
import com.google.firebase.remoteconfig.internal.ConfigMetadataClient;

public class RemoteConfigComponent {
    public final Context context;
    /**
     * Runs each task on the calling thread; Firebase uses a background executor.
     */
    public final Executor executor = Runnable::run;
    public final FirebaseApp firebaseApp;
    public final Object firebaseInstallations = null;
    public final Object firebaseAbt = null;
    public final Provider<AnalyticsConnector> analyticsConnector = new Provider<AnalyticsConnector>() {
    };
    public final String appId;

    public RemoteConfigComponent(Context context, FirebaseApp app) {
        this.context = context;
        this.firebaseApp = app;
        // Uses the package name; Firebase uses the app's options application id.
        this.appId = context.getPackageName();
    }

    /**
     * Gives a new empty cache per call, ignoring both names.
     */
    public ConfigCacheClient getCacheClient(String namespace, String kind) {
        return new ConfigCacheClient();
    }

    public ConfigFetchHandler getFetchHandler(String namespace, ConfigCacheClient fetchedCache, ConfigMetadataClient metadata) {
        return new ConfigFetchHandler(executor, fetchedCache, metadata);
    }

    public FirebaseRemoteConfig get(FirebaseApp app, String namespace, Object installations, Object abTesting,
                                    Executor executor, ConfigCacheClient fetchedCache, ConfigCacheClient activatedCache,
                                    ConfigCacheClient defaultsCache, ConfigFetchHandler fetchHandler,
                                    ConfigGetParameterHandler getHandler, ConfigMetadataClient metadata) {
        return new FirebaseRemoteConfig(executor, fetchHandler, metadata);
    }
}
