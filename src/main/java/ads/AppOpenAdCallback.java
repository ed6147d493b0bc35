/*
 * Keeps AppOpenManagerNew's static state in step with a full-screen app-open ad. Showing the ad
 * sets isShowingAd. Dismissing it clears the stored ad and the flag, then asks the manager to load
 * the next ad. A failure to show changes nothing.
 */
package ads;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.AdError;
import com.lorvidor.vpn5gspeed.ui.activities.AppOpenManagerNew;

public class AppOpenAdCallback extends FullScreenContentCallback {
    public final AppOpenManagerNew appOpenManager;
    
    public AppOpenAdCallback(AppOpenManagerNew appOpenManager) {
        this.appOpenManager = appOpenManager;
    }
    
    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }
    
    @Override
    public void onAdDismissedFullScreenContent() {
        AppOpenManagerNew.appOpenAd = null;
        AppOpenManagerNew.isShowingAd = false;
        // Runs only after appOpenAd and isShowingAd are reset, so the new load starts from a
        // cleared state.
        appOpenManager.loadAd();
    }
    
    @Override
    public void onAdShowedFullScreenContent() {
        AppOpenManagerNew.isShowingAd = true;
    }
}
