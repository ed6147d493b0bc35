// Stand-in for Google Play services' completion-listener entry: calls the listener on its executor
// once the task completes, unless cancelled first (when the activity stops).
package i.f.b.b.g;

import java.util.concurrent.Executor;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class u<T> {
    private final Executor executor;
    private OnCompleteListener<T> listener;

    public u(Executor executor, OnCompleteListener<T> listener) {
        this.executor = executor;
        this.listener = listener;
    }

    synchronized void cancel() {
        listener = null;
    }

    void a(Task<T> task) {
        executor.execute(() -> {
            OnCompleteListener<T> current;
            synchronized (this) {
                current = listener;
            }
            if (current != null) {
                current.onComplete(task);
            }
        });
    }
}
