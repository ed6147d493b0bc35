// Stand-in for Google Play services' Task: continueWithTask(executor, continuation) continues with
// the task the continuation gives; onSuccessTask(continuation) continues with the result on success.
package com.google.android.gms.tasks;

import java.util.concurrent.Executor;
import java.util.function.Function;

public abstract class Task<T> {
    public abstract <R> Task<R> continueWithTask(Executor executor, Function<Task<T>, Task<R>> continuation);

    public abstract <R> Task<R> onSuccessTask(Function<T, Task<R>> continuation);
}
