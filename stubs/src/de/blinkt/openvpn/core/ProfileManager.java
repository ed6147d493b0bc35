// Stand-in for the OpenVPN engine's profile manager (a device: plain tunnel stand-in).
// getInstance(ctx): the one instance; profiles: by UUID string; setConntectedVpnProfileDisconnected(ctx):
// forget the connected profile.
package de.blinkt.openvpn.core;

import android.content.Context;

import java.util.HashMap;

import de.blinkt.openvpn.VpnProfile;

public class ProfileManager {
    private static ProfileManager instance;
    public final HashMap<String, VpnProfile> profiles = new HashMap<>();

    public static synchronized ProfileManager getInstance(Context ctx) {
        if (instance == null) instance = new ProfileManager();
        return instance;
    }

    public static void setConntectedVpnProfileDisconnected(Context ctx) {
        // Nothing to forget: this stand-in keeps no "reconnect on boot" profile.
    }
}
