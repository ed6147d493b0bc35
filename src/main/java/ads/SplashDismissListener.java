/*
 * Closes the splash screen's dialog when its view is tapped; the click does nothing else.
 */
package ads;

import android.app.Dialog;
import android.view.View;

import com.lorvidor.vpn5gspeed.ui.activities.Splash_activity;

public class SplashDismissListener implements View.OnClickListener {
    
    public final Splash_activity activity;
    public final Dialog dialog;
    
    public SplashDismissListener(Splash_activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    
    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
