// Stand-in for Google Mobile Ads' wrapper of the native-ad loaded listener.
package i.f.b.b.e.a;

public class e50 {
    public final i.f.b.b.a.b0.b.b_2 a;

    public e50(i.f.b.b.a.b0.b.b_2 listener) {
        this.a = listener;
    }
}
