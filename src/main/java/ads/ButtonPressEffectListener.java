/*
 * Gives a view a press effect: it fades to half opacity over 200 ms on touch down and back to full
 * on release. Returning false lets the view's own click handling still run.
 */
package ads;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;


import util.ViewAnimator;

public class ButtonPressEffectListener implements View.OnTouchListener {
    
    public final Activity activity;
    
    public ButtonPressEffectListener(Activity activity) {
        this.activity = activity;
    }
    
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                ViewAnimator.animateAlpha(view, 0.5f, 200);
                break;
            case MotionEvent.ACTION_UP:
                ViewAnimator.animateAlpha(view, 1f, 200);
                // falls through to reset the alpha
            default:
                // Any other action, such as a move or cancel, sets the alpha straight back to 1.
                view.setAlpha(1f);
                break;
        }
        return false;
    }
}
