/*
 * Checks single screens under Robolectric against local HTTP endpoints, some started through Host
 * and one built inside the test. The tests cover the speed test's upload and MB/s figures, the
 * settings' country list and how the chosen country steers random server picks, and the more-apps
 * list and its store links. They also cover the connection-info figures with the rate dialog and
 * the quiet fallback of every screen's ads. A shadow counts calls into the ad class so the
 * fallback test can compare running totals. setUp zeroes that count and resets Host, and tearDown
 * also restores MainActivity statics that the tests change.
 */
package com.lorvidor.vpn5gspeed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.RemoteException;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.PreferenceFragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.anastr.speedviewlib.AwesomeSpeedometer;
import com.lorvidor.vpn5gspeed.Data.APIClient;
import com.lorvidor.vpn5gspeed.Data.APIInterface;
import com.lorvidor.vpn5gspeed.Data.AppList;
import com.lorvidor.vpn5gspeed.ui.activities.Connectioninfo_act;
import com.lorvidor.vpn5gspeed.ui.activities.MainActivity;
import com.lorvidor.vpn5gspeed.ui.activities.More_apps;
import com.lorvidor.vpn5gspeed.ui.activities.Serverlist_act;
import com.lorvidor.vpn5gspeed.ui.activities.SpeedTest_act;
import com.lorvidor.vpn5gspeed.ui.activities.Splash_activity;
import com.lorvidor.vpn5gspeed.ui.activities.setting_act;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import i.f.b.b.e.a.dq;
import i.f.b.b.e.a.mq;
import retrofit2.Call;
import shared.vpn.app.prefs.AppPrefs;
import shared.vpn.app.ui.base.BaseActivity;
import vpn.client.app.ui.activity.AppListCallback;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ScreensTest.AdRequests.class)
public class ScreensTest {

    /** Counts the Google native ad requests the app sends, then sends them on as they were. */
    @Implements(mq.class)
    public static class AdRequests {
        /**
         * The count is static because Robolectric makes one shadow per real object, so a shared
         * field sums the calls across all instances.
         */
        static int sent;
        @RealObject
        mq real;

        @Implementation
        protected void f0(dq request) throws RemoteException {
            sent++;
            // The @Direct reflector call runs the real method body instead of re-entering this
            // shadow, so the request goes on as if unshadowed. Without it, the shadow would
            // swallow the call.
            reflector(Send.class, real).f0(request);
        }

        @ForType(mq.class)
        interface Send {
            @Direct
            void f0(dq request) throws RemoteException;
        }
    }

    @Before
    public void setUp() {
        Host.reset();
        // The count is static and assertFellBack compares totals from zero, so it is cleared
        // before each test.
        AdRequests.sent = 0;
    }

    @After
    public void tearDown() {
        Host.reset();
        // MainActivity keeps these as statics that outlive any one activity, so they are put back
        // to false and empty strings after each test.
        MainActivity.skipConnectionInfo = false;
        MainActivity.downloadTraffic = "";
        MainActivity.uploadTraffic = "";
    }

    private static String text(android.app.Activity activity, int id) {
        // The cast requires the id to name a TextView or a subclass.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void speedTestShowsLiveAndFinalRatesInMegabytes() throws Exception {
        // the upload endpoint: counts the bytes, holds its answer 500 ms
        long[] received = {-1};
        // Port 0 lets the system choose a free loopback port, which is read back below to build
        // the URL.
        HttpServer endpoint = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        endpoint.createContext("/", ex -> {
            // transferTo returns the number of bytes read, which is stored for the 800000 check.
            // The field stays -1 if no request ever arrives.
            received[0] = ex.getRequestBody().transferTo(OutputStream.nullOutputStream());
            try {
                // Holding the answer for 500 ms puts a floor under the upload time, and the final
                // rate bound depends on that floor.
                Thread.sleep(500);
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
            // A length of -1 sends the 200 status with no body.
            ex.sendResponseHeaders(200, -1);
            ex.close();
        });
        endpoint.start();
        // The static URL is pointed at this endpoint before the screen is built, so the screen
        // uploads here.
        Splash_activity.speedTestUrl = "http://127.0.0.1:" + endpoint.getAddress().getPort() + "/speedtest/";
        try {
            SpeedTest_act screen = Robolectric.buildActivity(SpeedTest_act.class).setup().get();
            AwesomeSpeedometer needle = screen.findViewById(R.id.speedView);
            Button start = screen.findViewById(R.id.startTest);
            // every figure the screen shows, with the needle at that moment
            List<String[]> shown = new ArrayList<>();
            ((TextView) screen.findViewById(R.id.speedText)).addTextChangedListener(new TextWatcher() {
                public void beforeTextChanged(CharSequence s, int a, int b, int c) {
                }

                public void onTextChanged(CharSequence s, int a, int b, int c) {
                }

                public void afterTextChanged(Editable s) {
                    // Each text is stored with the needle's content description at that same
                    // moment, so the loop below can compare the figure with the needle.
                    shown.add(new String[]{s.toString(), needle.getContentDescription().toString()});
                }
            });
            long began = System.nanoTime();
            start.performClick();
            // The label switches to Running on the click itself. Its return to the idle label is
            // then taken as the sign that the final report is shown.
            assertEquals("Running", start.getText().toString());
            Host.waitFor("final report", 20000, () -> start.getText().toString().equals("Start speed test"));
            // The elapsed time is measured around the whole run, so it is an upper bound for how
            // long the upload took.
            double seconds = (System.nanoTime() - began) / 1e9;

            assertEquals(800000, received[0]);
            assertTrue("live reports, then the final one", shown.size() >= 2);
            for (String[] s : shown) {
                assertTrue(s[0], s[0].matches("[\\d.]+ MB/S"));
                // The needle's description must equal the figure's integer part, because
                // BigDecimal.intValue truncates: 1.37 MB/S must show 1.
                assertEquals(String.valueOf(new BigDecimal(s[0].split(" ")[0]).intValue()), s[1]);
            }
            // the final figure is MB/s like the live ones: 0.8 MB took 0.5 s at least and
            // `seconds` at most (in Mbit/s it would be 8 times more)
            double mbs = Double.parseDouble(shown.get(shown.size() - 1)[0].split(" ")[0]);
            // Worked bounds: if seconds is 0.6, the floor is 0.8 / 0.6 - 0.01 ≈ 1.32. The ceiling
            // 1.61 is 0.8 MB over the 0.5 s hold, which is 1.6, plus 0.01.
            assertTrue(mbs + " MB/s in " + seconds + " s", mbs <= 1.61 && mbs >= 0.8 / seconds - 0.01);
        } finally {
            // The endpoint is stopped in finally with no delay, so a failed assertion does not
            // leave the port bound.
            endpoint.stop(0);
        }
    }

    @Test
    public void settingsListTheCountriesAndTheChosenOneIsPreferred() throws Exception {
        // with no servers there is no country to choose
        setting_act empty = Robolectric.buildActivity(setting_act.class).setup().get();
        PreferenceFragment emptyFragment = (PreferenceFragment) empty.getFragmentManager().findFragmentById(R.id.preferenceContent);
        // With no countries, both preferences are missing altogether rather than present and
        // empty.
        assertNull(emptyFragment.findPreference("countryPriorityCategory"));
        assertNull(emptyFragment.findPreference("selectedCountry"));

        Host.startServers("--countries", "US:USA:1,DE:Germany:3");
        Host.importServers();
        setting_act settings = Robolectric.buildActivity(setting_act.class).setup().get();
        PreferenceFragment fragment = (PreferenceFragment) settings.getFragmentManager().findFragmentById(R.id.preferenceContent);
        ListPreference countries = (ListPreference) fragment.findPreference("selectedCountry");
        // Labels and values differ for US. The label reads United States while the stored value is
        // the server list's USA, and Germany comes first in both arrays.
        assertArrayEquals(new CharSequence[]{"Germany", "United States"}, countries.getEntries());
        assertArrayEquals(new CharSequence[]{"Germany", "USA"}, countries.getEntryValues());
        assertFalse(((CheckBoxPreference) fragment.findPreference("connectOnStart")).isChecked());
        assertTrue(((CheckBoxPreference) fragment.findPreference("automaticSwitching")).isChecked());

        // the user taps the country row and picks the second country
        ListView rows = fragment.getView().findViewById(android.R.id.list);
        // The test takes list position 1 to be the country row and expects it to open the choice
        // dialog.
        shadowOf(rows).performItemClick(1);
        Dialog choices = ShadowDialog.getLatestDialog();
        // Item 1 is the second entry, which is USA according to the entry values above.
        shadowOf((AlertDialog) choices).clickOnItem(1);
        // the dismiss ListPreference posts to the dialog's view never runs here: do it
        choices.dismiss();
        // Idling runs what the dismiss queued, so the choice is stored before it is read back.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("USA", AppPrefs.getSelectedCountry());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Germany has three servers to USA's one, yet all thirty random picks must land in USA, so
        // the chosen country is always used and not just likely.
        for (int i = 0; i < 30; i++) {
            assertEquals("USA", main.getRandomServer().countryLong);
        }
    }

    @Test
    public void moreAppsListsTheAppsAndOpensTheirStorePages() throws Exception {
        Host.startServers();
        // The list is fetched synchronously through the app's own Retrofit client and handed
        // straight to the callback. The loop below then reads the apps from
        // Splash_activity.appList.
        Call<AppList> call = APIClient.getClient().create(APIInterface.class).doGetAppList("legend");
        new AppListCallback(null).onResponse(call, call.execute());
        Map<String, String> packages = new HashMap<>();
        for (AppList.DATum app : Splash_activity.appList) {
            packages.put(app.appName, app.appPackage);
        }
        assertEquals(Set.of("Speed Meter Lite", "Photo Notes", "QR Scan Tool"), packages.keySet());

        // two visits: the same apps, each row opening its own store page
        for (int visit = 0; visit < 2; visit++) {
            More_apps screen = Robolectric.buildActivity(More_apps.class).setup().get();
            RecyclerView list = screen.recyclerView;
            // The three adapter items must match the laid-out rows, whose names are compared with
            // the fetched set.
            assertEquals(3, list.getAdapter().getItemCount());
            Set<String> shown = new HashSet<>();
            for (int i = 0; i < list.getChildCount(); i++) {
                shown.add(((TextView) list.getChildAt(i).findViewById(R.id.appName)).getText().toString());
            }
            assertEquals(packages.keySet(), shown);
            // Visit 0 taps the first row and visit 1 the second, so two different rows are each
            // checked against their own package.
            View row = list.getChildAt(visit);
            row.performClick();
            // getNextStartedActivity removes the intent from the queue, so each visit checks only
            // the intent started by its own tap.
            Intent store = shadowOf(screen).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            String name = ((TextView) row.findViewById(R.id.appName)).getText().toString();
            assertEquals("https://play.google.com/store/apps/details?id=" + packages.get(name), store.getDataString());
        }

        Splash_activity.appList.clear();
        More_apps blank = Robolectric.buildActivity(More_apps.class).setup().get();
        // Once the list is emptied, the screen sets no adapter at all.
        assertNull(blank.recyclerView.getAdapter());
    }

    @Test
    public void connectionInfoShowsTheFiguresAndTheRateDialogWorks() throws Exception {
        Host.startServers("--countries", "JP:Japan:1");
        // The first country's server becomes the connected one. The IP row should then show its
        // loopback address.
        BaseActivity.connectedServer = Host.importServers().getCountryServers().get(0);
        MainActivity.downloadTraffic = "1.25 MB";
        MainActivity.uploadTraffic = "0.40 MB";
        Connectioninfo_act info = Robolectric.buildActivity(Connectioninfo_act.class).setup().get();
        assertEquals("Japan", text(info, R.id.tv_connected_country));
        assertEquals("127.0.0.1", text(info, R.id.tv_server_ip));
        assertEquals("1.25 MB", text(info, R.id.tv_download_traffic));
        assertEquals("0.40 MB", text(info, R.id.tv_upload_traffic));
        String store = "play.google.com/store/apps/details?id=" + info.getPackageName();
        // rate_now is seeded to 2, so the value 3 later shows that one accepted rating added
        // exactly one.
        info.getSharedPreferences("rate", 0).edit().putInt("rate_now", 2).commit();

        // rate with no star: only a hint
        info.findViewById(R.id.btn_rate_us).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_rate_now).performClick();
        // Tapping rate with no stars only shows the hint: the dialog stays open and no activity
        // starts.
        assertEquals("Please select rating stars", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertNull(shadowOf(info).getNextStartedActivity());
        // with stars: counted, thanked, store page
        ((RatingBar) dialog.findViewById(R.id.rating_bar)).setRating(4);
        dialog.findViewById(R.id.btn_rate_now).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(3, info.getSharedPreferences("rate", 0).getInt("rate_now", 0));
        assertEquals("Thanks For Rating...", ShadowToast.getTextOfLatestToast());
        Intent page = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        // The store page opens over http, while the share text below ends with https and the same
        // path.
        assertEquals("http://" + store, page.getDataString());

        // share: a chooser for a text ending in the store link
        info.findViewById(R.id.btn_rate_us).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_share).performClick();
        Intent chooser = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the actual share intent under EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://" + store));

        // close: only dismisses
        info.findViewById(R.id.btn_rate_us).performClick();
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_close).performClick();
        assertFalse(dialog.isShowing());
        // The close button dismisses the dialog and starts no activity.
        assertNull(shadowOf(info).getNextStartedActivity());
    }

    /**
     * This field holds the running total of expected ad calls. JUnit makes a new test instance for
     * each test, so it starts at 0 together with AdRequests.sent.
     */
    private int requests;

    /** The screen's ad requests failed over to one Google request each, which failed quietly. */
    private void assertFellBack(int googleRequests, ViewGroup... containers) {
        // Idling first lets queued ad callbacks run before the count is compared.
        shadowOf(Looper.getMainLooper()).idle();
        // Example: after the four screens with one request each the total is 4, and MainActivity's
        // two requests raise it to 6.
        requests += googleRequests;
        assertEquals(requests, AdRequests.sent);
        for (ViewGroup container : containers) {
            // An empty container shows that nothing was added after the requests failed.
            assertEquals(0, container.getChildCount());
        }
    }

    @Test
    public void everyScreensAdsFallBackQuietlyWhenNothingFills() throws Exception {
        Host.startServers("--countries", "JP:Japan:1");
        Host.importServers();
        Serverlist_act list = Robolectric.buildActivity(Serverlist_act.class).setup().get();
        assertFellBack(1, list.nativeAdLayout, list.adFrame);
        setting_act settings = Robolectric.buildActivity(setting_act.class).setup().get();
        assertFellBack(1, settings.nativeAdLayout, settings.frameLayout);
        SpeedTest_act speed = Robolectric.buildActivity(SpeedTest_act.class).setup().get();
        assertFellBack(1, speed.nativeAdLayout, speed.adPlaceholder);
        Connectioninfo_act info = Robolectric.buildActivity(Connectioninfo_act.class).setup().get();
        assertFellBack(1, info.nativeAdLayout, info.fallbackAdContainer);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // MainActivity adds two calls to the total and has four containers, all of which must stay
        // empty.
        assertFellBack(2, main.mainNativeAdLayout, main.adPlaceholder, main.dialogNativeAdLayout, main.exitAdPlaceholder);
        // Failed ads must not close the main screen.
        assertFalse(main.isFinishing());
    }
}
