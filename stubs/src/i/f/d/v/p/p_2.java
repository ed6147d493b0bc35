// Stand-in for Firebase's Personalization: a(namespace, config) reports to analytics (plain: nothing).
package i.f.d.v.p;

public class p_2 {
    public p_2(i.f.d.r.b<i.f.d.k.a.a> analytics) {
    }

    public void a(String namespace, k_2 config) {
    }
}
