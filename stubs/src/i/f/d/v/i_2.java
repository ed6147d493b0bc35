// Stand-in for Firebase's FirebaseRemoteConfig: b its executor, f its fetch handler,
// d(settings) stores the settings, c(config) ends a fetch (nothing is activated).
package i.f.d.v;

import java.util.concurrent.Executor;

import i.f.b.b.g.e0;
import i.f.b.b.g.h_2;
import i.f.d.v.p.k_2;
import i.f.d.v.p.l_2;

public class i_2 {
    public final Executor b;
    public final l_2 f;
    private final i.f.d.v.p.n_2 metadata;

    public i_2(Executor executor, l_2 fetchHandler, i.f.d.v.p.n_2 metadata) {
        this.b = executor;
        this.f = fetchHandler;
        this.metadata = metadata;
    }

    public Void d(n_2 settings) {
        metadata.a.edit().putLong("minimum_fetch_interval_in_seconds", settings.minimumFetchInterval).apply();
        return null;
    }

    public static h_2<Void> c(k_2 fetched) {
        return new e0<Void>().set(null, null);
    }
}
