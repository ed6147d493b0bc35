/*
 * Lists the VPN servers of one country, chosen by the "country" and "country_code" extras of the
 * starting intent, and shows ads above them. onCreate binds the views and clears the connected
 * server when no VPN is active. Only when there is a network does it start a Facebook native ad,
 * whose listener is built with this activity. onResume rebuilds the list from the servers_table
 * database table each time the screen returns. It hands the same list object to the adapter, the
 * item click listener and refreshServers, and onServersUpdated asks that adapter to redraw.
 */
package com.lorvidor.vpn5gspeed.ui.activities;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.lorvidor.vpn5gspeed.R;

import de.hdodenhof.circleimageview.CircleImageView;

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
import com.lorvidor.vpn5gspeed.AppHelpers;
import app.vpn.core.database.ServerDatabaseHelper;
import shared.vpn.app.ui.base.BaseActivity;
import ads.ServerListAdCallback;
import ads.ServerListNativeAdLoader;
import ads.ServerSelectItemListener;
import ads.ServerlistFbNativeAdListener;
import app.vpn.core.ui.adapters.ServerListAdapter;

import de.blinkt.openvpn.core.VpnStatus;

import java.util.ArrayList;

public class Serverlist_act extends BaseActivity {
    public CircleImageView flagImageView;
    public TextView serverCountView;
    public ListView serverListView;
    public TextView countryNameView;

    public NativeAdLayout nativeAdLayout;
    public NativeAd nativeAd;

    public RelativeLayout addLayout;
    public FrameLayout adFrame;

    /**
     * Replaced on every onResume; onServersUpdated uses whichever adapter was set last, so it
     * needs onResume to have run at least once, or it is still null.
     */
    public ServerListAdapter serverAdapter;

    public FirebaseAnalytics analytics;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_servers_list);

        // When VpnStatus.isVPNActive() is false, any previously connected server is cleared before the list is
        // built.
        if(!VpnStatus.isVPNActive()){
            connectedServer = null;
        }

        serverListView = findViewById(R.id.list);
        flagImageView = findViewById(R.id.flagImage);
        countryNameView = findViewById(R.id.countryName);
        serverCountView = findViewById(R.id.serverCount);
        ImageView backButton = findViewById(R.id.back_btn);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Serverlist_act.this.finish();
            }
        });

        addLayout = findViewById(R.id.add_lay);
        adFrame = findViewById(R.id.frame);

        NetworkInfo networkInfo = null;
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            networkInfo = connectivityManager.getActiveNetworkInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any failure getting the connectivity service leaves networkInfo null, which counts as no
        // network, so the ad layout is not made visible and no ad is requested.
        boolean hasNetwork = networkInfo != null && networkInfo.isConnectedOrConnecting();

        if (hasNetwork) {
            addLayout.setVisibility(View.VISIBLE);

            nativeAdLayout = findViewById(R.id.nativeAd);
            nativeAd = new NativeAd(this, Splash_activity.nativeAdPlacementId);
            ServerlistFbNativeAdListener nativeAdListener = new ServerlistFbNativeAdListener(this);
            nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());

        }

        analytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle1 = new Bundle();
        analytics.logEvent("vpn_Serverlist_oncreate", bundle1);

    }

    // Builds an AdMob native ad loader for the given frame and requests an ad.
    public final void loadAdInto(FrameLayout frameLayout) {
        // Uses the nativeAdPathAlt ad unit, where SpeedTest_act uses nativeAdPath; the ad view
        // goes into the frame passed in, through ServerListNativeAdLoader.
        String adUnitId = Splash_activity.nativeAdPathAlt;
        Preconditions.checkNotNull(this, "context cannot be null");
        nn clientApi = pn.f.b;
        go adLoader = (go) new ln(clientApi, this, adUnitId, new b20()).d(this, false);
        ServerListNativeAdLoader serverListNativeAdLoader = new ServerListNativeAdLoader(this, frameLayout);
        // Each RemoteException is swallowed, so a failed step does not stop the following ones and
        // the method never throws it.
        try {
            adLoader.B3(new e50(serverListNativeAdLoader));
        } catch (RemoteException e) {
        }
        ServerListAdCallback adListener = new ServerListAdCallback(this);
        try {
            adLoader.F1(new km(adListener));
        } catch (RemoteException e) {
        }
        AdLoader adRequest;
        try {
            adRequest = new AdLoader(this, adLoader.b(), rm.a);
        } catch (RemoteException e) {
            // If building from the loader fails, the AdLoader is built from other arguments
            // instead, so adRequest is never null when the request is sent below.
            adRequest = new AdLoader(this, new mq(new nq()), rm.a);
        }
        cq requestBuilder = new cq();
        requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
        dq request = new dq(requestBuilder);
        try {
            adRequest.c.f0(adRequest.a.a(adRequest.b, request));
        } catch (RemoteException e) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        invalidateOptionsMenu();
        countryNameView.setText(getIntent().getStringExtra("country"));
        String countryCode = getIntent().getStringExtra("country_code");
        try {
            // A missing country_code makes toLowerCase throw; the catch absorbs that and any flag
            // lookup error, which skips setting the flag, and the list is still built below.
            int flagResId = getResources().getIdentifier(countryCode.toLowerCase(), "drawable", getPackageName());
            Drawable flag = AppHelpers.getFlag(getApplicationContext(), countryCode.toLowerCase());
            flagImageView.setImageDrawable(flag);
        } catch (Exception e) {
            String str2 = "buildList: " + e;
        }

        ServerDatabaseHelper databaseHelper = serverDatabase;
        ArrayList serverList = new ArrayList<>();
        // With no country code no query runs, so the list stays empty and the count reads 0
        // Servers.
        if (countryCode != null) {
            SQLiteDatabase writableDatabase = databaseHelper.getWritableDatabase();
            // Selects rows whose countryShort equals the code, highest quality value first; a code
            // with three rows of quality 5, 9 and 7 gives the order 9, 7, 5.
            Cursor cursor = writableDatabase.query("servers_table", null, "countryShort=?", new String[]{countryCode},
                    null, null, "quality DESC");
            // moveToFirst returns false on an empty result, so the do-while reads rows only when
            // at least one exists; the cursor and database are closed either way.
            if (cursor.moveToFirst()) {
                do {
                    serverList.add(databaseHelper.cursorToServer(cursor));
                } while (cursor.moveToNext());
            }
            cursor.close();
            writableDatabase.close();
        }
        // The count is the number of rows read, for example 4 Servers; since this runs on every
        // resume, it reflects the database at that moment.
        serverCountView.setText(serverList.size() + " Servers");
        serverAdapter = new ServerListAdapter(this, serverList);
        serverListView.setAdapter(serverAdapter);
        serverListView.setOnItemClickListener(new ServerSelectItemListener(this, serverList));
        refreshServers(serverList);

    }

    @Override
    public void onServersUpdated() {
        serverAdapter.notifyDataSetChanged();
    }
}
