/*
 * Drives the main-screen native ad from Audience Network callbacks, following the same render path
 * as MainFbNativeAdListener but on MainActivity's mainNativeAd, adLayout, mainNativeAdLayout and
 * adContainer fields. A failed load calls MainActivity.loadSecondaryNativeAd; a load is rendered
 * only while the ad still matches mainNativeAd. Rendering inflates fb_native into
 * mainNativeAdLayout, adds the ad-choices view, fills advertiser, body, social context, sponsored
 * label and call-to-action, sizes the media view and registers title and button for clicks.
 */
package ads;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.lorvidor.vpn5gspeed.ui.activities.Splash_activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Renders activity.mainNativeAd into activity.mainNativeAdLayout once it loads. Load failures are
 * handed to MainActivity.loadSecondaryNativeAd.
 */
public class SecondaryFbNativeAdListener implements NativeAdListener {

    public final MainActivity activity;

    public SecondaryFbNativeAdListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Failure passes this activity to the static secondary loader instead of retrying this ad.
        MainActivity.loadSecondaryNativeAd(activity);
        adError.getErrorMessage();
    }

    @Override
    public void onAdLoaded(final Ad ad) {
        // A null field or a different ad object means this callback belongs to an ad the activity
        // no longer holds.
        if (activity.mainNativeAd == null || activity.mainNativeAd != ad) {
            return; //! this callback is stale. don't proceed further!
        }

        activity.adLayout.setBackgroundResource(R.drawable.ads_bg);
        // Drops any prior registration so this ad can be bound to the new views registered at the
        // end.
        activity.mainNativeAd.unregisterView();
        // Add the Ad view into the ad container.
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Inflate the Ad view.
        activity.adContainer = (LinearLayout) inflater.inflate(R.layout.fb_native, activity.mainNativeAdLayout, false);
        // adContainer now refers to the new view, and the lookups below read from it.
        activity.mainNativeAdLayout.addView(activity.adContainer);

// Add the AdOptionsView
        LinearLayout adChoicesContainer = activity.adContainer.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(activity, activity.mainNativeAd, activity.mainNativeAdLayout);
        // Emptying the slot first leaves a single options view at index 0.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

// Create native UI using the ad metadata.
        TextView nativeAdTitle = activity.adContainer.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = activity.adContainer.findViewById(R.id.native_ad_media);
        ViewGroup.LayoutParams layoutParams = (ViewGroup.LayoutParams) nativeAdMedia.getLayoutParams();
        // Integer division: a status of 2400 gives a 480-pixel-high media view, and values under 5
        // give 0.
        int calculated_height = Splash_activity.status / 5;
        layoutParams.height = (calculated_height);
        // -1 equals MATCH_PARENT, so the media spans the container's full width.
        layoutParams.width = -1;
        nativeAdMedia.setLayoutParams((ViewGroup.LayoutParams) layoutParams);
        MediaView nativeAdIcon = activity.adContainer.findViewById(R.id.native_ad_icon);
        TextView nativeAdSocialContext = activity.adContainer.findViewById(R.id.native_ad_social_context);
        TextView nativeAdbody = activity.adContainer.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = activity.adContainer.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = activity.adContainer.findViewById(R.id.native_ad_call_to_action);

// Set the Text.
        nativeAdTitle.setText(activity.mainNativeAd.getAdvertiserName());
        nativeAdbody.setText(activity.mainNativeAd.getAdBodyText());
        nativeAdSocialContext.setText(activity.mainNativeAd.getAdSocialContext());
        // With no call to action the button is hidden but still occupies its place in the layout.
        nativeAdCallToAction.setVisibility(activity.mainNativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(activity.mainNativeAd.getAdCallToAction());
        sponsoredLabel.setText(activity.mainNativeAd.getSponsoredTranslation());

// Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        // Only title and button are clickable; media and icon go to the registration call as their
        // own arguments.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

// Register the Title and CTA button to listen for clicks.
        activity.mainNativeAd.registerViewForInteraction(
                activity.adContainer,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);

    }

    /**
     * These three events are accepted and ignored.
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
