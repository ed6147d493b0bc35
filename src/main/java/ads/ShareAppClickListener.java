/*
 * Closes the dialog and opens the system share chooser with a plain-text message. The subject is
 * the app name, and the text is the app name followed by the app's store link.
 */
package ads;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.lorvidor.vpn5gspeed.R;
import com.lorvidor.vpn5gspeed.ui.activities.Connectioninfo_act;

import util.ViewAnimator;

public class ShareAppClickListener implements View.OnClickListener {
    public final Connectioninfo_act activity;
    public final Dialog dialog;
    
    public ShareAppClickListener(Connectioninfo_act activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    
    @Override
    public void onClick(View v) {
        dialog.dismiss();
        String shareBody = activity.getResources().getString(R.string.app_name);
        // Two spaces after the name separate it from the link appended below.
        String sharebdy = activity.getResources().getString(R.string.app_name) + "  ";
        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, shareBody);
        // The link is the store details URL with this app's package name as the id parameter.
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, sharebdy + ViewAnimator.newStringBuilder("https://play.google.com/store/apps/details?id=").append(activity.getPackageName()).toString());
        // createChooser asks the user to pick a target each time instead of using a default app.
        activity.startActivity(Intent.createChooser(sharingIntent, "choose one"));
    }
}
