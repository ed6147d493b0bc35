package ads;

import android.app.Dialog;
import android.view.View;

import com.lorvidor.vpn5gspeed.ui.activities.Connectioninfo_act;

/**
 * Only dismisses the dialog it was created with; nothing else on the screen changes.
 */
public class ConnectionInfoDismissListener implements View.OnClickListener {
    
    public final Connectioninfo_act activity;
    public final Dialog dialog;
    
    public ConnectionInfoDismissListener(Connectioninfo_act activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    
    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
