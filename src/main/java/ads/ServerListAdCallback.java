/*
 * Ad listener for the server list screen; both the load-failure and load-success callbacks are
 * empty, so neither outcome changes anything here.
 */
package ads;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.lorvidor.vpn5gspeed.ui.activities.Serverlist_act;

public class ServerListAdCallback extends AdListener {
    public final Serverlist_act activity;
    
    public ServerListAdCallback(Serverlist_act activity) {
        this.activity = activity;
    }
    
    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
    }
    
    @Override
    public void onAdLoaded() {
    }
}
