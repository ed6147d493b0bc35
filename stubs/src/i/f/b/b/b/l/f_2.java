// Stand-in for Google Play services' Tasks: c(executor, callable) runs the callable on the
// executor and gives a task that completes with its result.
package i.f.b.b.b.l;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import i.f.b.b.g.e0;
import i.f.b.b.g.h_2;

public class f_2 {
    public static <T> h_2<T> c(Executor executor, Callable<T> callable) {
        e0<T> task = new e0<>();
        executor.execute(() -> {
            try {
                task.set(callable.call(), null);
            } catch (Exception e) {
                task.set(null, e);
            }
        });
        return task;
    }
}
