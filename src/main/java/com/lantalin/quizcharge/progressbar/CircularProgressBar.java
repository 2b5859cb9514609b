/*
 * Custom view that draws an arc proportional to progress out of FULL_SECONDS, with the raw number
 * written in the centre. setProgress stores the value and calls invalidate, which schedules
 * onDraw.
 */
package com.lantalin.quizcharge.progressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The question screen's countdown: a ring whose arc and centre number show the seconds left.
 */
public class CircularProgressBar extends View {

    /**
     * The value at which the ring is full. Larger values are capped for the arc, but the text
     * still shows them as given.
     */
    private static final int FULL_SECONDS = 16;
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private int progress;

    public CircularProgressBar(Context context) {
        this(context, null);
    }

    public CircularProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(8);
        ringPaint.setColor(Color.rgb(123, 31, 162));
        textPaint.setColor(Color.BLACK);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(40);
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The inset equals the stroke width, so the stroke, which is centred on the oval's edge,
        // stays inside the view.
        bounds.set(8, 8, getWidth() - 8, getHeight() - 8);
        // The arc starts at -90 degrees, the top, and sweeps clockwise. Example: progress 8 gives
        // 360 * 8 / 16 = 180 degrees, a half ring; progress 20 is capped to 16, a full ring;
        // progress 0 draws nothing.
        canvas.drawArc(bounds, -90, 360f * Math.min(progress, FULL_SECONDS) / FULL_SECONDS, false, ringPaint);
        // The baseline sits 14 px below the centre so that the 40 px digits appear roughly centred
        // vertically.
        canvas.drawText(String.valueOf(progress), getWidth() / 2f, getHeight() / 2f + 14, textPaint);
    }
}
