// Stand-in for Google Mobile Ads' wrapper of the ad listener (i.f.b.b.a.c).
package i.f.b.b.e.a;

public class km {
    public final i.f.b.b.a.c a;

    public km(i.f.b.b.a.c listener) {
        this.a = listener;
    }
}
