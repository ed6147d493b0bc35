// Stand-in for Firebase's Provider<T> (nothing is asked of it).
package i.f.d.r;

public interface b<T> {
}
