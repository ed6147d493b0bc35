// Stand-in for Fast Android Networking's download listener (not served): a() when the download is complete,
// b() when it failed, both on the main thread.
package i.c.e;

public interface c {
    void a();

    void b(Exception error);
}
