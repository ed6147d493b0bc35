// Stand-in for Google Play services' task completion listener: a(task) once the task completes.
package i.f.b.b.g;

public interface c<T> {
    void a(h_2<T> task);
}
