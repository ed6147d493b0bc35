/*
 * Audience Network listener for the settings screen's native ad. When the ad loads, it inflates
 * the fbnative_small layout into activity.nativeAdLayout, fills its texts and AdChoices view from
 * activity.nativeAd, and registers the views for clicks. When loading fails, it falls back to the
 * Google native ad through activity.loadAd. It reads activity.nativeAd rather than the Ad it is
 * passed, so that field must hold the ad this listener listens to.
 */
package vpn.client.app.ui.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;
import com.lorvidor.vpn5gspeed.R;
import com.lorvidor.vpn5gspeed.ui.activities.setting_act;

import java.util.ArrayList;
import java.util.List;

/**
 * Renders activity.nativeAd into activity.nativeAdLayout on the settings screen; on failure the
 * Google native ad is requested into activity.frameLayout.
 */
public class SettingsNativeAdListener implements NativeAdListener {

    public final setting_act activity;

    public SettingsNativeAdListener(setting_act activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        activity.loadAd(activity.frameLayout);
        adError.getErrorMessage();
    }

    @Override
    public void onAdLoaded(final Ad ad) {
        NativeAdBase nativeAd = activity.nativeAd;
        activity.addLayout.setBackgroundResource(R.drawable.ads_bg);
        // Any earlier registration is dropped before the new views are registered at the end, so
        // the ad is bound to one set of views.
        nativeAd.unregisterView();

        // Inflated with attachToRoot false so the returned root is the LinearLayout itself for the
        // cast; it is then added by hand.
        LinearLayout adView = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.fbnative_small, activity.nativeAdLayout, false);
        activity.nativeAdLayout.addView(adView);

        LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(activity, nativeAd, activity.nativeAdLayout);
        // The container is emptied so that only this AdOptionsView sits in it.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        MediaView nativeAdIcon = adView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space, so the row does not shift when an
        // ad has no call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        // Only the title and the call-to-action button are passed as clickable; the media and icon
        // views are handed over for the SDK to fill.
        nativeAd.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
    }
}
