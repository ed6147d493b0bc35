package com.lorvidor.vpn5gspeed.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.lorvidor.vpn5gspeed.R;

/**
 * Shown after the splash; its start button opens the main screen, which then shows the start-up
 * interstitial once.
 */
public class start_screen extends AppCompatActivity {
    public static boolean showAdOnStart;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        findViewById(R.id.startButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAdOnStart = true;
                startActivity(new Intent(start_screen.this, MainActivity.class));
                finish();
            }
        });
    }
}
