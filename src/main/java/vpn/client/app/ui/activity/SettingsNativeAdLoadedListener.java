/*
 * Fills the googlenative_small layout with a loaded Google native ad and shows it in the container
 * given at construction, replacing what it held. Headline, image, body, call-to-action and icon
 * views are bound to the NativeAdView, and their texts are set. setNativeAd is called last, once
 * every view is filled.
 */
package vpn.client.app.ui.activity;

import com.google.android.gms.ads.nativead.NativeAd;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.lorvidor.vpn5gspeed.R;
import com.lorvidor.vpn5gspeed.ui.activities.setting_act;

import i.f.b.b.e.a.d50;

/**
 * Fills the small native ad layout of the settings screen and puts it into the given container,
 * replacing whatever it held.
 */
public class SettingsNativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {

    public final setting_act activity;
    public final FrameLayout container;

    public SettingsNativeAdLoadedListener(setting_act activity, FrameLayout container) {
        this.activity = activity;
        this.container = container;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        NativeAdView nativeAdView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.googlenative_small, null);
        activity.addLayout.setBackgroundResource(R.drawable.ad_round22);

        // These registrations tell NativeAdView which child plays which role; the getters below
        // return these same views.
        nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.appinstall_headline1));
        nativeAdView.setImageView(nativeAdView.findViewById(R.id.appinstall_image));
        nativeAdView.setBodyView(nativeAdView.findViewById(R.id.appinstall_body));
        nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.appinstall_call_to_action));
        nativeAdView.setIconView(nativeAdView.findViewById(R.id.appinstall_app_icon));

        ((TextView) nativeAdView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) nativeAdView.getBodyView()).setText(nativeAd.getBody());
        ((Button) nativeAdView.getCallToActionView()).setText(nativeAd.getCallToAction());

        d50 commonAd = (d50) nativeAd;
        // The icon view is hidden when the cast ad's c field is null; otherwise it shows that
        // field's b_3 drawable. INVISIBLE keeps the icon's space either way.
        if (commonAd.c == null) {
            nativeAdView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) nativeAdView.getIconView()).setImageDrawable(commonAd.c.b_3);
            nativeAdView.getIconView().setVisibility(View.VISIBLE);
        }

        nativeAdView.setNativeAd(nativeAd);
        // Emptying the container first keeps a single ad in it after repeated loads.
        container.removeAllViews();
        container.addView(nativeAdView);
    }
}
