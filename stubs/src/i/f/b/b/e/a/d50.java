// Stand-in for Google Mobile Ads' native ad implementation: c its icon (c.b_3 the Drawable).
// Abstract: never instantiated here, as ads never fill.
package i.f.b.b.e.a;

import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.nativead.NativeAd;

public abstract class d50 extends NativeAd {
    public static class Icon {
        public Drawable b_3;
    }

    public Icon c;
}
