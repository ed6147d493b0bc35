package shared.vpn.app.ui.base;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.lorvidor.vpn5gspeed.R;
import com.lorvidor.vpn5gspeed.ui.activities.MainActivity;

/**
 * Renders the full Google native ad into the home screen's ad placeholder, replacing whatever it held.
 */
public class SecondaryNativeAdLoadedListener implements i.f.b.b.a.b0.b.b_2 {
    public final MainActivity activity;

    public SecondaryNativeAdLoadedListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(i.f.b.b.a.b0.b nativeAd) {
        NativeAdView adView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.google_native, null);
        activity.adLayout.setBackgroundResource(R.drawable.ad_round22);
        MainActivity.populateNativeAdView(activity, nativeAd, adView);
        activity.adPlaceholder.removeAllViews();
        activity.adPlaceholder.addView(adView);
    }
}
