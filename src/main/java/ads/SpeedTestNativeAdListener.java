/*
 * onAdLoaded builds the ad view. It inflates the full layout into nativeAdLayout and keeps it in
 * the activity's container field. It then sizes the media view from Splash_activity.status, copies
 * the ad's text in, and registers the title and button for clicks. Callbacks for any ad other than
 * the activity's nativeAd are ignored, so that field must hold the requested ad before loading
 * starts.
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
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.lorvidor.vpn5gspeed.R;
import com.lorvidor.vpn5gspeed.ui.activities.SpeedTest_act;
import com.lorvidor.vpn5gspeed.ui.activities.Splash_activity;

import java.util.ArrayList;

/**
 * Shows a native ad on the speed test screen; on failure a Google native ad is requested instead.
 */
public class SpeedTestNativeAdListener implements NativeAdListener {
    
    public final SpeedTest_act activity;
    
    public SpeedTestNativeAdListener(SpeedTest_act activity) {
        this.activity = activity;
    }
    
    @Override
    public void onError(Ad ad, AdError adError) {
        // The fallback is a static call that is passed the activity explicitly.
        SpeedTest_act.loadGoogleNativeAd(activity);
        adError.getErrorMessage();
    }
    
    @Override
    public void onAdLoaded(Ad ad) {
        NativeAd nativeAd = activity.nativeAd;
        
        // Only the ad the activity currently holds is rendered. A callback for an earlier ad, or
        // one arriving after the field was cleared, returns without touching the views.
        if (nativeAd == null || nativeAd != ad) {
            return;
        }
        activity.adLayout.setBackgroundResource(R.drawable.ads_bg);
        // Inflate Native Ad into Container
        nativeAd.unregisterView();
        
        // Add the Ad view into the ad container.
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Inflate the Ad view.
        activity.container = (LinearLayout) inflater.inflate(R.layout.fb_native, activity.nativeAdLayout, false);
        // The inflated view is stored in activity.container, and every lookup and the registration
        // below go through that field.
        activity.nativeAdLayout.addView(activity.container);
        
        // Add the AdOptionsView
        LinearLayout adChoicesContainer = activity.container.findViewById(R.id.ad_choices_container);
        // The options view is bound to this ad and to nativeAdLayout. Its container is emptied
        // first so it holds just this view at index 0.
        AdOptionsView adOptionsView = new AdOptionsView(activity, nativeAd, activity.nativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);
        
        // Create native UI using the ad metadata.
        TextView nativeAdTitle = activity.container.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = activity.container.findViewById(R.id.native_ad_media);
        ViewGroup.LayoutParams adMediaParams = nativeAdMedia.getLayoutParams();
        // The media height is a fifth of Splash_activity.status, for example 2000 gives 400
        // pixels. The width fills the parent.
        adMediaParams.height = Splash_activity.status / 5;
        adMediaParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        nativeAdMedia.setLayoutParams(adMediaParams);
        MediaView nativeAdIconView = activity.container.findViewById(R.id.native_ad_icon);
        TextView nativeAdSocialContext = activity.container.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = activity.container.findViewById(R.id.native_ad_body);
        TextView nativeSponsorLabel = activity.container.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = activity.container.findViewById(R.id.native_ad_call_to_action);
        
        // Set the Text.
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // A hidden button keeps its space, so the layout does not jump between ads with and
        // without a call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        nativeSponsorLabel.setText(nativeAd.getSponsoredTranslation());
        
        // You can use the following to specify the clickable areas.
        ArrayList<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Binds the whole container to the ad, with the media and icon views. Only the title and
        // the button are listed as click targets.
        nativeAd.registerViewForInteraction(activity.container, nativeAdMedia, nativeAdIconView, clickableViews);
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
