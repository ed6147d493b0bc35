/*
 * Handles the continue tap on the splash dialog, and acts only when the network is available. It
 * closes the dialog and downloads the server list unless the stored "lastopen" hour equals the
 * current hour. When the two hours match after that step, it schedules the move to start_screen
 * five seconds later. The splash's static paused flag decides whether that move happens at once or
 * is flagged through startDue.
 */
package ads;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;

import com.lorvidor.vpn5gspeed.ui.activities.Splash_activity;
import com.lorvidor.vpn5gspeed.ui.activities.start_screen;

public class SplashContinueClickListener implements View.OnClickListener {
    
    public final Splash_activity activity;
    public final Dialog dialog;
    
    public SplashContinueClickListener(Splash_activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    
    @Override
    public void onClick(View v) {
        // With no network the tap does nothing and the dialog stays open.
        if (activity.isNetworkAvailable(activity)) {
            dialog.dismiss();
            // A missing value reads as 0, which is never the current hour, so a first launch
            // downloads.
            int storedHour = PreferenceManager.getDefaultSharedPreferences(activity).getInt("lastopen", 0);
            int currentHour = Splash_activity.currentHour();
            if (storedHour == currentHour) {
                activity.progressIndicator.setVisibility(View.GONE);
            } else {
                activity.downloadCsv(Splash_activity.serverListUrl, "vpngate.csv");
            }
            // The stored hour is read again after the download step; the delayed start is
            // scheduled only if the stored hour now equals the current hour.
            storedHour = PreferenceManager.getDefaultSharedPreferences(activity).getInt("lastopen", 0);
            currentHour = Splash_activity.currentHour();
            if (storedHour == currentHour) {
                // Handler() binds to the calling thread's looper, here the UI thread that
                // delivered the click, so the Runnable runs there.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Left to the splash's onResume() while it is paused.
                        if (!Splash_activity.paused) {
                            activity.startActivity(new Intent(activity, start_screen.class));
                            activity.finish();
                        } else {
                            activity.startDue = true;
                        }
                    }
                }, 5_000);
            }
        }
    }
}
