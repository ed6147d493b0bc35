/*
 * Ad listener for the speed test screen; both callbacks are empty, so a load success or failure
 * has no effect here.
 */
package ads;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.lorvidor.vpn5gspeed.ui.activities.SpeedTest_act;

public class SpeedTestAdCallback extends AdListener {
    public final SpeedTest_act activity;
    
    public SpeedTestAdCallback(SpeedTest_act activity) {
        this.activity = activity;
    }
    
    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
    }
    
    @Override
    public void onAdLoaded() {
    }
}
