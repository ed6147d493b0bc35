// Stand-in for Google Play services' Tasks: call(executor, callable) runs the callable on the
// executor and gives a task that completes with its result.
package com.google.android.gms.tasks;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import i.f.b.b.g.e0;

public class Tasks {
    public static <T> Task<T> call(Executor executor, Callable<T> callable) {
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
