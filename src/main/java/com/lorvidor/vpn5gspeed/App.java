/*
 * Sets AppPrefs.context before any preference read, then creates AppOpenManagerNew, whose
 * constructor registers its lifecycle callbacks and starts an ad load.
 */
package com.lorvidor.vpn5gspeed;

import android.app.Application;

import com.lorvidor.vpn5gspeed.ui.activities.AppOpenManagerNew;

import shared.vpn.app.prefs.AppPrefs;

public class App extends Application {
    public AppOpenManagerNew appOpenManager;

    @Override
    public void onCreate() {
        super.onCreate();
        AppPrefs.context = this;
        appOpenManager = new AppOpenManagerNew(this);
    }
}
