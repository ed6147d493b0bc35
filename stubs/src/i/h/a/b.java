// Stand-in for the ads library base class that ads/MainThreadAdBase extends; nothing is called on it.
package i.h.a;

public class b {
}
