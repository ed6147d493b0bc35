// Stand-in for Fast Android Networking's download request (not served). Built from a DownloadBuilder (url, dir,
// fileName; mTag, mPriority, mOkHttpClient); run by ANRequestQueue on a background thread: downloads the URL with
// the given OkHttpClient into dir/fileName, reports progress to mDownloadProgressListener (on that thread), then
// calls mDownloadListener's onDownloadComplete(), or its onError() when the download failed, on the main thread.
package com.androidnetworking.common;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import com.androidnetworking.interfaces.DownloadListener;
import com.androidnetworking.interfaces.DownloadProgressListener;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ANRequest<T> implements Runnable {
    public DownloadProgressListener mDownloadProgressListener;
    public DownloadListener mDownloadListener;
    private final DownloadBuilder builder;

    public ANRequest(DownloadBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void run() {
        OkHttpClient client = builder.mOkHttpClient != null ? builder.mOkHttpClient : new OkHttpClient();
        Request request = new Request.Builder().url(builder.url).tag(builder.mTag).build();
        try (Response response = client.newCall(request).execute()) {
            if (!response.isSuccessful()) throw new IOException("HTTP " + response.code() + " for " + builder.url);
            long total = response.body().contentLength(), done = 0;
            new File(builder.dir).mkdirs();
            try (InputStream in = response.body().byteStream();
                 OutputStream out = new FileOutputStream(new File(builder.dir, builder.fileName))) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) != -1; ) {
                    out.write(buf, 0, n);
                    done += n;
                    if (mDownloadProgressListener != null) mDownloadProgressListener.onProgress(done, total);
                }
            }
        } catch (IOException e) {
            Log.e("Download", "download failed: " + builder.url, e);
            if (mDownloadListener != null) new Handler(Looper.getMainLooper()).post(() -> mDownloadListener.onError(e));
            return;
        }
        if (mDownloadListener != null) new Handler(Looper.getMainLooper()).post(mDownloadListener::onDownloadComplete);
    }

    public static class DownloadBuilder<T> {
        public String mTag;
        public Priority mPriority;
        public OkHttpClient mOkHttpClient;
        final String url, dir, fileName;

        public DownloadBuilder(String url, String dir, String fileName) {
            this.url = url;
            this.dir = dir;
            this.fileName = fileName;
        }
    }
}
