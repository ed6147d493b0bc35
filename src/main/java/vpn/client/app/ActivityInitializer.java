/*
 * Passes the activity on to ActivityUtils.setUp and does nothing else.
 */
package vpn.client.app;

import android.app.Activity;

import app.vpn.core.ActivityUtils;

public class ActivityInitializer {
    public static void init(Activity activity) {
        ActivityUtils.setUp(activity);
    }
}
