// Stand-in for Google Mobile Ads' request converter: a the shared instance, a(context, request).
package i.f.b.b.e.a;

import android.content.Context;

public class rm {
    public static final rm a = new rm();

    public dq a(Context context, dq request) {
        return request;
    }
}
