// Stand-in for Fast Android Networking's request queue (not served): getInstance() the queue,
// addRequest(request) runs the download on its own background (daemon) thread.
package com.androidnetworking.internal;

import com.androidnetworking.common.ANRequest;

public class ANRequestQueue {
    private static ANRequestQueue instance;

    public static synchronized ANRequestQueue getInstance() {
        if (instance == null) instance = new ANRequestQueue();
        return instance;
    }

    public void addRequest(ANRequest request) {
        Thread thread = new Thread(request, "download");
        thread.setDaemon(true);
        thread.start();
    }
}
