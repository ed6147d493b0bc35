package util;

import android.view.View;

/**
 * Small view helpers shared by the touch listeners.
 */
public class ViewAnimator {
    public static void animateAlpha(View view, float alpha, long durationMs) {
        view.animate().alpha(alpha).setDuration(durationMs).start();
    }

    public static StringBuilder newStringBuilder(String s) {
        return new StringBuilder(s);
    }
}
