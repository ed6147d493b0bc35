// Stand-in for Firebase's RemoteConfigComponent: b context, c executor, d app, e/f installations
// and A/B testing (unused), g analytics provider, h app id; b(ns, kind) a config cache,
// d(ns, cache, metadata) the fetch handler, a(...) the remote-config instance. Plain: no server.
package i.f.d.v;

import android.content.Context;

import java.util.concurrent.Executor;

import i.f.d.g_2;
import i.f.d.v.p.j_2;
import i.f.d.v.p.l_2;
import i.f.d.v.p.m_2;
import i.f.d.v.p.n_2;

public class o_2 {
    public final Context b;
    public final Executor c = Runnable::run;
    public final g_2 d;
    public final Object e = null;
    public final Object f = null;
    public final i.f.d.r.b<i.f.d.k.a.a> g = new i.f.d.r.b<i.f.d.k.a.a>() {
    };
    public final String h;

    public o_2(Context context, g_2 app) {
        this.b = context;
        this.d = app;
        this.h = context.getPackageName();
    }

    public j_2 b(String namespace, String kind) {
        return new j_2();
    }

    public l_2 d(String namespace, j_2 fetchedCache, n_2 metadata) {
        return new l_2(c, fetchedCache, metadata);
    }

    public i_2 a(g_2 app, String namespace, Object installations, Object abTesting, Executor executor,
                 j_2 fetchedCache, j_2 activatedCache, j_2 defaultsCache, l_2 fetchHandler,
                 m_2 getHandler, n_2 metadata) {
        return new i_2(executor, fetchHandler, metadata);
    }
}
