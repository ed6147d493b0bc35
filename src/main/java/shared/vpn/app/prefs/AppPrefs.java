package shared.vpn.app.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The default preferences, which the settings screen writes. App hands in the context.
 */
public class AppPrefs {
    public static Context context;

    public static SharedPreferences getPrefs() {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * The country name chosen in the settings, or null when none is chosen.
     */
    public static String getSelectedCountry() {
        return getPrefs().getString("selectedCountry", null);
    }
}
