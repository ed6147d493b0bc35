// Stand-in for the speedometer widget library (not served): setMaxSpeed(max), k(speed, durationMs) shows the
// speed at once (an arc up to speed/max and the value as text); the shown value is also the content description.
package com.github.anastr.speedviewlib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class AwesomeSpeedometer extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float maxSpeed = 100, speed;

    public AwesomeSpeedometer(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        k(0, 0);
    }

    public void setMaxSpeed(float maxSpeed) {
        this.maxSpeed = maxSpeed;
        invalidate();
    }

    public void k(float speed, long durationMs) {
        this.speed = speed;
        setContentDescription(speed == (long) speed ? String.valueOf((long) speed) : String.valueOf(speed));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight(), r = Math.min(w, h) / 2 * 0.8f;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(r / 8);
        canvas.drawArc(w / 2 - r, h / 2 - r, w / 2 + r, h / 2 + r, 135, 270 * Math.min(speed / maxSpeed, 1), false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(r / 2);
        canvas.drawText(getContentDescription().toString(), w / 2, h / 2 + r / 6, paint);
    }
}
