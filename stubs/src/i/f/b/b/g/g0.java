// Stand-in for Google Play services' executor check: a(executor) requires one.
package i.f.b.b.g;

import java.util.Objects;
import java.util.concurrent.Executor;

public class g0 {
    public static Executor a(Executor executor) {
        return Objects.requireNonNull(executor, "Executor must not be null");
    }
}
