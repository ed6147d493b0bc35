// Stand-in for Google Mobile Ads' client registry: f the shared instance, b its API factory.
package i.f.b.b.e.a;

public class pn {
    public static final pn f = new pn();
    public final nn b = new nn();
}
