// Stand-in for Google Mobile Ads' FullScreenContentCallback: a() dismissed, b(error) failed to show, c() shown.
package i.f.b.b.a;

public abstract class l_2 {
    public void a() {
    }

    public void b(a adError) {
    }

    public void c() {
    }
}
