// Stand-in for Fast Android Networking's download listener (not served): onDownloadComplete() when the
// download is complete, onError() when it failed, both on the main thread.
package com.androidnetworking.interfaces;

public interface DownloadListener {
    void onDownloadComplete();

    void onError(Exception error);
}
