// Stand-in for Google Mobile Ads' mediation adapter creator (holds nothing).
package i.f.b.b.e.a;

public class b20 {
}
