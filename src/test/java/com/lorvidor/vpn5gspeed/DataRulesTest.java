/*
 * Robolectric tests of the rules behind the server data: CSV import and rating, the
 * one-per-country list, the random pick of BaseActivity, and Stopwatch formatting and ticking.
 * Each test starts from Host.reset and a fresh ServerDatabaseHelper, which is also placed in
 * BaseActivity.serverDatabase. BaseActivity.onCreate creates no other helper while that field is
 * set, so an activity built in a test reads the same database the test filled.
 */
package com.lorvidor.vpn5gspeed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.vpn.core.database.ServerDatabaseHelper;
import shared.vpn.app.data.model.VpnServer;
import shared.vpn.app.prefs.AppPrefs;
import shared.vpn.app.timer.Stopwatch;
import shared.vpn.app.ui.base.BaseActivity;

@RunWith(RobolectricTestRunner.class)
public class DataRulesTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private ServerDatabaseHelper db;

    @Before
    public void setUp() {
        Host.reset();
        db = new ServerDatabaseHelper(app);
        BaseActivity.serverDatabase = db;
    }

    @After
    public void tearDown() {
        Host.reset();
    }

    /** A row of the server list (the stand-in server's 15 columns). */
    private void insert(String host, String ping, String speed, String country, String sessions) {
        // Japan gets the code JP and any other country US; the last column is kept verbatim as the
        // server's config text, which the import test checks.
        db.insertCsvLine(String.join(",", host, "127.0.0.1", "1000", ping, speed, country,
                country.equals("Japan") ? "JP" : "US", sessions, "3600", "100", "5000", "2weeks", "op", "", "Y2xpZW50Cg=="), 0);
    }

    private Map<String, VpnServer> byHost() {
        Map<String, VpnServer> servers = new HashMap<>();
        // getWorkingServers(null) gives the servers of every country that have not been marked
        // failed; keying by host name lets tests look servers up, and a repeated host name would
        // keep only the last.
        for (VpnServer server : db.getWorkingServers(null)) {
            servers.put(server.hostName, server);
        }
        return servers;
    }

    @Test
    public void importSkipsHeadersAndBrokenRowsAndRatesEachServer() {
        // Neither the two header lines, nor a row too short to parse, nor the closing "*" line may
        // become a server; the count of 3 below proves none did.
        for (String line : new String[]{"*vpn_servers", "#HostName,IP,Score,Ping,Speed,CountryLong,CountryShort,"
                + "NumVpnSessions,Uptime,TotalUsers,TotalTraffic,LogType,Operator,Message,OpenVPN_ConfigData_Base64",
                "short,127.0.0.1,not-a-number", "*"}) {
            db.insertCsvLine(line, 0);
        }
        insert("fast", "20", "50000000", "Japan", "5");
        insert("slow", "300", "1000000", "Japan", "500");
        insert("unmeasured", "-", "x", "Japan", "5");
        Map<String, VpnServer> servers = byHost();
        assertEquals(3, servers.size());
        VpnServer fast = servers.get("fast");
        assertEquals(20, fast.ping);
        assertEquals(50000000L, fast.speed);
        assertEquals("JP", fast.countryShort);
        assertEquals("Y2xpZW50Cg==", fast.configData);
        // A "-" ping and an "x" speed are read as 0 rather than failing the row.
        assertEquals(0, servers.get("unmeasured").ping);
        assertEquals(0L, servers.get("unmeasured").speed);
        // fast has lower ping, higher speed and fewer sessions than slow, so it must be rated
        // higher.
        assertTrue(fast.quality > servers.get("slow").quality);
    }

    @Test
    public void countryListHoldsTheBestServerOfEachCountryByName() {
        insert("us", "50", "20000000", "United States", "5");
        insert("jp-slow", "300", "1000000", "Japan", "500");
        insert("jp-fast", "20", "50000000", "Japan", "5");
        insert("jp-slow-2", "400", "1000000", "Japan", "900");
        List<VpnServer> countries = db.getCountryServers();
        assertEquals(2, countries.size());
        assertEquals("jp-fast", countries.get(0).hostName);
        assertEquals("us", countries.get(1).hostName);
    }

    @Test
    public void randomPickPrefersTheChosenCountryAndNeverAFailedServer() {
        insert("jp-a", "20", "50000000", "Japan", "5");
        insert("jp-b", "20", "50000000", "Japan", "5");
        insert("us", "20", "50000000", "United States", "5");
        // The activity is created first; its onCreate keeps this test's database because
        // BaseActivity.serverDatabase is already set.
        BaseActivity screen = Robolectric.buildActivity(BaseActivity.class).create().get();
        // Set after creation on purpose: getRandomServer reads the chosen country on every call.
        AppPrefs.getPrefs().edit().putString("selectedCountry", "Japan").commit();
        Map<String, VpnServer> servers = byHost();
        db.markServerFailed(servers.get("jp-a").serverId);
        // Were jp-a not excluded, 20 draws between jp-a and jp-b would all miss it only once in
        // 2^20 (about a million) runs.
        for (int i = 0; i < 20; i++) {
            assertEquals("jp-b", screen.getRandomServer().hostName);
        }
        // every server of the chosen country failed: any other one
        db.markServerFailed(servers.get("jp-b").serverId);
        for (int i = 0; i < 5; i++) {
            assertEquals("us", screen.getRandomServer().hostName);
        }
        db.markServerFailed(servers.get("us").serverId);
        // With every server failed, both lookups are empty and the pick is null.
        assertNull(screen.getRandomServer());
    }

    @Test
    public void stopwatchShowsHoursAndTicksOnlyWhileStarted() {
        // Milliseconds are cut to whole seconds: 999 ms shows 0 s, 3723000 ms is 3723 s or 1 h 2
        // min 3 s, and 93605000 ms is 26 h 0 min 5 s, so hours are not wrapped at 24.
        assertEquals("00:00:00", Stopwatch.formatTime(999));
        assertEquals("01:02:03", Stopwatch.formatTime(3723000));
        assertEquals("26:00:05", Stopwatch.formatTime(93605000));

        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        TextView home = new TextView(app);
        TextView other = new TextView(app);
        // The stopwatch starts from 5000 ms elapsed and writes to both text views.
        Stopwatch watch = new Stopwatch(new Handler(Looper.getMainLooper()), home, other, 5000, app);
        // a stopwatch not yet started does not launch
        watch.start();
        // Two seconds of looper time pass, yet the text stays empty.
        looper.idleFor(Duration.ofSeconds(2));
        assertEquals("", home.getText().toString());

        // With state "started", start launches the ticks; the first one shows the initial 5000 ms.
        watch.state = "started";
        watch.start();
        looper.idle();
        assertEquals("00:00:05", home.getText().toString());
        // Three more seconds of looper time add 3 s, and the second view shows the same time.
        looper.idleFor(Duration.ofSeconds(3));
        assertEquals("00:00:08", home.getText().toString());
        assertEquals("00:00:08", other.getText().toString());
        // While paused nothing counts; setting "started" again resumes from 8 s to 10 s without
        // another start call.
        watch.state = "paused";
        looper.idleFor(Duration.ofSeconds(3));
        assertEquals("00:00:08", home.getText().toString());
        watch.state = "started";
        looper.idleFor(Duration.ofSeconds(2));
        assertEquals("00:00:10", home.getText().toString());
        // After stop no tick changes the text again.
        watch.stop();
        looper.idleFor(Duration.ofSeconds(3));
        assertEquals("00:00:10", home.getText().toString());
    }
}
