package shared.vpn.app.ui.base;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import com.lorvidor.vpn5gspeed.ui.activities.MainActivity;

/**
 * Dismisses the disconnect dialog, then lets the activity handle it as a positive answer.
 */
public class DisconnectYesClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final Dialog dialog;

    public DisconnectYesClickListener(MainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
    }
}
