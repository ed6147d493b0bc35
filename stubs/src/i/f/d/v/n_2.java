// Stand-in for Firebase's FirebaseRemoteConfigSettings and its builder b (b: minimum fetch
// interval in seconds).
package i.f.d.v;

public class n_2 {
    public static class b {
        public long b;
    }

    final long minimumFetchInterval;

    public n_2(b builder, Object unused) {
        this.minimumFetchInterval = builder.b;
    }
}
