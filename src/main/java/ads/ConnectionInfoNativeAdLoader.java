/*
 * Builds a small Google native ad view for the connection info screen when an ad loads, and puts
 * it in the given container in place of its old content. The layout's children are first
 * registered with NativeAdView by role, then filled from the ad. Finally setNativeAd links the ad
 * to the view.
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
import com.lorvidor.vpn5gspeed.ui.activities.Connectioninfo_act;

import i.f.b.b.e.a.d50;

public class ConnectionInfoNativeAdLoader implements NativeAd.OnNativeAdLoadedListener {
    
    public final Connectioninfo_act activity;
    public final FrameLayout container;
    
    public ConnectionInfoNativeAdLoader(Connectioninfo_act activity, FrameLayout container) {
        this.activity = activity;
        this.container = container;
    }
    
    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        NativeAdView nativeAdView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.googlenative_small, null);
        activity.adLayout.setBackgroundResource(R.drawable.ad_round22);
        
        // These setters tell NativeAdView which child plays which role. The getters below return
        // these same views, so the setters must run before the text is filled.
        nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.appinstall_headline1));
        nativeAdView.setImageView(nativeAdView.findViewById(R.id.appinstall_image));
        nativeAdView.setBodyView(nativeAdView.findViewById(R.id.appinstall_body));
        nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.appinstall_call_to_action));
        nativeAdView.setIconView(nativeAdView.findViewById(R.id.appinstall_app_icon));
        
        ((TextView) nativeAdView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) nativeAdView.getBodyView()).setText(nativeAd.getBody());
        ((Button) nativeAdView.getCallToActionView()).setText(nativeAd.getCallToAction());
        
        // When the cast ad's c field is null, the icon is hidden but keeps its space; otherwise
        // the icon shows the drawable read from it.
        d50 commonAd = (d50) nativeAd;
        if (commonAd.c == null) {
            nativeAdView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) nativeAdView.getIconView()).setImageDrawable(commonAd.c.b_3);
            nativeAdView.getIconView().setVisibility(View.VISIBLE);
        }
        
        nativeAdView.setNativeAd(nativeAd);
        // Emptying the container first means repeated loads show one ad rather than a stack.
        container.removeAllViews();
        container.addView(nativeAdView);
    }
}
