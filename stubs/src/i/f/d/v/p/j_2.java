// Stand-in for Firebase's ConfigCacheClient: b() the cached config, always none (null).
package i.f.d.v.p;

import i.f.b.b.g.e0;
import i.f.b.b.g.h_2;

public class j_2 {
    public h_2<k_2> b() {
        return new e0<k_2>().set(null, null);
    }
}
