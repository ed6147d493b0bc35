package shared.vpn.app;

import com.google.android.gms.ads.FullScreenContentCallback;
import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.lorvidor.vpn5gspeed.ui.activities.Splash_activity;

/**
 * Holds the app's interstitial ad. showInterstitial shows it when one is loaded (the next one is
 * requested once it closes); with none loaded it requests one for a later call.
 */
public class AdManager {
    public static InterstitialAd interstitialAd;

    public static void showInterstitial(final Activity activity) {
        if (interstitialAd == null) {
            loadInterstitial(activity.getApplicationContext());
            return;
        }
        final Context context = activity.getApplicationContext();
        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                loadInterstitial(context);
            }
        });
        InterstitialAd shown = interstitialAd;
        interstitialAd = null;
        shown.show(activity);
    }

    static void loadInterstitial(Context context) {
        InterstitialAd.load(context, Splash_activity.interstitialAdPath, new InterstitialAd.LoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                interstitialAd = ad;
            }
        });
    }
}
