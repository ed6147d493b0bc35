// Stand-in for Fast Android Networking's download-complete listener (not served): a() on the main thread.
package i.c.e;

public interface c {
    void a();
}
