package vpn.client.app.ui.activity;

import com.lorvidor.vpn5gspeed.ui.activities.Splash_activity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Completion listener of the splash screen's remote config fetch. Nothing is activated; it only
 * records that the fetch completed.
 */
public class RemoteConfigFetchListener implements OnCompleteListener<Void> {
    public static boolean fetchCompleted;
    public final Splash_activity activity;

    public RemoteConfigFetchListener(Splash_activity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<Void> task) {
        fetchCompleted = true;
    }
}
