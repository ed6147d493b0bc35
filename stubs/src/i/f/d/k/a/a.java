// Stand-in for Firebase's AnalyticsConnector (nothing is asked of it).
package i.f.d.k.a;

public interface a {
}
