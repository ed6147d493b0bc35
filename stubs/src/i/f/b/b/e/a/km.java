// Stand-in for Google Mobile Ads' wrapper of the ad listener (AdListener).
package i.f.b.b.e.a;

import com.google.android.gms.ads.AdListener;

public class km {
    public final AdListener a;

    public km(AdListener listener) {
        this.a = listener;
    }
}
