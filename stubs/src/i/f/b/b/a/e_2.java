// Stand-in for Google Mobile Ads' AdLoader: a request converter, b context, c the loader that sends the request.
package i.f.b.b.a;

import android.content.Context;

import i.f.b.b.e.a.mq;
import i.f.b.b.e.a.rm;

public class e_2 {
    public final rm a;
    public final Context b;
    public final mq c;

    public e_2(Context context, mq loader, rm converter) {
        this.a = converter;
        this.b = context;
        this.c = loader;
    }
}
