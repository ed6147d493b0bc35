package app.vpn.core;

import android.app.Activity;

import androidx.core.content.ContextCompat;

import com.lorvidor.vpn5gspeed.R;

public class ActivityUtils {
    /**
     * Gives the screen's status bar the app's dark primary colour.
     */
    public static void setUp(Activity activity) {
        activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, R.color.colorPrimaryDark));
    }
}
