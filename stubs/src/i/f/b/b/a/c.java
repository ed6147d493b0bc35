// Stand-in for Google Mobile Ads' AdListener: c(error) is called when a load fails, e() on an ad event.
package i.f.b.b.a;

public abstract class c {
    public void c(m_2 error) {
    }

    public void e() {
    }
}
