/*
 * Runs the main VPN screen. The user picks a server, connectVpn() decodes its Base64 OpenVPN
 * config into a profile, asks for VPN permission if needed and starts the tunnel. Two broadcast
 * receivers, registered in onCreate() and removed in onDestroy(), feed status and traffic into
 * handleVpnStatus() and updateTrafficStats(), which update the UI and the connect-time Stopwatch.
 * onStop() saves the Stopwatch to preferences and starts StopwatchService, and restoreStopwatch()
 * rebuilds it. Each connect also starts an AutoSwitchTask that moves to a random server if no
 * LEVEL_CONNECTED arrives in time. When a network is active, native ads fill the main screen, the
 * country popup and the exit dialog.
 */
package com.lorvidor.vpn5gspeed.ui.activities;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.VpnService;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.lorvidor.vpn5gspeed.R;
import com.lorvidor.vpn5gspeed.timer.StopwatchService;

import de.blinkt.openvpn.core.OpenVPNService;
import de.hdodenhof.circleimageview.CircleImageView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.common.internal.Preconditions;
import i.f.b.b.e.a.b20;
import i.f.b.b.e.a.cq;
import i.f.b.b.e.a.d50;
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
import util.ViewAnimator;
import shared.vpn.app.AdManager;
import shared.vpn.app.data.model.VpnServer;
import shared.vpn.app.prefs.AppPrefs;
import shared.vpn.app.timer.Stopwatch;
import shared.vpn.app.ui.adapter.CountryListAdapter;
import shared.vpn.app.ui.base.BaseActivity;
import ads.ConnectionInfoDismissListener;
import ads.ButtonPressEffectListener;
import shared.vpn.app.ui.base.DisconnectYesClickListener;
import ads.GoogleNativeAdRenderer;
import ads.MainFbNativeAdListener;
import ads.MainGoogleAdListener;
import shared.vpn.app.ui.base.PrimaryNativeAdLoadedListener;
import ads.SecondaryFbNativeAdListener;
import shared.vpn.app.ui.base.SecondaryNativeAdLoadedListener;
import ads.SmallFbNativeAdListener;

import de.blinkt.openvpn.VpnProfile;
import de.blinkt.openvpn.core.ConfigParser;
import de.blinkt.openvpn.core.ConnectionStatus;
import de.blinkt.openvpn.core.IOpenVPNServiceInternal;
import de.blinkt.openvpn.core.ProfileManager;
import de.blinkt.openvpn.core.VpnStatus;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * As the dialog click and cancel listener, onClick() handles the positive button (disconnect) and
 * the neutral button (relaunch with the last profile), and onCancel() finishes the activity.
 * connectedServer, serverDatabase, countryNames, popupWidth, popupHeight, connectRequested,
 * getRandomServer() and connectToServer() are not declared here, so they come from BaseActivity.
 */
public class MainActivity extends BaseActivity implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener {
    public TextView secureText;
    public TextView serverWarning;
    public TextView connectButton;
    public TextView statusText;
    /**
     * Holds the binder interface only while the OpenVPN service is bound. It is null before
     * onServiceConnected() and after onServiceDisconnected(), so callers check it before calling
     * stopVPN().
     */
    public IOpenVPNServiceInternal vpnService;
    public BroadcastReceiver trafficReceiver;
    public BroadcastReceiver statusReceiver;
    /**
     * Is true between onPause() and onResume(). While it is true, handleVpnStatus() skips the
     * write of the rating flag on LEVEL_CONNECTED.
     */
    public boolean isPaused;
    public AutoSwitchTask autoSwitchTask;
    public VpnProfile vpnProfile;
    /**
     * Comes from the "fastConnection" extra of a request-202 result. When it is true,
     * AutoSwitchTask switches servers even if the "automaticSwitching" preference is off.
     */
    public boolean fastConnection;
    public LottieAnimationView loadingAnimation;
    public NativeAdLayout mainNativeAdLayout;
    public LinearLayout adContainer;
    public FrameLayout adPlaceholder;
    public RelativeLayout adLayout;
    public NativeAdLayout popupNativeAdLayout;
    public FrameLayout popupAdFrame;
    public RelativeLayout popupAdLayout;
    public Dialog exitDialog;
    public Button chooseCountryButton;
    public CircleImageView serverFlag;
    public TextView connectTimeText;
    public FirebaseAnalytics firebaseAnalytics;
    public NativeAdLayout dialogNativeAdLayout;
    public RelativeLayout dialogAdLayout;
    public Space adSpace;
    public Stopwatch stopwatch;
    /**
     * The search watcher clears and refills this list with matching servers, then points the
     * adapter at it. After that, a list click indexes into this list and not into the full one.
     */
    public ArrayList<VpnServer> filteredServers = new ArrayList<>();
    public NativeAd mainNativeAd;
    public LinearLayout dialogContainer;
    public FrameLayout exitAdPlaceholder;
    public NativeAd popupNativeAd;
    public NativeAd dialogNativeAd;
    public List<VpnServer> servers;
    public ImageView drawerMenu;
    public DrawerLayout drawerLayout;
    public RelativeLayout homeContext;
    public PopupWindow countryPopup;
    public SharedPreferences prefs;
    /**
     * Guards unbindService() in onPause(), so it runs only after onResume() has called
     * bindService().
     */
    public boolean serviceBound = false;
    /**
     * The server shown on screen and the one connectVpn() parses. It can differ from the inherited
     * connectedServer, which connectVpn() sets only after a profile parses.
     */
    public VpnServer selectedServer = null;
    /**
     * Set true on LEVEL_CONNECTED. Set false on any other non-disconnected level and when a
     * NOPROCESS status is confirmed. AutoSwitchTask reads it after its delay to decide whether to
     * switch.
     */
    public boolean connectionEstablished = false;
    /**
     * Wraps the raw binder into IOpenVPNServiceInternal when the bind made in onResume()
     * completes. It clears the reference when the service goes away, so a stale binder is not used
     * for stopVPN().
     */
    public ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            vpnService = IOpenVPNServiceInternal.Stub.asInterface(service);
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            vpnService = null;
        }
    };
    /**
     * The shield button opens the disconnect dialog only while this is true. It turns true on
     * LEVEL_CONNECTED, or in onResume() when the selected server is live.
     */
    public boolean disconnectEnabled = false;
    /**
     * Makes the first traffic broadcast after creation store empty strings instead of formatted
     * session totals.
     */
    public boolean firstTrafficUpdate = true;
    /**
     * onCreate() replaces it before restoreStopwatch() runs. Every Stopwatch built here and the
     * one-second NOPROCESS recheck then post to this handler, which runs on the main thread.
     */
    public Handler handler = new Handler();
    /**
     * While true, both country-chooser buttons show a wait toast instead of the popup. It is set
     * by connect attempts and cleared on connected, not connected, or a confirmed NOPROCESS.
     */
    public boolean connecting = false;
    public LinearLayout searchLayout;
    public EditText searchEditText;
    /**
     * These flags and strings are static, so they live beyond one instance of the activity.
     * showExitOnResume is set before an interstitial and consumed by the next onResume().
     * skipConnectionInfo stops LEVEL_CONNECTED from opening Connectioninfo_act.
     */
    public static String currentCountry = "";
    public static boolean showExitOnResume;
    public static boolean vpnConnected;
    public static String downloadTraffic = "";
    public static String uploadTraffic = "";
    public static boolean skipConnectionInfo;

    /**
     * Reads selectedServer.city, so selectedServer must be non-null when this is called.
     */
    @Override
    public void updateCityText() {
        TextView tv_server_main_server_city_name = findViewById(R.id.serverCity);
        tv_server_main_server_city_name.setText(selectedServer.city);
    }

    /**
     * Handles Back in priority order: close the drawer, then hide an open search bar and the
     * keyboard, then show an interstitial if one is loaded, and only otherwise show the exit
     * dialog.
     */
    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else if (searchLayout != null && searchLayout.getVisibility() == View.VISIBLE) {
            searchLayout.setVisibility(View.GONE);
            hideSoftKeyboard(searchEditText);
        } else if (AdManager.interstitialAd != null) {
            // The flag is set before the ad is shown, so onResume() shows the exit dialog the next
            // time this activity resumes.
            showExitOnResume = true;
            AdManager.showInterstitial(this);
        } else {
            showExitDialog();
        }

    }

    /**
     * Returns true only if connectedServer exists, has the same ip as selectedServer, and
     * VpnStatus reports an active tunnel. For example, if the tunnel is up on one IP and the user
     * has picked a server with another IP, this returns false. selectedServer must be non-null
     * whenever connectedServer is.
     */
    public final boolean isCurrentServerConnected() {
        VpnServer currentServer = connectedServer;
        if (currentServer == null || !currentServer.ip.equals(selectedServer.ip))
            return false;

        return VpnStatus.isVPNActive();

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {


        // Positive button: marks the stored profile as disconnected and stops the tunnel through
        // the binder if it is bound. It then swaps in a fresh zero Stopwatch and clears its saved
        // record, so restoreStopwatch() cannot bring back the old time.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            ProfileManager.setConntectedVpnProfileDisconnected(this);
            if (vpnService != null) {
                try {
                    vpnService.stopVPN(false);
                } catch (RemoteException e) {
                    VpnStatus.logException(e);
                }
            }
            if (stopwatch != null) {
                stopwatch.autoRefresh = false;
                stopwatch.stop();
                stopwatch = null;
                stopwatch = new Stopwatch(handler, connectTimeText, connectTimeText, 0, this);
                clearStopwatchPrefs();
            }
            vpnConnected = false;
        } else if (which == DialogInterface.BUTTON_NEUTRAL) {

            // Neutral button: relaunches this activity as ACTION_MAIN, with the UUID of the last
            // connected profile in the shortcut extra.
            Intent shortcutIntent = new Intent(this, MainActivity.class);
            shortcutIntent.putExtra("de.blinkt.openvpn.shortcutProfileUUID", VpnStatus.mLastConnectedVPNUUID);
            shortcutIntent.setAction(Intent.ACTION_MAIN);
            startActivity(shortcutIntent);
        }
    }

    /**
     * Binds one loaded native ad into its view: it registers the icon, headline, body, media and
     * call-to-action views, then fills them. The media view is a quarter of the screen height
     * saved in Splash_activity.status, which onCreate() sets. For example, 2400 px gives 600 px.
     * The ad object is attached last with setNativeAd().
     */
    public static void populateNativeAdView(MainActivity activity, com.google.android.gms.ads.nativead.NativeAd nativeAd,
                                            NativeAdView adView) {
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        MediaView mediaView = (MediaView) adView.findViewById(R.id.ad_media);
        ViewGroup.LayoutParams params = mediaView.getLayoutParams();
        params.height = (Splash_activity.status / 4);
        params.width = (ViewGroup.LayoutParams.MATCH_PARENT);
        mediaView.setLayoutParams(params);
        adView.setMediaView(mediaView);


        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));

        if (((d50) nativeAd).c == null) {

            ((ImageView) adView.getIconView()).setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    ((d50) nativeAd).c.b_3);
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        if (nativeAd.getBody() == null) {

            // INVISIBLE, not GONE, keeps the body's space in the layout, so the ad card keeps its
            // height when there is no body text. The call-to-action below follows the same rule.
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }
        if (nativeAd.getCallToAction() == null) {

            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }


        adView.setNativeAd(nativeAd);
    }

    /**
     * Builds an ad loader for Splash_activity.nativeAdPath. PrimaryNativeAdLoadedListener receives
     * the loaded ad and MainGoogleAdListener receives ad events, then one request is sent. A
     * RemoteException at any step is caught and ignored, so the method returns normally even when
     * no request goes out.
     */
    public static void loadPrimaryNativeAd(MainActivity activity) {
        String newad = Splash_activity.nativeAdPath;
        Preconditions.checkNotNull(activity, "context cannot be null");
        nn clientFactory = pn.f.b;
        b20 adapterCreator = new b20();
        if (clientFactory == null) {
            throw null;
        }
        go adLoaderBuilder = (go) new ln(clientFactory, activity, newad, adapterCreator).d(activity, false);
        PrimaryNativeAdLoadedListener adLoadedListener = new PrimaryNativeAdLoadedListener(activity);
        try {
            adLoaderBuilder.B3(new e50(adLoadedListener));
        } catch (RemoteException e) {
        }
        MainGoogleAdListener adListener = new MainGoogleAdListener(activity);
        try {
            adLoaderBuilder.F1(new km(adListener));
        } catch (RemoteException e2) {
        }
        AdLoader adLoader;
        try {
            adLoader = new AdLoader(activity, adLoaderBuilder.b(), rm.a);
        } catch (RemoteException e3) {
            adLoader = new AdLoader(activity, new mq(new nq()), rm.a);
        }
        cq requestBuilder = new cq();
        requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
        try {
            adLoader.c.f0(adLoader.a.a(adLoader.b, new dq(requestBuilder)));
        } catch (RemoteException e4) {
        }
    }

    /**
     * Runs the same steps as loadPrimaryNativeAd(), with the same ad path and event listener. The
     * only difference is that SecondaryNativeAdLoadedListener receives the loaded ad.
     */
    public static void loadSecondaryNativeAd(MainActivity activity) {
        String newad = Splash_activity.nativeAdPath;
        Preconditions.checkNotNull(activity, "context cannot be null");
        nn clientFactory = pn.f.b;
        b20 adapterCreator = new b20();
        if (clientFactory == null) {
            throw null;
        }
        go adLoaderBuilder = (go) new ln(clientFactory, activity, newad, adapterCreator).d(activity, false);
        SecondaryNativeAdLoadedListener adLoadedListener = new SecondaryNativeAdLoadedListener(activity);
        try {
            adLoaderBuilder.B3(new e50(adLoadedListener));
        } catch (RemoteException e) {
        }
        MainGoogleAdListener adListener = new MainGoogleAdListener(activity);
        try {
            adLoaderBuilder.F1(new km(adListener));
        } catch (RemoteException e2) {
        }
        AdLoader adLoader;
        try {
            adLoader = new AdLoader(activity, adLoaderBuilder.b(), rm.a);
        } catch (RemoteException e3) {
            adLoader = new AdLoader(activity, new mq(new nq()), rm.a);
        }
        cq requestBuilder = new cq();
        requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
        try {
            adLoader.c.f0(adLoader.a.a(adLoader.b, new dq(requestBuilder)));
        } catch (RemoteException e4) {
        }
    }

    @SuppressLint("SetTextI18n")
    public final void showCountryPopup() {
        AdManager.showInterstitial(this);
        ArrayList<String> countryCodes = new ArrayList<String>();
        LayoutInflater layoutInflater = (LayoutInflater) getApplicationContext()
                .getSystemService(LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") View popupView = layoutInflater.inflate(R.layout.pop_up_choose_country, null);

        countryPopup = new PopupWindow(popupView, popupWidth, popupHeight);

        countryPopup.setOutsideTouchable(false);
        // A focusable popup takes key input, so the search field can type and Back dismisses the
        // popup first.
        countryPopup.setFocusable(true);
        ImageView backBtn = popupView.findViewById(R.id.back_btn);
        backBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                countryPopup.dismiss();
            }
        });
        ImageView search = popupView.findViewById(R.id.serachview);
        searchLayout = popupView.findViewById(R.id.search_layout);
        ImageView back = popupView.findViewById(R.id.iv_back);
        searchEditText = popupView.findViewById(R.id.et_search);
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchLayout.setVisibility(View.VISIBLE);

            }
        });
        // The full, unfiltered list for this popup. The search back button hands it back to the
        // adapter to undo filtering.
        final List<VpnServer> arrayList = new ArrayList<VpnServer>();

        for (Iterator<VpnServer> it = servers.iterator(); it.hasNext(); ) {
            VpnServer vpnServer = it.next();

            String code = countryNames.get(vpnServer.countryShort) != null ? countryNames.get(vpnServer.countryShort) : vpnServer.countryShort;
            arrayList.add(vpnServer);
            filteredServers.add(vpnServer);
            // countryCodes runs parallel to arrayList: index i in both refers to the same server
            // when the adapter is built.
            countryCodes.add(vpnServer.countryShort);
        }


        //Load Ad

        popupAdLayout = popupView.findViewById(R.id.add_lay);

        popupAdFrame = popupView.findViewById(R.id.frame);
        // The ad loads only with an active network. SmallFbNativeAdListener gets the load result
        // for the popup ad views found here.
        if (isNetworkAvailable(MainActivity.this)) {
            popupAdLayout.setVisibility(View.VISIBLE);
            popupNativeAdLayout = popupView.findViewById(R.id.nativeAd);
            popupNativeAd = new NativeAd(MainActivity.this, Splash_activity.nativeAdPlacementId);
            NativeAdListener nativeAdListener = new SmallFbNativeAdListener(MainActivity.this);

            popupNativeAd.loadAd(
                    popupNativeAd.buildLoadAdConfig()
                            .withAdListener(nativeAdListener)
                            .build());

        }


        final CountryListAdapter adapter = new CountryListAdapter(getApplicationContext(), arrayList, countryCodes);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftKeyboard(searchEditText);
                // Undoes any search by pointing the adapter back at the full list before the
                // search bar is hidden.
                adapter.items = arrayList;
                adapter.notifyDataSetChanged();
                searchLayout.setVisibility(View.GONE);

            }
        });
        ListView countryLV = popupView.findViewById(R.id.homeCountryList);
        countryLV.setAdapter(adapter);
        firebaseAnalytics = FirebaseAnalytics.getInstance(MainActivity.this);
        Bundle params = new Bundle();
        firebaseAnalytics.logEvent("vpn_Chooseserver_mainlist", params);
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Case-insensitive substring match on countryLong. For example, "ger" keeps
                // "Germany", and empty text keeps every server, because every string contains "".
                filteredServers.clear();
                for (VpnServer vpnServer : arrayList) {
                    if (vpnServer.countryLong.toLowerCase().contains(s.toString().toLowerCase())) {
                        filteredServers.add(vpnServer);
                    }
                }
                adapter.items = filteredServers;
                adapter.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        searchEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // getCompoundDrawables() returns left, top, right and bottom, so index 2 is the
                // right drawable. An ACTION_UP within that drawable's width of the field's right
                // edge clears the text and consumes the event.
                final int DRAWABLE_RIGHT = 2;

                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (event.getRawX() >= searchEditText.getRight() - searchEditText.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width()) {
                        searchEditText.getText().clear();
                        return true;
                    }
                }
                return false;
            }
        });
        countryLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes adapter.items, which is the filtered list while a search is
                // active, so the tapped row and the server read here agree.
                if (adapter.items != null) {
                    currentCountry = adapter.items.get(position).countryLong;
                    VpnServer server = adapter.items.get(position);

                    final Intent intent = new Intent(getApplicationContext(), Serverlist_act.class);
                    intent.putExtra("country", server.countryLong);
                    intent.putExtra("country_code", server.countryShort);
                    startActivityForResult(intent, 202);
                    adapter.notifyDataSetChanged();
                }
            }
        });
        // The popup stays open after a pick. onActivityResult() dismisses it when a server comes
        // back with RESULT_OK.
        countryPopup.showAtLocation(homeContext, Gravity.CENTER, 0, 0);
    }

    /**
     * Restores the Stopwatch from the values remembered in onStop().
     */
    public final void restoreStopwatch() {
        String timeTracker = "";
        String timeState;
        long totalTimeRun;

        SharedPreferences backupPreferences = getSharedPreferences("com.example.stopwatch", MODE_PRIVATE);


        // If there's no record of a rememberedTime or if that record is "0", proceed to create the Stopwatch without remembering:
        timeTracker = backupPreferences.getString("com.example.stopwatch.rememberedTime", "");
        // The three keys are written together by onStop() and removed together by
        // clearStopwatchPrefs(), so a non-empty time implies the other two keys are present.
        if (timeTracker.equalsIgnoreCase("") || timeTracker.equalsIgnoreCase("0")) {
            stopwatch = new Stopwatch(handler, connectTimeText, connectTimeText, 0, this);
            return;
        }

        // There's an existing Stopwatch record to recover:
        totalTimeRun = Long.parseLong(timeTracker);


        // A running Stopwatch also counts the time passed since it was remembered:
        timeState = backupPreferences.getString("com.example.stopwatch.rememberedState", "");
        String timeLastRemembered = backupPreferences.getString("com.example.stopwatch.closingMoment", "");
        long timeSinceLastClosing = Long.parseLong(timeLastRemembered);


        if (timeState.equals("started")) {
            // A running record also counts the time the app was away. For example, 60000 ms saved
            // with closingMoment 30000 ms ago restores to 90000 ms.
            totalTimeRun = totalTimeRun + (System.currentTimeMillis() - timeSinceLastClosing);
        }

        // A paused record shows its saved time at once, without adding time away.
        if (timeState.equals("paused")) {
            String restoredTime = Stopwatch.formatTime(totalTimeRun);
            connectTimeText.setText(restoredTime);
        }


        stopwatch = new Stopwatch(handler, connectTimeText, connectTimeText, totalTimeRun, this);
        stopwatch.state = "started"; // set to "started" before start()
        stopwatch.start(); // launch the Stopwatch
        stopwatch.state = timeState; // switch to the remembered state
    }

    /**
     * Uses the same loading steps as loadPrimaryNativeAd(), but with
     * Splash_activity.nativeAdPathAlt. GoogleNativeAdRenderer receives the loaded ad along with
     * the container it should fill.
     */
    public final void loadNativeAdInto(FrameLayout container) {
        String newad = Splash_activity.nativeAdPathAlt;
        Preconditions.checkNotNull(MainActivity.this, "context cannot be null");
        nn clientFactory = pn.f.b;
        b20 adapterCreator = new b20();
        if (clientFactory == null) {
            throw null;
        }
        go adLoaderBuilder = (go) new ln(clientFactory, this, newad, adapterCreator).d(this, false);
        GoogleNativeAdRenderer googleNativeAdRenderer = new GoogleNativeAdRenderer(MainActivity.this, container);
        try {
            adLoaderBuilder.B3(new e50(googleNativeAdRenderer));
        } catch (RemoteException e) {
        }
        MainGoogleAdListener adListener = new MainGoogleAdListener(MainActivity.this);

        try {
            adLoaderBuilder.F1(new km(adListener));
        } catch (RemoteException e2) {
        }
        AdLoader adLoader = null;
        try {
            adLoader = new AdLoader((Context) MainActivity.this, adLoaderBuilder.b(), rm.a);
        } catch (RemoteException e3) {
            adLoader = new AdLoader(MainActivity.this, new mq(new nq()), rm.a);
        }
        cq requestBuilder = new cq();
        requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");

        try {
            adLoader.c.f0(adLoader.a.a(adLoader.b, new dq(requestBuilder)));
        } catch (RemoteException e4) {
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        prefs = PreferenceManager.getDefaultSharedPreferences(this);

        boolean firstTime = prefs.getBoolean("firstTime2", true);

        homeContext = findViewById(R.id.homeContextRL);
        // The popup lists these servers, so the list is fixed for the life of this activity.
        servers = serverDatabase.getCountryServers();
        connectButton = findViewById(R.id.shieldImage);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawerMenu = findViewById(R.id.drawerMenu);
        statusText = findViewById(R.id.statusText);
        secureText = findViewById(R.id.secureText);
        serverWarning = findViewById(R.id.serverWarning);
        chooseCountryButton = findViewById(R.id.homeBtnChooseCountry);
        serverFlag = findViewById(R.id.serverFlag);
        loadingAnimation = findViewById(R.id.loadingAnimation);
        connectTimeText = findViewById(R.id.tv_connect_time);

        serverWarning.setText(R.string.note_text);


        drawerMenu.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Open the left or start menu
                drawerLayout.openDrawer(GravityCompat.START);
            }
        });
        // The handler is replaced before restoreStopwatch(), so the restored Stopwatch posts to
        // the same handler that later ones use. connectTimeText must already be found, as it is
        // above.
        handler = new Handler();
        restoreStopwatch();

        statusReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                MainActivity.this.handleVpnStatus(intent);
            }
        };
        connectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.this.serverOnClick1(v);


            }
        });
        // Dims the button to half alpha on press and restores it on release or any other action.
        // Returning false leaves the event unconsumed, so the click listener still fires.
        connectButton.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        ViewAnimator.animateAlpha(v, 0.5f, 200);
                        break;
                    case MotionEvent.ACTION_UP:
                        ViewAnimator.animateAlpha(v, 1f, 200);
                        v.setAlpha(1f);
                        break;
                    default:
                        v.setAlpha(1f);
                        break;
                }
                return false;
            }
        });
        // Registered in onCreate() and unregistered in onDestroy(), so statuses still arrive while
        // the activity is paused or stopped.
        registerReceiver(statusReceiver, new IntentFilter("de.blinkt.openvpn.VPN_STATUS"));
        trafficReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                MainActivity.this.updateTrafficStats(intent);
            }
        };
        registerReceiver(trafficReceiver, new IntentFilter("traffic_action"));

        // If the current vpn state is connected:
        if (connectedServer != null) {
            // Change the UI in this case
            statusText.setText(getString(R.string.state_connected));
            secureText.setText(R.string.you_secure);

            // Change the Quick connect button to Disconnect
            Button homeBtnQuickConnect = (Button) findViewById(R.id.homeBtnRandomConnection);
            homeBtnQuickConnect.setText(getString(R.string.server_btn_disconnect));

            // setBackground() with getDrawable(int) needs API 21, so older devices keep the
            // layout's background.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                homeBtnQuickConnect.setBackground(getDrawable(R.drawable.disconnect_button_background));
            }


        }

        if (connectedServer == null) {
            statusText.setText(getString(R.string.state_disconnected));
            secureText.setText(R.string.not_secure);

            // Change the Quick connect button to Connect
            Button homeBtnQuickConnect = (Button) findViewById(R.id.homeBtnRandomConnection);
            homeBtnQuickConnect.setText(R.string.optimal_connect);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                homeBtnQuickConnect.setBackground(getDrawable(R.drawable.connect_button_background));
            }

        }


        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Stores the screen height in pixels for ad sizing: a fifth of it here and for the exit
        // dialog, a quarter in populateNativeAdView(). For example, 2000 px gives a 400 px space.
        Splash_activity.status = displayMetrics.heightPixels;

        adSpace = findViewById(R.id.space);

        adLayout = findViewById(R.id.ad_lay);
        ViewGroup.LayoutParams params = adSpace.getLayoutParams();
        params.height = (Splash_activity.status / 5);
        params.width = (ViewGroup.LayoutParams.MATCH_PARENT);
        adSpace.setLayoutParams(params);

        adPlaceholder = findViewById(R.id.fl_adplaceholder);


        // The main screen ad loads only with an active network, and SecondaryFbNativeAdListener
        // handles the result.
        if (isNetworkAvailable(MainActivity.this)) {
            mainNativeAdLayout = findViewById(R.id.nativeAd);
            mainNativeAd = new NativeAd(MainActivity.this, Splash_activity.carouselPlacementId);
            NativeAdListener nativeAdListener = new SecondaryFbNativeAdListener(MainActivity.this);

            // load a native ad by providing ad unit id
            mainNativeAd.loadAd(
                    mainNativeAd.buildLoadAdConfig()
                            .withAdListener(nativeAdListener)
                            .build());

        }


        // The exit dialog is built once here, with its ad already loading. showExitDialog() only
        // sizes it, wires its buttons and shows it.
        exitDialog = new Dialog(this, R.style.AppBottomSheetDialogTheme);
        exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        exitDialog.setCancelable(true);
        exitDialog.setContentView(R.layout.exit_dialog_custom1);
        dialogNativeAdLayout = exitDialog.findViewById(R.id.nativeAd);
        // adSpace now refers to the dialog's space view, not the main screen's, and keeps that
        // reference afterward.
        adSpace = exitDialog.findViewById(R.id.space);
        dialogAdLayout = exitDialog.findViewById(R.id.ad_lay);
        ViewGroup.LayoutParams params1 = adSpace.getLayoutParams();
        params1.height = (Splash_activity.status / 5);
        params1.width = (ViewGroup.LayoutParams.MATCH_PARENT);
        adSpace.setLayoutParams(params1);

        exitAdPlaceholder = exitDialog.findViewById(R.id.fl_adplaceholder);
        // Without a network the dialog's ad area is removed and a toast is shown. With one,
        // MainFbNativeAdListener handles the dialog ad.
        if (isNetworkAvailable(MainActivity.this)) {
            dialogAdLayout.setVisibility(View.VISIBLE);
            dialogNativeAd = new NativeAd(MainActivity.this, Splash_activity.carouselPlacementId);
            NativeAdListener nativeAdListener = new MainFbNativeAdListener(MainActivity.this);

            // load a native ad by providing ad unit id
            dialogNativeAd.loadAd(
                    dialogNativeAd.buildLoadAdConfig()
                            .withAdListener(nativeAdListener)
                            .build());

        } else {
            Toast.makeText(MainActivity.this, "No network Connection", Toast.LENGTH_SHORT).show();
            dialogAdLayout.setVisibility(View.GONE);
        }
        // The flag is cleared before the ad is shown, so the start-screen interstitial appears at
        // most once per setting of the flag.
        if (start_screen.showAdOnStart) {
            start_screen.showAdOnStart = false;
            AdManager.showInterstitial(MainActivity.this);
        }

        String pkg = this.getPackageName();

        // Every menu choice closes the drawer first. Speed test, settings and more apps open their
        // activities, the policy item opens a browser, and returning true marks the item handled.
        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(
                new NavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public boolean onNavigationItemSelected(MenuItem menuItem) {
                        drawerLayout.closeDrawer(GravityCompat.START);
                        if (menuItem.getItemId() == R.id.nav_speedtest) {
                            startActivity(new Intent(MainActivity.this, SpeedTest_act.class));
                        } else if (menuItem.getItemId() == R.id.nav_settings) {
                            startActivity(new Intent(MainActivity.this, setting_act.class));
                        } else if (menuItem.getItemId() == R.id.nav_moreapps) {
                            startActivity(new Intent(MainActivity.this, More_apps.class));
                        } else if (menuItem.getItemId() == R.id.nav_policy) {
                            openPolicy();
                        }
                        return true;
                    }
                }
        );

        // Shows the connected server if there is one, otherwise a random one. getRandomServer()
        // may return null, in which case the button and flag keep their layout defaults.
        selectedServer = (connectedServer == null) ? getRandomServer() : connectedServer;
        if (selectedServer != null) {
            String code = selectedServer.countryShort.toLowerCase();
            // "do" is a Java keyword and cannot be a resource name, so that country's flag
            // drawable is looked up as "dom".
            if (code.equals("do")) {
                code = "dom";
            }
            chooseCountryButton.setText(selectedServer.countryLong);
            serverFlag.setImageResource(getResources().getIdentifier(code, "drawable",
                    getPackageName()));
            currentCountry = selectedServer.countryLong;
        }
        // A server handed over by connectToServer() from another screen is connected at once.
        if (savedInstanceState == null && getIntent().hasExtra(VpnServer.class.getCanonicalName())) {
            // Reuses the request-202 path, which expects the server as a Parcelable extra under
            // VpnServer's canonical class name. savedInstanceState == null stops a recreated
            // activity from connecting again.
            onActivityResult(202, RESULT_OK, getIntent());
        }
        /*
        Press feedback on the choose country button
         */
        LinearLayout chooseCountryLayout = (LinearLayout) findViewById(R.id.choosecontry);

        // Gives the same dimming feedback as the connect button. Returning false lets clicks reach
        // homeOnClick().
        chooseCountryLayout.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        ViewAnimator.animateAlpha(v, 0.5f, 200);
                        break;
                    case MotionEvent.ACTION_UP:
                        ViewAnimator.animateAlpha(v, 1f, 200);
                        v.setAlpha(1f);
                        break;
                    default:
                        v.setAlpha(1f);
                        break;
                }
                return false;
            }
        });

        firebaseAnalytics = FirebaseAnalytics.getInstance(MainActivity.this);
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("vpn_Main_oncreate", bundle);
    }

    @Override
    public void onResume() {
        super.onResume();

        // If the current activity was entered after an exit request, show the exit dialog
        if (showExitOnResume) {
            showExitOnResume = false;
            showExitDialog();
        }

        isPaused = false;

        // If the current vpn state is connected:
        if (connectedServer != null) {

            selectedServer = connectedServer;
            // The connected UI is shown only if the tunnel is active and matches connectedServer,
            // which was just copied into selectedServer. An inherited connectedServer whose tunnel
            // has dropped leaves the UI as it was.
            if (isCurrentServerConnected()) {
                // Change the UI in this case
                statusText.setText(getString(R.string.state_connected));
                secureText.setText(R.string.secure);
                currentCountry = selectedServer.countryLong;
                connectTimeText.setVisibility(View.VISIBLE);
                disconnectEnabled = true;
                connecting = false;
                String newcode = selectedServer.countryShort.toLowerCase();
                if (newcode.equals("do")) {
                    newcode = "dom";
                }
                chooseCountryButton.setText(selectedServer.countryLong);
                serverFlag.setImageResource(getResources().getIdentifier(newcode, "drawable",
                        getPackageName()));
                connectButton.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_disconnect));
                loadingAnimation.pauseAnimation();
                loadingAnimation.cancelAnimation();
            }
        }

        // With no connected server, every control goes back to its disconnected form and the timer
        // is hidden.
        if (connectedServer == null) {
            statusText.setText(getString(R.string.state_disconnected));
            secureText.setText(R.string.not_secure);

            // Change the Quick connect button to Connect
            Button homeBtnQuickConnect = (Button) findViewById(R.id.homeBtnRandomConnection);
            homeBtnQuickConnect.setText(R.string.optimal_connect);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                homeBtnQuickConnect.setBackground(getDrawable(R.drawable.connect_button_background));
            }

            connectTimeText.setVisibility(View.INVISIBLE);
            disconnectEnabled = false;
            connecting = false;
            connectButton.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_connect));
        }

        /*
        Bind to the openvpn background service
         */
        Intent intent = new Intent(this, OpenVPNService.class);
        intent.setAction("de.blinkt.openvpn.START_SERVICE");
        // Binding runs on every resume and onPause() unbinds it. The binder is wrapped in
        // onServiceConnected() and cleared in onServiceDisconnected().
        bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        serviceBound = true;


    }

    @Override
    public void onPause() {
        super.onPause();

        isPaused = true;

        if (serviceBound) {
            serviceBound = false;
            unbindService(serviceConnection);
        }


    }

    @Override
    public void onRestart() {
        super.onRestart();
        restoreStopwatch();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Remember the Stopwatch in the "com.example.stopwatch" preferences file:


        SharedPreferences backupPreferences = getSharedPreferences("com.example.stopwatch", MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = backupPreferences.edit();
        long timeRemembered = stopwatch.elapsedTime;
        String timeState = stopwatch.state;


        // The time is stored as a string
        prefsEditor.putString("com.example.stopwatch.rememberedTime", Long.toString(timeRemembered));
        prefsEditor.putString("com.example.stopwatch.rememberedState", timeState);
        prefsEditor.putString("com.example.stopwatch.closingMoment", Long.toString(System.currentTimeMillis()));

        // apply() writes to disk in the background and does not block the main thread.
        prefsEditor.apply(); // Persist the preference changes from the editor

        stopwatch.autoRefresh = false;
        stopwatch.stop();
        stopwatch = null; // destroy this instance of the Stopwatch

        // If there IS a remembered Stopwatch time, start the service to keep counting:
        if (timeRemembered > 0L) {
            Intent startService = new Intent(this, StopwatchService.class);
            startService(startService);
        }
    }

    /**
     * Only the shield button is handled. If the selected server is not the live one, it starts a
     * connection. If it is live and disconnect is enabled, it shows a non-cancelable confirm
     * dialog at 90% of the screen width and full height. Otherwise the tap does nothing.
     */
    public void serverOnClick1(View view) {
        switch (view.getId()) {


            case R.id.shieldImage:

                if (!isCurrentServerConnected()) {
                    connecting = true;
                    connectVpn();
                    firebaseAnalytics = FirebaseAnalytics.getInstance(MainActivity.this);
                    Bundle params = new Bundle();
                    firebaseAnalytics.logEvent("vpn_Connectclick", params);
                } else if (disconnectEnabled) {
                    connecting = false;
                    Dialog dialog = new Dialog(this, R.style.AppBottomSheetDialogTheme);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setCancelable(false);
                    int height = getResources().getDisplayMetrics().heightPixels;
                    dialog.setContentView(R.layout.exit_dialog_custom);
                    int width = getResources().getDisplayMetrics().widthPixels;
                    double dialogWidth = width * .90;
                    dialog.getWindow().setLayout((int) dialogWidth, height);

                    Button tv = dialog.findViewById(R.id.exitapp);
                    tv.setOnTouchListener(new ButtonPressEffectListener(MainActivity.this));
                    Button tv1 = dialog.findViewById(R.id.no);
                    tv1.setOnTouchListener(new ButtonPressEffectListener(MainActivity.this));
                    // DisconnectYesClickListener and ConnectionInfoDismissListener both receive
                    // the dialog, so they can close it.
                    tv.setOnClickListener(new DisconnectYesClickListener(MainActivity.this, dialog));
                    tv1.setOnClickListener(new ConnectionInfoDismissListener(MainActivity.this, dialog));
                    dialog.show();

                    firebaseAnalytics = FirebaseAnalytics.getInstance(MainActivity.this);
                    Bundle params = new Bundle();
                    firebaseAnalytics.logEvent("vpn_DisConnectclick", params);

                }

                break;


        }
    }

    /**
     * Returns true for a network that is connected or still connecting. A null manager, a null
     * active network or any exception gives false.
     */
    public boolean isNetworkAvailable(Context context) {
        NetworkInfo activeNetwork = null;
        try {
            activeNetwork = ((ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE))
                    .getActiveNetworkInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return activeNetwork != null
                && activeNetwork.isConnectedOrConnecting();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String str = "onActivityResult: " + selectedServer;
        if (resultCode == RESULT_OK && requestCode == 70) {
            connecting = true;
            AppHelpers.startVpn(vpnProfile, getBaseContext());

        }
        // Request code 202 is the server list opened from the country popup, or connectToServer(),
        // which may run before any popup exists.
        if (requestCode == 202 && resultCode == RESULT_OK) {

            // A fresh zero Stopwatch, cleared preferences and a stopped service ensure the new
            // connection's time starts at zero.
            if (stopwatch != null) {
                stopwatch.autoRefresh = false;
                stopwatch.stop();
                stopwatch = null;
                stopwatch = new Stopwatch(handler, connectTimeText, connectTimeText, 0, this);
                clearStopwatchPrefs();
            }
            connecting = true;
            stopStopwatchService();
            // The popup may be null when this path comes from connectToServer() or onCreate().
            if (countryPopup != null) countryPopup.dismiss();

            Boolean auto_connect = data.getBooleanExtra("autoConnection", false);

            fastConnection = data.getBooleanExtra("fastConnection", false);
            // The result must carry the server under VpnServer's canonical name, because
            // selectedServer is used below without a null check.
            selectedServer = (VpnServer) data.getParcelableExtra(VpnServer.class.getCanonicalName());
            connectButton.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_connect));
            clearStopwatchPrefs();
            stopStopwatchService();
            connectVpn();
            String newcode = selectedServer.countryShort.toLowerCase();
            if (newcode.equals("do")) {
                newcode = "dom";
            }
            chooseCountryButton.setText(selectedServer.countryLong);
            serverFlag.setImageResource(getResources().getIdentifier(newcode, "drawable",
                    getPackageName()));


        }

    }

    /**
     * Decodes selectedServer.configData from Base64, parses it with ConfigParser, names the
     * profile after the country and stores it in ProfileManager under its UUID. On success it
     * starts the auto-switch timer, marks the server connected and either asks for VPN permission
     * or starts at once. Any failure leaves parsed at 0 and shows the error toast.
     */
    public final void connectVpn() {
        int parsed = 1;
        try {
            // Malformed input throws, and the outer catch turns that into the error toast.
            byte[] data = Base64.decode(selectedServer.configData, Base64.DEFAULT);
            ConfigParser cp = new ConfigParser();

            try {
                byte[] data2 = data;
                cp.parseConfig(new InputStreamReader(new ByteArrayInputStream(data2)));
                vpnProfile = cp.convertProfile();
                vpnProfile.mName = selectedServer.countryLong;
                ProfileManager profileManager = ProfileManager.getInstance(this);
                // The profile is registered under the string form of its UUID before starting, so it can
                // be looked up under that key later.
                profileManager.profiles.put(vpnProfile.mUuid.toString(), vpnProfile);
            } catch (ConfigParser.ConfigParseError e) {
                e.printStackTrace();
                parsed = 0;
            } catch (IOException e2) {
                e2.printStackTrace();
                parsed = 0;
            }
        } catch (Exception e3) {
            e3.printStackTrace();
            parsed = 0;
        }
        if (parsed != 0) {
            // A new AutoSwitchTask starts on every successful parse. Nothing here cancels a
            // previous one.
            autoSwitchTask = new AutoSwitchTask();
            autoSwitchTask.execute(new Void[0]);
            connectButton.setText(getString(R.string.server_btn_disconnect));
            loadingAnimation.playAnimation();
            // connectedServer is set before the tunnel is up, so isCurrentServerConnected() turns
            // true as soon as VpnStatus reports an active VPN.
            connectedServer = selectedServer;
            connectRequested = true;
            // prepare() returns an intent when the user must still grant permission.
            // onActivityResult() then starts the VPN under request 70. A null result means
            // permission is already held, so the VPN starts directly.
            Intent intent = VpnService.prepare(this);
            if (intent != null) {
                VpnStatus.updateStateString("USER_VPN_PERMISSION", "", R.string.state_user_vpn_permission, ConnectionStatus.LEVEL_WAITING_FOR_USER_INPUT);
                try {
                    String str = "startVpn::prepare:: " + intent;
                    startActivityForResult(intent, 70);
                } catch (ActivityNotFoundException e) {
                    String str2 = "startVpn:::: " + e;
                    // No activity can handle the VPN permission request
                    VpnStatus.logError(R.string.no_vpn_support_image);
                }


            } else {
                AppHelpers.startVpn(vpnProfile, getBaseContext());
            }


        } else {
            Toast.makeText(this, getString(R.string.server_error_loading_profile), Toast.LENGTH_SHORT).show();
        }
    }

    public final void handleVpnStatus(Intent intent) {

        if (isCurrentServerConnected()) {


            ConnectionStatus val = ConnectionStatus.valueOf(intent.getStringExtra("status"));
            switch (val) {
                case LEVEL_CONNECTED:
                    if (!isPaused) {
                        AppPrefs.getPrefs().edit().putBoolean("show_rating", false).apply();
                    }
                    connectionEstablished = true;

                    // On connect, a running Stopwatch is switched to paused, a paused one is
                    // stopped, and a missing or "init" one is replaced by a new one started from
                    // zero.
                    if (stopwatch != null && !stopwatch.state.equals("init")) {
                        if (stopwatch.state.equals("started")) {
                            synchronized (stopwatch) {
                                stopwatch.state = "paused";

                            }
                        } else if (stopwatch.state.equals("paused")) {

                            stopwatch.stop();
                        }
                    } else {

                        stopwatch = new Stopwatch(handler, connectTimeText, connectTimeText, 0, this);
                        stopwatch.state = "started";
                        stopwatch.start();
                    }
                    SharedPreferences sharedpreferences = getSharedPreferences("Time", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedpreferences.edit();
                    editor.putBoolean("Start", false);
                    editor.commit();
                    connectButton.setText(getString(R.string.server_btn_disconnect));
                    connectButton.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_disconnect));
                    connectTimeText.setVisibility(View.VISIBLE);
                    Toast.makeText(MainActivity.this, "Connect Successfully..", Toast.LENGTH_SHORT).show();
                    firebaseAnalytics = FirebaseAnalytics.getInstance(MainActivity.this);
                    Bundle params = new Bundle();
                    firebaseAnalytics.logEvent("vpn_Connected", params);
                    disconnectEnabled = true;
                    connecting = false;
                    vpnConnected = true;
                    // Unless skipConnectionInfo is set, each LEVEL_CONNECTED broadcast for the
                    // current server opens Connectioninfo_act.
                    if (!skipConnectionInfo)
                    {
                        Intent i = new Intent(MainActivity.this, Connectioninfo_act.class);
                        startActivity(i);
                    }
                    break;
                case LEVEL_NOTCONNECTED:
                    connectTimeText.setVisibility(View.INVISIBLE);
                    connecting = false;
                    connectButton.setText(getString(R.string.server_btn_connect));

                    firebaseAnalytics = FirebaseAnalytics.getInstance(MainActivity.this);
                    Bundle params1 = new Bundle();
                    firebaseAnalytics.logEvent("vpn_Disconnected", params1);
                    connectButton.setBackground(ContextCompat.getDrawable(MainActivity.this, R.drawable.ic_connect));
                    break;
                default:
                    // Any level other than connected or not connected counts as still connecting.
                    // That keeps the country chooser blocked and stops AutoSwitchTask from
                    // treating the connection as established.
                    connectTimeText.setVisibility(View.INVISIBLE);
                    connecting = true;
                    connectButton.setText(getString(R.string.state_connecting));
                    connectButton.setBackground(ContextCompat.getDrawable(MainActivity.this, R.drawable.ic_connect));
                    connectionEstablished = false;
                    break;
            }
            String[] tmpstatus;
            // Whichever branch runs, the last log message is split on ':' and its first part
            // becomes the status text. For example, "Connected: x" gives "Connected", which also
            // stops the loading animation.
            if (VpnStatus.getLastCleanLogMessage(getApplicationContext()).length() > 23) {
                tmpstatus = VpnStatus.getLastCleanLogMessage(getApplicationContext()).split(":");
            } else {
                tmpstatus = VpnStatus.getLastCleanLogMessage(getApplicationContext()).split(":");
            }
            String logStatus = tmpstatus[0];

            if (logStatus.equals("Connected")) {
                loadingAnimation.pauseAnimation();
                loadingAnimation.cancelAnimation();
            }


            statusText.setText(logStatus);


        }

        String status = intent.getStringExtra("detailstatus");
        // Asks again one second later, without holding up the main thread that the receiver runs
        // on. The UI is reset to disconnected, and the auto-switch timer cancelled, only if the
        // second check still reports no connection.
        if (status.equals("NOPROCESS")) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!VpnStatus.isVPNActive()) {
                        loadingAnimation.pauseAnimation();
                        loadingAnimation.cancelAnimation();
                        connectionEstablished = false;
                        if (autoSwitchTask != null) {

                            autoSwitchTask.cancel(false);
                        }

                        // Update the connect status
                        statusText.setText(R.string.server_not_connected);

                        // Change the connect button back to Connect
                        connectButton.setText(getString(R.string.server_btn_connect));

                        connectTimeText.setVisibility(View.INVISIBLE);

                        connecting = false;
                        // The current server will be not connected
                        connectedServer = null;
                    }


                }
            }, 1000);
        }
    }

    /**
     * For the current server only, it stores formatted download and upload session totals in the
     * static strings. The first call after creation stores empty strings instead.
     */
    public final void updateTrafficStats(Intent intent) {

        if (isCurrentServerConnected()) {

            String down, up;

            if (firstTrafficUpdate) {
                down = "";
                up = "";
                firstTrafficUpdate = false;
            } else {
                down = String.format(getResources().getString(R.string.traffic_in), intent.getStringExtra("download_session"));
                up = String.format(getResources().getString(R.string.traffic_out), intent.getStringExtra("upload_session"));

            }

            downloadTraffic = down;
            uploadTraffic = up;


        }


    }

    /**
     * Sets the state to "started" before start(), the same order restoreStopwatch() uses.
     */
    public final void startStopwatch(long timeToRun) {
        stopwatch = new Stopwatch(handler, connectTimeText, connectTimeText, timeToRun, this);
        stopwatch.state = "started"; // set to "started" before start()
        stopwatch.start(); // launch the Stopwatch
    }

    /**
     * If a StopwatchService instance exists, it is marked stopped and its onDestroy() is called
     * directly. Otherwise nothing happens.
     */
    public final synchronized void stopStopwatchService() {
        if (StopwatchService.instance != null) {
            StopwatchService.instance.stopped = true;
            StopwatchService.instance.onDestroy();
        }
    }

    /**
     * Removing every key makes restoreStopwatch() take its empty-record path and start from zero.
     */
    public void clearStopwatchPrefs() {

        // Open the same SharedPref file by using the same string ID, here "com.example.stopwatch":
        SharedPreferences storedPrefs = getSharedPreferences("com.example.stopwatch", MODE_PRIVATE);

        SharedPreferences.Editor prefsEditor = storedPrefs.edit();
        prefsEditor.clear(); // clear all contents of this SharedPreference file
        prefsEditor.apply();


    }

    /**
     * The context argument is not read. Both helpers only forward the intent to this activity's
     * handlers.
     */
    public static void dispatchVpnStatus(MainActivity mainActivity, Context context, Intent intent) {
        mainActivity.handleVpnStatus(intent);

    }

    public static void dispatchTrafficStatus(MainActivity mainActivity, Context context, Intent intent) {
        mainActivity.updateTrafficStats(intent);
    }

    public final void openPolicy() {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(R.string.policy)));
        // The browser is started only if some activity resolves the intent, so no
        // ActivityNotFoundException is raised.
        if (browserIntent.resolveActivity(getPackageManager()) != null) {
            startActivity(browserIntent);
        }
    }

    /**
     * Sizes the prebuilt exit dialog to 90% of the screen width and full height, then wires its
     * three buttons. Each call replaces the earlier click listeners, because setOnClickListener()
     * keeps only one listener.
     */
    public void showExitDialog() {

        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;
        double dialogWidth = width * .90;
        exitDialog.getWindow().setLayout((int) dialogWidth, height);


        Button tv = exitDialog.findViewById(R.id.exitapp);
        Button yes = exitDialog.findViewById(R.id.yes);
        Button no = exitDialog.findViewById(R.id.no);
        yes.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        ViewAnimator.animateAlpha(v, 0.5f, 200);
                        break;
                    case MotionEvent.ACTION_UP:
                        ViewAnimator.animateAlpha(v, 1f, 200);
                        v.setAlpha(1f);
                        break;
                    default:
                        v.setAlpha(1f);
                        break;
                }
                return false;
            }
        });

        tv.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch on the exit button sets AppOpenManagerNew.exitTapped, and any touch on
                // "no" clears it.
                AppOpenManagerNew.exitTapped = true;
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        ViewAnimator.animateAlpha(v, 0.5f, 200);
                        break;
                    case MotionEvent.ACTION_UP:
                        ViewAnimator.animateAlpha(v, 1f, 200);
                        v.setAlpha(1f);
                        break;
                    default:
                        v.setAlpha(1f);
                        break;
                }
                return false;
            }
        });
        no.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                AppOpenManagerNew.exitTapped = false;
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        ViewAnimator.animateAlpha(v, 0.5f, 200);
                        break;
                    case MotionEvent.ACTION_UP:
                        ViewAnimator.animateAlpha(v, 1f, 200);
                        v.setAlpha(1f);
                        break;
                    default:
                        v.setAlpha(1f);
                        break;
                }
                return false;
            }
        });
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitDialog.dismiss();
                // finishAffinity() closes this activity and every activity below it in the same
                // task.
                finishAffinity();
            }
        });

        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitDialog.dismiss();
            }
        });
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitDialog.dismiss();

                try {
                    // Opens the store app for this package and falls back to the store's web page
                    // when nothing handles the market scheme.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));

                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));

                }
            }
        });
        exitDialog.show();


    }

    /**
     * The random-connection button opens Connectioninfo_act while a server is connected. Otherwise
     * it connects to a random server, or shows a toast naming the selected country when none is
     * available. Both country buttons open the popup unless a connection is in progress.
     */
    public void homeOnClick(View v) {
        switch (v.getId()) {

            case R.id.homeBtnRandomConnection:
                if (connectedServer != null) {
                    Intent move_optimal = new Intent(this, Connectioninfo_act.class);
                    startActivity(move_optimal);
                    break;
                }
                VpnServer server = getRandomServer();
                if (server != null) {
                    connectToServer(server, true, true);
                } else
                    Toast.makeText(this, String.format(getResources().getString(R.string.error_random_country), AppPrefs.getSelectedCountry()), Toast.LENGTH_LONG).show();
                break;
            case R.id.choosecontry:
                if (!connecting) {
                    showCountryPopup();
                } else {
                    Toast.makeText(this, "Please Wait For Conneting Server..", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.homeBtnChooseCountry:
                if (!connecting) {
                    showCountryPopup();
                } else {
                    Toast.makeText(this, "Please Wait For Conneting Server..", Toast.LENGTH_SHORT).show();
                }
                break;


        }

    }

    public void hideSoftKeyboard(View view) {
        // Hides the keyboard for the window that holds the given view, such as the popup's search
        // field.
        InputMethodManager imm = (InputMethodManager) MainActivity.this.getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancelling any dialog this activity listens to closes the activity.
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters both receivers registered in onCreate(), then stops any StopwatchService
        // still counting.
        unregisterReceiver(statusReceiver);
        unregisterReceiver(trafficReceiver);
        stopStopwatchService();

    }

    /**
     * Waits the configured number of seconds and switches to another server if the connection was not established.
     */
    public class AutoSwitchTask extends AsyncTask<Void, Void, Void> {

        public AutoSwitchTask() {

        }

        @Override
        public Void doInBackground(Void... params) {
            try {
                // Sleeps on a background thread for "automaticSwitchingSeconds", 40 by default. An
                // interrupt ends the wait early, and onPostExecute() then runs at once.
                TimeUnit.SECONDS.sleep((long) AppPrefs.getPrefs().getInt("automaticSwitchingSeconds", 40));
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            if (!connectionEstablished) {
                if (selectedServer != null) {
                    serverDatabase.markServerFailed(selectedServer.serverId);
                }
                if (!fastConnection) {

                    if (!AppPrefs.getPrefs().getBoolean("automaticSwitching", true)) {
                        return;

                    }
                }

                connectToServer(getRandomServer(), true, true);
            }
        }


    }
}
