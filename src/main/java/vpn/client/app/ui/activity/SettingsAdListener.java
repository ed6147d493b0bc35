package vpn.client.app.ui.activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.lorvidor.vpn5gspeed.ui.activities.setting_act;

/**
 * Both overrides are empty, so no ad event here affects the settings screen.
 */
public class SettingsAdListener extends AdListener {
    public final setting_act activity;

    public SettingsAdListener(setting_act activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
    }

    @Override
    public void onAdLoaded() {
    }
}
