// Stand-in for Google Play services' task implementation: b its listener queue, p() calls the
// queued listeners once the task is complete; a is the callback that cancels listeners when the
// activity holding them stops.
package i.f.b.b.g;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.function.Function;

import com.google.android.gms.tasks.Task;

public class e0<T> extends Task<T> {
    public static class a {
        public final List<WeakReference<u<?>>> b = new ArrayList<>();

        public a(i.f.b.b.b.i.a.e_2 fragment) {
            fragment.callbacks.put("TaskOnStopCallback", this);
        }

        public void onStop() {
            synchronized (b) {
                for (WeakReference<u<?>> reference : b) {
                    u<?> entry = reference.get();
                    if (entry != null) entry.cancel();
                }
                b.clear();
            }
        }
    }

    public class Queue {
        private final List<u<T>> entries = new ArrayList<>();

        public synchronized void b(u<T> entry) {
            entries.add(entry);
        }

        synchronized List<u<T>> drain() {
            List<u<T>> drained = new ArrayList<>(entries);
            entries.clear();
            return drained;
        }
    }

    public final Queue b = new Queue();
    private boolean complete;
    private T result;
    private Exception error;

    public e0<T> set(T result, Exception error) {
        synchronized (this) {
            if (complete) return this;
            complete = true;
            this.result = result;
            this.error = error;
        }
        p();
        return this;
    }

    public void p() {
        synchronized (this) {
            if (!complete) return;
        }
        for (u<T> entry : b.drain()) entry.a(this);
    }

    @Override
    public <R> Task<R> continueWithTask(Executor executor, Function<Task<T>, Task<R>> continuation) {
        e0<R> next = new e0<>();
        b.b(new u<>(executor, task -> {
            try {
                // A continuation that returns a Task of any other class throws ClassCastException
                // here, and that exception fails next, whereas Play services accepts any Task.
                e0<R> inner = (e0<R>) continuation.apply(task);
                inner.b.b(new u<>(Runnable::run, done -> next.set(inner.result, inner.error)));
                inner.p();
            } catch (Exception e) {
                next.set(null, e);
            }
        }));
        p();
        return next;
    }

    @Override
    public <R> Task<R> onSuccessTask(Function<T, Task<R>> continuation) {
        // The continuation runs inline on whichever thread completes the task, whereas Play
        // services runs onSuccessTask continuations on the main thread.
        return continueWithTask(Runnable::run, task -> error != null ? new e0<R>().set(null, error) : continuation.apply(result));
    }
}
