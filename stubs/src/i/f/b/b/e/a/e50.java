// Stand-in for Google Mobile Ads' wrapper of the native-ad loaded listener.
package i.f.b.b.e.a;

import com.google.android.gms.ads.nativead.NativeAd;

public class e50 {
    public final NativeAd.OnNativeAdLoadedListener a;

    public e50(NativeAd.OnNativeAdLoadedListener listener) {
        this.a = listener;
    }
}
