/*
 * Connection details screen. onCreate fills the country and IP from BaseActivity.connectedServer
 * when one is set, and the download and upload traffic from MainActivity's static strings. It also
 * wires the back and rate buttons. Only when the active network is connected or connecting does it
 * show ad_lay and request a com.facebook.ads native ad, whose events go to
 * ConnectionInfoNativeAdListener. showRateDialog builds a bottom-sheet rate dialog and hands its
 * three buttons, with the dialog, to listener classes. loadFallbackAd requests a Google native ad
 * into a frame its caller passes.
 */
package com.lorvidor.vpn5gspeed.ui.activities;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.lorvidor.vpn5gspeed.R;

import ads.ButtonPressEffectListener;
import ads.ConnectionInfoAdCallback;
import ads.ConnectionInfoDismissListener;
import ads.ConnectionInfoNativeAdListener;
import ads.ConnectionInfoNativeAdLoader;
import ads.RatingClickListener;
import ads.ShareAppClickListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.common.internal.Preconditions;
import i.f.b.b.e.a.b20;
import i.f.b.b.e.a.cq;
import i.f.b.b.e.a.dq;
import i.f.b.b.e.a.e50;
import i.f.b.b.e.a.go;
import i.f.b.b.e.a.km;
import i.f.b.b.e.a.ln;
import i.f.b.b.e.a.mq;
import i.f.b.b.e.a.nq;
import i.f.b.b.e.a.pn;
import i.f.b.b.e.a.rm;
import shared.vpn.app.data.model.VpnServer;
import shared.vpn.app.ui.base.BaseActivity;

/**
 * Shows the connected country, the server's address and the session traffic, offers a rate
 * dialog, and an ad when online.
 */
public class Connectioninfo_act extends AppCompatActivity {
    public RelativeLayout adLayout;
    public NativeAdLayout nativeAdLayout;
    public NativeAd fbNativeAd;
    public FrameLayout fallbackAdContainer;
    public int rateCount;
    public SharedPreferences sharedPreferences;
    public SharedPreferences.Editor editor;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_connection_info);
        sharedPreferences = getSharedPreferences("rate", MODE_PRIVATE);
        findViewById(R.id.back_btn).setOnClickListener(v -> finish());

        // connectedServer is static and may be null; the country and IP views then keep whatever
        // text the layout gives them.
        VpnServer server = BaseActivity.connectedServer;
        if (server != null) {
            ((TextView) findViewById(R.id.tv_connected_country)).setText(server.countryLong);
            ((TextView) findViewById(R.id.tv_server_ip)).setText(server.ip);
        }
        ((TextView) findViewById(R.id.tv_download_traffic)).setText(MainActivity.downloadTraffic);
        ((TextView) findViewById(R.id.tv_upload_traffic)).setText(MainActivity.uploadTraffic);

        Button rate = findViewById(R.id.btn_rate_us);
        rate.setOnTouchListener(new ButtonPressEffectListener(this));
        rate.setOnClickListener(v -> showRateDialog());

        adLayout = findViewById(R.id.ad_lay);
        nativeAdLayout = findViewById(R.id.nativeAd);
        fallbackAdContainer = findViewById(R.id.fl_adplaceholder);
        // getActiveNetworkInfo returns null when no network is active, so the null check comes
        // first. Offline, ad_lay keeps its layout visibility and no ad is requested.
        NetworkInfo info = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (info != null && info.isConnectedOrConnecting()) {
            adLayout.setVisibility(View.VISIBLE);
            // Reads the static Splash_activity.nativeAdPlacementId, so that value must be set
            // before this screen opens.
            fbNativeAd = new NativeAd(this, Splash_activity.nativeAdPlacementId);
            fbNativeAd.loadAd(fbNativeAd.buildLoadAdConfig().withAdListener(new ConnectionInfoNativeAdListener(this)).build());
        }
    }

    public void showRateDialog() {
        // Each tap on the rate button builds a new dialog, and that dialog is passed to each of
        // the three click listeners.
        Dialog dialog = new Dialog(this, R.style.AppBottomSheetDialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.rate_dialog);
        RatingBar ratingBar = dialog.findViewById(R.id.rating_bar);
        Button rateNow = dialog.findViewById(R.id.btn_rate_now);
        Button share = dialog.findViewById(R.id.btn_share);
        Button close = dialog.findViewById(R.id.btn_close);
        // The dialog buttons get the same press effect as the screen's rate button.
        for (Button button : new Button[]{rateNow, share, close}) {
            button.setOnTouchListener(new ButtonPressEffectListener(this));
        }
        rateNow.setOnClickListener(new RatingClickListener(this, ratingBar, dialog));
        share.setOnClickListener(new ShareAppClickListener(this, dialog));
        close.setOnClickListener(new ConnectionInfoDismissListener(this, dialog));
        dialog.show();
    }

    // Same flow as Serverlist_act.loadAdInto: requests a Google native ad into the given frame.
    public final void loadFallbackAd(FrameLayout frameLayout) {
        Preconditions.checkNotNull(this, "context cannot be null");
        // The loader is built from pn.f.b, this activity, Splash_activity.nativeAdPathAlt and a
        // new b20, and the result must be a go for the calls below.
        go adLoader = (go) new ln(pn.f.b, this, Splash_activity.nativeAdPathAlt, new b20()).d(this, false);
        // Each remote call sits in its own try, so a RemoteException in one step is dropped and
        // the following steps still run.
        try {
            // The frame passed in goes to ConnectionInfoNativeAdLoader together with this
            // activity.
            adLoader.B3(new e50(new ConnectionInfoNativeAdLoader(this, frameLayout)));
        } catch (RemoteException e) {
        }
        try {
            // ConnectionInfoAdCallback, built on this activity, is registered through km.
            adLoader.F1(new km(new ConnectionInfoAdCallback(this)));
        } catch (RemoteException e) {
        }
        AdLoader adRequest;
        // If building from the loader throws, the catch builds the AdLoader from mq and nq
        // instead, so adRequest is never null below.
        try {
            adRequest = new AdLoader(this, adLoader.b(), rm.a);
        } catch (RemoteException e) {
            adRequest = new AdLoader(this, new mq(new nq()), rm.a);
        }
        cq requestBuilder = new cq();
        requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
        // The request is built from requestBuilder, including the fixed string added to its d
        // list, and sent through adRequest's c.
        try {
            adRequest.c.f0(adRequest.a.a(adRequest.b, new dq(requestBuilder)));
        } catch (RemoteException e) {
        }
    }
}
