// Stand-in for the circular progress widget library (not served): setMaxProgress(max), f(current, max) shows
// the progress (a ring up to current/max and the value as text); the shown value is also the content description.
package antonkozyriatskyi.circularprogressindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class CircularProgressIndicator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private double maxProgress = 100, progress;

    public CircularProgressIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        f(0, maxProgress);
    }

    public void setMaxProgress(double maxProgress) {
        f(progress, maxProgress);
    }

    public void f(double current, double max) {
        progress = current;
        maxProgress = max;
        setContentDescription(current == (long) current ? String.valueOf((long) current) : String.valueOf(current));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight(), r = Math.min(w, h) / 2 * 0.8f;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(r / 8);
        canvas.drawArc(w / 2 - r, h / 2 - r, w / 2 + r, h / 2 + r, -90, (float) (360 * Math.min(progress / maxProgress, 1)), false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(r / 2);
        canvas.drawText(getContentDescription().toString(), w / 2, h / 2 + r / 6, paint);
    }
}
