/*
 * Drives MainActivity through Robolectric as a user would, against the servers Host starts on
 * loopback: opening, connecting with the shield, the random and country-popup connects,
 * disconnecting, automatic switching, the timer, the traffic texts, the back key and the drawer.
 * Host.waitFor advances the main looper with real time and delivers started services, so the
 * OpenVPN service actually connects. MainActivity keeps state in static fields that survive
 * between tests, so setUp clears them and tearDown cancels the switch task before Host.reset.
 */
package com.lorvidor.vpn5gspeed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.DataSetObserver;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.core.view.GravityCompat;

import com.google.android.material.navigation.NavigationView;
import com.lorvidor.vpn5gspeed.timer.StopwatchService;
import com.lorvidor.vpn5gspeed.ui.activities.Connectioninfo_act;
import com.lorvidor.vpn5gspeed.ui.activities.MainActivity;
import com.lorvidor.vpn5gspeed.ui.activities.More_apps;
import com.lorvidor.vpn5gspeed.ui.activities.Serverlist_act;
import com.lorvidor.vpn5gspeed.ui.activities.SpeedTest_act;
import com.lorvidor.vpn5gspeed.ui.activities.setting_act;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVpnService;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.time.Duration;
import java.util.Base64;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.vpn.core.database.ServerDatabaseHelper;
import de.blinkt.openvpn.core.VpnStatus;
import shared.vpn.app.AdManager;
import shared.vpn.app.data.model.VpnServer;
import shared.vpn.app.prefs.AppPrefs;
import shared.vpn.app.timer.Stopwatch;
import shared.vpn.app.ui.base.BaseActivity;

/** The main screen's jobs, driven as a user would against the stand-in servers. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * Each entry is code:name:count for the server list; Japan has two servers, the others one
     * each.
     */
    private static final String COUNTRIES = "JP:Japan:2,US:United States:1,DE:Germany:1";
    private final Context app = RuntimeEnvironment.getApplication();
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    /**
     * Static MainActivity, AdManager and StopwatchService fields outlive a test in the same JVM,
     * so each one is cleared here.
     */
    @Before
    public void setUp() {
        Host.reset();
        MainActivity.vpnConnected = false;
        MainActivity.skipConnectionInfo = false;
        MainActivity.showExitOnResume = false;
        MainActivity.downloadTraffic = "";
        MainActivity.uploadTraffic = "";
        AdManager.interstitialAd = null;
        StopwatchService.instance = null;
    }

    @After
    public void tearDown() {
        // A pending auto-switch task is cancelled so it cannot act during the next test.
        if (main != null && main.autoSwitchTask != null) {
            main.autoSwitchTask.cancel(true);
        }
        Host.reset();
    }

    /** Stand-in servers with their list imported; the OpenVPN service bindable. */
    private ServerDatabaseHelper servers(String... options) throws Exception {
        // Services are delivered before the import so OpenVPNService's binder is registered by the
        // time the activity binds to it.
        Host.startServers(options);
        Host.deliverServices();
        return Host.importServers();
    }

    private void open() {
        // setup runs the whole create, start and resume path, so the screen is showing with its
        // service bound.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
    }

    private static void idle(Duration d) {
        shadowOf(Looper.getMainLooper()).idleFor(d);
    }

    private void click(int id) {
        main.findViewById(id).performClick();
    }

    private String status() {
        return main.statusText.getText().toString();
    }

    private void connectWithShield() {
        click(R.id.shieldImage);
        Host.waitFor("connected", 20000, () -> MainActivity.vpnConnected);
    }

    /**
     * Intents such as market or web links have no component, so their data string is returned;
     * null means nothing more was started.
     */
    private String nextStarted(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getDataString();
    }

    /** Drains the started services: whether one of them starts a VPN profile. */
    private static boolean profileStarted() {
        boolean started = false;
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            started |= i.hasExtra("de.blinkt.openvpn.profileUUID");
        }
        return started;
    }

    /** HH:MM:SS in seconds. */
    private static long seconds(CharSequence time) {
        // For example, "01:02:03" gives 3600 + 120 + 3 = 3723 seconds.
        String[] p = time.toString().split(":");
        return Long.parseLong(p[0]) * 3600 + Long.parseLong(p[1]) * 60 + Long.parseLong(p[2]);
    }

    /**
     * The resource ID the drawable was made from, or 0 when the view shows nothing.
     */
    private static int flagOf(Drawable d) {
        return d == null ? 0 : shadowOf(d).getCreatedFromResId();
    }

    private static List<String> countries(ListAdapter adapter) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            names.add(((VpnServer) adapter.getItem(i)).countryLong);
        }
        return names;
    }

    /**
     * Four servers in three countries, weighted 2:1:1, are opened 16 times; all 16 landing on one
     * country has odds of about 1.5 in 100000, so at least two countries must show.
     */
    @Test
    public void opensWithARandomServersCountryDisconnected() throws Exception {
        servers("--countries", COUNTRIES);
        Set<String> shown = new HashSet<>();
        for (int i = 0; i < 16; i++) {
            open();
            String country = main.chooseCountryButton.getText().toString();
            assertEquals(main.selectedServer.countryLong, country);
            assertEquals(country, MainActivity.currentCountry);
            String code = main.selectedServer.countryShort.toLowerCase();
            // The flag is the drawable resource named by the lower-cased country code.
            assertEquals(app.getResources().getIdentifier(code, "drawable", app.getPackageName()), flagOf(main.serverFlag.getDrawable()));
            assertEquals(app.getString(R.string.state_disconnected), status());
            assertEquals(View.INVISIBLE, main.connectTimeText.getVisibility());
            shown.add(country);
            // The activity is destroyed before the next open so only one MainActivity is alive at
            // a time.
            controller.pause().stop().destroy();
        }
        assertTrue(shown.toString(), List.of("Japan", "United States", "Germany").containsAll(shown) && shown.size() > 1);
    }

    @Test
    public void shieldAsksConsentThenConnectsAndTimes() throws Exception {
        servers("--countries", COUNTRIES);
        // A non-null prepare result means VpnService.prepare asks for consent; Host.reset restores
        // null, meaning consent was given earlier.
        ShadowVpnService.setPrepareResult(new Intent());
        open();
        click(R.id.shieldImage);
        assertTrue(main.connecting);
        assertSame(main.selectedServer, BaseActivity.connectedServer);
        ShadowActivity.IntentForResult consent = shadowOf(main).getNextStartedActivityForResult();
        // The consent screen is started with request code 70, and no profile may start before it
        // answers.
        assertEquals(70, consent.requestCode);
        assertFalse(profileStarted());

        // Answering RESULT_OK is what lets the connection go ahead.
        shadowOf(main).receiveResult(consent.intent, Activity.RESULT_OK, null);
        Host.waitFor("connected", 20000, () -> MainActivity.vpnConnected);
        assertEquals("Connected", status());
        assertEquals(app.getString(R.string.server_btn_disconnect), main.connectButton.getText().toString());
        // Once connected, the connection info screen opens, since setUp cleared
        // skipConnectionInfo.
        assertEquals(Connectioninfo_act.class.getName(), nextStarted(main));
        assertEquals(View.VISIBLE, main.connectTimeText.getVisibility());
        long before = main.stopwatch.elapsedTime;
        // 3100 ms of looper time leaves a 100 ms margin for the required 3000 ms of counting.
        idle(Duration.ofMillis(3100));
        assertTrue(main.stopwatch.elapsedTime >= before + 3000);
        assertEquals(Stopwatch.formatTime(main.stopwatch.elapsedTime), main.connectTimeText.getText().toString());
    }

    @Test
    public void serverWithUnreadableConfigOnlyShowsTheError() throws Exception {
        // France's server is served with --noremote and selected, so only the profile-loading
        // error appears: no connected server, no switch task and no profile start.
        servers("--countries", "JP:Japan:1", "--noremote", "FR:France:1");
        AppPrefs.getPrefs().edit().putString("selectedCountry", "France").commit();
        open();
        assertEquals("France", main.selectedServer.countryLong);
        click(R.id.shieldImage);
        assertEquals(app.getString(R.string.server_error_loading_profile), ShadowToast.getTextOfLatestToast());
        assertNull(BaseActivity.connectedServer);
        assertNull(main.autoSwitchTask);
        assertFalse(profileStarted());
    }

    @Test
    public void shieldWhenConnectedAsksToDisconnect() throws Exception {
        servers("--countries", COUNTRIES);
        open();
        connectWithShield();
        VpnServer server = BaseActivity.connectedServer;

        // The first dialog is refused with no, which must leave the VPN, the server and the status
        // as they were; the second is accepted with exitapp.
        click(R.id.shieldImage);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.no).performClick();
        assertFalse(dialog.isShowing());
        idle(Duration.ofSeconds(2));
        assertTrue(VpnStatus.isVPNActive());
        assertSame(server, BaseActivity.connectedServer);
        assertEquals("Connected", status());

        click(R.id.shieldImage);
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.exitapp).performClick();
        assertFalse(dialog.isShowing());
        Host.waitFor("disconnected", 5000, () -> BaseActivity.connectedServer == null);
        assertFalse(VpnStatus.isVPNActive());
        assertFalse(MainActivity.vpnConnected);
        assertEquals(app.getString(R.string.server_not_connected), status());
        assertEquals(View.INVISIBLE, main.connectTimeText.getVisibility());
        // After disconnecting, the stopwatch stays at zero even as time passes.
        idle(Duration.ofSeconds(2));
        assertEquals(0, main.stopwatch.elapsedTime);
    }

    @Test
    public void pauseUnbindsTheVpnServiceThatResumeBinds() {
        open();
        for (int i = 0; i < 2; i++) {
            assertEquals(List.of(main.serviceConnection), shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections());
            controller.pause();
            assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().isEmpty());
            controller.resume();
        }
    }

    @Test
    public void noProcessStatusResetsTheScreenASecondLaterWithoutBlocking() {
        open();
        main.statusText.setText("Connecting");
        app.sendBroadcast(new Intent("de.blinkt.openvpn.VPN_STATUS").putExtra("detailstatus", "NOPROCESS"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Connecting", status());
        idle(Duration.ofSeconds(1));
        assertEquals(app.getString(R.string.server_not_connected), status());
    }

    @Test
    public void optimalConnectPicksARandomServer() throws Exception {
        // The list is not imported here, so with "Atlantis" chosen the random connect only shows
        // the error naming that country and connects nothing.
        Host.startServers("--countries", COUNTRIES);
        Host.deliverServices();
        AppPrefs.getPrefs().edit().putString("selectedCountry", "Atlantis").commit();
        open();
        click(R.id.homeBtnRandomConnection);
        assertEquals(app.getString(R.string.error_random_country, "Atlantis"), ShadowToast.getTextOfLatestToast());
        assertNull(BaseActivity.connectedServer);

        // none in the selected country: any country's server
        BaseActivity.serverDatabase.close();
        // importServers puts a new helper into BaseActivity.serverDatabase, so the next pick falls
        // back to another country's imported server.
        Host.importServers();
        click(R.id.homeBtnRandomConnection);
        // A random connect is a fast connection, unlike the shield's, which the switching test
        // checks is not.
        assertTrue(main.fastConnection);
        Host.waitFor("connected", 20000, () -> MainActivity.vpnConnected);
        VpnServer server = BaseActivity.connectedServer;
        assertEquals(server.countryLong, main.chooseCountryButton.getText().toString());
        assertEquals(Connectioninfo_act.class.getName(), nextStarted(main));

        // Pressing again while connected reopens connection info and keeps the same server.
        click(R.id.homeBtnRandomConnection);
        assertEquals(Connectioninfo_act.class.getName(), nextStarted(main));
        assertSame(server, BaseActivity.connectedServer);
    }

    @Test
    public void countryPopupSearchAndServerPickConnect() throws Exception {
        // DO's flag resource is named dom, since do is a Java keyword and cannot be a resource
        // field name.
        ServerDatabaseHelper db = servers("--countries", "JP:Japan:2,US:United States:1,DO:Dominican Republic:1");
        open();
        click(R.id.homeBtnChooseCountry);
        assertTrue(main.countryPopup.isShowing());
        View popup = main.countryPopup.getContentView();
        ListView list = popup.findViewById(R.id.homeCountryList);
        assertEquals(List.of("Dominican Republic", "Japan", "United States"), countries(list.getAdapter()));
        List<String> flags = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            View item = list.getAdapter().getView(i, null, list);
            flags.add(app.getResources().getResourceEntryName(flagOf(((ImageView) item.findViewById(R.id.itemFlag)).getDrawable())));
        }
        assertEquals(List.of("dom", "jp", "us"), flags);

        // The search matches "UNITED" against "United States" regardless of case, and going back
        // brings the full list back.
        popup.findViewById(R.id.serachview).performClick();
        assertEquals(View.VISIBLE, main.searchLayout.getVisibility());
        ((EditText) popup.findViewById(R.id.et_search)).setText("UNITED");
        assertEquals(List.of("United States"), countries(list.getAdapter()));
        popup.findViewById(R.id.iv_back).performClick();
        assertEquals(View.GONE, main.searchLayout.getVisibility());
        assertEquals(List.of("Dominican Republic", "Japan", "United States"), countries(list.getAdapter()));

        // Picking Japan opens the server list for result 202, passing the country name and code.
        list.performItemClick(null, 1, 1);
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(202, request.requestCode);
        assertEquals(Serverlist_act.class.getName(), request.intent.getComponent().getClassName());
        assertEquals("Japan", request.intent.getStringExtra("country"));
        assertEquals("JP", request.intent.getStringExtra("country_code"));

        // Japan's first server rated worse, its port one whose connects hang (backlog full); pings unknown
        ServerSocket full = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        // Connects are queued against a backlog of 1 until one times out after 300 ms; from then
        // on, connects to that port hang.
        List<Socket> queued = new ArrayList<>();
        try {
            while (true) {
                queued.add(new Socket());
                queued.get(queued.size() - 1).connect(full.getLocalSocketAddress(), 300);
            }
        } catch (SocketTimeoutException filled) {
        }
        String hanging = Base64.getEncoder().encodeToString(("remote 127.0.0.1 " + full.getLocalPort() + "\n").getBytes());
        // Japan's server with the lowest _id gets quality 1 and a config whose remote line points
        // at the hanging port.
        db.getWritableDatabase().execSQL("UPDATE servers_table SET quality = ?, configData = ? WHERE _id = (SELECT MIN(_id) FROM servers_table WHERE countryShort = ?)", new Object[]{1, hanging, "JP"});
        // Every ping is set to 9999 so a measured one stands out.
        db.getWritableDatabase().execSQL("UPDATE servers_table SET ping = ?", new Object[]{9999});
        Serverlist_act serverList = Robolectric.buildActivity(Serverlist_act.class, request.intent).setup().get();
        assertEquals("2 Servers", serverList.serverCountView.getText().toString());
        List<VpnServer> shown = serverList.serverAdapter.servers;
        // Rows are sorted by quality, highest first: 3 then 1, so the hanging server is second.
        assertEquals(List.of(3, 1), List.of(shown.get(0).quality, shown.get(1).quality));
        boolean[] updated = {false};
        // The adapter's change notice marks the end of ping measurement.
        serverList.serverAdapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                updated[0] = true;
            }
        });
        Host.waitFor("pings measured", 10000, () -> updated[0]);
        // The reachable server gets a real ping under the 3000 ms connect timeout; the hanging one
        // times out and keeps 9999.
        assertTrue(shown.get(0).ping < 3000);
        assertEquals(9999, shown.get(1).ping);
        for (Socket socket : queued) {
            socket.close();
        }
        full.close();

        // Tapping the first row returns it to the caller with RESULT_OK.
        serverList.serverListView.performItemClick(null, 0, 0);
        assertEquals(Activity.RESULT_OK, shadowOf(serverList).getResultCode());
        Intent result = shadowOf(serverList).getResultIntent();
        VpnServer picked = result.getParcelableExtra(VpnServer.class.getCanonicalName());
        assertEquals(shown.get(0).hostName, picked.hostName);

        // Handing the result to MainActivity closes the popup and connects to the picked Japanese
        // server.
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, result);
        assertFalse(main.countryPopup.isShowing());
        Host.waitFor("connected", 20000, () -> MainActivity.vpnConnected);
        assertEquals(picked.hostName, BaseActivity.connectedServer.hostName);
        assertEquals("Japan", main.chooseCountryButton.getText().toString());
    }

    @Test
    public void serverThatNeverConnectsIsSwitchedOnlyWhenSwitchingIsOn() throws Exception {
        // Two French servers that never connect and one working Japanese one; the switch wait is 1
        // s with switching off.
        ServerDatabaseHelper db = servers("--countries", "JP:Japan:1", "--dead", "FR:France:2");
        AppPrefs.getPrefs().edit().putString("selectedCountry", "France").putInt("automaticSwitchingSeconds", 1)
                .putBoolean("automaticSwitching", false).commit();
        open();
        VpnServer dead = main.selectedServer;
        assertEquals("France", dead.countryLong);
        click(R.id.shieldImage);
        assertFalse(main.fastConnection);
        Host.waitFor("connecting", 5000, () -> status().equals("Connecting"));
        assertEquals(app.getString(R.string.state_connecting), main.connectButton.getText().toString());
        // The dead server is marked failed, leaving one French server working, yet with switching
        // off it stays the connected server and no connection is made.
        Host.waitFor("marked failed", 10000, () -> db.getWorkingServers("France").size() == 1);
        idle(Duration.ofSeconds(1));
        assertSame(dead, BaseActivity.connectedServer);
        assertFalse(MainActivity.vpnConnected);

        // switching on: the other dead server, picked from the list, is replaced by a working one
        AppPrefs.getPrefs().edit().putBoolean("automaticSwitching", true).commit();
        // Picking the remaining French server with switching on leads to a switch to Japan once it
        // fails too, leaving no French server working.
        Intent pick = new Intent().putExtra(VpnServer.class.getCanonicalName(), db.getWorkingServers("France").get(0));
        main.onActivityResult(202, Activity.RESULT_OK, pick);
        assertFalse(main.fastConnection);
        Host.waitFor("switched and connected", 20000, () -> MainActivity.vpnConnected);
        assertEquals("Japan", BaseActivity.connectedServer.countryLong);
        assertTrue(db.getWorkingServers("France").isEmpty());
    }

    @Test
    public void timerSurvivesStopAndCountsInTheService() throws Exception {
        servers("--countries", COUNTRIES);
        open();
        connectWithShield();
        idle(Duration.ofMillis(2100));
        long saved = main.stopwatch.elapsedTime;
        assertTrue(saved >= 2000);

        // Stopping the screen drops its stopwatch and starts StopwatchService, which keeps
        // counting in its notification.
        controller.pause().stop();
        assertNull(main.stopwatch);
        Host.deliverServices();
        assertNotNull(StopwatchService.instance);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Host.waitFor("service counts on", 10000, () -> {
            android.app.Notification n = shadowOf(nm).getNotification(StopwatchService.NOTIFICATION_ID);
            // For example, saved = 2100 ms needs the notification to reach at least 2 + 2 = 4
            // seconds.
            return n != null && seconds(shadowOf(n).getContentText()) >= saved / 1000 + 2;
        });

        // On restart the screen takes the service's time, so the count includes the time spent
        // stopped and goes on from there.
        controller.restart().resume();
        assertEquals("started", main.stopwatch.state);
        assertTrue(main.stopwatch.elapsedTime >= saved + 2000);
        long restored = main.stopwatch.elapsedTime;
        idle(Duration.ofMillis(2100));
        assertTrue(main.stopwatch.elapsedTime >= restored + 2000);
    }

    @Test
    public void trafficBroadcastsBecomeTheTrafficTexts() throws Exception {
        servers("--countries", COUNTRIES);
        open();
        // Stale texts from an earlier connection must be cleared by the first traffic update.
        MainActivity.downloadTraffic = "stale";
        MainActivity.uploadTraffic = "stale";
        connectWithShield();
        Host.waitFor("first traffic", 5000, () -> !main.firstTrafficUpdate);
        assertEquals("", MainActivity.downloadTraffic);
        assertEquals("", MainActivity.uploadTraffic);
        Host.waitFor("traffic", 5000, () -> !MainActivity.downloadTraffic.isEmpty());
        String in = app.getString(R.string.traffic_in, ""), out = app.getString(R.string.traffic_out, "");
        assertTrue(MainActivity.downloadTraffic, MainActivity.downloadTraffic.startsWith(in));
        assertTrue(MainActivity.uploadTraffic, MainActivity.uploadTraffic.startsWith(out));
        assertTrue(Long.parseLong(MainActivity.downloadTraffic.substring(in.length())) > 0);
        long up = Long.parseLong(MainActivity.uploadTraffic.substring(out.length()));
        // The upload value is a positive multiple of 1024.
        assertTrue(up > 0 && up % 1024 == 0);
    }

    @Test
    public void backClosesDrawerThenSearchThenAsksToExit() throws Exception {
        servers("--countries", COUNTRIES);
        open();
        click(R.id.drawerMenu);
        settleDrawer();
        assertTrue(main.drawerLayout.isDrawerOpen(GravityCompat.START));
        main.onBackPressed();
        settleDrawer();
        assertFalse(main.drawerLayout.isDrawerOpen(GravityCompat.START));

        click(R.id.homeBtnChooseCountry);
        main.countryPopup.getContentView().findViewById(R.id.serachview).performClick();
        main.onBackPressed();
        assertEquals(View.GONE, main.searchLayout.getVisibility());
        assertFalse(main.exitDialog.isShowing());

        main.onBackPressed();
        assertTrue(main.exitDialog.isShowing());
        main.exitDialog.findViewById(R.id.no).performClick();
        assertFalse(main.exitDialog.isShowing());
        assertFalse(main.isFinishing());

        main.onBackPressed();
        // Yes opens the store app's market link first.
        main.exitDialog.findViewById(R.id.yes).performClick();
        assertFalse(main.exitDialog.isShowing());
        assertEquals("market://details?id=" + app.getPackageName(), nextStarted(main));
        // no store app: the web page
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        String web = "https://play.google.com/store/apps/details?id=" + app.getPackageName();
        // With activity checks on, only the web store page resolves, so yes falls back to it.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser());
        main.onBackPressed();
        main.exitDialog.findViewById(R.id.yes).performClick();
        assertEquals(web, nextStarted(main));

        main.onBackPressed();
        // Exitapp finishes the activity.
        main.exitDialog.findViewById(R.id.exitapp).performClick();
        assertTrue(main.isFinishing());
    }

    /**
     * A resolver entry that lets view intents for web pages resolve.
     */
    private static ResolveInfo browser() {
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        return browser;
    }

    private void settleDrawer() {
        // 50 steps of 20 ms give the drawer one second of looper time, and computeScroll advances
        // its slide each step.
        for (int i = 0; i < 50; i++) {
            idle(Duration.ofMillis(20));
            main.drawerLayout.computeScroll();
        }
    }

    @Test
    public void drawerItemsOpenTheirScreens() {
        open();
        Menu menu = ((NavigationView) main.findViewById(R.id.nav_view)).getMenu();
        menu.performIdentifierAction(R.id.nav_speedtest, 0);
        assertEquals(SpeedTest_act.class.getName(), nextStarted(main));
        menu.performIdentifierAction(R.id.nav_settings, 0);
        assertEquals(setting_act.class.getName(), nextStarted(main));
        menu.performIdentifierAction(R.id.nav_moreapps, 0);
        assertEquals(More_apps.class.getName(), nextStarted(main));

        // the policy opens only where something shows web pages
        menu.performIdentifierAction(R.id.nav_policy, 0);
        // Nothing resolves the policy link yet, so nothing is started.
        assertNull(nextStarted(main));
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(app.getString(R.string.policy)));
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(view, browser());
        menu.performIdentifierAction(R.id.nav_policy, 0);
        assertEquals(app.getString(R.string.policy), nextStarted(main));
    }
}
