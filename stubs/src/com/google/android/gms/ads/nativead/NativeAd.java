// Stand-in for Google Mobile Ads' NativeAd. Never instantiated here, as ads never fill.
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }

    public abstract String getBody();

    public abstract String getCallToAction();

    public abstract String getHeadline();
}
