// Stand-in for Fast Android Networking's download request (not served). Built from e_3 (url, dir, fileName;
// c tag, a priority, j OkHttpClient); run by i.c.f.a on a background thread: downloads the URL with the given
// OkHttpClient into dir/fileName, reports progress to E (on that thread), then calls G's a(), or its b() when the
// download failed, on the main thread.
package i.c.a;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class e_2<T> implements Runnable {
    public i.c.e.d E;
    public i.c.e.c G;
    private final e_3 builder;

    public e_2(e_3 builder) {
        this.builder = builder;
    }

    @Override
    public void run() {
        OkHttpClient client = builder.j != null ? builder.j : new OkHttpClient();
        Request request = new Request.Builder().url(builder.url).tag(builder.c).build();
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
                    if (E != null) E.a(done, total);
                }
            }
        } catch (IOException e) {
            Log.e("Download", "download failed: " + builder.url, e);
            if (G != null) new Handler(Looper.getMainLooper()).post(() -> G.b(e));
            return;
        }
        if (G != null) new Handler(Looper.getMainLooper()).post(G::a);
    }

    public static class e_3<T> {
        public String c;
        public i_2 a;
        public OkHttpClient j;
        final String url, dir, fileName;

        public e_3(String url, String dir, String fileName) {
            this.url = url;
            this.dir = dir;
            this.fileName = fileName;
        }
    }
}
