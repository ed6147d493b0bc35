package com.lorvidor.vpn5gspeed;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.lorvidor.vpn5gspeed.timer.StopwatchService;
import com.lorvidor.vpn5gspeed.ui.activities.Splash_activity;

import de.blinkt.openvpn.core.OpenVPNService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowVpnService;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import app.vpn.core.database.ServerDatabaseHelper;
import de.blinkt.openvpn.core.ConnectionStatus;
import de.blinkt.openvpn.core.VpnStatus;
import shared.vpn.app.ui.base.BaseActivity;

/**
 * The host's part for tests and the start command: the stand-in servers of stubs/server on
 * loopback, the app's address settings pointed at them, and the services the app starts or binds.
 */
public class Host {
    public static Process server;
    public static String base;
    public static OpenVPNService vpn;

    /** Starts stubs/server/StandInServers.java with the given options; returns its base URL. */
    public static String startServers(String... options) throws Exception {
        List<String> cmd = new ArrayList<>(Arrays.asList(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
                "stubs/server/StandInServers.java", "--apps", "stubs/server/apps.tsv"));
        cmd.addAll(Arrays.asList(options));
        server = new ProcessBuilder(cmd).redirectError(ProcessBuilder.Redirect.INHERIT).start();
        String line = new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
        base = line.substring("READY ".length());
        Splash_activity.baseUrl = base;
        Splash_activity.serverListUrl = base + "api/iphone/";
        Splash_activity.speedTestUrl = base + "speedtest/";
        return base;
    }

    /** Forgets what an earlier run left in static fields, and stops its servers. */
    public static void reset() {
        if (server != null) {
            server.destroy();
        }
        if (vpn != null) {
            vpn.onDestroy();
        }
        if (BaseActivity.serverDatabase != null) {
            BaseActivity.serverDatabase.close();
        }
        // the user consented to the app's VPN before
        ShadowVpnService.setPrepareResult(null);
        // an earlier run's auto-switch wait does not hold up this run's tasks
        ShadowPausedAsyncTask.overrideExecutor(Executors.newCachedThreadPool());
        server = null;
        vpn = null;
        // nothing leaves this machine, even where a test starts no stand-in server
        Splash_activity.baseUrl = Splash_activity.serverListUrl = Splash_activity.speedTestUrl = "http://127.0.0.1:9/";
        BaseActivity.serverDatabase = null;
        BaseActivity.connectedServer = null;
        Splash_activity.appList.clear();
        VpnStatus.updateStateString("NOPROCESS", "", 0, ConnectionStatus.LEVEL_NOTCONNECTED);
    }

    /** Imports the server list of the running stand-in server into the app's database. */
    public static ServerDatabaseHelper importServers() throws Exception {
        ServerDatabaseHelper db = new ServerDatabaseHelper(RuntimeEnvironment.getApplication());
        BaseActivity.serverDatabase = db;
        try (BufferedReader in = new BufferedReader(new InputStreamReader(new java.net.URL(base + "api/iphone/").openStream()))) {
            for (String line; (line = in.readLine()) != null; ) {
                db.insertCsvLine(line, 0);
            }
        }
        return db;
    }

    /** Registers OpenVPNService's binder and starts the services the app asked for. */
    public static void deliverServices() {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        if (vpn == null) {
            vpn = Robolectric.setupService(OpenVPNService.class);
            app.setComponentNameAndServiceForBindService(
                    new ComponentName(RuntimeEnvironment.getApplication(), OpenVPNService.class), vpn.onBind(null));
        }
        for (Intent intent; (intent = app.getNextStartedService()) != null; ) {
            if (intent.getComponent().getClassName().equals(OpenVPNService.class.getName())) {
                vpn.onStartCommand(intent, 0, 1);
            } else if (intent.getComponent().getClassName().equals(StopwatchService.class.getName())) {
                Robolectric.buildService(StopwatchService.class, intent).create().startCommand(0, 1);
            }
        }
    }

    /** Runs the main looper and the host's part until the condition holds. */
    public static void waitFor(String what, long ms, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + ms;
        long last = System.currentTimeMillis();
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            deliverServices();
            // the looper's clock goes with the real one, so delayed messages come due
            long now = System.currentTimeMillis();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - last));
            last = now;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
