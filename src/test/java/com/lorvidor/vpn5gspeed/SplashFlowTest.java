package com.lorvidor.vpn5gspeed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import com.lorvidor.vpn5gspeed.ui.activities.MainActivity;
import com.lorvidor.vpn5gspeed.ui.activities.Splash_activity;
import com.lorvidor.vpn5gspeed.ui.activities.start_screen;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import shared.vpn.app.data.model.VpnServer;
import shared.vpn.app.ui.base.BaseActivity;
import vpn.client.app.ui.activity.RemoteConfigFetchListener;

@RunWith(RobolectricTestRunner.class)
public class SplashFlowTest {
    /**
     * The application context, used for preferences and the connectivity service.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Host.reset();
    }

    @After
    public void tearDown() {
        Host.reset();
    }

    /** The hour stored by the last import: another hour makes the splash download. */
    private void lastOpen(int hour) {
        // commit() writes at once, so the value is stored before setup() lets the activity read
        // it.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("lastopen", hour).commit();
    }

    /** This hour of the day before. */
    private int otherHour() {
        // The result can never equal currentHour(), so the splash always sees a stale import; the
        // failed-download test also expects this exact value to survive.
        return Splash_activity.currentHour() - 24;
    }

    private Intent next(Splash_activity splash) {
        // Peeking leaves the intent in place, so the polling lambda and the assertions after it
        // see the same intent.
        return shadowOf(splash).peekNextStartedActivity();
    }

    @Test
    public void downloadReplacesTheServerListAndOpensTheStartScreen() throws Exception {
        // 2 + 1 + 1 gives 4 live rows over 3 countries, plus one row with too few columns.
        Host.startServers("--countries", "JP:Japan:2,US:United States:1,DE:Germany:1", "--malformed");
        lastOpen(otherHour());
        Splash_activity splash = Robolectric.buildActivity(Splash_activity.class).setup().get();
        Host.waitFor("start screen", 20000, () -> next(splash) != null);

        assertEquals(start_screen.class.getName(), next(splash).getComponent().getClassName());
        // the malformed row is skipped, the others are imported
        List<VpnServer> countries = BaseActivity.serverDatabase.getCountryServers();
        assertEquals(3, countries.size());
        // 4 working servers: JP 2, US 1, DE 1; the malformed row adds none.
        assertEquals(4, BaseActivity.serverDatabase.getWorkingServers(null).size());
        // A successful import stores the current hour, so a relaunch within the same hour skips
        // the download.
        assertEquals(Splash_activity.currentHour(), PreferenceManager.getDefaultSharedPreferences(app).getInt("lastopen", -1));
        // the app list and the remote config fetch ran to their ends
        Host.waitFor("app list", 10000, () -> Splash_activity.appList.size() == 3);
        assertTrue(RemoteConfigFetchListener.fetchCompleted);
    }

    @Test
    public void offlineDialogWaitsForTheNetwork() throws Exception {
        Host.startServers("--countries", "JP:Japan:1");
        lastOpen(otherHour());
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the network can be restored at the second click.
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        // With no active network the splash shows the offline dialog instead of downloading.
        shadowOf(cm).setActiveNetworkInfo(null);
        Splash_activity splash = Robolectric.buildActivity(Splash_activity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.exitapp).performClick();
        // Still offline, so this button leaves the dialog up.
        assertTrue(dialog.isShowing());

        shadowOf(cm).setActiveNetworkInfo(online);
        dialog.findViewById(R.id.exitapp).performClick();
        // Once online, the same button closes the dialog and the download runs, importing the one
        // Japan row.
        assertFalse(dialog.isShowing());
        Host.waitFor("start screen", 20000, () -> next(splash) != null);
        assertEquals(1, BaseActivity.serverDatabase.getWorkingServers(null).size());
    }

    @Test
    public void offlineDialogOtherButtonOnlyDismisses() {
        lastOpen(otherHour());
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        Splash_activity splash = Robolectric.buildActivity(Splash_activity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.no).performClick();
        assertFalse(dialog.isShowing());
        // Checked right after the click: dismissing starts no activity.
        assertNull(next(splash));
    }

    @Test
    public void failedDownloadShowsTheErrorAndTheWayOn() {
        // nothing listens at the list's address
        lastOpen(otherHour());
        // No servers were started, so the download fails.
        Splash_activity splash = Robolectric.buildActivity(Splash_activity.class).setup().get();
        Host.waitFor("the error", 20000, () -> splash.comments.getVisibility() == View.VISIBLE);
        assertEquals(app.getString(R.string.csv_download_error), ShadowToast.getTextOfLatestToast());
        // The stored hour is not updated on failure, so the next launch downloads again.
        assertEquals(otherHour(), PreferenceManager.getDefaultSharedPreferences(app).getInt("lastopen", -1));
        // After the error, tapping the shown text is the way on to the start screen.
        splash.comments.performClick();
        assertEquals(start_screen.class.getName(), next(splash).getComponent().getClassName());
    }

    @Test
    public void sameHourSkipsTheDownload() {
        lastOpen(Splash_activity.currentHour());
        Splash_activity splash = Robolectric.buildActivity(Splash_activity.class).setup().get();
        // With a matching hour the text is visible at once, since no download runs.
        assertEquals(View.VISIBLE, splash.comments.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // After 5 seconds nothing has opened; one more second opens the start screen, so the delay
        // lies between 5 and 6 seconds.
        assertNull(next(splash));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(start_screen.class.getName(), next(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // Stays empty because nothing was imported.
        assertTrue(BaseActivity.serverDatabase.getWorkingServers(null).isEmpty());
    }

    @Test
    public void nextScreenDueWhilePausedOpensOnResume() {
        lastOpen(Splash_activity.currentHour());
        ActivityController<Splash_activity> controller = Robolectric.buildActivity(Splash_activity.class).setup();
        controller.pause();
        // The delay passes while paused, yet no screen opens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertNull(next(controller.get()));
        controller.resume();
        // Resuming opens the start screen without further looper time.
        assertEquals(start_screen.class.getName(), next(controller.get()).getComponent().getClassName());
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void tapOnTheTextOpensTheStartScreen() {
        lastOpen(Splash_activity.currentHour());
        Splash_activity splash = Robolectric.buildActivity(Splash_activity.class).setup().get();
        // A tap opens the start screen before the timer runs out.
        splash.comments.performClick();
        assertEquals(start_screen.class.getName(), next(splash).getComponent().getClassName());
    }

    @Test
    public void connectOnStartOpensTheMainScreenWhichConnects() throws Exception {
        // a first launch: no hour stored
        Host.startServers("--countries", "JP:Japan:1");
        // No "lastopen" stored, so the splash downloads; this flag sends it to the main screen
        // instead of the start screen.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("connectOnStart", true).commit();
        Splash_activity splash = Robolectric.buildActivity(Splash_activity.class).setup().get();
        Host.waitFor("main screen", 20000, () -> next(splash) != null);
        Intent intent = next(splash);
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // The chosen server travels as a parcelable extra keyed by VpnServer's canonical class
        // name.
        VpnServer server = intent.getParcelableExtra(VpnServer.class.getCanonicalName());
        assertEquals("Japan", server.countryLong);

        // Built from the splash's own intent so it receives that server.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // The Japan row's config names a local echo endpoint.
        Host.waitFor("connected", 20000, () -> MainActivity.vpnConnected);
        assertEquals("Japan", BaseActivity.connectedServer.countryLong);
        assertEquals("Japan", main.chooseCountryButton.getText().toString());
    }

    @Test
    public void startButtonOpensTheMainScreen() {
        start_screen start = Robolectric.buildActivity(start_screen.class).setup().get();
        start.findViewById(R.id.startButton).performClick();
        // Unlike peekNextStartedActivity, this removes the intent it returns.
        Intent intent = shadowOf(start).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // A static flag set by the start button.
        assertTrue(start_screen.showAdOnStart);
    }
}
