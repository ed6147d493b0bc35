// Stand-in for Fast Android Networking's download-progress listener (not served); totalBytes -1 if unknown.
package com.androidnetworking.interfaces;

public interface DownloadProgressListener {
    void onProgress(long bytesDownloaded, long totalBytes);
}
