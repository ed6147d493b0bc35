/*
 * Turns a loaded Google native ad into a small ad view: it inflates googlenative_small, binds the
 * headline, image, body, call-to-action and icon views to the ad, fills them, then swaps the
 * result into the container given at construction. Besides that container it also restyles
 * activity.popupAdLayout, the same view that SmallFbNativeAdListener restyles.
 */
package ads;

import com.google.android.gms.ads.nativead.NativeAd;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.lorvidor.vpn5gspeed.R;
import com.lorvidor.vpn5gspeed.ui.activities.MainActivity;

import i.f.b.b.e.a.d50;

public class GoogleNativeAdRenderer implements NativeAd.OnNativeAdLoadedListener {

    public final MainActivity activity;
    public final FrameLayout container;

    public GoogleNativeAdRenderer(MainActivity activity, FrameLayout container) {

        this.activity = activity;
        this.container = container;
    }


    @Override
    public void onNativeAdLoaded(final NativeAd nativeAd) {

        NativeAdView adView = (NativeAdView) activity.getLayoutInflater().inflate(
                R.layout.googlenative_small,
                null);
        activity.popupAdLayout.setBackgroundResource(R.drawable.ad_round22);
        // Each asset view must be set on the NativeAdView before setNativeAd, and each id must
        // exist in googlenative_small or the getter casts below fail on null.
        adView.setHeadlineView(adView.findViewById(R.id.appinstall_headline1));
        adView.setImageView(adView.findViewById(R.id.appinstall_image));
        adView.setBodyView(adView.findViewById(R.id.appinstall_body));
        adView.setCallToActionView(adView.findViewById(R.id.appinstall_call_to_action));
        adView.setIconView(adView.findViewById(R.id.appinstall_app_icon));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());

        Button cta = (Button) adView.getCallToActionView();
        cta.setText(nativeAd.getCallToAction());

        // The icon is read from the concrete ad implementation.
        d50 internalAd = ((d50) nativeAd);
        // With no icon the view is made INVISIBLE rather than GONE, so the layout keeps its space.
        if (internalAd.c == null) {
            adView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(internalAd.c.b_3);
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        adView.setNativeAd(nativeAd);

        // Clearing first means a repeated load replaces the previous ad instead of stacking beside
        // it.
        container.removeAllViews();
        container.addView(adView);
    }
}
