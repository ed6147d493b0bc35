/*
 * Shows the launch screen, decides whether the server list must be downloaded again, and then
 * moves on to start_screen. When the stored "lastopen" hour differs from the current hour,
 * downloadCsv fetches the list into the cache and importCsv rewrites servers_table from it. Both
 * report to the activity's handler through Message arg1 codes, which drive the progress indicator
 * and finally open the next screen or auto-connect. When the list is fresh and a network exists, a
 * 6 second timer opens the next screen instead. The static paused flag and the startDue field hold
 * back any such move until onResume(). With a network it also starts a Remote Config fetch and an
 * app-list request; without one it shows a dialog.
 */
package com.lorvidor.vpn5gspeed.ui.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import antonkozyriatskyi.circularprogressindicator.CircularProgressIndicator;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.lorvidor.vpn5gspeed.Data.APIClient;
import com.lorvidor.vpn5gspeed.Data.APIInterface;
import com.lorvidor.vpn5gspeed.Data.AppList;
import com.lorvidor.vpn5gspeed.R;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.androidnetworking.common.ANRequest;
import com.androidnetworking.common.Priority;
import com.androidnetworking.interfaces.DownloadListener;
import com.androidnetworking.interfaces.DownloadProgressListener;
import com.androidnetworking.internal.ANRequestQueue;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.util.BiConsumer;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.connector.AnalyticsConnector;
import com.google.firebase.inject.Provider;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.firebase.remoteconfig.RemoteConfigComponent;
import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler;
import com.google.firebase.remoteconfig.internal.ConfigMetadataClient;
import com.google.firebase.remoteconfig.internal.Personalization;
import i.f.b.b.g.e0;
import i.f.b.b.g.g0;
import i.f.b.b.g.u;
import vpn.client.app.ActivityInitializer;
import shared.vpn.app.data.model.VpnServer;
import vpn.client.app.ui.activity.AppListCallback;
import shared.vpn.app.ui.base.BaseActivity;
import vpn.client.app.ui.activity.RemoteConfigFetchListener;
import ads.SplashContinueClickListener;
import ads.SplashDismissListener;
import shared.vpn.app.prefs.AppPrefs;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Relies on BaseActivity for serverDatabase, getRandomServer() and connectToServer().
 */
public class Splash_activity extends BaseActivity {
    /**
     * Endpoints and ad identifiers are public statics so other screens can read them; setting_act
     * reads nativeAdPlacementId and nativeAdPathAlt. Of the URLs, only serverListUrl is used in
     * this class, where it is passed to downloadCsv.
     */
    public static String baseUrl = "http://203.0.113.10/";
    public static String serverListUrl = "https://www.vpngate.net/api/iphone/";
    public static String speedTestUrl = "http://ipv4.ikoula.testdebit.info/";
    public static String openAppAdPath = "/YOUR_NETWORK_CODE/ExamplePublisher/com.lorvidor.vpn5gspeed_openapp";
    public static String interstitialAdPath = "/YOUR_NETWORK_CODE/ExamplePublisher/com.lorvidor.vpn5gspeed_interstitial";
    public static String nativeAdPath = "/YOUR_NETWORK_CODE/ExamplePublisher/com.lorvidor.vpn5gspeed_native";
    public static String nativeAdPathAlt = "/YOUR_NETWORK_CODE/ExamplePublisher/com.lorvidor.vpn5gspeed_native";
    public static String bannerAdPath = "/YOUR_NETWORK_CODE/ExamplePublisher/com.lorvidor.vpn5gspeed_banner";

    public static String defaultFlag = "no";
    public static String carouselPlacementId = "_CAROUSEL_IMG_SQUARE_APP_INSTALL#YOUR_PLACEMENT_ID";
    public static String nativeAdPlacementId = "_CAROUSEL_IMG_SQUARE_APP_INSTALL#YOUR_PLACEMENT_ID";

    public static List<AppList.DATum> appList = new ArrayList<>();
    public FirebaseAnalytics analytics;
    public com.lorvidor.vpn5gspeed.Data.APIInterface apiService;
    /**
     * Assigned in onCreate only when a network is available, so it stays null on the offline path.
     */
    public FirebaseRemoteConfig remoteConfig;
    /**
     * Created in onCreate, so its callback runs on the main thread's looper; the download
     * listeners and importCsv post their messages to it.
     */
    public Handler handler;
    /**
     * Holds the last download percentage computed in onProgress.
     */
    public int progress = 0;
    public static int status;
    /**
     * Set true at every onCreate and never reset in this class.
     */
    public static boolean launched;
    /**
     * Static, set by onPause() and cleared by onResume(); the launch timer and the arg1 4 branch
     * of the handler check it before opening start_screen.
     */
    public static boolean paused;
    /** Set when the next screen came due while the splash was paused; onResume() opens it. */
    public boolean startDue;
    public CircularProgressIndicator progressIndicator;
    public TextView comments;


    /**
     * The hours since 1970, stored under "lastopen" by an import: a list counts as fresh only in
     * the hour it was imported, on that day, and a first launch (nothing stored, read as 0)
     * downloads.
     */
    public static int currentHour() {
        // toHours truncates, so every moment within one hour gives the same value. For example,
        // 1,700,000,000,000 ms gives 472,222 hours. An hour count this size fits an int with room
        // to spare.
        return (int) TimeUnit.MILLISECONDS.toHours(System.currentTimeMillis());
    }

    /**
     * Reads the downloaded CSV from the cache directory and replaces every row of servers_table
     * with its lines. Progress and results go to the activity handler as messages; the result
     * tells whether the whole file was imported.
     */
    public static boolean importCsv(Splash_activity activity, String csvFileName) {
        // Stays null when the file cannot be opened, which skips the import and falls through to
        // return false after the error message.
        BufferedReader reader = null;

        try {
            // This is the cache directory, where downloadCsv saved the file under the name passed
            // in.
            String csvFilePath = activity.getCacheDir().getPath() + "/" + csvFileName;
            reader = new BufferedReader(new FileReader(csvFilePath));
        } catch (IOException e) {
            e.printStackTrace();
            Message message = new Message();
            message.arg1 = 0;
            // arg2 carries a string resource id, which the handler passes straight to Toast.
            message.arg2 = R.string.csv_file_error;
            activity.handler.sendMessage(message);
        }

        if (reader != null) {
            // The reader is closed when the import ends, whether it succeeds or fails.
            try (BufferedReader csv = reader) {
                SQLiteDatabase db = BaseActivity.serverDatabase.getWritableDatabase();
                // The table is emptied before any line is read, so a run replaces the server list
                // rather than merging into it. If parsing throws partway, the rows inserted so far
                // remain and an error message is posted.
                db.delete("servers_table", null, null);
                // The handle is closed right after the delete; the inserts below go through
                // serverDatabase.insertCsvLine rather than through db.
                db.close();

                int lineNo = 0;
                String lineStr;
                while ((lineStr = csv.readLine()) != null) {
                    if (lineNo >= 2) { // ignore first 2 lines
                        BaseActivity.serverDatabase.insertCsvLine(lineStr, 0);
                    }
                    lineNo++;
                    // One progress message is posted per line read, skipped lines included. arg2
                    // is the running line count, shown against a maximum of 100, so a 50 line file
                    // ends at 50.
                    Message message = new Message();
                    message.arg1 = 2;
                    message.arg2 = lineNo;
                    activity.handler.sendMessage(message);
                }

                // arg1 3 arrives after 200 ms; the handler then posts arg1 4 after a further 500
                // ms, which moves on to the next screen.
                Message message = new Message();
                message.arg1 = 3;
                activity.handler.sendMessageDelayed(message, 200);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                Message message = new Message();
                message.arg1 = 0;
                message.arg2 = R.string.csv_file_error_parsing;
                activity.handler.sendMessage(message);
            }
        }
        // Reached when the file could not be opened or the import threw.
        return false;

    }


    /**
     * Downloads the server list into the cache directory with 60 second timeouts, then imports it.
     * The hour (see currentHour()) is stored under "lastopen" only after a complete import, so a
     * failed download or import is tried again at the next launch.
     */
    public final void downloadCsv(String url, String saveCsvFileName) {

        // The download target is the cache directory plus saveCsvFileName, the same path importCsv
        // later builds.
        String csvFilePath = getCacheDir().getPath();
        ANRequest.DownloadBuilder request = new ANRequest.DownloadBuilder<>(url, csvFilePath, saveCsvFileName);
        request.mTag = "downloadCSV";
        request.mPriority = Priority.MEDIUM;
        // A client derived from a fresh OkHttpClient, with 60 second connect, read and write
        // timeouts, is attached to this request only.
        final OkHttpClient client = new OkHttpClient();
        final OkHttpClient.Builder builder = client.newBuilder();
        builder.connectTimeout(60L, TimeUnit.SECONDS);
        builder.readTimeout(60L, TimeUnit.SECONDS);
        builder.writeTimeout(60L, TimeUnit.SECONDS);
        final OkHttpClient client1 = builder.build();
        request.mOkHttpClient = client1;
        ANRequest downloader = new ANRequest<>(request);
        downloader.mDownloadProgressListener = new DownloadProgressListener() {
            @Override
            public void onProgress(long bytesDownloaded, long totalBytes) {
                // When the server sends no length, totalBytes is 0 or negative and 1,000,000 is
                // assumed instead. In that case 250,000 bytes reads as 25, and more than 1,000,000
                // bytes gives a value above 100.
                if (totalBytes <= 0) {
                    totalBytes = 1000000;
                }
                // Multiplying before dividing keeps the long arithmetic from truncating to 0. For
                // example, 3,000 of 12,000 bytes gives 300,000 / 12,000 = 25.
                progress = (int) ((bytesDownloaded * 100L) / totalBytes);
                Message message = new Message();
                message.arg1 = 1;
                message.arg2 = progress;
                handler.sendMessage(message);
            }
        };

        downloader.mDownloadListener = new DownloadListener() {
            public void onDownloadComplete() {
                // The name must match the saveCsvFileName that onCreate passes to downloadCsv.
                // importCsv posts its own progress and error messages, so nothing more is sent
                // here on failure.
                if (!importCsv(Splash_activity.this, "vpngate.csv")) {
                    return;
                }
                SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(Splash_activity.this);
                SharedPreferences.Editor editor = settings.edit();
                // A later launch in the same hour of the same day counts as fresh and skips the
                // download.
                int time = currentHour();
                editor.putInt("lastopen", time);
                // apply() writes in the background; the value is next read at a later onCreate.
                editor.apply();


            }

            // A failed download posts arg1 0 with the download error string. No import runs, so
            // servers_table keeps its existing rows.
            public void onError(Exception error) {
                Message message = new Message();
                message.arg1 = 0;
                message.arg2 = R.string.csv_download_error;
                handler.sendMessage(message);
            }
        };
        // The request is added to the shared queue instance and runs asynchronously, so this
        // method returns at once.
        final ANRequestQueue requestQueue = ANRequestQueue.getInstance();
        requestQueue.addRequest(downloader);
    }

    /**
     * Returns false when the connectivity service lookup throws or there is no active network; a
     * network that is still connecting counts as available.
     */
    public boolean isNetworkAvailable(Context context) {
        NetworkInfo info = null;
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            info = cm.getActiveNetworkInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return info != null && info.isConnectedOrConnecting();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading);

        launched = true;
        LinearLayout logo;
        logo = (LinearLayout) findViewById(R.id.logo);
        Animation myanim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide);
        logo.startAnimation(myanim);
        progressIndicator = (CircularProgressIndicator) findViewById(R.id.number_progress_bar);
        comments = (TextView) findViewById(R.id.commentsText);
        Animation myAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.scale);
        comments.startAnimation(myAnim);

        myAnim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation arg0) {

            }

            @Override
            public void onAnimationRepeat(Animation arg0) {

            }

            @Override
            public void onAnimationEnd(Animation arg0) {


            }

        });
        // Tapping the text skips any wait and opens start_screen at once. The text is visible only
        // when the list is fresh, or after the handler shows it on an error.
        comments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Splash_activity.this, start_screen.class);
                startActivity(intent);
                finish();
            }
        });
        SharedPreferences is = PreferenceManager.getDefaultSharedPreferences(this);
        int textStatus = is.getInt("lastopen", 0);
        int time = currentHour();

        // With a fresh list the progress ring is hidden and the tap-to-continue text stays.
        // Otherwise the text is hidden, the ring is shown and the download starts.
        if (textStatus == time) {
            progressIndicator.setVisibility(View.GONE);
        } else {
            comments.setVisibility(View.GONE);
            progressIndicator.setVisibility(View.VISIBLE);
            if (PreferenceManager.getDefaultSharedPreferences(this).getInt("lastopen", 0) == currentHour()) {
                progressIndicator.setVisibility(View.GONE);
            } else {
                downloadCsv(serverListUrl, "vpngate.csv");
            }
        }
        // With a fresh list and no network no timer starts, so the offline dialog below and the
        // text tap are the only ways on.
        if (textStatus == time) {
            if (isNetworkAvailable(this)) {
                // This Handler is separate from the message handler, so the timer does not depend
                // on any arg1 code; it fires 6000 ms after onCreate.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // paused is static. A launch timer that fires while the app is in the
                        // background leaves the next screen to onResume().
                        if (!paused) {
                            Intent intent = new Intent(Splash_activity.this, start_screen.class);
                            startActivity(intent);
                            finish();
                        } else {
                            startDue = true;
                        }
                    }
                }, 6000);

            }
        }

        progressIndicator.setMaxProgress(100);
        // arg1: 0 error, 1 download progress, 2 import progress, 3 import finished, 4 continue
        handler = new Handler(new Handler.Callback() {

            @Override
            public boolean handleMessage(Message message) {
                if (message.arg1 == 0) {
                    progressIndicator.f(100, 100);
                    // Shows the error, and brings back the text that opens the next screen when tapped.
                    Toast.makeText(Splash_activity.this, message.arg2, Toast.LENGTH_LONG).show();
                    comments.setVisibility(View.VISIBLE);
                } else if (message.arg1 == 1) {
                    progressIndicator.f(message.arg2, 100);
                } else if (message.arg1 == 2) {
                    progressIndicator.f(message.arg2, 100);
                } else if (message.arg1 == 3) {
                    progressIndicator.f(100, 100);

                    // arg1 4 is posted after a 500 ms pause, so the finished indicator stays on
                    // screen briefly before the screen changes.
                    Message newMessage = new Message();
                    newMessage.arg1 = 4;
                    handler.sendMessageDelayed(newMessage, 500);
                } else if (message.arg1 == 4) {
                    // Auto-connect runs only when the preference is set and getRandomServer returns a
                    // server. Otherwise the flow falls back to the normal next screen, which
                    // onResume() opens when the splash is paused.
                    if (AppPrefs.getPrefs().getBoolean("connectOnStart", false)) {
                        VpnServer server = getRandomServer();
                        if (server != null) {
                            // On this path the splash finishes without opening start_screen;
                            // connectToServer receives the chosen server with both flags true.
                            connectToServer(server, true, true);
                            finish();
                        } else if (!paused) {
                            Intent intent = new Intent(Splash_activity.this, start_screen.class);
                            startActivity(intent);
                            finish();
                        } else {
                            startDue = true;
                        }
                    } else if (!paused) {
                        Intent intent = new Intent(Splash_activity.this, start_screen.class);
                        startActivity(intent);
                        finish();
                    } else {
                        startDue = true;
                    }
                }
                // Returning true marks every message as handled, including arg1 codes outside 0 to
                // 4, which are ignored.
                return true;
            }


        });
        comments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Splash_activity.this, start_screen.class);
                startActivity(intent);
                finish();

            }
        });
        progressIndicator.f(0, 100);
        // Remote Config and the app list are requested only with a network; otherwise the dialog
        // below is shown, and analytics is still set up at the end either way.
        if (isNetworkAvailable(this)) {

            // checkNotDeleted throws if the default app has been deleted, before any component is
            // read.
            FirebaseApp firebase = FirebaseApp.getInstance();
            firebase.checkNotDeleted();
            RemoteConfigComponent firebaseRemoteConfig = firebase.componentRuntime.get(RemoteConfigComponent.class);
            final FirebaseRemoteConfig frc;
            // The component lock makes the three cache clients, the settings, the metadata and the
            // handlers get built as one set for the namespace "firebase".
            synchronized (firebaseRemoteConfig) {
                ConfigCacheClient fetchHandler =
                        firebaseRemoteConfig.getCacheClient("firebase", "fetch");
                ConfigCacheClient activatedHandler =
                        firebaseRemoteConfig.getCacheClient("firebase", "activate");
                ConfigCacheClient defaultsHandler =
                        firebaseRemoteConfig.getCacheClient("firebase", "defaults");
                // The preferences file name is built from four parts: for appId A it is
                // frc_A_firebase_settings. Mode 0 is MODE_PRIVATE.
                SharedPreferences settings = firebaseRemoteConfig.context.getSharedPreferences(
                        String.format(
                                "%s_%s_%s_%s",
                                "frc", firebaseRemoteConfig.appId, "firebase", "settings"),
                        0);
                ConfigMetadataClient configMetadataClient = new ConfigMetadataClient(settings);
                ConfigGetParameterHandler configFetchHttpClient = new ConfigGetParameterHandler(
                        firebaseRemoteConfig.executor, activatedHandler, defaultsHandler);
                FirebaseApp _firebaseApp = firebaseRemoteConfig.firebaseApp;
                Provider<AnalyticsConnector> configInteropDeferred = firebaseRemoteConfig.analyticsConnector;
                _firebaseApp.checkNotDeleted();
                // Personalization logging is set up only for the app named "[DEFAULT]"; for any
                // other app name no update listener is registered.
                Personalization interopAnalyticsListener = (_firebaseApp.name.equals("[DEFAULT]")) ? new Personalization(configInteropDeferred) : null;

                if (interopAnalyticsListener != null) {
                    BiConsumer<String, ConfigContainer> updateListener =
                            (namespace, update) -> interopAnalyticsListener.logArmActive(namespace, update);
                    // The listener collection is shared with its readers, so additions take its
                    // lock.
                    synchronized (configFetchHttpClient.listeners) {
                        configFetchHttpClient.listeners.add(updateListener);
                    }
                }
                frc = firebaseRemoteConfig.get(
                        firebaseRemoteConfig.firebaseApp, "firebase", firebaseRemoteConfig.firebaseInstallations,
                        firebaseRemoteConfig.firebaseAbt, firebaseRemoteConfig.executor,
                        fetchHandler,
                        activatedHandler,
                        defaultsHandler,
                        firebaseRemoteConfig.getFetchHandler("firebase", fetchHandler, configMetadataClient),
                        configFetchHttpClient,
                        configMetadataClient);
            }
            this.remoteConfig = frc;
            final FirebaseRemoteConfigSettings.Builder builder = new FirebaseRemoteConfigSettings.Builder();
            // A zero minimum interval lets each fetch go to the server instead of being answered
            // from a throttle window.
            builder.minimumFetchInterval = 0L;
            final FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings(builder, null);
            // setConfigSettings runs as a task on the Remote Config executor; this method does not
            // wait for it.
            Tasks.call(this.remoteConfig.executor, () -> frc.setConfigSettings(configSettings));

            ConfigFetchHandler fetcher = this.remoteConfig.fetchHandler;
            // The minimum interval comes from the stored metadata, with
            // DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS as the default. The fetch task is then
            // converted with FirebaseRemoteConfig::endFetch.
            long fetchIntervalInSeconds =
                    fetcher.metadataClient.preferences.getLong("minimum_fetch_interval_in_seconds",
                            ConfigFetchHandler.DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS);

            // The fetch starts from the fetched-configs cache. fetchIfCacheExpiredAndNotThrottled
            // uses the interval and that cached config to decide whether a network fetch is made.
            final Task fetchTask = fetcher.fetchedConfigsCache.get().continueWithTask(
                    fetcher.executor,
                    config -> fetcher.fetchIfCacheExpiredAndNotThrottled(fetchIntervalInSeconds, config)).onSuccessTask(FirebaseRemoteConfig::endFetch);

            // The listener is given this activity, and below it is handed to the fetch task
            // together with TaskExecutors.MAIN_THREAD.
            final RemoteConfigFetchListener listener = new RemoteConfigFetchListener(this);

            final e0 task = (e0) fetchTask;
            Executor executor = TaskExecutors.MAIN_THREAD;
            g0.a(executor);
            final u abortableTask = new u<>(executor, listener);
            task.b.b(abortableTask);

            // Drop the completion listener once this activity stops
            Preconditions.checkNotNull(this, "Activity must not be null");
            // Lifecycle fragments are cached per activity behind weak references. A cleared or
            // missing entry is looked up by tag, and a new one is added only when none exists or
            // it is being removed.
            WeakReference<i.f.b.b.b.i.a.e_2> fragmentReference = i.f.b.b.b.i.a.e_2.j0.get(this);
            i.f.b.b.b.i.a.e_2 lifecycleFragment;
            if (fragmentReference == null || (lifecycleFragment = fragmentReference.get()) == null) {
                try {
                    lifecycleFragment = (i.f.b.b.b.i.a.e_2) getSupportFragmentManager().findFragmentByTag("SupportLifecycleFragmentImpl");
                } catch (ClassCastException e) {
                    throw new IllegalStateException("Fragment with tag SupportLifecycleFragmentImpl is not a SupportLifecycleFragmentImpl",
                            e);
                }
                if (lifecycleFragment == null || lifecycleFragment.isRemoving()) {
                    lifecycleFragment = new i.f.b.b.b.i.a.e_2();
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.add(lifecycleFragment, "SupportLifecycleFragmentImpl");
                    transaction.commitAllowingStateLoss();
                }
                i.f.b.b.b.i.a.e_2.j0.put(this, new WeakReference<>(lifecycleFragment));
            }
            e0.a lifecycleCallback = lifecycleFragment.B0("TaskOnStopCallback", e0.a.class);
            if (lifecycleCallback == null) {
                lifecycleCallback = new e0.a(lifecycleFragment);
            }
            synchronized (lifecycleCallback.b) {
                lifecycleCallback.b.add(new WeakReference(abortableTask));
            }
            task.p();

            // Validate the API interface and create its proxy on the shared client
            Retrofit retrofit = APIClient.getClient();
            if (!APIInterface.class.isInterface()) {
                throw new IllegalArgumentException("API declarations must be interfaces.");
            }
            if (APIInterface.class.getInterfaces().length > 0) {
                throw new IllegalArgumentException("API interfaces must not extend other interfaces.");
            }
            apiService = retrofit.create(APIInterface.class);
            // appList is static and outlives this activity, so without this clear, rows from an
            // earlier launch in the same process would remain.
            appList.clear();
            // The call is asynchronous; AppListCallback is given this activity to handle the
            // reply.
            apiService.doGetAppList("legend").enqueue(new AppListCallback(this));
        } else {
            // Without a network a dialog that cannot be cancelled covers the splash. Its two
            // buttons get SplashContinueClickListener and SplashDismissListener, each given this
            // activity and the dialog.
            Dialog dialog = new Dialog(Splash_activity.this, R.style.AppBottomSheetDialogTheme);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.network_dialog);
            // The dialog is sized to 90% of screen width and 30% of screen height; on a 1080 x
            // 2400 display that is 972 x 720 pixels.
            int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.90);
            int height = (int) (getResources().getDisplayMetrics().heightPixels * 0.30);
            dialog.getWindow().setLayout(width, height);
            Button exitapp = (Button) dialog.findViewById(R.id.exitapp);
            Button no = (Button) dialog.findViewById(R.id.no);
            exitapp.setOnClickListener(new SplashContinueClickListener(this, dialog));
            no.setOnClickListener(new SplashDismissListener(this, dialog));
            dialog.show();
        }
        // Runs on both branches, after the network check; the analytics event below is also logged
        // on every onCreate, online or not.
        ActivityInitializer.init(this);
        analytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        analytics.logEvent("vpn_Splashactivityoncreate", bundle);
    }

    /**
     * Back is ignored, so the splash can be left only through the timer, the handler, the text tap
     * or the dialog buttons.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void onPause() {
        // Because paused is static, it reflects whichever splash instance last paused or resumed.
        super.onPause();
        paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cleared on every resume, so a return to the foreground lets pending handler messages
        // open the next screen again, and one that came due while paused opens now.
        if (paused) {
            paused = false;
        }
        // startDue belongs to this instance and is set only while paused, by the launch timer or
        // by the arg1 4 branch.
        if (startDue) {
            startDue = false;
            startActivity(new Intent(this, start_screen.class));
            finish();
        }
    }

    @Override
    public boolean isSplashSkippable() {
        return false;
    }
}
