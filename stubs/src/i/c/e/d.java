// Stand-in for Fast Android Networking's download-progress listener (not served); totalBytes -1 if unknown.
package i.c.e;

public interface d {
    void a(long bytesDownloaded, long totalBytes);
}
