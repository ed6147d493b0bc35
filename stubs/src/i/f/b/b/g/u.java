// Stand-in for Google Play services' completion-listener entry: calls the listener on its executor
// once the task completes, unless cancelled first (when the activity stops).
package i.f.b.b.g;

import java.util.concurrent.Executor;

public class u<T> {
    private final Executor executor;
    private c<T> listener;

    public u(Executor executor, c<T> listener) {
        this.executor = executor;
        this.listener = listener;
    }

    synchronized void cancel() {
        listener = null;
    }

    void a(h_2<T> task) {
        executor.execute(() -> {
            c<T> current;
            synchronized (this) {
                current = listener;
            }
            if (current != null) {
                current.a(task);
            }
        });
    }
}
