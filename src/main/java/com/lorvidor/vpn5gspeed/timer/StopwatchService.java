package com.lorvidor.vpn5gspeed.timer;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import androidx.core.app.NotificationCompat;

import com.lorvidor.vpn5gspeed.R;

import shared.vpn.app.timer.Stopwatch;

/**
 * Keeps the connection time that MainActivity.onStop() saved in the "com.example.stopwatch"
 * preferences counting while the main screen is stopped, shown in an ongoing notification that
 * is updated each second until stopped.
 */
public class StopwatchService extends Service implements Runnable {
    public static final String CHANNEL = "stopwatch";
    public static final int NOTIFICATION_ID = 1;
    public static StopwatchService instance;
    public boolean stopped;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public long rememberedTime;
    public boolean running;
    public long closingMoment;
    public NotificationManager notificationManager;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        SharedPreferences backupPreferences = getSharedPreferences("com.example.stopwatch", MODE_PRIVATE);
        rememberedTime = Long.parseLong(backupPreferences.getString("com.example.stopwatch.rememberedTime", "0"));
        running = backupPreferences.getString("com.example.stopwatch.rememberedState", "").equals("started");
        closingMoment = Long.parseLong(backupPreferences.getString("com.example.stopwatch.closingMoment", "0"));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(
                    new NotificationChannel(CHANNEL, getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
        }
        instance = this;
        stopped = false;
        handler.removeCallbacks(this);
        handler.post(this);
        return START_NOT_STICKY;
    }

    @Override
    public void run() {
        if (stopped) {
            return;
        }
        // A running stopwatch also counts the time since it was saved; a paused one holds.
        long total = rememberedTime + (running ? System.currentTimeMillis() - closingMoment : 0);
        notificationManager.notify(NOTIFICATION_ID,
                new NotificationCompat.Builder(this, CHANNEL)
                        .setSmallIcon(R.drawable.ic_connect)
                        .setContentTitle(getString(R.string.app_name))
                        .setContentText(Stopwatch.formatTime(total))
                        .setOngoing(true)
                        .setOnlyAlertOnce(true)
                        .build());
        handler.postDelayed(this, 1000);
    }

    /**
     * Also called directly by MainActivity after it sets stopped: ends the updates, removes the
     * notification and stops the service.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        stopped = true;
        handler.removeCallbacks(this);
        notificationManager.cancel(NOTIFICATION_ID);
        instance = null;
        stopSelf();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
