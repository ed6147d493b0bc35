// Stand-in for Google Play services' TaskExecutors: a runs on the main thread.
package i.f.b.b.g;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class j_2 {
    public static final Executor a = command -> new Handler(Looper.getMainLooper()).post(command);
}
