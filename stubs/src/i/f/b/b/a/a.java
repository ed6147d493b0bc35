// Stand-in for Google Mobile Ads' AdError (the error a full-screen ad reports when it fails to show).
package i.f.b.b.a;

public class a {
}
