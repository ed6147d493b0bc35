/*
 * Holds a MainActivity reference and overrides the Google AdListener load-success and load-failure
 * callbacks with empty bodies, so neither event triggers anything.
 */
package ads;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.lorvidor.vpn5gspeed.ui.activities.MainActivity;

public class MainGoogleAdListener extends AdListener {

    public final MainActivity activity;

    public MainGoogleAdListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
    }

    @Override
    public void onAdLoaded() {
    }
}
