/*
 * Renders MainActivity's popup native ad with the compact fbnative_small layout. On error it calls
 * activity.loadNativeAdInto(activity.popupAdFrame). On load it restyles popupAdLayout, inflates
 * the ad view into popupNativeAdLayout, adds the ad-choices view, fills call-to-action,
 * advertiser, social context and sponsored label from popupNativeAd, and registers title and
 * button for clicks. popupAdLayout is also restyled by GoogleNativeAdRenderer, so whichever
 * network renders last sets its background.
 */
package ads;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdListener;
import com.lorvidor.vpn5gspeed.R;
import com.lorvidor.vpn5gspeed.ui.activities.MainActivity;

import java.util.ArrayList;
import java.util.List;

public class SmallFbNativeAdListener implements NativeAdListener {

    public final MainActivity activity;

    public SmallFbNativeAdListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Failure hands the popup frame back to the activity's loader.
        activity.loadNativeAdInto(activity.popupAdFrame);
        adError.getErrorMessage();
    }

    @Override
    public void onAdLoaded(final Ad ad) {

        // activity.popupNativeAd must be non-null and hold the loaded ad, since it is dereferenced
        // directly and the callback argument is not used.
        activity.popupAdLayout.setBackgroundResource(R.drawable.ads_bg);
        // Releases any earlier registration of this ad so it can be bound to the new views.
        activity.popupNativeAd.unregisterView();

        LayoutInflater inflater = LayoutInflater.from(activity);

        LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.fbnative_small, activity.popupNativeAdLayout, false);
        // Inflated without attaching so popupNativeAdLayout supplies the layout params, then added
        // explicitly.
        activity.popupNativeAdLayout.addView(adView);

        // Add the AdOptionsView
        LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(activity, activity.popupNativeAd, activity.popupNativeAdLayout);
        // Emptying the slot first leaves exactly one options view at index 0.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        MediaView nativeAdIcon = adView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);
        nativeAdCallToAction.setText(activity.popupNativeAd.getAdCallToAction());
        // INVISIBLE hides a missing call to action without collapsing its space.
        nativeAdCallToAction.setVisibility(
                activity.popupNativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(activity.popupNativeAd.getAdvertiserName());
        nativeAdSocialContext.setText(activity.popupNativeAd.getAdSocialContext());
        sponsoredLabel.setText(activity.popupNativeAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Media is looked up just before registration; its size comes from fbnative_small.
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);


        // Register the Title and CTA button to listen for clicks.
        activity.popupNativeAd.registerViewForInteraction(
                adView,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);

    }

    /**
     * Click, impression and media-download events are accepted and ignored.
     */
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
