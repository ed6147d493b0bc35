/*
 * Renders an Audience Network native ad into the server-list screen using the compact
 * fbnative_small layout. On error it calls serverlist.loadAdInto with serverlist.adFrame. On load
 * it reads the ad from serverlist.nativeAd rather than from the callback argument, restyles
 * addLayout, inflates the view into nativeAdLayout, fills call-to-action, advertiser, social
 * context and sponsored label, and registers title and button for clicks. Body text is not set,
 * and the media view keeps the size given by the layout.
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
import com.lorvidor.vpn5gspeed.ui.activities.Serverlist_act;

import java.util.ArrayList;
import java.util.List;

public class ServerlistFbNativeAdListener implements NativeAdListener {

    public final Serverlist_act serverlist;

    public ServerlistFbNativeAdListener(Serverlist_act serverlist) {
        this.serverlist = serverlist;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Failure hands control to the screen's own loader, targeting adFrame.
        serverlist.loadAdInto(serverlist.adFrame);
        adError.getErrorMessage();
    }

    @Override
    public void onAdLoaded(final Ad ad) {

        // The ad comes from the field, so the result depends on what serverlist.nativeAd holds
        // when the callback runs, not on the ad parameter.
        NativeAdBase nativeAd = serverlist.nativeAd;
        serverlist.addLayout.setBackgroundResource(R.drawable.ads_bg);
        // Releases any earlier view binding of this ad before the new views are registered below.
        nativeAd.unregisterView();

        LayoutInflater inflater = LayoutInflater.from(serverlist);
        // Inflate the Ad view.
        LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.fbnative_small, serverlist.nativeAdLayout, false);
        // Inflated without attaching, so layout params come from nativeAdLayout, then added
        // explicitly.
        serverlist.nativeAdLayout.addView(adView);

        // Add the AdOptionsView
        LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(serverlist, nativeAd, serverlist.nativeAdLayout);
        // Clearing first keeps one options view in the choices slot.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        MediaView nativeAdIcon = adView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        // A missing call to action hides the button while keeping its space.
        nativeAdCallToAction.setVisibility(
                nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // The media view is looked up only now, just before registration.
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);


        // Register the Title and CTA button to listen for clicks.
        serverlist.nativeAd.registerViewForInteraction(
                adView,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);

    }

    /**
     * Click, impression and media-download events take no action here.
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
