/*
 * Shows an app-open ad each time the app returns to the foreground, using activity lifecycle
 * callbacks. The constructor registers the callbacks and starts a load. onActivityStarted and
 * onActivityResumed keep currentActivity, and the started count decides when to call
 * showAdIfAvailable. The ad and the two flags are static, so other classes such as
 * AppOpenAdCallback can read and set them.
 */
package com.lorvidor.vpn5gspeed.ui.activities;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.google.android.gms.ads.appopen.AppOpenAd;

import ads.AppOpenAdCallback;

/**
 * Loads an app-open ad and shows it when the app comes to the foreground, unless one is already
 * showing or the user is leaving through the exit dialog.
 */
public class AppOpenManagerNew implements Application.ActivityLifecycleCallbacks {
    public static AppOpenAd appOpenAd;
    public static boolean isShowingAd;
    public static boolean exitTapped;
    public final Application application;
    public Activity currentActivity;
    public int startedActivities;

    public AppOpenManagerNew(Application application) {
        this.application = application;
        application.registerActivityLifecycleCallbacks(this);
        loadAd();
    }

    public void loadAd() {
        // While an ad is held, no second request is made; appOpenAd stays null until onAdLoaded
        // runs.
        if (appOpenAd != null) {
            return;
        }
        AppOpenAd.load(application, Splash_activity.openAppAdPath, new AppOpenAd.LoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                appOpenAd = ad;
            }
        });
    }

    public void showAdIfAvailable() {
        // When an ad is already showing, exit was tapped or no ad is loaded, the else branch only
        // calls loadAd, which does nothing while an ad is held.
        if (!isShowingAd && !exitTapped && appOpenAd != null) {
            appOpenAd.setFullScreenContentCallback(new AppOpenAdCallback(this));
            appOpenAd.show(currentActivity);
        } else {
            loadAd();
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
        // The first started activity brings the app to the foreground.
        if (startedActivities++ == 0) {
            showAdIfAvailable();
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // With one started activity, stopping it gives 0, so the next start counts as a return to
        // the foreground. Moving between the app's own activities keeps the count above 0, because
        // the next one starts before the previous one stops.
        startedActivities--;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
