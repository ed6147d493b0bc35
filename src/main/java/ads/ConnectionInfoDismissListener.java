/*
 * Closes the dialog it was built with when its view is tapped; the click does nothing else.
 */
package ads;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;


public class ConnectionInfoDismissListener implements View.OnClickListener {
    
    public final Activity activity;
    public final Dialog dialog;
    
    public ConnectionInfoDismissListener(Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    
    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
