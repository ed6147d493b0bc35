package vpn.client.app.ui.activity;

import com.lorvidor.vpn5gspeed.ui.activities.Splash_activity;

import i.f.b.b.g.c;
import i.f.b.b.g.h_2;

/**
 * Completion listener of the splash screen's remote config fetch. Nothing is activated; it only
 * records that the fetch completed.
 */
public class RemoteConfigFetchListener implements c<Void> {
    public static boolean fetchCompleted;
    public final Splash_activity activity;

    public RemoteConfigFetchListener(Splash_activity activity) {
        this.activity = activity;
    }

    @Override
    public void a(h_2<Void> task) {
        fetchCompleted = true;
    }
}
