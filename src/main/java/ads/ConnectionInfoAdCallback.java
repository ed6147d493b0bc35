/*
 * Listens for ad load results on the connection info screen. Both callbacks are empty, so a
 * success or a failure changes nothing here.
 */
package ads;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.lorvidor.vpn5gspeed.ui.activities.Connectioninfo_act;

public class ConnectionInfoAdCallback extends AdListener {
    public final Connectioninfo_act activity;
    
    public ConnectionInfoAdCallback(Connectioninfo_act activity) {
        this.activity = activity;
    }
    
    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
    }
    
    @Override
    public void onAdLoaded() {
    }
}
