// Stand-in for the RotateLoading view of com.victor:lib, which no registry here serves:
// between start() and stop() it draws a turning arc.
package com.victor.loading.rotate;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Turns one arc 10 degrees per frame while started.
 */
public class RotateLoading extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean started;
    private int angle;

    public RotateLoading(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        // Fixed width and color; the library reads them from attrs.
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        paint.setColor(0xFF1976D2);
    }

    public void start() {
        started = true;
        invalidate();
    }

    public void stop() {
        started = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!started) {
            return;
        }
        float inset = paint.getStrokeWidth();
        canvas.drawArc(inset, inset, getWidth() - inset, getHeight() - inset, angle, 270, false, paint);
        angle = (angle + 10) % 360;
        postInvalidateOnAnimation();
    }
}
