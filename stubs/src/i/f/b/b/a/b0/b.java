// Stand-in for Google Mobile Ads' NativeAd: a() body, b() call to action, c() headline. Never
// instantiated here, as ads never fill.
package i.f.b.b.a.b0;

public abstract class b {
    /** Stand-in for the loaded-ad listener. */
    public interface b_2 {
        void a(b nativeAd);
    }

    public abstract String a();

    public abstract String b();

    public abstract String c();
}
