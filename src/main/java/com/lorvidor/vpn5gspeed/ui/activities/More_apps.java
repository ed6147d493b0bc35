/*
 * Shows the shared app list loaded by Splash_activity as a vertical list, in a new random order
 * each time the screen opens, and logs an analytics event. While it is alive it holds
 * MainActivity.skipConnectionInfo true, and onDestroy sets it back to false.
 */
package com.lorvidor.vpn5gspeed.ui.activities;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.lorvidor.vpn5gspeed.R;

import androidx.appcompat.app.AppCompatActivity;

import app.vpn.core.ui.adapters.MoreAppsAdapter;

import java.util.Collections;

public class More_apps extends AppCompatActivity {
    public RecyclerView recyclerView;
    public FirebaseAnalytics analytics;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_app_act);

        MainActivity.skipConnectionInfo = true;

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        recyclerView = findViewById(R.id.recycler_view);
        // When the list is null or empty, no layout manager or adapter is set, so the recycler
        // view stays empty.
        if (Splash_activity.appList != null && !Splash_activity.appList.isEmpty()){
            // The shuffle reorders the static list itself, so any other code reading
            // Splash_activity.appList sees the new order too.
            Collections.shuffle(Splash_activity.appList);
            recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            recyclerView.setAdapter(new MoreAppsAdapter(this, Splash_activity.appList));
        }

        analytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle1 = new Bundle();
        analytics.logEvent("vpn_MOREAPPACTIVITY", bundle1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MainActivity.skipConnectionInfo = false;
    }
}
