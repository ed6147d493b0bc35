/*
 * Turns a loaded Google native ad into a view from the google_native layout and shows it in a
 * placeholder. The public constructor targets the exit dialog's layout and placeholder. The
 * protected one lets SecondaryNativeAdLoadedListener reuse the same rendering for the home
 * screen's pair. Both layouts are read from the activity when the listener is built, so they must
 * exist by then.
 */
package shared.vpn.app.ui.base;

import com.google.android.gms.ads.nativead.NativeAd;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.lorvidor.vpn5gspeed.R;
import com.lorvidor.vpn5gspeed.ui.activities.MainActivity;

/**
 * Renders the full Google native ad into the exit dialog's ad placeholder, replacing whatever it held.
 */
public class PrimaryNativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    public final MainActivity activity;
    public final RelativeLayout adLayout;
    public final FrameLayout placeholder;

    public PrimaryNativeAdLoadedListener(MainActivity activity) {
        this(activity, activity.dialogAdLayout, activity.exitAdPlaceholder);
    }

    protected PrimaryNativeAdLoadedListener(MainActivity activity, RelativeLayout adLayout, FrameLayout placeholder) {
        this.activity = activity;
        this.adLayout = adLayout;
        this.placeholder = placeholder;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        NativeAdView adView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.google_native, null);
        adLayout.setBackgroundResource(R.drawable.ad_round22);
        MainActivity.populateNativeAdView(activity, nativeAd, adView);
        // Clearing first keeps a single ad in the placeholder when several loads complete.
        placeholder.removeAllViews();
        placeholder.addView(adView);
    }
}
