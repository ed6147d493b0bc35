/*
 * Runs an upload speed test and shows its rate on a speedometer, with a native ad below. onCreate
 * creates one SpeedTestSocket and attaches a SpeedTestListener that holds the speedometer, the
 * rate text and the start button. The button starts an upload on a background thread, and the
 * listener posts LiveSpeedUpdater, FinalSpeedUpdater or an error update back to the UI thread. The
 * screen holds MainActivity.skipConnectionInfo true from onCreate until onDestroy, as More_apps
 * does. With a network it also requests a Facebook native ad; loadGoogleNativeAd is a static AdMob
 * path that takes this activity.
 */
package com.lorvidor.vpn5gspeed.ui.activities;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.NetworkOnMainThreadException;
import android.os.RemoteException;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.github.anastr.speedviewlib.AwesomeSpeedometer;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.lorvidor.vpn5gspeed.R;

import androidx.appcompat.app.AppCompatActivity;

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
import i.f.b.b.e.a.nn;
import i.f.b.b.e.a.nq;
import i.f.b.b.e.a.pn;
import i.f.b.b.e.a.rm;
import app.vpn.core.ActivityUtils;
import ads.SpeedTestAdCallback;
import ads.SpeedTestNativeAdListener;
import ads.SpeedTestNativeAdLoader;

import fr.bmartel.speedtest.SpeedTestSocket;

public class SpeedTest_act extends AppCompatActivity {
    public NativeAd nativeAd;
    public RelativeLayout adLayout;
    public FrameLayout adPlaceholder;

    public LinearLayout container;
    public Space space;
    public NativeAdLayout nativeAdLayout;

    public FirebaseAnalytics analytics;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_speed_test);

        ActivityUtils.setUp(this);
        SpeedTestSocket speedtest = new SpeedTestSocket();
        AwesomeSpeedometer awesomeSpeedometer = findViewById(R.id.speedView);
        TextView textView = findViewById(R.id.speedText);
        Button button = findViewById(R.id.startTest);

        MainActivity.skipConnectionInfo = true;

        ImageView backButton = findViewById(R.id.back_btn);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SpeedTest_act.this.finish();
            }
        });
        // Sets the dial range to 0 to 10 in the same MB/s units the listener computes from bit/s;
        // 80,000,000 bit/s is 10 MB/s.
        awesomeSpeedometer.setMaxSpeed(10.0f);
        speedtest.addSpeedTestListener(new SpeedTestListener(this, awesomeSpeedometer, textView, button));

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The "Running" state is undone by FinalSpeedUpdater when a final result arrives,
                // or by the listener's onError when the run fails.
                button.setText("Running");
                button.setTextColor(getResources().getColor(R.color.totalServers));
                button.setBackground(getDrawable(R.drawable.disconnect_button_background));
                // The upload runs on a new thread because network I/O on the main thread throws
                // NetworkOnMainThreadException; results come back only through the listener.
                // Nothing blocks a second click while a run is going, so each click starts another
                // thread on the same socket.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Reports carry two decimals.
                            speedtest.setDefaultScale(2);

                            speedtest.startUpload(Splash_activity.speedTestUrl, 800000); // ~800k
                        } catch (NetworkOnMainThreadException e) {
                            e.getLocalizedMessage();
                        }
                    }
                }).start();

                // The analytics instance is fetched again on each click, and the click event is
                // logged right after the thread starts, not after the test ends.
                analytics = FirebaseAnalytics.getInstance(SpeedTest_act.this);
                Bundle bundle1 = new Bundle();
                analytics.logEvent("vpn_Speedtest_Click", bundle1);

            }
        });

        nativeAdLayout = findViewById(R.id.nativeAd);

        space = findViewById(R.id.space);
        adLayout = findViewById(R.id.ad_lay);
        ViewGroup.LayoutParams layoutParams = space.getLayoutParams();
        // This is integer division: a status of 1000 gives a 200-pixel spacer, and a status of 4
        // gives 0.
        layoutParams.height = Splash_activity.status / 5;
        // -1 is ViewGroup.LayoutParams.MATCH_PARENT, so the spacer spans its parent's width.
        layoutParams.width = -1;
        space.setLayoutParams(layoutParams);

        adPlaceholder = findViewById(R.id.fl_adplaceholder);
        NetworkInfo networkInfo = null;
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            networkInfo = connectivityManager.getActiveNetworkInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
        boolean hasNetwork = networkInfo != null && networkInfo.isConnectedOrConnecting();
        if (hasNetwork) {
            adLayout.setVisibility(View.VISIBLE);
            // This screen uses the carouselPlacementId placement, not the one the server list
            // uses.
            nativeAd = new NativeAd(this, Splash_activity.carouselPlacementId);
            SpeedTestNativeAdListener nativeAdListener = new SpeedTestNativeAdListener(this);
            nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
        } else {
            // Without a network the ad layout is not made visible and only this toast is shown;
            // the speed test button is still wired.
            Toast.makeText(this, "No network Connection", Toast.LENGTH_SHORT).show();
        }

        analytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle2 = new Bundle();
        analytics.logEvent("vpn_Speedtest_oncreate", bundle2);

    }

    // Builds an AdMob native ad loader for this screen and requests an ad.
    public static void loadGoogleNativeAd(SpeedTest_act speedTestLoad) {
        // Uses nativeAdPath, where Serverlist_act uses nativeAdPathAlt; the ad goes through a
        // SpeedTestNativeAdLoader built with this activity rather than into a frame that is passed
        // in.
        String adUnitId = Splash_activity.nativeAdPath;
        Preconditions.checkNotNull(speedTestLoad, "context cannot be null");
        nn clientApi = pn.f.b;
        go adLoader = (go) new ln(clientApi, speedTestLoad, adUnitId, new b20()).d(speedTestLoad, false);
        SpeedTestNativeAdLoader speedTestNativeAdLoader = new SpeedTestNativeAdLoader(speedTestLoad);
        // RemoteExceptions are swallowed at every step, so a failure in one does not stop the
        // later ones.
        try {
            adLoader.B3(new e50(speedTestNativeAdLoader));
        } catch (RemoteException e) {
        }
        SpeedTestAdCallback callback = new SpeedTestAdCallback(speedTestLoad);
        try {
            adLoader.F1(new km(callback));
        } catch (RemoteException e) {
        }
        AdLoader interstitialAd;
        try {
            interstitialAd = new AdLoader(speedTestLoad, adLoader.b(), rm.a);
        } catch (RemoteException e) {
            // If the loader cannot be read, the AdLoader is built from other arguments, so the
            // request step below always has an object to call.
            interstitialAd = new AdLoader(speedTestLoad, new mq(new nq()), rm.a);
        }
        cq requestBuilder = new cq();
        requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
        dq request = new dq(requestBuilder);
        try {
            interstitialAd.c.f0(interstitialAd.a.a(interstitialAd.b, request));
        } catch (RemoteException e) {
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Reset here so that the flag set in onCreate does not outlive the screen.
        MainActivity.skipConnectionInfo = false;
    }

}
