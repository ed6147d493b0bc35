// Stand-in for the OpenVPN engine's status holder (a device: plain tunnel stand-in).
// e(): a tunnel is active (any level but NOTCONNECTED); c(ctx): last status text, e.g.
// "Connected: 127.0.0.1:40001", "Connecting: 127.0.0.1:40001", "Not connected";
// y(...) records a state; h/l log errors; i_3: UUID of the last started profile.
package j.a.a.d;

import android.content.Context;
import android.util.Log;

public class t {
    public static String i_3;
    private static volatile d level = d.LEVEL_NOTCONNECTED;
    private static volatile String message = "";
    private static volatile int messageRes;

    public static boolean e() {
        return level != d.LEVEL_NOTCONNECTED;
    }

    public static String c(Context ctx) {
        String head = messageRes != 0 ? ctx.getString(messageRes) : level == d.LEVEL_CONNECTED ? "Connected"
                : level == d.LEVEL_NOTCONNECTED ? "Not connected" : "Connecting";
        return message.isEmpty() ? head : head + ": " + message;
    }

    public static synchronized void y(String name, String msg, int resId, d newLevel) {
        message = msg;
        messageRes = resId;
        level = newLevel;
        Log.i("VpnStatus", name + " " + newLevel + " " + msg);
    }

    public static void h(int resId) {
        Log.e("VpnStatus", "error, string resource " + resId);
    }

    public static void l(Exception e) {
        Log.e("VpnStatus", "error", e);
    }
}
