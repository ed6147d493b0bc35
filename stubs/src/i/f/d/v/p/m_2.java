// Stand-in for Firebase's ConfigGetParameterHandler: a its config-update listeners.
package i.f.d.v.p;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Executor;

public class m_2 {
    public final Set<i.f.b.b.b.l.b<String, k_2>> a = new HashSet<>();

    public m_2(Executor executor, j_2 activatedCache, j_2 defaultsCache) {
    }
}
