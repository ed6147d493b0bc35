/*
 * Media height is a quarter of Splash_activity.status. The icon, headline, body and button roles
 * are registered before they are filled. A missing body or call-to-action hides that view but
 * keeps its space. A null icon source removes the icon from the layout entirely. setNativeAd binds
 * the ad last, and the view then replaces whatever adPlaceholder held.
 */
package ads;

import com.google.android.gms.ads.nativead.NativeAd;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.lorvidor.vpn5gspeed.R;
import com.lorvidor.vpn5gspeed.ui.activities.SpeedTest_act;
import com.lorvidor.vpn5gspeed.ui.activities.Splash_activity;

import i.f.b.b.e.a.d50;

/**
 * Fills the full native ad layout on the speed test screen and places it in adPlaceholder.
 */
public class SpeedTestNativeAdLoader implements NativeAd.OnNativeAdLoadedListener {
    public final SpeedTest_act activity;
    
    public SpeedTestNativeAdLoader(SpeedTest_act activity) {
        this.activity = activity;
    }
    
    @Override
    public void onNativeAdLoaded(NativeAd nativeAppInstallAd) {
        NativeAdView nativeAdView = (NativeAdView) activity.getLayoutInflater()
                .inflate(R.layout.google_native, null);
        // The ad background is applied only once an ad has arrived.
        activity.adLayout.setBackgroundResource(R.drawable.ad_round22);
        
        nativeAdView.setIconView(nativeAdView.findViewById(R.id.ad_app_icon));
        nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));
        nativeAdView.setBodyView(nativeAdView.findViewById(R.id.ad_body));
        MediaView mediaView = (MediaView) nativeAdView.findViewById(R.id.ad_media);
        ViewGroup.LayoutParams mediaParams = mediaView.getLayoutParams();
        // For example, a status of 2000 gives a 500-pixel media height, taller than the fifth used
        // by the speed test's other native ad listener.
        mediaParams.height = Splash_activity.status / 4;
        mediaParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        mediaView.setLayoutParams(mediaParams);
        // The resized view is the one registered, so the ad's media is drawn at that height.
        nativeAdView.setMediaView(mediaView);
        nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_call_to_action));
        
        d50 commonAd = (d50) nativeAppInstallAd;
        // Unlike the small layouts, a null c field here uses GONE, so the icon's space collapses.
        if (commonAd.c == null) {
            nativeAdView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) nativeAdView.getIconView()).setImageDrawable(commonAd.c.b_3);
            nativeAdView.getIconView().setVisibility(View.VISIBLE);
        }
        
        ((TextView) nativeAdView.getHeadlineView()).setText(nativeAppInstallAd.getHeadline());
        // A null body is never set as text; the view is hidden with INVISIBLE so the surrounding
        // layout keeps its shape.
        if (nativeAppInstallAd.getBody() == null) {
            nativeAdView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            nativeAdView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) nativeAdView.getBodyView()).setText(nativeAppInstallAd.getBody());
        }
        if (nativeAppInstallAd.getCallToAction() == null) {
            nativeAdView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            nativeAdView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) nativeAdView.getCallToActionView()).setText(nativeAppInstallAd.getCallToAction());
        }
        
        nativeAdView.setNativeAd(nativeAppInstallAd);
        // Emptying adPlaceholder first means each load replaces the previous ad view.
        activity.adPlaceholder.removeAllViews();
        activity.adPlaceholder.addView(nativeAdView);
    }
    
    
}
