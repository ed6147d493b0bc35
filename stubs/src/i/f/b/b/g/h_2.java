// Stand-in for Google Play services' Task: f(executor, continuation) continues with the task the
// continuation gives; k(continuation) continues with the result on success.
package i.f.b.b.g;

import java.util.concurrent.Executor;
import java.util.function.Function;

public abstract class h_2<T> {
    public abstract <R> h_2<R> f(Executor executor, Function<h_2<T>, h_2<R>> continuation);

    public abstract <R> h_2<R> k(Function<T, h_2<R>> continuation);
}
