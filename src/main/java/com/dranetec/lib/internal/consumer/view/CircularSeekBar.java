/*
 * Draws a light grey full ring with a dark grey arc over it, sized by the stored progress.
 * setProgress and setCircleProgressColor both invalidate the view, so the next draw shows the
 * change.
 */
package com.dranetec.lib.internal.consumer.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ring that fills clockwise from the top with an action's progress, 0 to 100.
 */
public class CircularSeekBar extends View {
    private static final int MAX_PROGRESS = 100;

    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private int progress;

    public CircularSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float strokeWidth = 3 * getResources().getDisplayMetrics().density;
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeWidth(strokeWidth);
        circlePaint.setColor(Color.LTGRAY);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setColor(Color.DKGRAY);
    }

    public void setProgress(int progress) {
        // Clamped to 0..100, so 130 becomes 100 and -5 becomes 0; the arc never sweeps past a full
        // circle or backwards.
        this.progress = Math.max(0, Math.min(MAX_PROGRESS, progress));
        invalidate();
    }

    public void setCircleProgressColor(int color) {
        progressPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Inset by half the stroke width so the stroke's outer edge stays inside the view and is
        // not clipped.
        float inset = progressPaint.getStrokeWidth() / 2;
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawOval(bounds, circlePaint);
        // Starts at -90 degrees, the top; a progress of 40 sweeps 360 * 40 / 100 = 144 degrees
        // clockwise.
        canvas.drawArc(bounds, -90, 360f * progress / MAX_PROGRESS, false, progressPaint);
    }
}
