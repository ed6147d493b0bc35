// Stand-in for the OpenVPN engine's profile manager (a device: plain tunnel stand-in).
// d(ctx): the one instance; a: profiles by UUID string; f(ctx): forget the connected profile.
package j.a.a.d;

import android.content.Context;

import java.util.HashMap;

public class r {
    private static r instance;
    public final HashMap<String, j.a.a.b> a = new HashMap<>();

    public static synchronized r d(Context ctx) {
        if (instance == null) instance = new r();
        return instance;
    }

    public static void f(Context ctx) {
        // Nothing to forget: this stand-in keeps no "reconnect on boot" profile.
    }
}
