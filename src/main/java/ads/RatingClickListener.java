/*
 * Handles the submit tap on a rating dialog. It animates the tapped view, rejects a zero-star
 * rating with a toast, and otherwise closes the dialog, counts the rating in shared preferences
 * and opens the app's store page.
 */
package ads;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RatingBar;
import android.widget.Toast;

import com.lorvidor.vpn5gspeed.R;
import com.lorvidor.vpn5gspeed.ui.activities.Connectioninfo_act;

public class RatingClickListener implements View.OnClickListener {
    
    public final Connectioninfo_act activity;
    public final RatingBar ratingBar;
    public final Dialog dialog;
    
    public RatingClickListener(Connectioninfo_act ConnectionInfoActivity, RatingBar ratingBar, Dialog dialog) {
        this.activity = ConnectionInfoActivity;
        this.ratingBar = ratingBar;
        this.dialog = dialog;
    }
    
    @Override
    public void onClick(View v) {
        final Animation a = AnimationUtils.loadAnimation(activity, R.anim.image_click);
        v.startAnimation(a);
        // getRating returns a float; exactly 0 means no star was chosen, so the dialog stays open
        // for another try.
        if (ratingBar.getRating() == 0) {
            Toast.makeText(activity, "Please select rating stars", Toast.LENGTH_SHORT).show();
        } else {
            dialog.dismiss();
            // A missing "rate_now" reads as 0, so the first rating stores 1 and the second 2.
            // commit writes synchronously before the store page opens.
            activity.rateCount = activity.sharedPreferences.getInt("rate_now", 0) + 1;
            activity.sharedPreferences.getInt("rate_now", 0);
            activity.editor = activity.sharedPreferences.edit();
            activity.editor.putInt("rate_now", activity.rateCount);
            activity.editor.commit();
            String appname = activity.getPackageName();
            // The link is built from this app's own package name and opened with the VIEW action.
            Intent k = new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + appname));
            try {
                Toast.makeText(activity, "Thanks For Rating...", Toast.LENGTH_SHORT).show();
                // If no app can handle the link, startActivity throws and a long toast reports it.
                // The thanks toast has already been shown by then.
                activity.startActivity(k);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(activity, "Not found app ", Toast.LENGTH_LONG).show();
            }
        }
    }
}
