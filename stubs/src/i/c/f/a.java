// Stand-in for Fast Android Networking's request queue (not served): b() the queue, a(request) runs the
// download on its own background (daemon) thread.
package i.c.f;

import i.c.a.e_2;

public class a {
    private static a instance;

    public static synchronized a b() {
        if (instance == null) instance = new a();
        return instance;
    }

    public void a(e_2 request) {
        Thread thread = new Thread(request, "download");
        thread.setDaemon(true);
        thread.start();
    }
}
