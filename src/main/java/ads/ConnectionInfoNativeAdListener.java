/*
 * Fills the connection info screen's native ad slot with the com.facebook.ads ad held in the
 * activity's fbNativeAd, and hands off to the activity's fallback loader on error. onAdLoaded
 * inflates a small layout into nativeAdLayout and adds the ad-choices view. It then copies the
 * advertiser text in and registers the title and call-to-action as click targets. It reads
 * fbNativeAd rather than its ad argument, so that field must hold the requested ad before this
 * callback fires.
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
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;
import com.lorvidor.vpn5gspeed.R;
import com.lorvidor.vpn5gspeed.ui.activities.Connectioninfo_act;

import java.util.ArrayList;

public class ConnectionInfoNativeAdListener implements NativeAdListener {
    public final Connectioninfo_act activity;
    
    public ConnectionInfoNativeAdListener(Connectioninfo_act activity) {
        this.activity = activity;
    }
    
    @Override
    public void onError(Ad ad, AdError adError) {
        // On error, control goes to the activity's loadFallbackAd with its fallbackAdContainer as
        // the target.
        activity.loadFallbackAd(activity.fallbackAdContainer);
        adError.getErrorMessage();
    }
    
    @Override
    public void onAdLoaded(Ad ad) {
        NativeAdBase nativeAd = activity.fbNativeAd;
        // The slot takes the ad background only once an ad has actually arrived.
        activity.adLayout.setBackgroundResource(R.drawable.ads_bg);
        // Inflate Native Ad into Container
        nativeAd.unregisterView();
        
        LayoutInflater layoutInflater = LayoutInflater.from(activity);
        // The view is inflated with attachToRoot false, so it takes its layout params from
        // nativeAdLayout, and is then added explicitly. nativeAdLayout is not emptied first, so
        // each call appends one more child.
        LinearLayout adView = (LinearLayout) layoutInflater.inflate(R.layout.fbnative_small, activity.nativeAdLayout, false);
        activity.nativeAdLayout.addView(adView);
        
        // Add the AdOptionsView
        LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        // The options view is tied to this ad and to nativeAdLayout. Its container is emptied
        // first, so it ends up with only this view at index 0.
        AdOptionsView adOptionsView = new AdOptionsView(activity, nativeAd, activity.nativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);
        
        // Create native UI using the ad metadata.
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        MediaView nativeAdIconView = adView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);
        
        // Set the Text.
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
        // an ad has no call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());
        
        // You can use the following to specify the clickable areas.
        ArrayList<View> clickableViews = new ArrayList<>();
        // Only the title and the button are click targets; the social context and sponsored label
        // stay passive.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        
        // Register the Title and CTA button to listen for clicks.
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        // Binds adView to the ad with the media and icon views. The unregisterView call above has
        // already released any earlier binding of the same ad.
        activity.fbNativeAd.registerViewForInteraction(adView, nativeAdMedia, nativeAdIconView, clickableViews);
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
