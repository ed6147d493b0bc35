// Stand-in for Google Mobile Ads' AdLoader: a request converter, b context, c the loader that sends the request.
package com.google.android.gms.ads;

import android.content.Context;

import i.f.b.b.e.a.mq;
import i.f.b.b.e.a.rm;

public class AdLoader {
    public final rm a;
    public final Context b;
    public final mq c;

    public AdLoader(Context context, mq loader, rm converter) {
        this.a = converter;
        this.b = context;
        this.c = loader;
    }
}
