// Stand-in for Google Mobile Ads' ad request built from cq.
package i.f.b.b.e.a;

public class dq {
    public final cq a;

    public dq(cq builder) {
        this.a = builder;
    }
}
