/*
 * Drives the app end to end under Robolectric, starting servers through Host and building the
 * splash screen first. Each later screen is built from the intent the previous one started, with
 * the start button and the shield tapped along the way. At every step it prints the texts of
 * chosen views, so the output reads as a log of what a user would see. Host is reset before the
 * run and again after it.
 */
package com.lorvidor.vpn5gspeed;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.lorvidor.vpn5gspeed.ui.activities.MainActivity;
import com.lorvidor.vpn5gspeed.ui.activities.Splash_activity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import shared.vpn.app.ui.base.BaseActivity;

/**
 * The start command (README): the app's own flow from the splash to a connected main screen,
 * with the stand-in servers on loopback. The runner does only the host's part and a user's taps,
 * and prints what each screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {
    @After
    public void tearDown() {
        // Resetting Host after the run as well as before it lets each test start from the same
        // Host state.
        Host.reset();
    }

    private static void show(String screen, Activity activity, int... ids) {
        StringBuilder line = new StringBuilder("[" + screen + "]");
        for (int id : ids) {
            TextView view = activity.findViewById(id);
            // Each view prints as its resource entry name followed by its quoted text, for example
            // statusText="…". Every id passed in must name a TextView or a subclass, or the
            // assignment fails with a ClassCastException.
            line.append(" ").append(activity.getResources().getResourceEntryName(id)).append("=\"").append(view.getText()).append("\"");
        }
        System.out.println(line);
    }

    private static Intent next(Activity activity) {
        // peekNextStartedActivity leaves the intent in the queue, so next can be called several
        // times for the same activity, as the lines below do.
        return shadowOf(activity).peekNextStartedActivity();
    }

    @Test
    public void run() throws Exception {
        Host.reset();
        System.out.println("[host] stand-in servers at " + Host.startServers("--countries",
                "JP:Japan:2,US:United States:2,DE:Germany:1,FR:France:1"));
        Splash_activity splash = Robolectric.buildActivity(Splash_activity.class).setup().get();
        System.out.println("[splash] downloading the server list from " + Splash_activity.serverListUrl);
        // The splash works on its own, and the test only goes on once the splash has started
        // another activity, within 30 seconds.
        Host.waitFor("the splash to move on", 30000, () -> next(splash) != null);
        System.out.println("[splash] progress " + splash.progressIndicator.getContentDescription() + "%, servers imported: "
                + BaseActivity.serverDatabase.getWorkingServers(null).size() + " in "
                + BaseActivity.serverDatabase.getCountryServers().size() + " countries; more apps: " + Splash_activity.appList.size());

        // The test does not fix the screen that follows the splash. Its class is read from the
        // started intent and built with that same intent, so whichever activity the splash picks
        // is the one driven.
        Activity start = Robolectric.buildActivity(Class.forName(next(splash).getComponent().getClassName()).asSubclass(Activity.class),
                next(splash)).setup().get();
        show("start screen", start, R.id.startButton);
        start.findViewById(R.id.startButton).performClick();

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next(start)).setup().get();
        show("main", main, R.id.homeBtnChooseCountry, R.id.statusText, R.id.secureText, R.id.homeBtnRandomConnection);
        System.out.println("[main] user taps the shield");
        main.findViewById(R.id.shieldImage).performClick();
        // vpnConnected is static on MainActivity, so the condition can be checked without going
        // through the activity instance.
        Host.waitFor("the tunnel", 30000, () -> MainActivity.vpnConnected);
        show("main", main, R.id.homeBtnChooseCountry, R.id.statusText, R.id.shieldImage, R.id.tv_connect_time);
        System.out.println("[main] opened " + next(main).getComponent().getShortClassName());
        Host.waitFor("traffic", 10000, () -> !MainActivity.downloadTraffic.isEmpty());
        // The timer shows 00:00:00 at first, so waiting for any other value proves it has ticked
        // at least once before it is printed.
        Host.waitFor("the timer", 10000, () -> !"00:00:00".equals(main.connectTimeText.getText().toString()));
        show("main", main, R.id.tv_connect_time);
        Activity info = Robolectric.buildActivity(Class.forName(next(main).getComponent().getClassName()).asSubclass(Activity.class),
                next(main)).setup().get();
        show("connection info", info, R.id.tv_connected_country, R.id.tv_server_ip, R.id.tv_download_traffic, R.id.tv_upload_traffic);
    }
}
