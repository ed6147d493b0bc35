// Stand-in for Google Mobile Ads' empty loader behind the fallback mq (it has no listener).
package i.f.b.b.e.a;

public class nq {
}
