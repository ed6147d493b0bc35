package com.lorvidor.vpn5gspeed;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.lorvidor.vpn5gspeed.ui.activities.Splash_activity;

import de.blinkt.openvpn.VpnProfile;
import de.blinkt.openvpn.core.OpenVPNService;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The app's static helpers: start a VPN profile, a country's flag and the country names.
 */
public class AppHelpers {
    private static Map<String, String> countryNames;

    /**
     * Starts OpenVPNService with the profile, which must already be in the profile manager.
     */
    public static void startVpn(VpnProfile profile, Context ctx) {
        Intent intent = new Intent(ctx, OpenVPNService.class);
        intent.putExtra("de.blinkt.openvpn.profileUUID", profile.mUuid.toString());
        ctx.startService(intent);
    }

    /**
     * The flag drawable named by the lower-case country code ("do" as "dom", as MainActivity
     * names it), else the default flag.
     */
    public static Drawable getFlag(Context ctx, String code) {
        if (code.equals("do")) {
            code = "dom";
        }
        int id = ctx.getResources().getIdentifier(code, "drawable", ctx.getPackageName());
        if (id == 0) {
            id = ctx.getResources().getIdentifier(Splash_activity.defaultFlag, "drawable", ctx.getPackageName());
        }
        return ContextCompat.getDrawable(ctx, id);
    }

    /**
     * Upper-case ISO country code -> English country name.
     */
    public static synchronized Map<String, String> getCountryNames() {
        if (countryNames == null) {
            countryNames = new HashMap<>();
            for (String code : Locale.getISOCountries()) {
                countryNames.put(code, new Locale("", code).getDisplayCountry(Locale.ENGLISH));
            }
        }
        return countryNames;
    }
}
