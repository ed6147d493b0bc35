// Stand-in for Firebase's FirebaseApp: b() the default app, a() its liveness check, b its name,
// d its components (d.a(type) gives the remote-config component o_2). Plain: the app's context is
// the process's application.
package i.f.d;

import android.app.AppGlobals;
import android.app.Application;

import i.f.d.v.o_2;

public class g_2 {
    private static g_2 instance;
    public final String b = "[DEFAULT]";
    public final Components d = new Components();

    public static synchronized g_2 b() {
        if (instance == null) {
            instance = new g_2();
        }
        return instance;
    }

    public void a() {
    }

    public class Components {
        private o_2 remoteConfig;

        public synchronized <T> T a(Class<T> type) {
            Application application = AppGlobals.getInitialApplication();
            if (remoteConfig == null || remoteConfig.b != application) {
                remoteConfig = new o_2(application, g_2.this);
            }
            return type.cast(remoteConfig);
        }
    }
}
