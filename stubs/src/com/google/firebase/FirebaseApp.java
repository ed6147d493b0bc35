// Stand-in for Firebase's FirebaseApp: getInstance() the default app, checkNotDeleted() its liveness
// check, name its name, componentRuntime its components (get(type) gives the RemoteConfigComponent).
// Plain: the app's context is the process's application.
package com.google.firebase;

import android.app.AppGlobals;
import android.app.Application;

import com.google.firebase.remoteconfig.RemoteConfigComponent;

public class FirebaseApp {
    private static FirebaseApp instance;
    public final String name = "[DEFAULT]";
    public final ComponentRuntime componentRuntime = new ComponentRuntime();

    public static synchronized FirebaseApp getInstance() {
        if (instance == null) {
            instance = new FirebaseApp();
        }
        return instance;
    }

    public void checkNotDeleted() {
    }

    public class ComponentRuntime {
        private RemoteConfigComponent remoteConfig;

        public synchronized <T> T get(Class<T> type) {
            Application application = AppGlobals.getInitialApplication();
            if (remoteConfig == null || remoteConfig.context != application) {
                remoteConfig = new RemoteConfigComponent(application, FirebaseApp.this);
            }
            return type.cast(remoteConfig);
        }
    }
}
