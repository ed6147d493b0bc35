// Stand-in for Google Play services' precondition helper: h(obj, msg) is a null check.
package i.f.b.b.b.j;

public class j_2 {
    public static <T> T h(T obj, Object message) {
        if (obj == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return obj;
    }
}
