// Stand-in for the OpenVPN engine's status holder (a device: plain tunnel stand-in).
// isVPNActive(): a tunnel is active (any level but NOTCONNECTED); getLastCleanLogMessage(ctx): last status text, e.g.
// "Connected: 127.0.0.1:40001", "Connecting: 127.0.0.1:40001", "Not connected";
// updateStateString(...) records a state; logError/logException log errors; mLastConnectedVPNUUID: UUID of
// the last started profile.
package de.blinkt.openvpn.core;

import android.content.Context;
import android.util.Log;

public class VpnStatus {
    public static String mLastConnectedVPNUUID;
    private static volatile ConnectionStatus level = ConnectionStatus.LEVEL_NOTCONNECTED;
    private static volatile String message = "";
    private static volatile int messageRes;

    public static boolean isVPNActive() {
        return level != ConnectionStatus.LEVEL_NOTCONNECTED;
    }

    public static String getLastCleanLogMessage(Context ctx) {
        String head = messageRes != 0 ? ctx.getString(messageRes) : level == ConnectionStatus.LEVEL_CONNECTED ? "Connected"
                : level == ConnectionStatus.LEVEL_NOTCONNECTED ? "Not connected" : "Connecting";
        return message.isEmpty() ? head : head + ": " + message;
    }

    public static synchronized void updateStateString(String name, String msg, int resId, ConnectionStatus newLevel) {
        message = msg;
        messageRes = resId;
        level = newLevel;
        Log.i("VpnStatus", name + " " + newLevel + " " + msg);
    }

    public static void logError(int resId) {
        Log.e("VpnStatus", "error, string resource " + resId);
    }

    public static void logException(Exception e) {
        Log.e("VpnStatus", "error", e);
    }
}
