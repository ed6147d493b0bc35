// Stand-in for Google Mobile Ads' AdListener: onAdFailedToLoad(error) is called when a load fails.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdLoaded() {
    }
}
