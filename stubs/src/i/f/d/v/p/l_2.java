// Stand-in for Firebase's ConfigFetchHandler: c executor, f fetched cache, h metadata, j default
// minimum fetch interval (s); d(interval, cached) fetches: no server, so it completes with no
// remote values.
package i.f.d.v.p;

import java.util.concurrent.Executor;

import i.f.b.b.g.e0;
import i.f.b.b.g.h_2;

public class l_2 {
    public static final long j = 43200L;
    public final Executor c;
    public final j_2 f;
    public final n_2 h;

    public l_2(Executor executor, j_2 fetchedCache, n_2 metadata) {
        this.c = executor;
        this.f = fetchedCache;
        this.h = metadata;
    }

    public h_2<k_2> d(long minimumFetchIntervalSeconds, h_2<k_2> cached) {
        return new e0<k_2>().set(null, null);
    }
}
