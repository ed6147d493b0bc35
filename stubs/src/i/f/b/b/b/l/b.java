// Stand-in for Google Play services' BiConsumer: a(first, second).
package i.f.b.b.b.l;

public interface b<T, U> {
    void a(T first, U second);
}
