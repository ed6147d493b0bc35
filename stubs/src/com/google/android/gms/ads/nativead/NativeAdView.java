// Stand-in for Google Mobile Ads' com.google.android.gms.ads.nativead.NativeAdView: a FrameLayout
// that keeps the asset views and the ad the app binds to it.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {
    private View headlineView, bodyView, callToActionView, iconView, imageView;
    private MediaView mediaView;
    private NativeAd nativeAd;

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeadlineView(View view) { headlineView = view; }

    public View getHeadlineView() { return headlineView; }

    public void setBodyView(View view) { bodyView = view; }

    public View getBodyView() { return bodyView; }

    public void setCallToActionView(View view) { callToActionView = view; }

    public View getCallToActionView() { return callToActionView; }

    public void setIconView(View view) { iconView = view; }

    public View getIconView() { return iconView; }

    public void setImageView(View view) { imageView = view; }

    public void setMediaView(MediaView view) { mediaView = view; }

    /**
     * Only stores the ad; in Google Mobile Ads this call registers the ad with the view for click
     * and impression tracking.
     */
    public void setNativeAd(NativeAd ad) { nativeAd = ad; }
}
