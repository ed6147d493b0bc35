// Stand-in for Google Mobile Ads' client API factory (holds nothing).
package i.f.b.b.e.a;

public class nn {
}
