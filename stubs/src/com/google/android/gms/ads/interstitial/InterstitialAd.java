// Stand-in for Google Mobile Ads' interstitial ad (plain: ads never fill; every load ends in the
// callback's onAdFailedToLoad on the main thread, so no instance is ever made).
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public abstract class InterstitialAd {
    public abstract static class LoadCallback {
        public void onAdLoaded(InterstitialAd ad) {
        }

        public void onAdFailedToLoad(i.f.b.b.a.m_2 error) {
        }
    }

    public static void load(Context context, String adUnitId, LoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdFailedToLoad(new i.f.b.b.a.m_2()));
    }

    public abstract void setFullScreenContentCallback(i.f.b.b.a.l_2 callback);

    public abstract void show(Activity activity);
}
