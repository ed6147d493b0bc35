/*
 * Hosts the settings screen: it sets up a toolbar, places SettingsFragment in the
 * preferenceContent container, and loads a native ad with Splash_activity.nativeAdPlacementId when
 * a network is active. While this screen is open, MainActivity.skipConnectionInfo stays true;
 * onDestroy sets it back and destroys the ad. SettingsFragment fills the country list from the
 * server database. loadAd builds a separate native ad request for Splash_activity.nativeAdPathAlt,
 * whose results go to a listener holding the FrameLayout passed in.
 */
package com.lorvidor.vpn5gspeed.ui.activities;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;
import android.preference.PreferenceFragment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.lorvidor.vpn5gspeed.App;
import com.lorvidor.vpn5gspeed.R;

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
import shared.vpn.app.data.model.VpnServer;
import vpn.client.app.ui.activity.SettingsAdListener;
import vpn.client.app.ui.activity.SettingsNativeAdListener;
import vpn.client.app.ui.activity.SettingsNativeAdLoadedListener;
import shared.vpn.app.prefs.AppPrefs;

import java.util.ArrayList;

public class setting_act extends PreferenceActivity {

    public FirebaseAnalytics analytics;

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @SuppressWarnings("deprecation")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_preference);
        Toolbar toolbar = (Toolbar) findViewById(R.id.preferenceToolbar);

        // The title and back action are set only on API 21 and up; on older versions the toolbar
        // keeps its layout defaults.
        if (Build.VERSION.SDK_INT >= 21) {
            toolbar.setTitle(R.string.action_settings);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }

        // replace() swaps in a new SettingsFragment; commit() applies the transaction
        // asynchronously.
        getFragmentManager().beginTransaction().replace(R.id.preferenceContent, new SettingsFragment())
                .commit();
        App application = (App) getApplication();
        // Stays true for the whole life of this screen and is cleared in onDestroy.
        MainActivity.skipConnectionInfo = true;

        addLayout = (RelativeLayout) findViewById(R.id.add_lay);
        frameLayout = (FrameLayout) findViewById(R.id.frame);
        // Same check as Splash_activity.isNetworkAvailable: with no active network, or when the
        // lookup throws, the ad area is not shown and no ad is loaded.
        boolean isNetworkAvailable = false;
        NetworkInfo info = null;
        try {
            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            info = cm.getActiveNetworkInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
        isNetworkAvailable = (info != null && info.isConnectedOrConnecting());
        if (isNetworkAvailable) {
            addLayout.setVisibility(View.VISIBLE);
            nativeAdLayout = (NativeAdLayout) findViewById(R.id.nativeAd);


            nativeAd = new NativeAd(this, Splash_activity.nativeAdPlacementId);
            NativeAdListener nativeAdListener = new SettingsNativeAdListener(this);
            // loadAd returns at once; SettingsNativeAdListener, given this activity, receives the
            // outcome.
            nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(nativeAdListener)
                    .build());
        }

        analytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        analytics.logEvent("vpn_Setting_act", bundle);

    }

    public FrameLayout frameLayout;
    public RelativeLayout addLayout;
    public NativeAd nativeAd;
    public NativeAdLayout nativeAdLayout;

    /**
     * Builds an ad loader for nativeAdPathAlt and starts one request; the frameLayout passed here
     * goes to SettingsNativeAdLoadedListener.
     */
    public final void loadAd(final FrameLayout frameLayout) {
        String adUnitId = Splash_activity.nativeAdPathAlt;
        Preconditions.checkNotNull(this, "context cannot be null");
        nn clientApi = pn.f.b;
        b20 adapterCreator = new b20();
        go adLoaderBuilder = (go) new ln(clientApi, this, adUnitId, adapterCreator).d(this, false);

        SettingsNativeAdLoadedListener loadedListener = new SettingsNativeAdLoadedListener(this, frameLayout);
        try {
            // A RemoteException while attaching a listener is dropped, so the load goes ahead
            // without that listener.
            adLoaderBuilder.B3(new e50(loadedListener));
        } catch (RemoteException e) {
        }

        SettingsAdListener adListener = new SettingsAdListener(this);
        try {
            adLoaderBuilder.F1(new km(adListener));
        } catch (RemoteException e) {
        }

        AdLoader adLoader;
        try {
            // If building the loader throws, a fallback loader is made so the request below still
            // has an AdLoader to run on.
            adLoader = new AdLoader(this, adLoaderBuilder.b(), rm.a);
        } catch (RemoteException e) {
            nq fallbackLoader = new nq();
            adLoader = new AdLoader(this, new mq(fallbackLoader), rm.a);
        }

        cq requestBuilder = new cq();
        requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
        dq request = new dq(requestBuilder);
        try {
            // A RemoteException here is dropped, so a failed request reports nothing from this
            // method.
            adLoader.c.f0(adLoader.a.a(adLoader.b, request));
        } catch (RemoteException e) {
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MainActivity.skipConnectionInfo = false;
        // The native ad holds this activity and its listener.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    public static class SettingsFragment extends PreferenceFragment {
        @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            addPreferencesFromResource(R.xml.preferences);
            // Each row from getCountryServers becomes one list item, at the same index in both
            // arrays.
            ArrayList<VpnServer> serverList = (ArrayList<VpnServer>) new ServerDatabaseHelper(getActivity().getApplicationContext()).getCountryServers();
            int countryCount = serverList.size();
            CharSequence[] countryCodes = new CharSequence[countryCount];
            CharSequence[] countryNames = new CharSequence[countryCount];
            for (int i = 0; i < serverList.size(); i++) {
                // Entry values come from countryLong, while shown names are looked up by
                // countryShort. For example, a server with countryShort XX and countryLong Xland
                // that has no map entry is shown as Xland, with value Xland.
                countryCodes[i] = serverList.get(i).countryLong;
                // The name is looked up by country code in the AppHelpers.getCountryNames() map. If no entry exists,
                // countryName is shown instead.
                if (AppHelpers.getCountryNames().get(serverList.get(i).countryShort) != null) {
                    countryNames[i] = AppHelpers.getCountryNames().get(serverList.get(i).countryShort);
                } else {
                    countryNames[i] = serverList.get(i).countryLong;
                }
            }
            ListPreference preference = (ListPreference) findPreference("selectedCountry");
            // With no servers the whole countryPriorityCategory is removed, so selectedCountry
            // never gets empty arrays.
            if (countryCount == 0) {
                getPreferenceScreen().removePreference((PreferenceCategory) findPreference("countryPriorityCategory"));
            } else {
                preference.setEntries(countryNames);
                preference.setEntryValues(countryCodes);
                // When no country is stored yet, setValueIndex(0) selects and persists the first
                // entry.
                if (AppPrefs.getSelectedCountry() == null) {
                    preference.setValueIndex(0);
                }
            }
        }
    }
}
