package shared.vpn.app.ui.base;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.lorvidor.vpn5gspeed.R;
import com.lorvidor.vpn5gspeed.ui.activities.MainActivity;

/**
 * Renders the full Google native ad into the exit dialog's ad placeholder, replacing whatever it held.
 */
public class PrimaryNativeAdLoadedListener implements i.f.b.b.a.b0.b.b_2 {
    public final MainActivity activity;

    public PrimaryNativeAdLoadedListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(i.f.b.b.a.b0.b nativeAd) {
        NativeAdView adView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.google_native, null);
        activity.dialogAdLayout.setBackgroundResource(R.drawable.ad_round22);
        MainActivity.populateNativeAdView(activity, nativeAd, adView);
        activity.exitAdPlaceholder.removeAllViews();
        activity.exitAdPlaceholder.addView(adView);
    }
}
