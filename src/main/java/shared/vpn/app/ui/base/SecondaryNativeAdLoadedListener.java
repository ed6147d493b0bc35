package shared.vpn.app.ui.base;

import com.lorvidor.vpn5gspeed.ui.activities.MainActivity;

/**
 * Renders the full Google native ad into the home screen's ad placeholder.
 */
public class SecondaryNativeAdLoadedListener extends PrimaryNativeAdLoadedListener {
    public SecondaryNativeAdLoadedListener(MainActivity activity) {
        super(activity, activity.adLayout, activity.adPlaceholder);
    }
}
